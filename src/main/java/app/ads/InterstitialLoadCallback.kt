package app.ads

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.jvm.internal.Ref

/**
 * The answer to one interstitial load. [handled] is shared with the 4 s timeout (DelayedTask 23):
 * whichever comes first closes the dialog and reports; a late ad is only kept for the next time.
 */
class InterstitialLoadCallback(
    private val controller: InterstitialAdController,
    private val handled: Ref.ObjectRef<Any?>,
    private val activity: Activity
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: InterstitialAd) {
        controller.interstitialAd = ad
        if (handled.element != null) return
        handled.element = true
        controller.cancelPending()
        ad.fullScreenContentCallback = controller.dismissAction
        ad.show(activity)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        controller.interstitialAd = null
        if (handled.element != null) return
        handled.element = true
        controller.cancelPending()
        controller.callback?.onResult(false)
    }
}
