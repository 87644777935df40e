package app.callbacks

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.imageflow.ProcessImageCoroutine
import app.imageflow.SaveOriginalAndWatermarkTask
import com.example.aifaceswap.activities.ImageProcessingScreen
import com.example.aifaceswap.activities.TemplateProcessingScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One callback for two screens: kind 12 takes the downloaded result to ImageProcessingScreen, kind 13 to
 * TemplateProcessingScreen, where it is saved (and watermarked for free users) before the result
 * screen opens.
 */
class ResultCallback(val owner: Any, val kind: Int) : callback.ResultCallback {
    override fun onSuccess(path: String) {
        Log.d("BITMAP_TESS", "Result Url: $path")
    }

    override fun onError(e: Exception) {
        Log.e("BITMAP_TESS", "Result download failed", e)
    }

    override fun onResult(bitmap: Bitmap?) {
        if (bitmap == null) return
        when (kind) {
            12 -> CoroutineScope(Dispatchers.Default).launch { ProcessImageCoroutine(bitmap, owner as ImageProcessingScreen) }
            else -> {
                val screen = owner as TemplateProcessingScreen
                screen.lifecycleScope.launch(Dispatchers.IO) { SaveOriginalAndWatermarkTask(this, bitmap, screen).run() }
            }
        }
    }
}
