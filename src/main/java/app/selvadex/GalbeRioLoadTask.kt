/*
 * Downloads the image called imageName from the base address in RemoteHosts.images and decodes it
 * into a Bitmap. The result goes to the callback on the main thread, and any exception goes to
 * ErrorUpdate on the main thread instead.
 */
package app.selvadex

import android.graphics.BitmapFactory
import callback.ResultCallback
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GalbeRioLoadTask(
    private val imageName: String,
    private val callback: ResultCallback
) {
    suspend fun load() {
        try {
            val url = URL("${com.example.aifaceswap.api.instance.RemoteHosts.images}/$imageName")
            val connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            val input = connection.inputStream
            // use closes the stream even if decoding throws; decodeStream returns null for data it
            // cannot decode, and that null still reaches onResult.
            val bitmap = input.use { BitmapFactory.decodeStream(it) }
            
            withContext(Dispatchers.Main) {
                callback.onResult(bitmap)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                ErrorUpdate(callback, e, null).invoke(this, null)
            }
        }
    }
}
