/*
 * Queries MediaStore once for every image and turns each row into an ImageModel whose content uri
 * is built from its id. A successful run replaces GalleryImages.imageList as a whole, so readers
 * see either the previous list or the complete new one, never a half-filled list. Nothing is kept
 * between calls, so each load starts again from an empty list.
 */
package app.gallery

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import com.example.aifaceswap.dataClasses.ImageModel

/** The device's photos as the add-image grid last loaded them, newest first. */
object GalleryImages {
    /**
     * Only loadImageList assigns this list here; it stays empty until the first successful load.
     */
    var imageList: List<ImageModel> = emptyList()
}

/** Reads the device's images from MediaStore into [GalleryImages.imageList]; false when the query fails. */
fun loadImageList(context: Context): Boolean {
    val images = ArrayList<ImageModel>()
    val projection = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.DATE_ADDED
    )
    return try {
        // The query may return null. Then ?.use skips the loop, and the empty list still replaces
        // imageList and true is returned.
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
            val dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)
            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumn)
                val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                // A null display name becomes "". The uri appends the row id to
                // EXTERNAL_CONTENT_URI, so id 42 becomes that uri with /42 added.
                images.add(ImageModel(id, cursor.getString(nameColumn) ?: "", cursor.getLong(dateColumn), uri))
            }
        }
        GalleryImages.imageList = images
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
