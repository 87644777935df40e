/*
 * Logs a successful save and posts a ToastRunnable with a fixed confirmation text to the
 * activity's UI thread.
 */
package app.selvadex

import android.app.Activity
import android.util.Log

class SaveSuccessNotifier(private val activity: Activity) {
    suspend fun run() {
        Log.d("ImageSaveTest", "Image successfully saved")
        try {
            activity.runOnUiThread(ToastRunnable(activity, "Image Saved to Gallery", 2))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
