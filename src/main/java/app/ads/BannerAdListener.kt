/*
 * Turns banner load, failure and impression callbacks into updates of BannerAdManager's shared
 * fields for the slot that value selects. Each branch clears that slot's loading flag and posts to
 * its LiveData state: true on load, false on failure or impression. Failure and impression also
 * drop the stored ad, and failure hides the container. Posting true is what lets state observers
 * such as AdVisibilityObserver show the banner. Only values 0, 1, 2 and any other value change the
 * shared load and impression counters.
 */
package app.ads

import android.util.Log
import android.widget.FrameLayout

import androidx.core.view.isVisible

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Listener implementation for banner ads.
 * Handles various ad lifecycle events such as loaded, failed to load, and impression.
 *
 * @param adContainer The FrameLayout that holds the banner ad view.
 * @param value Identifier used to update the correct UI state and logic depending on the banner type.
 */
class BannerAdListener(
    val adContainer: FrameLayout?,
    val value: Int
) : AdListener() {



    /**
     * Failure clears the slot's ad and loading flag, posts false and hides the container; a null
     * container skips only the hiding.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        val container = adContainer
        // value picks the slot: 0, 1 and any value other than 2 to 4 use the top banner fields, 2
        // the bottomBanner fields, 3 collapsibleBottom and 4 mediumRectangle.
        when (value) {
            // Simple banner
            0 -> {
                // Only value 0 logs a failure.
                Log.d("BANNER_AD_TEST", "LOAD : Banner ad failed to load")
                BannerAdManager.topBannerAd = null
                BannerAdManager.topBannerLoading = false
                // postValue delivers on the main thread later, so observers run after this
                // callback returns. If several values are posted before delivery, only the last
                // one reaches them.
                BannerAdManager.topBannerState.postValue(false)
                container?.isVisible = false
            }

            // Large banner
            1 -> {
                BannerAdManager.topBannerAd = null
                BannerAdManager.topBannerLoading = false
                BannerAdManager.topBannerState.postValue(false)
                container?.isVisible = false
            }

            // Top collapsible banner
            2 -> {
                BannerAdManager.bottomBannerAd = null
                BannerAdManager.bottomBannerLoading = false
                BannerAdManager.bottomBannerState.postValue(false)
                container?.isVisible = false
            }

            3 -> {
                BannerAdManager.collapsibleBottomAd = null
                BannerAdManager.collapsibleBottomLoading = false
                BannerAdManager.collapsibleBottomState.postValue(false)
                container?.isVisible = false
            }

            4 -> {
                BannerAdManager.mediumRectangleAd = null
                BannerAdManager.mediumRectangleLoading = false
                BannerAdManager.mediumRectangleState.postValue(false)
                container?.isVisible = false
            }

            else -> {
                BannerAdManager.topBannerAd = null
                BannerAdManager.topBannerLoading = false
                BannerAdManager.topBannerState.postValue(false)
                container?.isVisible = false
            }
        }
    }

    /**
     * A load keeps the stored ad, clears the loading flag and posts true. The container's
     * visibility is left as it is.
     */
    override fun onAdLoaded() {
        when (value) {
            0 -> {
                Log.d("BANNER_AD_TEST", "LOAD : Banner ad is loaded")
                // bannerLoadCount counts loads for 0, 1, 2 and other values; 3 and 4 leave it
                // unchanged.
                BannerAdManager.bannerLoadCount++
                Log.e("BannerIncrementCount", "Simple Banner Ad Loaded: ${BannerAdManager.bannerLoadCount}")
                BannerAdManager.topBannerLoading = false
                BannerAdManager.topBannerState.postValue(true)
            }
            1 -> {
                BannerAdManager.bannerLoadCount++
                Log.e("BannerIncrementCount", "Large Banner Ad Loaded: ${BannerAdManager.bannerLoadCount}")
                BannerAdManager.topBannerLoading = false
                BannerAdManager.topBannerState.postValue(true)
            }
            // Value 2 is counted as a banner load but updates the bottomBanner fields, whatever
            // its log text says.
            2 -> {
                BannerAdManager.bannerLoadCount++
                Log.e("BannerIncrementCount", "Top Collapsible Banner Ad Loaded: ${BannerAdManager.bannerLoadCount}")
                BannerAdManager.bottomBannerLoading = false
                BannerAdManager.bottomBannerState.postValue(true)
            }
            3 -> {
                BannerAdManager.collapsibleBottomLoading = false
                BannerAdManager.collapsibleBottomState.postValue(true)
            }
            4 -> {
                BannerAdManager.mediumRectangleLoading = false
                BannerAdManager.mediumRectangleState.postValue(true)
            }
            else -> {
                BannerAdManager.bannerLoadCount++
                Log.e("BannerIncrementCount", "Simple Banner Ad Loaded: ${BannerAdManager.bannerLoadCount}")
                BannerAdManager.topBannerLoading = false
                BannerAdManager.topBannerState.postValue(true)
            }
        }
    }

    /**
     * An impression drops the stored ad and posts false, so the slot holds no ad afterwards. For
     * example, with value 2, a load followed by an impression raises bannerLoadCount and
     * bannerImpressionCount by one each, and bottomBannerState receives true, then false.
     */
    override fun onAdImpression() {
        when (value) {
            0 -> {
                Log.d("BANNER_AD_TEST", "LOAD : Banner ad impression")
                // bannerImpressionCount counts impressions for 0, 1, 2 and other values; 3 and 4 leave
                // it unchanged.
                BannerAdManager.bannerImpressionCount++
                BannerAdManager.topBannerLoading = false
                BannerAdManager.topBannerState.postValue(false)
                Log.e("BannerIncrementCount", "Simple Banner impression  load: ${BannerAdManager.bannerLoadCount} :::::::: impress : ${BannerAdManager.bannerImpressionCount}")
                BannerAdManager.topBannerAd = null
            }
            1 -> {
                BannerAdManager.bannerImpressionCount++
                Log.e("BannerIncrementCount", "Large Banner impression: ${BannerAdManager.bannerImpressionCount}")
                BannerAdManager.topBannerAd = null
                BannerAdManager.topBannerLoading = false
                BannerAdManager.topBannerState.postValue(false)
            }
            2 -> {
                BannerAdManager.bannerImpressionCount++
                Log.e("BannerIncrementCount", "Top Collapsible Banner impression: ${BannerAdManager.bannerImpressionCount}")
                BannerAdManager.bottomBannerAd = null
                BannerAdManager.bottomBannerLoading = false
                BannerAdManager.bottomBannerState.postValue(false)
            }
            3 -> {
                BannerAdManager.collapsibleBottomAd = null
                BannerAdManager.collapsibleBottomLoading = false
                BannerAdManager.collapsibleBottomState.postValue(false)
            }
            4 -> {
                BannerAdManager.mediumRectangleAd = null
                BannerAdManager.mediumRectangleLoading = false
                BannerAdManager.mediumRectangleState.postValue(false)
            }
            else -> {
                // Other values match value 0 apart from the order of steps. The order does not
                // change the outcome, because postValue delivers later anyway.
                BannerAdManager.bannerImpressionCount++
                BannerAdManager.topBannerAd = null
                BannerAdManager.topBannerLoading = false
                Log.e("BannerIncrementCount", "Simple Banner impression  load: ${BannerAdManager.bannerLoadCount} :::::::: impress : ${BannerAdManager.bannerImpressionCount}")
                BannerAdManager.topBannerState.postValue(false)

            }
        }
    }
}
