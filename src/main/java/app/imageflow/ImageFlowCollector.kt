package app.imageflow

import app.selvadex.ImageState
import com.example.aifaceswap.activities.ImageGeneratorScreen

suspend fun collectImageFlow(screen: ImageGeneratorScreen) {
    // Kind 0 reads each printing state value as the loading flag.
    val flowCollector = ProcessResultCollector(screen, 0)
    val printingState = ImageState.printingState
    printingState.collect(flowCollector)
}
