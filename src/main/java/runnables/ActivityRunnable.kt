package runnables

import app.ads.LargeNativeAdLoader
import com.example.aifaceswap.activities.ImageProcessingScreen

/** Posted by the image processing screen on resume for free users (kind 24): loads its native ad. */
class ActivityRunnable(private val screen: ImageProcessingScreen, private val kind: Int) : Runnable {
    override fun run() {
        val nativeAd = screen.binding?.nativeAd ?: return
        LargeNativeAdLoader.loadNativeAd(screen, nativeAd.shimmerLayout, nativeAd.nativeAdView)
    }
}
