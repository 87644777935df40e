package tasks

import androidx.lifecycle.lifecycleScope
import app.imageflow.SearchResultsUpdate
import app.galberio.ui.PremiumFragment
import com.example.aifaceswap.activities.SearchScreen
import com.example.aifaceswap.models.Category
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * UI-thread step of several kinds. Kind 6: the search screen ([a]) shows the categories ([c])
 * whose names hold the query ([b]), through [SearchResultsUpdate]. Kind 11: the home page ([b])
 * shows in its grid the templates of the category ([c]) as the catalogue ([a]) holds it.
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
            11 -> {
                val name = (c as Category).name
                val category = (a as ArrayList<*>).firstOrNull { (it as Category).name == name } as Category?
                if (category != null) (b as PremiumFragment).templateAdapter?.updateList(ArrayList<Any>(category.templates))
            }
        }
    }
}
