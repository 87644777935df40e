/*
 * Sets ImageState.originalBitmap to null for subscribed or lifetime users, otherwise to
 * ImageUtils.renderWatermark for the screen.
 */
package app.imageflow

import app.ads.BillingHelper
import app.selvadex.ImageState
import app.selvadex.ImageUtils
import com.example.aifaceswap.activities.ImageProcessingScreen

class LoadBitmapTask(private val screen: ImageProcessingScreen) {
    suspend fun run() {
        ImageState.originalBitmap = if (BillingHelper.isSubscribed || BillingHelper.isLifetime) {
            null
        } else {
            ImageUtils.renderWatermark(screen)
        }
    }
}
