package app.ads

import com.google.android.gms.ads.nativead.NativeAd

/** Kind 2: keeps the preloaded native ad for a later screen. */
class NativeAdFactory(private val kind: Int) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        NativeAdPreloader.cachedNativeAd = nativeAd
    }
}
