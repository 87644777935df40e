/*
 * Runs PrintImageAction on the IO dispatcher for the given uri; any exception it throws is printed
 * and not passed to the caller.
 */
package app.selvadex

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageSaver(
    private val context: Context,
    private val uri: Uri
) {
    suspend fun save() {
        try {
            withContext(Dispatchers.IO) {
                PrintImageAction(context, uri, null).invoke(this, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
