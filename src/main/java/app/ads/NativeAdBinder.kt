/*
 * Binds a loaded native ad's assets into a given NativeAdView. Mode 0 wires the full set of asset
 * views, including media, price, store and star rating. Any other mode wires only headline, body,
 * call to action, icon and advertiser. In both modes the ad is destroyed without binding if the
 * activity is already destroyed, each asset view is looked up by id inside the ad view, and
 * setNativeAd is called last.
 */
package app.ads

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.example.aifaceswap.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdBinder(
    private val activity: Activity,
    private val adView: NativeAdView,
    private val mode: Int
) : NativeAd.OnNativeAdLoadedListener {

    /**
     * Each branch returns after setNativeAd, so exactly one layout is bound for each loaded ad.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        when (mode) {
            0 -> {
                // A destroyed activity gets no binding, and the ad is destroyed so it is not kept
                // after its screen is gone.
                if (activity.isDestroyed) {
                    nativeAd.destroy()
                    return
                }

                // Asset views are assigned through these setters before setNativeAd so the SDK can
                // match clicks and impressions to them.
                adView.headlineView = adView.findViewById<View>(R.id.ad_headline)
                adView.bodyView = adView.findViewById<View>(R.id.ad_body)
                adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
                // Center-crop fills the media frame and crops images whose aspect ratio differs
                // from it.
                adView.mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                // An ad without media content leaves the media view empty.
                nativeAd.mediaContent?.let { adView.mediaView?.setMediaContent(it) }
                adView.callToActionView = adView.findViewById<View>(R.id.ad_call_to_action)
                adView.iconView = adView.findViewById<View>(R.id.ad_app_icon)
                adView.advertiserView = adView.findViewById<View>(R.id.ad_advertiser)
                adView.storeView = adView.findViewById<View>(R.id.ad_store)
                adView.starRatingView = adView.findViewById<View>(R.id.ad_ratingBar)
                adView.priceView = adView.findViewById<View>(R.id.ad_price)

                // Price text is set even when the ad has no price, in which case the text view
                // shows empty.
                if (adView.priceView != null) {
                    adView.priceView?.visibility = View.VISIBLE
                    (adView.priceView as TextView?)!!.text = nativeAd.price
                } else {
                    adView.priceView?.visibility = View.GONE
                }

                // A null starRating, or a view that is not a RatingBar, hides the rating view again.
                if (adView.starRatingView != null) {
                    // Example: a starRating of 4.5 sets the bar to 4.5f.
                    try {
                        adView.starRatingView?.visibility = View.VISIBLE
                        (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
                    } catch (_: Exception) {
                        adView.starRatingView?.visibility = View.GONE
                    }
                } else {
                    adView.starRatingView?.visibility = View.GONE
                }

                // Store text is set the same way as price, so a null store shows empty.
                if (adView.storeView != null) {
                    adView.storeView?.visibility = View.VISIBLE
                    (adView.storeView as TextView?)!!.text = nativeAd.store
                } else {
                    adView.storeView?.visibility = View.GONE
                }

                // With no call to action, INVISIBLE keeps the button's space, so the layout does
                // not shift.
                if (nativeAd.callToAction == null) {
                    adView.callToActionView?.visibility = View.INVISIBLE
                } else {
                    adView.callToActionView?.visibility = View.VISIBLE
                    (adView.callToActionView as TextView?)!!.text = nativeAd.callToAction
                }

                // With no icon drawable, the view keeps its current image, yet it is still made
                // visible below.
                if (adView.iconView != null && nativeAd.icon?.drawable != null) {
                    (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                }

                // Headline and body are made visible only when the ad supplies them; otherwise
                // they keep the visibility the layout gives them.
                if (nativeAd.headline != null && adView.headlineView != null) {
                    (adView.headlineView as TextView?)!!.text = nativeAd.headline
                    adView.headlineView?.visibility = View.VISIBLE
                }

                if (nativeAd.body != null && adView.bodyView != null) {
                    (adView.bodyView as TextView?)!!.text = nativeAd.body
                    adView.bodyView?.visibility = View.VISIBLE
                }

                adView.iconView?.visibility = View.VISIBLE
                adView.advertiserView?.visibility = View.VISIBLE
                // Registering the ad last lets the SDK see every asset view already assigned
                // above.
                adView.setNativeAd(nativeAd)

                return
            }

            else -> {
                if (activity.isDestroyed) {
                    nativeAd.destroy()
                    return
                }

                // Only five asset views are registered here, so media, price, store and rating are
                // not bound in this branch.
                adView.headlineView = adView.findViewById<View>(R.id.ad_headline)
                adView.bodyView = adView.findViewById<View>(R.id.ad_body)
                adView.callToActionView = adView.findViewById<View>(R.id.ad_call_to_action)
                adView.iconView = adView.findViewById<View>(R.id.ad_app_icon)
                adView.advertiserView = adView.findViewById<View>(R.id.ad_advertiser)

                // The same INVISIBLE rule as mode 0 keeps the button's space when there is no call
                // to action.
                if (nativeAd.callToAction == null) {
                    adView.callToActionView?.visibility = View.INVISIBLE
                } else {
                    adView.callToActionView?.visibility = View.VISIBLE
                    (adView.callToActionView as TextView?)!!.text = nativeAd.callToAction
                }

                if (adView.iconView != null && nativeAd.icon?.drawable != null) {
                    (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                }

                if (nativeAd.headline != null && adView.headlineView != null) {
                    (adView.headlineView as TextView?)!!.text = nativeAd.headline
                    adView.headlineView?.visibility = View.VISIBLE
                }

                if (nativeAd.body != null && adView.bodyView != null) {
                    (adView.bodyView as TextView?)!!.text = nativeAd.body
                    adView.bodyView?.visibility = View.VISIBLE
                }

                adView.iconView?.visibility = View.VISIBLE
                adView.advertiserView?.visibility = View.VISIBLE
                adView.setNativeAd(nativeAd)
                return
            }
        }
    }
}
