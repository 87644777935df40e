package app.imageflow

import app.images.ImageCache
import app.images.LoadImagesBlock
import com.example.aifaceswap.activities.AddImageScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageListLoadCoroutine(
  private val screen: AddImageScreen
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val imagesToLoad = withContext(Dispatchers.IO, LoadImagesBlock(screen))

    // The list is submitted on the caller's dispatcher, and only when loading returned true and
    // images exist.
    if (imagesToLoad && ImageCache.loadedImages.isNotEmpty()) {
      val adapter = screen.adapter
      if (adapter != null) {
        adapter.submitList(ImageCache.loadedImages)
      }
    }
  }
}
