/*
 * Fills a large native ad view. With no connected or connecting network, with either BillingHelper
 * flag set, or with AdSettings.isNativeOn off, both the shimmer placeholder and the ad view are
 * hidden. Otherwise the shimmer shows while the ad view stays hidden, and an AdLoader requests one
 * native ad. NativeAdBinder in mode 0 binds its content, and NativeAdListener turns the load
 * result into visibility.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

object LargeNativeAdLoader {

    fun loadNativeAd(activity: Activity, shimmerLayout: ShimmerFrameLayout, nativeAdView: NativeAdView) {
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (connectivityManager.activeNetworkInfo?.isConnectedOrConnecting != true ||
            BillingHelper.adsDisabled || BillingHelper.adsSuppressed
        ) {
            shimmerLayout.visibility = View.GONE
            nativeAdView.visibility = View.GONE
            return
        }

        if (!AdSettings.isNativeOn) {
            shimmerLayout.visibility = View.GONE
            nativeAdView.visibility = View.GONE
        } else {
            // The shimmer is visible during the load, and NativeAdListener hides it again on
            // either outcome.
            try {
                shimmerLayout.visibility = View.VISIBLE
                nativeAdView.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val builder = AdLoader.Builder(activity, "YOUR_NATIVE_AD_UNIT_ID")
            builder.forNativeAd(NativeAdBinder(activity, nativeAdView, 0))

            // Video in the ad starts muted.
            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
            val nativeOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
            builder.withNativeAdOptions(nativeOptions)

            // There is no callback. A failed load hides the shimmer and the ad view.
            val adLoader = builder.withAdListener(NativeAdListener(shimmerLayout, nativeAdView, null, 0)).build()
            adLoader.loadAd(AdRequest.Builder().build())
        }
    }
}
