/*
 * Stores the processed bitmap in ImageState.scaledBitmap, then runs two child jobs concurrently.
 * One saves the bitmap as a cached PNG; the other, only for users who are neither lifetime buyers
 * nor subscribers, saves a watermarked copy. Both jobs read scaledBitmap, so it is set first.
 */
package app.imageflow

import app.ads.BillingHelper
import android.graphics.Bitmap
import android.util.Log
import com.example.aifaceswap.activities.ImageProcessingScreen
import app.selvadex.ImageState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.ProcessImageCoroutine(bitmapResult: Bitmap, imageProcessingScreen: ImageProcessingScreen) {
    ImageState.scaledBitmap = bitmapResult
    Log.e("BITMAP_TESS", "Original Bitmap: $bitmapResult")
    Log.e("BITMAP_TESS", "Getting  URI of Original Bitmap")
    val originalUriDeferred =  async  { SaveResultBitmapTask(imageProcessingScreen) }
    // Null for paying users, so the await below is skipped for them.
    val watermarkUriDeferred = if (!BillingHelper.isLifetimeUser && !BillingHelper.isSubscriber) {
        Log.e("BITMAP_TESS", "Free User - Adding Watermark")
        async  { CreateWatermarkTask(imageProcessingScreen) }
    } else {
        Log.e("BITMAP_TESS", "Purchased User - Skipping Watermark")
        null
    }
    Log.e("BITMAP_TESS", "Awaiting originalUriDeferred")
    // Awaited so that ImageState.cachedUri is set before the result screen can open; an exception
    // from the save is rethrown here.
    originalUriDeferred.await()
    Log.e("BITMAP_TESS", "Completed originalUriDeferred")
    watermarkUriDeferred?.let {
        Log.e("BITMAP_TESS", "Awaiting watermarkUriDeferred")
        it.await()
        Log.e("BITMAP_TESS", "Completed watermarkUriDeferred")
    }
    // Switches to the main thread because the next step animates views and shows an ad.
    withContext(Dispatchers.Main) {
        ShowAdAfterProcessingTask(imageProcessingScreen)
    }
}
