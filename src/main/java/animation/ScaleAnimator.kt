package animation

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import app.touch.TouchHandler
import java.lang.ref.WeakReference

/** Scales [view] to [pressedScale] over [duration] ms while it is pressed ([TouchHandler] mode 1). */
class ScaleAnimator(view: View, val pressedScale: Float, val duration: Long) {
    val viewRef = WeakReference(view)

    init {
        view.setOnTouchListener(TouchHandler(this, 1))
    }

    /** The release animation, back from [pressedScale] to full size. */
    fun animator(): ObjectAnimator? = viewRef.get()?.let {
        ObjectAnimator.ofPropertyValuesHolder(
            it,
            PropertyValuesHolder.ofFloat(View.SCALE_X, pressedScale, 1.0f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, pressedScale, 1.0f)
        ).apply { duration = this@ScaleAnimator.duration }
    }
}
