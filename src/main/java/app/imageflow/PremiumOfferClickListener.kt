/*
 * Handles clicks in a premium-offer dialog, with the behaviour fixed by the type given at
 * construction. Type 0 dismisses the dialog and tries a rewarded ad. If the rewarded-ad store
 * holds one, it shows that ad and gives AdFullScreenCallback a Runnable that calls the unlock
 * action with true. Otherwise it goes through the shared AdLoadingDialogManager, which either
 * shows an already loaded ad after a short progress dialog, or calls onResult(false) on a
 * PremiumClickHandler and starts a load. Any other type dismisses the dialog and opens the premium
 * screen.
 */
package app.imageflow

import android.app.ProgressDialog
import android.os.Handler
import android.view.View
import app.ads.AdFullScreenCallback
import app.ads.AdLoadRunnable
import app.ads.AdLoadingDialogManager
import app.ads.RewardedAdStore
import app.ads.AdSettings
import app.ads.BillingHelper
import app.ui.PremiumClickHandler
import app.listeners.RewardEarnedListener
import app.navigation.AppHelpers
import com.example.aifaceswap.activities.ImageResultScreen
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref

/**
 * dialog is a Kotlin Ref, so each click reads whatever dialog is stored at that moment; a null
 * element is skipped by the safe call.
 */
class PremiumOfferClickListener(
    private val dialog: Ref.ObjectRef<AlertDialog?>,
    private val activity: ImageResultScreen,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                dialog.element?.dismiss()
                if (RewardedAdStore.rewardedAd != null ) {
                    val unlockAction = ImageResultAction(activity, 18)
                    RewardedAdStore.rewardedAd!!.show(activity, RewardEarnedListener(7))
                    RewardedAdStore.rewardedAd!!.fullScreenContentCallback = AdFullScreenCallback(Runnable { unlockAction(true) }, 1)

                } else {

                    // The manager is created on first use and then reused, so its ad, loading flag
                    // and dialog carry over between clicks.
                    if (AdLoadingDialogManager.instance == null) {
                        AdLoadingDialogManager.instance = AdLoadingDialogManager()
                    }
                    val loadingDialogManager = AdLoadingDialogManager.instance
                    loadingDialogManager?.let { manager ->
                        val clickHandler = PremiumClickHandler(activity, 11)

                        // Replaced on every click, so the manager always holds the handler from
                        // the most recent click.
                        manager.clickHandler = clickHandler

                        if (!BillingHelper.isSubscribed && !BillingHelper.isLifetime) {
                            // If dialog is already showing, wait
                            if (manager.loadingDialog != null && manager.loadingDialog!!
                                    .isShowing
                            ) {
                                return@let
                            }

                            // If ad is already loaded, show it after a short loading dialog
                            if (manager.ad != null) {
                                val loadingDialog = ProgressDialog(activity)
                                // Stored on the manager so that a repeat click while it is showing
                                // takes the early return above.
                                manager.loadingDialog = loadingDialog
                                loadingDialog.setMessage("Ad is Loading ....")
                                loadingDialog.setCancelable(false)
                                loadingDialog.setCanceledOnTouchOutside(false)
                                loadingDialog.show()
                                val adLoadDelay: Long = 700

                                // The no-argument Handler posts to the current thread's looper;
                                // after 700 ms the runnable receives the manager, the activity and
                                // the click handler.
                                Handler().postDelayed(
                                    AdLoadRunnable(manager, activity, clickHandler, 0),
                                    adLoadDelay
                                )
                                return@let
                            } else {
                                // No ad available: report false and start loading one
                                clickHandler.onResult(false)
                                // Avoids starting a second load while one is already running.
                                if (!manager.isLoading) {
                                    manager.loadAd(activity)
                                }
                            }
                        } else {
                            // Subscribed or lifetime user: report without showing an ad
                            clickHandler.onResult(false)
                        }
                    }
                }
            }
            else -> {
                    dialog.element?.dismiss()
                AppHelpers.openPremiumScreen(
                    activity, AdSettings.premiumScreenNumber,
                    false
                )

            }
        }
    }
}
