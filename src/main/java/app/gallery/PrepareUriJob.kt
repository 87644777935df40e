/*
 * Turns a saved image's file path into a content Uri served by the app's FileProvider. On the main
 * thread it then loads that Uri into the holder's thumbnail with Glide and attaches debounced
 * click handlers to the card and its menu button. It must be called from a coroutine. The Uri
 * lookup runs on the caller's dispatcher, and only the view work switches to Main.
 */
package app.gallery

import android.content.Context
import android.util.Log
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.example.aifaceswap.dataClasses.ImgData
import handlers.ItemClickAction
import app.imageflow.ImageLoadStateCallback
import click.DebouncedClickListener
import ui.actions.UiActionHandler
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun prepareUri(imageData: ImgData, context: Context, holder: GalleryViewHolder) {
    // A null imgPath gives a null uri, which is still passed to Glide and to both click actions.
    val imageFile = imageData.imgPath?.let { File(it) }
    val uri = imageFile?.let {
        FileProvider.getUriForFile(
            context,
            "${context.packageName}.provider",
            imageFile
        )
    }

    Log.d("ADAPTER_TEST_TT", "Bitmap Uri in Adapter : $uri")

    withContext(Dispatchers.Main) {
        Glide.with(holder.binding.getRoot().context)
            .load(uri)
            .override(600, Target.SIZE_ORIGINAL)
            .fitCenter()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .skipMemoryCache(false)
            .listener(ImageLoadStateCallback(holder, 3))
            .into(holder.binding.thumbnailImage)

        holder.binding.getRoot().setOnClickListener(
            DebouncedClickListener(500L, UiActionHandler(10, holder, uri))
        )

        holder.binding.menuBtn.setOnClickListener(
            DebouncedClickListener(500L, ItemClickAction(holder, uri, imageData, 1))
        )
    }
}
