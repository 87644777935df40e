package app.imageflow

import app.ads.BillingHelper
import app.selvadex.ImageState
import app.selvadex.ImageUtils
import com.example.aifaceswap.activities.MainActivity
import kotlinx.coroutines.delay

/** Caches the original bitmap for non-premium users and clears it for premium users. */
suspend fun BitmapPreloadCoroutine(activity: MainActivity) {
    // Premium users drop the bitmap; other users keep an existing one and prepare it only when it
    // is null.
    ImageState.originalBitmap = if (BillingHelper.isPurchased || BillingHelper.isSubscribed) {
        null
    } else {
        ImageState.originalBitmap ?: ImageUtils.renderWatermark(activity)
    }
    // Same 500 ms flagEnabled clear as the reset coroutines.
    if (activity.flagEnabled) {
        delay(500)
        activity.flagEnabled = false
    }
}
