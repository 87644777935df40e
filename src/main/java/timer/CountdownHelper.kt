/*
 * Wraps a CountDownTimer that writes the time left into PremiumScreenFive's timer text. start and
 * cancel pass straight through to it.
 */
package timer

import android.os.CountDownTimer
import com.example.aifaceswap.premiumscreens.PremiumScreenFive
import java.util.Locale

/** The offer countdown of PremiumScreenFive: [totalMs] in steps of [tickMs], shown as mm:ss. */
class CountdownHelper(val screen: PremiumScreenFive, val totalMs: Long, val tickMs: Long) {
    private val timer = object : CountDownTimer(totalMs, tickMs) {
        override fun onTick(millisUntilFinished: Long) {
            // Partial seconds are dropped, so 125,900 ms gives 125 s, shown as 02:05.
            val seconds = millisUntilFinished / 1000
            screen.binding?.timerText?.text =
                String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
        }

        // The last tick need not land on zero, so finishing sets 00:00 explicitly.
        override fun onFinish() {
            screen.binding?.timerText?.text = "00:00"
        }
    }

    fun start() {
        timer.start()
    }

    fun cancel() {
        timer.cancel()
    }
}
