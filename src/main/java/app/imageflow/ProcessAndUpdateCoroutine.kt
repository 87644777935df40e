/*
 * Computes a template index for the prompt off the main thread through TemplateIndexLoader, then
 * runs ScrollToPositionTask with that index on the main thread.
 */
package app.imageflow

import com.example.aifaceswap.activities.ImageGeneratorScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun processAndUpdate(screen: ImageGeneratorScreen, prompt: String) {
    withContext(Dispatchers.Default) {
        return@withContext screen.TemplateIndexLoader(prompt)
    }.let { index ->
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, ScrollToPositionTask(screen, index, null) as suspend CoroutineScope.() -> Any?)
    }
}
