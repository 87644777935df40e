/*
 * Waits five seconds without blocking a thread, then runs a hide task built for the screen as a
 * suspending block on the main dispatcher and discards its result.
 */
package app.imageflow

import com.example.aifaceswap.activities.AiWelcomeScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WelcomeDelayLoader(private val screen: AiWelcomeScreen) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        kotlinx.coroutines.delay(5000L)
        withContext(Dispatchers.Main, WelcomeHideTask(screen, null) as suspend CoroutineScope.() -> Any?)
    }
}
