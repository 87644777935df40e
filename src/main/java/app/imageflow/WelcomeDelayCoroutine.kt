/*
 * Suspends two seconds, then runs WelcomeHideFinallyTask on the main dispatcher; cancellation
 * during the delay skips the task.
 */
package app.imageflow

import com.example.aifaceswap.activities.AiWelcomeScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun WelcomeDelayCoroutine(activity: AiWelcomeScreen) {
        delay(2000)
        withContext(Dispatchers.Main, WelcomeHideFinallyTask(activity, null) as suspend CoroutineScope.() -> Any?)
}
