package app.callback

import android.window.OnBackInvokedCallback
import app.action.ActionCallback
import app.navigation.BackStackController

/**
 * Forwards a back event from the system to a [BackHandler], [ActionCallback],
 * [BackStackController] or [Runnable], chosen by [kind].
 */
class BackInvokedForwarder(
    val target: Any?,
    val kind: Int,
) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        // The cast throws when target is null or does not match kind.
        when (kind) {
            0 -> (target as BackHandler).handleBack()
            1 -> (target as ActionCallback).invoke()
            2 -> (target as BackStackController).pop()
            else -> {
                // Every kind other than 0, 1 or 2 lands here, so target must be a Runnable.
                val runnable = target as Runnable
                runnable.run()
            }
        }
    }
}
