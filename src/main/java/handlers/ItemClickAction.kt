/*
 * One click lambda whose three object fields mean different things by kind. For kind 2, owner is
 * the adapter, target the Template and payload its ViewHolder; for any other kind, owner is the
 * GalleryViewHolder, payload the ImgData and target its Uri. A wrong type fails its cast with
 * ClassCastException when the click comes.
 */
package handlers

import android.net.Uri
import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.gallery.GalleryViewHolder
import app.gallery.ImageMenuListener
import com.example.aifaceswap.R
import com.example.aifaceswap.dataClasses.ImgData
import com.example.aifaceswap.models.Template
import templates.TemplateViewModel

/**
 * Merged click action; kind 1 opens a saved image's menu (open, save, print, share, delete); kind 2
 * marks or unmarks a home template (target) as a favourite and redraws its cell.
 */
class ItemClickAction(
    private val owner: Any?,
    private val target: Any?,
    private val payload: Any?,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            2 -> {
                // The shared TemplateViewModel is created on first use from the clicked view's
                // context.
                if (TemplateViewModel.instance == null) {
                    TemplateViewModel.instance = TemplateViewModel(view.context)
                }
                TemplateViewModel.instance!!.toggleFavourite(target as Template)
                // NO_POSITION means the holder is not bound to an adapter place; the redraw is
                // skipped, but the favourite has already been toggled.
                val position = (payload as RecyclerView.ViewHolder).bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    (owner as RecyclerView.Adapter<*>).notifyItemChanged(position)
                }
            }
            else -> {
                val popup = PopupMenu(view.context, view)
                popup.menuInflater.inflate(R.menu.image_menu, popup.menu)
                // Taps on the menu's items go to ImageMenuListener, with the holder, the image
                // data and its Uri.
                popup.setOnMenuItemClickListener(
                    ImageMenuListener(owner as GalleryViewHolder, payload as ImgData, target as Uri)
                )
                popup.show()
            }
        }
    }
}
