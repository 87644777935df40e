/*
 * A horizontal bar of NUM_STARS square views whose background colours show the rating. A tap sets
 * the rating with fromUser true, the public setRating with false, and the listener hears both.
 */
package com.example.aifaceswap.base.common.ratingbar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/** A row of five stars; a tap on a star sets the rating to that star's number. */
class ScaleRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun interface OnRatingChangeListener {
        fun onRatingChange(ratingBar: ScaleRatingBar, rating: Float, fromUser: Boolean)
    }

    private var listener: OnRatingChangeListener? = null

    var rating: Float = 0f
        private set

    init {
        orientation = HORIZONTAL
        // Each star is 36 dp square, turned into pixels by the screen density.
        val size = (36 * resources.displayMetrics.density).toInt()
        for (i in 1..NUM_STARS) {
            addView(View(context).apply {
                // Stars are numbered from 1, so tapping the third star sets rating 3.
                setOnClickListener { setRating(i.toFloat(), true) }
            }, LayoutParams(size, size))
        }
        showRating()
    }

    fun setRating(value: Float) = setRating(value, false)

    fun setOnRatingChangeListener(listener: OnRatingChangeListener?) {
        this.listener = listener
    }

    private fun setRating(value: Float, fromUser: Boolean) {
        // Clamped to 0..NUM_STARS, so 7 becomes 5 and -1 becomes 0; the listener is told even when
        // the value is unchanged.
        rating = value.coerceIn(0f, NUM_STARS.toFloat())
        showRating()
        listener?.onRatingChange(this, rating, fromUser)
    }

    private fun showRating() {
        for (i in 0 until childCount) {
            // Child i, counted from 0, is filled when i < rating: rating 3 fills children 0 to 2,
            // and so does rating 2.5.
            getChildAt(i).setBackgroundColor(if (i < rating) Color.parseColor("#FFFACC15") else Color.parseColor("#FF71717A"))
        }
    }

    companion object {
        const val NUM_STARS = 5
    }
}
