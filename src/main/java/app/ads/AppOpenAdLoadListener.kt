/*
 * Receives app open ad load results. On success it publishes the ad through AppOpenAdManager's
 * shared appOpenAd field and stamps loadTime in epoch milliseconds. Success and failure both clear
 * the manager's isLoading flag.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

class AppOpenAdLoadListener(val manager : AppOpenAdManager) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        super.onAdLoaded(appOpenAd)
        Log.d("openappad", "onAppOpenAdLoaded")
        AppOpenAdManager.appOpenAd = appOpenAd
        manager.loadTime = Date().time
        manager.isLoading = false
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        Log.d("openappad", "onAppOpenAdFailedToLoad : Error : $loadAdError")
        manager.isLoading = false
    }

}
