package androidx.appcompat.app

import android.window.OnBackInvokedCallback
import com.google.android.material.motion.MaterialBackHandler

/**
 * Forwards a back event from the system to a [MaterialBackHandler], a [Function0],
 * an [AppCompatDelegateImpl] or a [Runnable], chosen by [kind].
 */
class BackInvokedForwarder(
    val target: Any?,
    val kind: Int,
) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        // The cast throws when target is null or does not match kind.
        when (kind) {
            0 -> (target as MaterialBackHandler).handleBackInvoked()
            1 -> (target as Function0<*>).invoke()
            2 -> (target as AppCompatDelegateImpl).onBackPressed()
            else -> {
                // Every kind other than 0, 1 or 2 lands here, so target must be a Runnable.
                (target as Runnable).run()
            }
        }
    }
}
