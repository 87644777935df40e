/*
 * Downloads an image from a full URL string and decodes it into a Bitmap. The result goes to the
 * callback on the main thread, or the exception goes to ErrorNotifier there.
 */
package app.selvadex

import android.graphics.BitmapFactory
import callback.ResultCallback
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UrlLoadTask(
    private val url: String,
    private val callback: ResultCallback
) {
    suspend fun load() {
        try {
            // A malformed string throws here and takes the catch path, as do connection failures
            // and error HTTP responses once inputStream is read.
            val imageUrl = URL(url)
            val connection = imageUrl.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            val input = connection.inputStream
            val bitmap = input.use { BitmapFactory.decodeStream(it) }
            
            withContext(Dispatchers.Main) {
                callback.onResult(bitmap)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                ErrorNotifier(callback, e, null).invoke(this, null)
            }
        }
    }
}
