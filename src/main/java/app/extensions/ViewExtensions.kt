package app.extensions

import android.view.View

/** Removes the view from layout (GONE). */
fun View.hideView() {
    visibility = View.GONE
}
