package app.imageflow

import android.view.View.GONE
import android.view.View.VISIBLE
import app.gallery.GalleryViewHolder
import app.gallery.LoadingViewHolder
import app.gallery.PlaceholderViewHolder
import app.gallery.PreviewHolder
import com.example.aifaceswap.activities.AddImageScreen
import X1.d_2

/**
 * The owner must be the type that the layer selects, or the cast throws ClassCastException. Any
 * layer outside 0 to 3 is cast to PlaceholderViewHolder.
 */
class ImageLoadStateCallback(
    private val owner: Any,
    private val layer: Int // 0=AddImageScreen, 1=PreviewHolder, 2=LoadingViewHolder, 3=GalleryViewHolder
) {
    fun onLoadCleared(target: d_2) {
        when (layer) {
            0 -> {
                val activity = owner as AddImageScreen
                // A null binding makes these updates a no-op instead of a crash.
                val binding = activity.binding
                binding?.loadingView?.visibility = GONE
                binding?.contentView?.visibility = VISIBLE
            }

            1 -> {
                val holder = owner as PreviewHolder
                holder.placeholder.visibility = GONE
                holder.preview.visibility = VISIBLE
            }

            // Layers 2 and up show the error icon and hide the favorite card when the load is
            // cleared.
            2 -> {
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
                    // Only layer 3 hides menuBtn, and onResourceReady shows it again.
                    menuBtn.visibility = GONE
                }
            }

            else -> {
                val holder = owner as PlaceholderViewHolder
                with(holder.binding) {
                    progressBar.visibility = GONE
                    errorIcon.visibility = VISIBLE
                    favoriteCard.visibility = GONE
                }
            }
        }
    }

    fun onResourceReady(dataSource: Int, resource: Any?, model: Any) {
        when (layer) {
            0 -> {
                val activity = owner as AddImageScreen
                val binding = activity.binding
                binding?.loadingView?.visibility = GONE
                binding?.contentView?.visibility = GONE
            }

            1 -> {
                val holder = owner as PreviewHolder
                holder.placeholder.visibility = GONE
                holder.preview.visibility = GONE
            }

            2 -> {
                val holder = owner as LoadingViewHolder
                // For the holder layers, the progress bar is hidden in both callbacks, so each
                // load outcome ends the spinner.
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
                val holder = owner as PlaceholderViewHolder
                with(holder.binding) {
                    progressBar.visibility = GONE
                    errorIcon.visibility = GONE
                    favoriteCard.visibility = VISIBLE
                }
            }
        }
    }
}
