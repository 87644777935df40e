package app.imageflow

import com.example.aifaceswap.activities.AiWelcomeScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AiWelcomeLoader(private val screen: AiWelcomeScreen) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
             WelcomeScreenStartupCoroutine(screen).invoke()
        }
        // The navigation step runs on Main only after the IO startup step has returned.
        withContext(Dispatchers.Main) {
            WelcomeScreenNavigationCoroutine(screen).invoke()
        }
    }
}
