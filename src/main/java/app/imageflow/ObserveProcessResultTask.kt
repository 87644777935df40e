package app.imageflow

import com.example.aifaceswap.activities.ImageProcessingScreen
import com.example.aifaceswap.api.objects.ProcessResultManager

/**
 * Collects for as long as the calling coroutine lives; each result goes to the screen's collector.
 */
suspend fun ObserveProcessResultTask(imageProcessingScreen: ImageProcessingScreen) {
    ProcessResultManager.processResult.collect(ProcessResultCollector(imageProcessingScreen, 1))
}
