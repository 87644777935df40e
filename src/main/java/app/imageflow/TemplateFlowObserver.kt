package app.imageflow

import app.selvadex.ViewModelState
import com.example.aifaceswap.activities.TemplateProcessingScreen

suspend fun observeTemplateFlow(
    screen: TemplateProcessingScreen,      // the screen captured by the coroutine block
) {
    val flowCollector = TemplateProcessingFlowCollector(screen)
    // Suspends while collecting, and every emitted state goes to the screen's collector.
    ViewModelState.state.collect(flowCollector)
}
