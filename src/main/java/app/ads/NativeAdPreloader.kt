/*
 * Starts a native ad load ahead of display. This happens only when neither BillingHelper flag is
 * set, AdSettings.isNativeOn is true, and the active network is validated and runs over cellular
 * or Wi-Fi. Loaded ads go to NativeAdFactory(2). EmptyAdListener adds nothing on load or failure,
 * so a failed preload stays silent and is never retried here.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

object NativeAdPreloader {

    /**
     * Held in this object across calls, and null until something stores an ad.
     */
    var cachedNativeAd: NativeAd? = null

    fun preloadNativeAd(activity: Activity) {
        if (!BillingHelper.adsDisabled && !BillingHelper.adsSuppressed) {
            val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            // With no active network no load starts. Requiring a validated network is stricter
            // than the connected-or-connecting check that the view loaders use.
            if (activeNetwork != null) {
                val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                if (networkCapabilities != null &&
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                    (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) &&
                    AdSettings.isNativeOn
                ) {
                    val builder = AdLoader.Builder(
                        activity,
                        "YOUR_NATIVE_AD_UNIT_ID"
                    )
                    builder.forNativeAd(NativeAdFactory(2))
                    val videoOptions = VideoOptions.Builder()
                        .setStartMuted(true)
                        .build()
                    val nativeOptions = NativeAdOptions.Builder()
                        .build()
                    builder.withNativeAdOptions(nativeOptions)
                    // Each call starts a new request; nothing here stops repeated preloads.
                    val adLoader = builder.withAdListener(EmptyAdListener()).build()
                    adLoader.loadAd(AdRequest.Builder().build())
                }
            }
        }
    }
}
