/*
 * After 300 ms, clears a pending ImageState.isFailed flag if set; otherwise logs the error.
 */
package app.imageflow

import android.util.Log
import app.selvadex.ImageState
import kotlinx.coroutines.delay

suspend fun LogErrorDelayTask(error: Exception) {
    delay(300)
    if (ImageState.isFailed) {
        ImageState.isFailed = false
    } else {
        Log.e("error_", error.toString())
    }
}
