package tasks

import androidx.lifecycle.lifecycleScope
import app.imageflow.SearchResultsUpdate
import com.example.aifaceswap.activities.SearchScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * UI-thread step of several kinds. Kind 6: the search screen ([a]) shows the categories ([c])
 * whose names hold the query ([b]), through [SearchResultsUpdate].
 */
class TaggedRunnable(private val a: Any, private val b: Any, private val c: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            6 -> {
                val screen = a as SearchScreen
                @Suppress("UNCHECKED_CAST")
                val update = SearchResultsUpdate(b as String, c as ArrayList<*>, screen, null) as suspend CoroutineScope.() -> Unit
                screen.lifecycleScope.launch(block = update)
            }
        }
    }
}
