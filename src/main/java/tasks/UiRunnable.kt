/*
 * On the UI thread, it fills the search screen's adapter with the whole catalogue and redraws the
 * list. Every kind takes this path.
 */
package tasks

import android.app.Activity
import com.example.aifaceswap.activities.SearchScreen
import com.example.aifaceswap.models.Category

/** UI-thread step; kind 21: the search screen's list gets the whole catalogue ([value]). */
class UiRunnable(private val kind: Int, private val value: Any?, private val activity: Activity) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val screen = activity as SearchScreen
                @Suppress("UNCHECKED_CAST")
                screen.searchAdapter?.items = value as ArrayList<Category>
                // This is a full refresh, since the whole list is replaced.
                screen.searchAdapter?.notifyDataSetChanged()
            }
        }
    }
}
