package app.imageflow

import com.example.aifaceswap.activities.TemplateProcessingScreen
import com.example.aifaceswap.api.objects.ProcessResultManager

class ProcessResultObserver(private val screen: TemplateProcessingScreen) {
    suspend fun run() {
        // Suspends while processResult emits, passing each value to ProcessResultCollector.
        ProcessResultManager.processResult.collect(ProcessResultCollector(screen, 2))
    }
}
