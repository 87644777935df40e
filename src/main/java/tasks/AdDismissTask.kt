/*
 * Runs after the app-open splash dialog. It clears the pending flag, then shows the ad held in
 * AppOpenAdManager's shared static fields on the manager's current activity. If either the ad or
 * the activity is missing, it only dismisses the dialog.
 */
package tasks

import app.ads.AppOpenAdManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/** Kind 19: after the app-open splash dialog, shows the held ad and closes the dialog. */
class AdDismissTask(private val manager: AppOpenAdManager, private val kind: Int) : Runnable {
    override fun run() {
        AppOpenAdManager.isShowPending = false
        val ad = AppOpenAdManager.appOpenAd
        val activity = manager.currentActivity
        if (ad == null || activity == null) {
            AppOpenAdManager.adDialog?.dismiss()
            return
        }
        // The dialog closes once the ad covers the screen or fails to show. After a dismissal or a
        // failure, the ad is dropped and a new one is loaded.
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                AppOpenAdManager.isShowingAd = true
                AppOpenAdManager.adDialog?.dismiss()
            }

            override fun onAdDismissedFullScreenContent() {
                AppOpenAdManager.appOpenAd = null
                AppOpenAdManager.isShowingAd = false
                manager.loadAd()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                AppOpenAdManager.appOpenAd = null
                AppOpenAdManager.adDialog?.dismiss()
                manager.loadAd()
            }
        }
        ad.show(activity)
    }
}
