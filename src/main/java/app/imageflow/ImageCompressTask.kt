/*
 * Passes the screen's current progress and the target 75 to
 * TemplateProcessingScreen.animateProgress, suspending until it returns.
 */
package app.imageflow

import com.example.aifaceswap.activities.TemplateProcessingScreen

class ImageCompressTask(private val screen: TemplateProcessingScreen) {
    suspend fun run() {
        TemplateProcessingScreen.animateProgress(screen, screen.progress, 75)
    }
}
