/*
 * Turns the outcome of a native ad load into view visibility and an optional Boolean result. On
 * failure both the shimmer layout and the ad view are hidden and false is passed. On success the
 * shimmer is hidden, the ad view is shown, and true is passed. Both mode branches act the same,
 * and a null callback only skips the report.
 */
package app.ads

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdListener(
    private val layout: ShimmerFrameLayout,
    private val adView: NativeAdView,
    private val callback: ((Boolean) -> Unit)?,
    private val mode: Int
) : AdListener() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        when (mode) {
            // In mode 0, a failed load hides both views and reports false.
            0 -> {
                layout.visibility = View.GONE
                adView.visibility = View.GONE
                callback?.invoke(false)
                return
            }

            else -> {
                // Any non-zero mode takes this branch, with the same effect as mode 0.
                layout.visibility = View.GONE
                adView.visibility = View.GONE
                callback?.invoke(false)

                return
            }
        }
    }

    /**
     * Hiding the shimmer here and in the failure handler means the placeholder never stays on
     * screen after a load ends.
     */
    override fun onAdLoaded() {
        when (mode) {
            0 -> {
                super.onAdLoaded()
                layout.visibility = View.GONE
                adView.visibility = View.VISIBLE
                callback?.invoke(true)
                return
            }

            else -> {
                super.onAdLoaded()
                layout.visibility = View.GONE
                adView.visibility = View.VISIBLE
                callback?.invoke(true)
                return
            }
        }
    }
}
