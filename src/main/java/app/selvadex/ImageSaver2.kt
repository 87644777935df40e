/*
 * Copies an image from a content URI into the shared Pictures folder, in a subfolder named after
 * the app, under a random UUID file name. Before Android Q it writes a file directly and asks the
 * media scanner to index it. From Q on it inserts a MediaStore entry and writes through that
 * entry's URI. The copying runs on the caller's dispatcher, and only the success and error notices
 * switch to Main. Failures on either path go to SaveErrorLogger instead of being thrown.
 */
package app.selvadex

import android.app.Activity
import android.content.ContentValues
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import com.example.aifaceswap.R
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageSaver2 {

    suspend fun save(
        activity: Activity,
        uri: Uri,
        resultCallback: (saved: Boolean) -> Unit
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val picturesDir = File(
                Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                activity.getString(R.string.app_name)
            )
            if (!picturesDir.exists()) {
                picturesDir.mkdirs()
            }
            // The random UUID in the name keeps repeated saves of the same image from overwriting
            // each other.
            val outputFile = File(
                picturesDir,
                "ai_face_swap_${UUID.randomUUID()}.jpg"
            )
            try {
                // If the resolver returns null for the source, the block is skipped and no notice
                // of any kind is shown.
                activity.contentResolver.openInputStream(uri)?.use { inputStream ->
                    FileOutputStream(outputFile).use { fileOutput ->
                        inputStream.copyTo(fileOutput)
                        fileOutput.flush()

                        withContext(Dispatchers.Main) {
                            SaveSuccessNotifier(activity).run()
                        }

                        // Scanning runs after the file is flushed, so the indexed file holds the
                        // full image.
                        MediaScannerConnection.scanFile(
                            activity,
                            arrayOf(outputFile.toString()),
                            arrayOf("image/jpeg"),
                            null
                        )
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    SaveErrorLogger(e, activity).run()
                }
            }
        } else {
            val relativeImageLocation = Environment.DIRECTORY_PICTURES + "/" + activity.getString(R.string.app_name)
            val displayName = "ai_face_swap_${UUID.randomUUID()}.jpg"
            // Keeps the source's MIME type when the resolver reports one and otherwise falls back
            // to JPEG, while the name still ends in .jpg.
            val mimeType = activity.contentResolver.getType(uri) ?: "image/jpeg"

            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeImageLocation)

            Log.d("ImageSaveTest", "ContentValues: $values")
            val imageUri = activity.contentResolver
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

            Log.d("ImageSaveTest", "Image Uri: $imageUri")
            // A null insert means there is no entry to write into, so the user gets a toast and
            // the method returns without invoking the callback.
            if (imageUri == null) {
                Log.e("ImageSaveTest", "Failed to create image URI")
                val message = activity.getString(R.string.TF017)
                try {
                    activity.runOnUiThread(ToastRunnable(activity, message, 0))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return
            }

            try {
                activity.contentResolver.openOutputStream(imageUri)?.use { outputStream ->
                    activity.contentResolver.openInputStream(uri)?.use { inputStream ->
                        inputStream.copyTo(outputStream)
                    }

                    withContext(Dispatchers.Main) {
                        SavedNotifyAction(
                            null,
                            resultCallback,
                        ).invoke(this, null)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    SaveErrorLogger(e, activity).run()
                }
            }
        }
    }
}
