package app.util

import android.content.Context
import android.widget.TextView

/** Text colouring for the premium plan cards, chained from one card label to the next. */
object ColorHelper {
    /** Gives [view] the text colour [color] and returns the colour [nextColorRes] for the next label. */
    @JvmStatic
    fun applyTextColor(view: TextView, color: Int, context: Context, nextColorRes: Int): Int {
        view.setTextColor(color)
        return context.getColor(nextColorRes)
    }
}
