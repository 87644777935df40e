/*
 * Serves as one callback type for the favourite-templates screen, with mode choosing the
 * behaviour. Mode 0 closes the screen and ignores its argument; any other mode treats the argument
 * as a list of templates and switches between the content and empty views depending on whether the
 * list has entries.
 */
package app.imageflow

import android.util.Log
import android.view.View
import com.example.aifaceswap.activities.FavouriteTemplatesScreen

class FavouriteTemplatesResultHandler(
    private val screen: FavouriteTemplatesScreen,
    private val mode: Int
) : (Any?)-> Unit {
    override fun invoke(item: Any?) {
        when (mode) {
            0 -> {
                Log.d("FavouriteTemplatesScreen", "Back button clicked.")
                screen.finish()
            }
            else -> {
                // Unchecked cast: an argument that is not a List throws ClassCastException here.
                val list: List<Any?> = item as List<Any?>
                val notEmpty = list.isNotEmpty()
                if (notEmpty) {
                    screen.binding?.emptyView?.visibility = View.GONE
                    screen.binding?.contentView?.visibility = View.VISIBLE

                    screen.templateAdapter?.let {
                        // The adapter's own list is cleared and refilled in place, so the adapter
                        // keeps the same list instance and refresh redraws from it.
                        val items = it.imageList as ArrayList<Any?>?
                        items?.clear()
                        items!!.addAll(list)
                        it.refresh()
                    }
                } else {
                    screen.binding?.contentView?.visibility = View.GONE
                    screen.binding?.emptyView?.visibility = View.VISIBLE
                    // The empty view fades to full opacity over 500 ms, which only shows a change
                    // if its alpha was below 1 beforehand.
                    screen.binding?.emptyView?.animate()?.alpha(1f)?.setDuration(500)?.start()
                    screen.binding?.loadingView?.visibility = View.GONE
                }
            }
        }
    }
}
