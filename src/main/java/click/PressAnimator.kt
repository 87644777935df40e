package click

import android.view.View
import animation.ScaleAnimator

/** Press effect: the view shrinks while touched and springs back on release. */
object PressAnimator {
    private const val DEFAULT_SCALE = 0.9f
    private const val DURATION_MS = 100L

    /** When bit 2 of [mask] is set, the default scale is used in place of [scale]. */
    fun attach(view: View, scale: Float, mask: Int) {
        ScaleAnimator(view, if (mask and 2 != 0) DEFAULT_SCALE else scale, DURATION_MS)
    }

    fun applyTo(view: View) = attach(view, DEFAULT_SCALE, 0)
}

fun View.animatePress(scale: Float = 0.9f) = PressAnimator.attach(this, scale, 0)
