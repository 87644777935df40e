package app.galberio

import android.util.Log
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

internal suspend fun GalbeRioViewModel.enhanceWithTimeout(
    resultUrl: String,
    sourceImageUrl: String?
) {
    // A timeout or any other failure is only logged. Nothing is posted to ProcessResultManager, so
    // observers get no result.
    try {
        withTimeout(60000) { // 60 seconds timeout
            enhanceImageCall(resultUrl, sourceImageUrl)
        }
    } catch (e: TimeoutCancellationException) {
        Log.e("img_response_timeout", "Request timed out")
    } catch (e: Exception) {
        Log.e("img_response_catch", e.cause.toString())
    }
}
