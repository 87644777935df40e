/*
 * Loads the gallery image list on the IO dispatcher, then hands GalleryImages.imageList to the
 * screen's adapter and logs whether loading worked and found images.
 */
package app.imageflow

import android.util.Log
import app.gallery.GalleryImages
import app.gallery.loadImageList
import com.example.aifaceswap.activities.AddImageScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadImages(screen: AddImageScreen) {
    val isLoadedSuccess = withContext(Dispatchers.IO) {
        loadImageList(screen)
    }
    Log.d("PERMISSION_TEST_14", "Called inside Success")
    val imageList = GalleryImages.imageList
    // Both branches submit the list, so even after a failed load the adapter shows whatever
    // imageList holds, possibly nothing; only the log line differs.
    if (isLoadedSuccess && imageList.isNotEmpty()) {
        Log.d("PERMISSION_TEST_14", "Called inside Success & MY Image List is Not Empty")
        screen.adapter?.submitList(imageList)
    } else {
        screen.adapter?.submitList(imageList)
        Log.d("PERMISSION_TEST_14", "MY Image List Empty")
    }
}
