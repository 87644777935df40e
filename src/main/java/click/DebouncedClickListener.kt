package click

import android.os.SystemClock
import android.view.View

/** Runs [action] for a click, dropping the clicks that follow it within [intervalMs]. */
class DebouncedClickListener(
    private val intervalMs: Long,
    private val action: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime: Long? = null

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTime
        if (last != null && now - last < intervalMs) return
        lastClickTime = now
        action(view)
    }
}
