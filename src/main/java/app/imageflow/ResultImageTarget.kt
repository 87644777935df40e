/*
 * Receives a Glide drawable load for the result screen: on success the drawable goes into
 * resultImageView, and on failure a failed_to_download toast is shown; progressView is hidden in
 * both cases.
 */
package app.imageflow

import android.graphics.drawable.Drawable
import android.view.View
import app.selvadex.ToastRunnable
import com.example.aifaceswap.R
import com.example.aifaceswap.activities.ImageResultScreen

class ResultImageTarget(private val screen: ImageResultScreen) : com.bumptech.glide.request.target.CustomTarget<Drawable>() {

    /**
     * On success the image is set and the progress view is hidden.
     */
    override fun onResourceReady(resource: Drawable, transition: com.bumptech.glide.request.transition.Transition<in Drawable>?) {
        screen.binding?.resultImageView?.setImageDrawable(resource)
        screen.binding?.progressView?.visibility = View.GONE
    }

    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // The progress view is hidden before the toast, so it is gone even if posting the toast
        // throws.
        screen.binding?.progressView?.visibility = View.GONE
        val message = screen.getString(R.string.failed_to_download)
        try {
            screen.runOnUiThread(ToastRunnable(screen, message, 3))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
