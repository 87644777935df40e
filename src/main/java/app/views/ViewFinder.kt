package app.views

import android.view.View
import android.view.ViewGroup

/** Finds a view by id among the children of [root] (the root itself excluded), or null. */
object ViewFinder {
    @JvmStatic
    fun <T : View> findChildViewById(root: View, id: Int): T? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            val view = root.getChildAt(i).findViewById<T>(id)
            if (view != null) return view
        }
        return null
    }
}
