package app.gallery

import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LoadingItemBinding
import com.bumptech.glide.Glide
import com.example.aifaceswap.dataClasses.ImgData
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One adapter name, two lists as the callers build them: the "My work" grid (one GalleryViewHolder
 * per saved image) and the premium screens' carousel (one framed page per image; [imageRadius] is
 * the frame's colour and [strokeColor] its border's, "#RRGGBB" or "#AARRGGBB").
 */
class ImageListAdapter private constructor(
    var imageList: ArrayList<*>,
    val onItemClick: ((Uri?) -> Unit)?,
    val onMenuClick: ((ImgData, Uri, String) -> Unit)?,
    private val imageRadius: String?,
    private val strokeColor: String?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    constructor(
        imageList: ArrayList<*>,
        onItemClick: (Uri?) -> Unit,
        onMenuClick: (ImgData, Uri, String) -> Unit,
    ) : this(imageList, onItemClick, onMenuClick, null, null)

    constructor(imageRadius: String, strokeColor: String, imageUrls: List<String?>) :
        this(ArrayList(imageUrls), null, null, imageRadius, strokeColor)

    class PageHolder(val card: MaterialCardView, val image: ImageView) : RecyclerView.ViewHolder(card)

    fun refresh() = notifyDataSetChanged()

    override fun getItemCount(): Int = imageList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (imageRadius == null) {
            val binding = LoadingItemBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView)
            return GalleryViewHolder(binding, onItemClick!!, onMenuClick!!)
        }
        val card = MaterialCardView(parent.context)
        card.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        card.setCardBackgroundColor(Color.parseColor(imageRadius))
        card.strokeColor = Color.parseColor(strokeColor)
        card.strokeWidth = 2
        val image = ImageView(parent.context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        card.addView(image, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return PageHolder(card, image)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PageHolder) {
            Glide.with(holder.image).load(imageList[position] as String?).into(holder.image)
            return
        }
        val galleryHolder = holder as GalleryViewHolder
        val imageData = imageList[position] as ImgData
        // prepareUri builds the uri off the main thread and switches to Main for the views.
        CoroutineScope(Dispatchers.IO).launch {
            prepareUri(imageData, galleryHolder.itemView.context, galleryHolder)
        }
    }
}
