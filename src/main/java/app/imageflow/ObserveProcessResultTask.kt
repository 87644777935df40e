package app.imageflow

import com.example.aifaceswap.activities.ImageProcessingScreen
import com.example.aifaceswap.api.objects.ProcessResultManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Collects for as long as the calling coroutine lives; null results are skipped.
 */
suspend fun ObserveProcessResultTask(imageProcessingScreen: ImageProcessingScreen) {
    ProcessResultManager.processResult.collect { bitmapResult ->
        if (bitmapResult != null) {
            // Each result gets its own scope, so its processing outlives cancellation of the
            // collector.
            CoroutineScope(Dispatchers.Default).launch {
                ProcessImageCoroutine(bitmapResult, imageProcessingScreen)
                // Starts only after ProcessImageCoroutine has returned.
                CoroutineScope(Dispatchers.IO).launch {
                    CompressAndSaveImageTask(imageProcessingScreen)

                }
            }
        }
    }
}
