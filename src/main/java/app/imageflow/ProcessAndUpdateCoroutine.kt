package app.imageflow

import com.example.aifaceswap.activities.ImageGeneratorScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun processAndUpdate(screen: ImageGeneratorScreen, prompt: String) {
    val initialPos = ImageGeneratorScreen.INITIAL_POSITION
    // The index is computed off the main thread. Scrolling then runs on Main, where view work
    // belongs.
    withContext(Dispatchers.Default) {
        return@withContext (TemplateActivityInterstitialCallback(screen, prompt) as Int)
    }.let { index ->
        withContext(Dispatchers.Main) {
            ScrollToPositionTask(screen, index)
        }
    }
}
