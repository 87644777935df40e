/*
 * Writes ImageState.previewBitmap as a PNG to outputFile. The stream is stored in the caller's
 * ObjectRef, where the caller can still reach it if a later step throws.
 */
package app.galberio.ui

import android.graphics.Bitmap
import app.selvadex.ImageState
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

internal suspend fun saveBitmapCoroutine(
    outputFile: File,
    outputStream: Ref.ObjectRef<FileOutputStream?>,
): Unit? {
    // Save bitmap
    outputStream.element = FileOutputStream(outputFile)
    outputStream.element?.let {
        // A null previewBitmap leaves outputFile created but empty; the quality of 100 has no
        // effect for lossless PNG.
        ImageState.previewBitmap?.compress(Bitmap.CompressFormat.PNG, 100, it)
    }

    // Flush & Close
    outputStream.element?.flush()
    return outputStream.element?.close()
}
