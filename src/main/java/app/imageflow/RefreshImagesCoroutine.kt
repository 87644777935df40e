/*
 * Reloads the gallery list on the IO dispatcher, but submits it only when loading worked and found
 * images, so a failed refresh keeps the adapter's current items.
 */
package app.imageflow

import app.gallery.GalleryImages
import app.gallery.loadImageList
import com.example.aifaceswap.activities.AddImageScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshImages(screen: AddImageScreen) {
    val isLoadedSuccess = withContext(Dispatchers.IO) {
        loadImageList(screen)
    }
    val imageList = GalleryImages.imageList
    if (isLoadedSuccess && imageList.isNotEmpty()) {
        screen.adapter?.submitList(imageList)
    }
}
