package app.imageflow

import android.view.View
import app.selvadex.GenerationStatus
import app.selvadex.ImageState
import com.example.aifaceswap.activities.ImageGeneratorScreen
import com.squareup.picasso.Callback

suspend fun collectImageFlow(screen: ImageGeneratorScreen) {
    // Kind 0 reads each printing state value as the loading flag.
    val flowCollector = ProcessResultCollector(screen, 0)
    val printingState = ImageState.nonTemplateSlotState
    printingState.collect(flowCollector)
}

/**
 * Picasso callback for the picked face photo on the generator: the loading view goes when the load
 * ends, and Generate is enabled only once the photo is shown.
 */
class ImageFlowCollector(private val screen: ImageGeneratorScreen) : Callback {
    override fun onSuccess() {
        screen.binding?.loadingView?.visibility = View.GONE
        GenerationStatus.isEnabled.value = true
    }

    override fun onError(e: Exception) {
        screen.binding?.loadingView?.visibility = View.GONE
        GenerationStatus.isEnabled.value = false
    }
}
