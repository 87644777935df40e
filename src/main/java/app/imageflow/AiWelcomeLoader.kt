/*
 * Suspends in two steps, in order: creates the startup object for the screen on the IO dispatcher,
 * then, once that returns, creates the navigation object on the main dispatcher.
 */
package app.imageflow

import com.example.aifaceswap.activities.AiWelcomeScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AiWelcomeLoader(private val screen: AiWelcomeScreen) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
             WelcomeScreenStartupCoroutine(screen)
        }
        withContext(Dispatchers.Main) {
            WelcomeScreenNavigationCoroutine(screen)
        }
    }
}
