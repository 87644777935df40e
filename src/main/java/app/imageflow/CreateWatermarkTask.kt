/*
 * Passes ImageState.scaledBitmap to the screen's watermark saver, and does nothing when no bitmap
 * is set.
 */
package app.imageflow

import com.example.aifaceswap.activities.ImageProcessingScreen
import app.selvadex.ImageState

suspend fun CreateWatermarkTask(imageProcessingScreen: ImageProcessingScreen) {
    ImageState.scaledBitmap?.let {
        imageProcessingScreen.saveWatermarkBitmap(it)
    }
}
