package binding

import android.view.View

/** A hand-written view binding: it holds a layout's views and gives its root. */
interface BindingHolder {
    fun getRoot(): View
}
