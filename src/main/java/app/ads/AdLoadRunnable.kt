package app.ads

import android.app.Activity
import app.listeners.RewardEarnedListener
import app.ui.PremiumClickHandler

/** Kind 0: after the short loading dialog, shows the manager's rewarded ad; the handler hears whether the reward was earned. */
class AdLoadRunnable(
    private val manager: AdLoadingDialogManager,
    private val activity: Activity,
    private val clickHandler: PremiumClickHandler,
    private val kind: Int
) : Runnable {
    override fun run() {
        manager.loadingDialog?.dismiss()
        manager.loadingDialog = null
        val ad = manager.ad
        manager.ad = null
        if (ad == null) {
            clickHandler.onResult(false)
            return
        }
        ad.show(activity, RewardEarnedListener(clickHandler))
    }
}
