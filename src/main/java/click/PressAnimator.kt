package click

import android.view.View
import animation.ScaleAnimator

/** Press effect: the view shrinks while touched and springs back on release. */
object PressAnimator {
    private const val DEFAULT_SCALE = 0.9f
    private const val DURATION_MS = 100L

    /** [mask] marks defaulted arguments as the compiled callers pass them: bit 2 is the scale. */
    fun attach(view: View, scale: Float, mask: Int) {
        ScaleAnimator(view, if (mask and 2 != 0) DEFAULT_SCALE else scale, DURATION_MS)
    }

    fun applyTo(view: View) = attach(view, DEFAULT_SCALE, 0)
}

fun View.PressAnimator(scale: Float = 0.9f) = PressAnimator.attach(this, scale, 0)
