/*
 * Animates the processing screen's progress from its current value up to 75.
 */
package app.imageflow

import com.example.aifaceswap.activities.ImageProcessingScreen

suspend fun animateProcessingProgress(imageProcessingScreen: ImageProcessingScreen) {
    imageProcessingScreen.animateProgress(imageProcessingScreen.progress, 75)
}
