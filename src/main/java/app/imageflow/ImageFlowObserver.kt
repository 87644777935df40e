/*
 * Collects ViewModelState.state; each false emission marks ImageState as failed, cancels the
 * screen's progress job if one exists and finishes the screen, while true emissions do nothing.
 */
package app.imageflow

import app.selvadex.ImageState
import app.selvadex.ViewModelState
import com.example.aifaceswap.activities.ImageProcessingScreen

class ImageFlowObserver(private val screen: ImageProcessingScreen) {
    suspend fun run() {
        ViewModelState.state.collect { processed ->
            if (!processed) {
                ImageState.isFailed = true
                screen.progressJob?.cancel()
                screen.finish()
            }
        }
    }
}
