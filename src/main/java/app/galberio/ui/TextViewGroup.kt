package app.galberio.ui

import android.widget.TextView
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Shows a countdown's remaining ms as two-digit hours, minutes and seconds, and days in [days];
 * [kind] names the caller (0 the premium tab's dialog, 1 PremiumScreenSix's dialog).
 */
class TextViewGroup(
    private val hours: TextView?,
    private val minutes: TextView?,
    private val seconds: TextView?,
    private val days: TextView?,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val ms = value as? Long ?: return
        days?.text = String.format(Locale.US, "%02d", TimeUnit.MILLISECONDS.toDays(ms))
        hours?.text = String.format(Locale.US, "%02d", TimeUnit.MILLISECONDS.toHours(ms) % 24)
        minutes?.text = String.format(Locale.US, "%02d", TimeUnit.MILLISECONDS.toMinutes(ms) % 60)
        seconds?.text = String.format(Locale.US, "%02d", TimeUnit.MILLISECONDS.toSeconds(ms) % 60)
    }
}
