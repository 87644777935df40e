/*
 * Routes popup menu choices for one saved image to the holder's menu callback, passing the image
 * data, its content Uri and an action word.
 */
package app.gallery

import android.net.Uri
import android.view.MenuItem
import android.widget.PopupMenu
import com.example.aifaceswap.R
import com.example.aifaceswap.dataClasses.ImgData

class ImageMenuListener(
    val holder: GalleryViewHolder,
    val savedImageData: ImgData,
    val bitmapUri: Uri,
) : PopupMenu.OnMenuItemClickListener {

    /**
     * Each of the five known menu ids forwards its own action word and returns true, for example
     * menu_save sends "save"; any other id returns false, so the popup treats that click as
     * unhandled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {

        return when (item.itemId) {
            R.id.menu_open -> {
                holder.onMenuClick.invoke(savedImageData, bitmapUri, "open")
                true
            }

            R.id.menu_save -> {
                holder.onMenuClick.invoke(savedImageData, bitmapUri, "save")
                true
            }

            R.id.menu_print -> {
                holder.onMenuClick.invoke(savedImageData, bitmapUri, "print")
                true
            }

            R.id.menu_share -> {
                holder.onMenuClick.invoke(
                    savedImageData,
                    bitmapUri,
                    "share"
                )
                true
            }

            R.id.menu_delete -> {
                holder.onMenuClick.invoke(savedImageData, bitmapUri, "delete")
                true
            }

            else -> false
        }
    }
}
