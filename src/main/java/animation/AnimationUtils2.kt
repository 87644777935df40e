package animation

import android.view.View

object AnimationUtils2 {
    /** Fades [view] in from transparent over [durationMs]. */
    fun animateView(view: View, durationMs: Long) {
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(durationMs).start()
    }
}
