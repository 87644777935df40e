/*
 * Acts as a one-argument callback whose behaviour depends on kind. Each branch reads the argument
 * as a Boolean and, only when it is true, acts on captured, then returns Unit. Kind 5 closes a
 * dialog held in a reference and records a flag, kind 8 finishes one screen, and every other kind
 * finishes another.
 */
package app.lambda

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import app.ads.AdSettings
import com.example.aifaceswap.premiumscreens.PremiumScreenFive
import com.example.aifaceswap.premiumscreens.PremiumScreenWithNumberOfImagesBuy
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Single-argument function that runs one of several bodies selected by [kind],
 * each working on the same [captured] value.
 */
class MultiplexLambda(
    val captured: Any?,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // A kind other than 5 or 8 takes the else branch, so captured must match that branch's
        // cast or a ClassCastException is thrown.
        return when (kind) {
            5 -> {
                val isOfferOver = p1 as Boolean
                if (isOfferOver) {
                    // The dialog is read from the reference only when invoked, so a null element
                    // skips the dismiss but still writes the flag.
                    val dialog: AppCompatDialog? = (captured as Ref.ObjectRef<*>).element as AlertDialog?
                    dialog?.dismiss()
                    // If getPreferences returns null, the safe calls skip the write silently.
                    AdSettings.getPreferences()?.edit()?.putBoolean("timer_close", true)?.apply()
                }
                Unit
            }


            8 -> {
                val isPurchased = p1 as Boolean
                if (isPurchased) {
                    (captured as PremiumScreenFive).finish()
                }
                Unit
            }

            else -> {
                val isPurchased = p1 as Boolean
                if (isPurchased) {
                    (captured as PremiumScreenWithNumberOfImagesBuy).finish()
                }
                Unit
            }
        }
    }
}
