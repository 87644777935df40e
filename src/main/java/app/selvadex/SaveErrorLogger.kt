/*
 * Records a failed image save under the ImageSaveTest tag and shows the localized error text
 * through a ToastRunnable on the UI thread; posting errors are only printed.
 */
package app.selvadex

import android.app.Activity
import android.util.Log
import com.example.aifaceswap.R

class SaveErrorLogger(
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
