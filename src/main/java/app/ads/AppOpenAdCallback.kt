/*
 * Handles the load result of an app-open ad. A failed load reports false to the given result
 * function. A loaded ad gets the given full-screen content callback, reports true, and is shown at
 * once on the given activity.
 */
package app.ads

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenAdCallback(
    contentCallbackSource: FullScreenContentCallback,
    onResult: (Boolean) -> Unit,
    showContext: AppCompatActivity
) : AppOpenAd.AppOpenAdLoadCallback() {

    private val contentCallback: FullScreenContentCallback = contentCallbackSource
    private val resultCallback: (Boolean) -> Unit = onResult
    private val activity: AppCompatActivity = showContext

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        resultCallback(false)
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        super.onAdLoaded(ad)
        // This is set before show so that the content callback receives the full-screen events of
        // this show.
        ad.fullScreenContentCallback = contentCallback
        resultCallback(true)
        ad.show(activity)
    }
}
