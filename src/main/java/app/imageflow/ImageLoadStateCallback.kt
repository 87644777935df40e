/*
 * A Glide request listener that switches a list item's progress, error and action views when its
 * image load fails or succeeds. The layer number chosen at construction picks which holder type
 * the stored owner is cast to on each callback. Both callbacks return false, so Glide still runs
 * its default handling of the target.
 */
package app.imageflow

import android.graphics.drawable.Drawable
import android.view.View.GONE
import android.view.View.VISIBLE
import app.gallery.GalleryViewHolder
import app.gallery.LoadingViewHolder
import app.gallery.TemplateViewHolder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * The owner must be the type that the layer selects, or the cast throws ClassCastException. Any
 * layer other than 2 and 3 is cast to TemplateViewHolder.
 */
class ImageLoadStateCallback(
    private val owner: Any,
    private val layer: Int // 2=LoadingViewHolder, 3=GalleryViewHolder
) : RequestListener<Drawable> {
    /**
     * On failure the spinner is replaced by the error icon and the favorite card is hidden; layer
     * 3 also hides its menu button.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        when (layer) {
            2 -> {
                // The cast runs inside each callback, so a mismatched owner fails only when Glide
                // reports a result, not at construction.
                val holder = owner as LoadingViewHolder
                with(holder.binding) {
                    progressBar.visibility = GONE
                    errorIcon.visibility = VISIBLE
                    favoriteCard.visibility = GONE

                }
            }

            3 -> {
                val holder = owner as GalleryViewHolder
                with(holder.binding) {
                    progressBar.visibility = GONE
                    errorIcon.visibility = VISIBLE
                    favoriteCard.visibility = GONE
                    menuBtn.visibility = GONE
                }
            }

            else -> {
                val holder = owner as TemplateViewHolder
                with(holder.binding) {
                    progressBar.visibility = GONE
                    errorIcon.visibility = VISIBLE
                    favoriteCard.visibility = GONE
                }
            }
        }
        return false
    }

    /**
     * On success the spinner and error icon are hidden. Layer 2 and any other value show
     * favoriteCard, while layer 3 shows menuBtn and leaves favoriteCard as it was, so a card
     * hidden by an earlier failure on the same holder stays hidden.
     */
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        when (layer) {
            2 -> {
                val holder = owner as LoadingViewHolder
                with(holder.binding) {
                    progressBar.visibility = GONE
                    errorIcon.visibility = GONE
                    favoriteCard.visibility = VISIBLE
                }
            }

            3 -> {
                val holder = owner as GalleryViewHolder
                with(holder.binding) {
                    progressBar.visibility = GONE
                    errorIcon.visibility = GONE
                    menuBtn.visibility = VISIBLE
                }
            }

            else -> {
                val holder = owner as TemplateViewHolder
                with(holder.binding) {
                    progressBar.visibility = GONE
                    errorIcon.visibility = GONE
                    favoriteCard.visibility = VISIBLE
                }
            }
        }
        return false
    }
}
