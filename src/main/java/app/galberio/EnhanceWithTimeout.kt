package app.galberio

import android.util.Log
import com.example.aifaceswap.api.objects.ProcessResultManager
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

internal suspend fun GalbeRioViewModel.enhanceWithTimeout(
    resultUrl: String,
    sourceImageUrl: String?
) {
    // A timeout or any other failure is logged and posted to ProcessResultManager as an error, so
    // observers get an answer.
    try {
        withTimeout(60000) { // 60 seconds timeout
            enhanceImageCall(resultUrl, sourceImageUrl)
        }
    } catch (e: TimeoutCancellationException) {
        Log.e("img_response_timeout", "Request timed out")
        ProcessResultManager.postProcessResult("Error: Request timed out")
    } catch (e: Exception) {
        Log.e("img_response_catch", e.cause.toString())
        ProcessResultManager.postProcessResult("Error: ${e.message}")
    }
}
