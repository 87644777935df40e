package handlers

import android.net.Uri
import android.view.View
import android.widget.PopupMenu
import app.gallery.GalleryViewHolder
import app.gallery.ImageMenuListener
import com.example.aifaceswap.R
import com.example.aifaceswap.dataClasses.ImgData

/** Merged click action; kind 1 opens a saved image's menu (open, save, print, share, delete). */
class ItemClickAction(
    private val owner: Any?,
    private val target: Any?,
    private val payload: Any?,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            else -> {
                val popup = PopupMenu(view.context, view)
                popup.menuInflater.inflate(R.menu.image_menu, popup.menu)
                popup.setOnMenuItemClickListener(
                    ImageMenuListener(owner as GalleryViewHolder, payload as ImgData, target as Uri)
                )
                popup.show()
            }
        }
    }
}
