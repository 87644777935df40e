/*
 * Writes ImageState.scaledBitmap as a PNG into the cache folder, named with the current millis,
 * and stores a FileProvider content uri for it in ImageState.cachedUri. Nothing happens when no
 * bitmap is set.
 */
package app.imageflow

import android.graphics.Bitmap
import android.util.Log
import androidx.core.content.FileProvider
import com.example.aifaceswap.activities.ImageProcessingScreen
import app.selvadex.ImageState
import java.io.File
import java.io.FileOutputStream

suspend fun SaveResultBitmapTask(imageProcessingScreen: ImageProcessingScreen) {
    ImageState.scaledBitmap?.let { bitmap ->
        val file = File(imageProcessingScreen.cacheDir, "shared_image_${System.currentTimeMillis()}.png")
        // use closes the stream even if compress throws; PNG is lossless, so the quality value 100
        // has no effect.
        FileOutputStream(file).use { fos ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
        }
        ImageState.cachedUri = FileProvider.getUriForFile(
            imageProcessingScreen,
            "${imageProcessingScreen.packageName}.provider",
            file
        )
        Log.e("BITMAP_TESS", "Result Bitmap Uri: ${ImageState.cachedUri}")
    }
}
