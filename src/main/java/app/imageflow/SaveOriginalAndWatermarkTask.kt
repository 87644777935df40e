/*
 * Publishes a bitmap through ImageState, then saves it as a PNG in the cache directory and exposes
 * it through FileProvider. For users with neither a subscription nor a lifetime purchase, it
 * starts TemplateProcessingScreen.createWatermarkUri alongside the save. Both async jobs run in
 * the given scope and are awaited before restartProcessing is called on the main dispatcher.
 */
package app.imageflow

import android.graphics.Bitmap
import android.util.Log
import androidx.core.content.FileProvider
import app.ads.BillingHelper
import app.selvadex.ImageState
import com.example.aifaceswap.activities.TemplateProcessingScreen
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SaveOriginalAndWatermarkTask(
    private val scope: CoroutineScope,
    private val bitmap: Bitmap,
    private val screen: TemplateProcessingScreen
) {
    suspend fun run() {
        ImageState.scaledBitmap = bitmap
        Log.e("BITMAP_TESS", "Original Bitmap: ${ImageState.scaledBitmap}")
        Log.e("BITMAP_TESS", "Getting  URI of Original Bitmap")

        // Launch save-original task
        val originalUriDeferred = scope.async {
            // Both async blocks read ImageState.scaledBitmap, not the constructor bitmap, so they
            // see its value when they start; null skips the work.
            val originalBitmap = ImageState.scaledBitmap ?: return@async
            // The millisecond timestamp gives each save its own file name; the quality value 100
            // is ignored for lossless PNG.
            val cacheFile = File(screen.cacheDir, "shared_image_${System.currentTimeMillis()}.png").apply {
                FileOutputStream(this).use {
                    originalBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                    it.flush()
                }
            }
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared for the app.
            ImageState.cachedUri = FileProvider.getUriForFile(
                screen,
                "${screen.packageName}.provider",
                cacheFile
            )
            Log.e("BITMAP_TESS", "Result Bitmap Uri: ${ImageState.cachedUri}")
        }

        // Launch watermark task for free users
        var watermarkUriDeferred: Deferred<*>? = null
        if (!BillingHelper.isSubscribed && !BillingHelper.isLifetime) {
            Log.e("BITMAP_TESS", "Free User - Adding Watermark")
            watermarkUriDeferred = scope.async {
                val bitmapToWatermark = ImageState.scaledBitmap ?: return@async
                TemplateProcessingScreen.createWatermarkUri(bitmapToWatermark, screen)
            }
        } else {
            Log.e("BITMAP_TESS", "Purchased User - Skipping Watermark")
            watermarkUriDeferred = null
        }

        Log.e("BITMAP_TESS", "Awaiting originalUriDeferred")
        // await rethrows any exception from its block, so a failed save stops the method before
        // restartProcessing.
        originalUriDeferred.await()
        Log.e("BITMAP_TESS", "Completed originalUriDeferred")

        if (watermarkUriDeferred != null) {
            Log.e("BITMAP_TESS", "Awaiting watermarkUriDeferred")
            watermarkUriDeferred.await()
            Log.e("BITMAP_TESS", "Completed watermarkUriDeferred")
        }

        // Reached only after every started job has completed.
        withContext(Dispatchers.Main) {
            restartProcessing(screen)
        }
    }
}
