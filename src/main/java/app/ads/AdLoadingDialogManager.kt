/*
 * Holds one rewarded ad between loading and showing. loadAd fills ad in the background, and
 * AdLoadRunnable later dismisses loadingDialog, takes ad, clears it and reports to its handler.
 */
package app.ads

import android.app.Activity
import android.app.ProgressDialog
import app.ui.PremiumClickHandler
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/** The shared rewarded ad, its loading dialog and the handler told of the result of the latest click. */
class AdLoadingDialogManager {
    companion object {
        var instance: AdLoadingDialogManager? = null
    }

    var clickHandler: PremiumClickHandler? = null
    var loadingDialog: ProgressDialog? = null
    var ad: RewardedAd? = null
    var isLoading = false

    fun loadAd(activity: Activity) {
        isLoading = true
        RewardedAd.load(activity, "YOUR_REWARDED_AD_UNIT_ID", AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                // The qualified this is needed because the callback's parameter, also named ad,
                // would otherwise shadow the manager's field.
                this@AdLoadingDialogManager.ad = ad
                isLoading = false
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Here ad is the manager's field, so a failed load also drops any earlier unshown
                // ad.
                ad = null
                isLoading = false
            }
        })
    }
}
