package app.base

import android.app.Activity
import app.selvadex.ToastRunnable
import com.example.aifaceswap.R

/** Tells the user, on the UI thread, that the image was saved to the device gallery. */
class ActivityRunnable(private val activity: Activity) : Runnable {
    override fun run() {
        ToastRunnable(activity, activity.getString(R.string.saved_in_image_gallery), 2).run()
    }
}
