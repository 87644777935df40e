package app.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Full-screen ad events. Kind 3: the interstitial of [owner] (an InterstitialAdController) ends and
 * its callback is told whether it was shown. Kind 1: a rewarded ad ends and [owner] (a Runnable)
 * runs.
 */
class AdFullScreenCallback(private val owner: Any, private val kind: Int) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        if (kind == 3) BillingHelper.isShowingInterstitial = true
    }

    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            3 -> {
                val controller = owner as InterstitialAdController
                BillingHelper.isShowingInterstitial = false
                controller.interstitialAd = null
                InterstitialAdController.showCount++
                controller.callback?.onResult(true)
            }
            else -> (owner as? Runnable)?.run()
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (kind) {
            3 -> {
                val controller = owner as InterstitialAdController
                BillingHelper.isShowingInterstitial = false
                controller.interstitialAd = null
                controller.callback?.onResult(false)
            }
            else -> (owner as? Runnable)?.run()
        }
    }
}
