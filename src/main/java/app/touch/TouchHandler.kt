/*
 * Runs one of two touch behaviours, chosen by `mode`, against an `owner` that is cast to the type
 * that mode expects. Mode 0 tracks the timing between finger lifts on a `TapTracker`. Any other
 * mode drives a press-and-release scale animation described by a `ScaleAnimator`. Both branches
 * return false, so the view's own touch handling still runs after this listener.
 */
package app.touch

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.MotionEvent
import android.view.View
import animation.ScaleAnimator

/**
 * `owner` must be a `TapTracker` when `mode` is 0 and a `ScaleAnimator` otherwise, or the cast in
 * `onTouch` throws `ClassCastException`.
 */
class TouchHandler(private val owner: Any, private val mode: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (this.mode) {
            0 -> {
                val tapTracker = this.owner as TapTracker
                if (event.action == MotionEvent.ACTION_UP) {
                    val diff = System.currentTimeMillis() - tapTracker.lastTapTime
                    // A lift 150 ms after the previous one keeps `isTapped` true for `update()`,
                    // while one 450 ms later first resets it to false.
                    if (diff !in 0..300) {
                        tapTracker.isTapped = false
                    }
                    tapTracker.update()
                    tapTracker.isTapped = true
                    // The time is stored after `update()`, so the next lift is measured from this
                    // one.
                    tapTracker.lastTapTime = System.currentTimeMillis()
                }
                false
            }
            else -> {
                val animator = this.owner as ScaleAnimator
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        val scaleX = PropertyValuesHolder.ofFloat(
                            View.SCALE_X,
                            1.0f,
                            animator.pressedScale
                        )
                        val scaleY = PropertyValuesHolder.ofFloat(
                            View.SCALE_Y,
                            1.0f,
                            animator.pressedScale
                        )
                        val animation =
                            animator.viewRef.get()?.let { ObjectAnimator.ofPropertyValuesHolder(it, scaleX, scaleY) }
                                ?.apply {
                                    duration = animator.duration
                                }
                        // Nothing starts if the view behind `viewRef` has already been collected.
                        animation?.start()
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // Release and cancel both start whatever animation `animator()` builds, if
                        // it returns one.
                        val animation = animator.animator()
                        animation?.start()
                    }
                }
                false
            }
        }
    }
}
