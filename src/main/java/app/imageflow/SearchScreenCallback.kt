/*
 * Callback for SearchScreen: kind 0 casts its argument to a nullable ArrayList and posts
 * UiRunnable(21, list, activity) to the UI thread, and any other kind finishes the screen.
 */
package app.imageflow

import android.app.Activity
import com.example.aifaceswap.activities.SearchScreen
import tasks.UiRunnable

class SearchScreenCallback(
    private val screen: SearchScreen,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
            var list = value as java.util.ArrayList<*>?
            val activity: Activity = screen
            activity.runOnUiThread(UiRunnable(21, list, activity))
            }
            else -> screen.finish()
        }
    }
}
