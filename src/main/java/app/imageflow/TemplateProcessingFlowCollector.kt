package app.imageflow

import com.example.aifaceswap.activities.TemplateProcessingScreen

import app.selvadex.ImageState
import kotlinx.coroutines.flow.FlowCollector

class TemplateProcessingFlowCollector(
    private val screen: TemplateProcessingScreen,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // A false value marks the processing as failed and closes the screen
        if (!value) {
            // The failure flag is set before the job is cancelled and the screen finishes. True
            // values are ignored.
            ImageState.isFailed = true
            val job = screen.progressJob
            if (job != null) {
                job.cancel()
            }
            screen.finish()
        }
    }
}
