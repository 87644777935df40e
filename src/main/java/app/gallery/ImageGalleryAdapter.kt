/*
 * Shows device photos in a grid. The adapter keeps the current ImageModel list, builds square
 * cells a third of the screen wide, loads each content uri with Glide and passes the clicked item
 * to onItemClick.
 */
package app.gallery

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.aifaceswap.dataClasses.ImageModel

class ImageViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

/** The add-image grid: one square thumbnail per device photo; a click hands its ImageModel on. */
class ImageGalleryAdapter(var onItemClick: ((ImageModel) -> Unit)?) : RecyclerView.Adapter<ImageViewHolder>() {
    var items: List<ImageModel> = emptyList()
    var lastClickTime = 0L
    val clickInterval = 500L

    fun submitList(list: List<ImageModel>) {
        items = list
        // The whole grid rebinds, since no diff is computed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val image = ImageView(parent.context)
        // A 1080 px wide screen gives 360 px cells, so three fit per row.
        val size = parent.resources.displayMetrics.widthPixels / 3
        image.layoutParams = RecyclerView.LayoutParams(size, size)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        val holder = ImageViewHolder(image)
        image.setOnClickListener {
            val adapter = this
            val now = System.currentTimeMillis()
            // lastClickTime is shared by all cells, so any tap within 500 ms of the last accepted
            // one is ignored.
            if (now - adapter.lastClickTime >= adapter.clickInterval) { // Debounce check
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    adapter.onItemClick?.invoke(adapter.items[holder.bindingAdapterPosition])
                }
                adapter.lastClickTime = now
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        Glide.with(holder.image).load(items[position].contentUri).into(holder.image)
    }

    override fun getItemCount(): Int = items.size
}
