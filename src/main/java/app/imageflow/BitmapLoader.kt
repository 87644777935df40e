/*
 * Sets ImageState.originalBitmap to a watermarked render of the screen unless the user has
 * purchased or subscribed, in which case it is cleared.
 */
package app.imageflow

import app.ads.BillingHelper
import app.selvadex.ImageState
import app.selvadex.ImageUtils
import com.example.aifaceswap.activities.TemplateProcessingScreen

suspend fun loadBitmap(screen: TemplateProcessingScreen) {
    if (BillingHelper.isPurchased || BillingHelper.isSubscribed) {
        ImageState.originalBitmap = null
    } else {
        ImageState.originalBitmap = ImageUtils.renderWatermark(screen)
    }
}
