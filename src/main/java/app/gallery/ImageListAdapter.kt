package app.gallery

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LoadingItemBinding
import com.example.aifaceswap.dataClasses.ImgData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The "My work" grid: one GalleryViewHolder per saved image. */
class ImageListAdapter(
    var imageList: ArrayList<*>,
    val onItemClick: (Uri?) -> Unit,
    val onMenuClick: (ImgData, Uri, String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun refresh() = notifyDataSetChanged()

    override fun getItemCount(): Int = imageList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LoadingItemBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView)
        return GalleryViewHolder(binding, onItemClick, onMenuClick)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val galleryHolder = holder as GalleryViewHolder
        val imageData = imageList[position] as ImgData
        // prepareUri builds the uri off the main thread and switches to Main for the views.
        CoroutineScope(Dispatchers.IO).launch {
            prepareUri(imageData, galleryHolder.itemView.context, galleryHolder)
        }
    }
}
