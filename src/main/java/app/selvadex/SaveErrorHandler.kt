/*
 * Logs a failed image save with its exception, then posts a ToastRunnable with the erroroccurred
 * string to the activity's UI thread.
 */
package app.selvadex

import android.app.Activity
import android.util.Log
import com.example.aifaceswap.R

class SaveErrorHandler(
    private val error: Exception,
    private val activity: Activity
) {
    suspend fun run() {
        Log.e("ImageSaveTest", "Error saving image", error)
        val errorMessage = activity.getString(R.string.erroroccurred)
        try {
            activity.runOnUiThread(ToastRunnable(activity, errorMessage, 0))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
