package helpers

import android.app.Activity
import app.selvadex.ToastRunnable
import com.example.aifaceswap.R

object Helpers {
    /** Tells the user that Generate waits for a face photo. */
    fun showDisabledNotice(activity: Activity) {
        try {
            activity.runOnUiThread(ToastRunnable(activity, activity.getString(R.string.add_photo_first), 1))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
