package app.views

import android.view.View

/** Fades the view in from transparent over [durationMs]. */
fun View.fadeIn(durationMs: Long) {
    alpha = 0f
    animate().alpha(1f).setDuration(durationMs).start()
}
