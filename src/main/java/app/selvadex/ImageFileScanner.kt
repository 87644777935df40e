/*
 * Rebuilds the shared ImageState.history list from image files in the app's private ai_face_swap
 * folder. Each matching file becomes an ImgData with its path, name and last-modified date. The
 * collected list replaces the old history and is then sorted with ImgDataComparator.
 */
package app.selvadex

import android.content.Context
import android.util.Log
import com.example.aifaceswap.dataClasses.ImgData
import lambdas.ImgDataComparator
import java.io.File
import java.util.Date
import java.util.Locale

class ImageFileScanner(private val context: Context) {
    suspend fun scan() {
        val fileList = ArrayList<ImgData>()

        val folder = File(
            context.filesDir, "ai_face_swap"
        )

        // listFiles returns null when the folder is missing or unreadable, so the block is skipped
        // and the previous history stays unchanged.
        folder?.listFiles()?.let { arrayOfFiles ->
            Log.d("FILE_IN_CACHE", "files after null check: ${folder.listFiles()}")
            for (file in arrayOfFiles) {
                Log.d("FILE_IN_CACHE", "file before check : ${file.name}")
                // A file needs all three checks to pass, so ai_face_swap_1.PNG is kept while
                // photo.png and a folder named ai_face_swap.jpg are not.
                if (file.isFile && isImageFile(file) && file.name.startsWith("ai_face_swap")) {
                    Log.d("FILE_IN_CACHE", "file after imageFileCheck : ${file.name}")
                    val imgData = ImgData()
                    imgData.imgPath = file.absolutePath
                    imgData.imgName = file.name
                    imgData.creationDate = Date(file.lastModified())
                    fileList.add(imgData)
                }
            }

            // History is cleared before it is refilled, so readers during this window see an empty
            // or partial list.
            ImageState.history.clear()
            ImageState.history.addAll(fileList)
            if (ImageState.history.size > 1)
                ImageState.history.sortWith(
                    ImgDataComparator(
                        10
                    )
                )
            Log.d("FILE_IN_CACHE", "Emitted list size: ${fileList.size}")
            Log.d("FILE_IN_CACHE", "Emitted list size: ${ImageState.history.size}")
        }
    }

    // Checks the text after the last dot (or the whole name if there is none) against known image extensions
    private fun isImageFile(file: File): Boolean {
        val imageExtensions = arrayOf("jpg", "jpeg", "png", "gif", "bmp")
        val extension = file.name.substringAfterLast(".").lowercase(Locale.getDefault())
        return imageExtensions.contains(extension)
    }
}
