/*
 * The constructor used decides the mode. A set favourites gives template cells, and otherwise a
 * null cardColor gives GalleryViewHolder rows. Any other case gives framed carousel pages.
 * onBindViewHolder then tests the holder's class, so the constructor also fixes what imageList
 * must hold: Template, ImgData or String elements. viewType is never consulted.
 */
package app.gallery

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LoadingItemBinding
import com.bumptech.glide.Glide
import com.example.aifaceswap.api.instance.RemoteHosts
import com.example.aifaceswap.dataClasses.ImgData
import com.example.aifaceswap.models.Template
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import templates.TemplateViewModel

/**
 * One adapter name, three lists as the callers build them: the "My work" grid (one GalleryViewHolder
 * per saved image), the premium screens' carousel (one framed page per image; [cardColor] is
 * the frame's colour and [strokeColor] its border's, "#RRGGBB" or "#AARRGGBB") and the favourite
 * templates grid (one template cell each: a tap hands (template, position, list) to its callback,
 * the favourite card unmarks it).
 */
class ImageListAdapter private constructor(
    var imageList: ArrayList<*>,
    val onItemClick: ((Uri?) -> Unit)?,
    val onMenuClick: ((ImgData, Uri, String) -> Unit)?,
    private val cardColor: String?,
    private val strokeColor: String?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The gallery constructor. Both callbacks are required, because onCreateViewHolder unwraps
     * them with !!.
     */
    constructor(
        imageList: ArrayList<*>,
        onItemClick: (Uri?) -> Unit,
        onMenuClick: (ImgData, Uri, String) -> Unit,
    ) : this(imageList, onItemClick, onMenuClick, null, null)

    /**
     * The urls are copied into a new ArrayList, so later changes to the caller's list do not reach
     * this adapter.
     */
    constructor(cardColor: String, strokeColor: String, imageUrls: List<String?>) :
        this(ArrayList(imageUrls), null, null, cardColor, strokeColor)

    /**
     * A non-null favourites is what selects template mode. Only the template constructor sets
     * these two fields.
     */
    private var favourites: TemplateViewModel? = null
    private var onTemplateClick: ((Any?, Any?, Any?) -> Unit)? = null

    constructor(
        activity: Activity,
        templates: ArrayList<*>,
        favourites: TemplateViewModel,
        onTemplateClick: (Any?, Any?, Any?) -> Unit,
    ) : this(templates, null, null, null, null) {
        this.favourites = favourites
        this.onTemplateClick = onTemplateClick
    }

    class TemplateHolder(val binding: LoadingItemBinding) : RecyclerView.ViewHolder(binding.getRoot())

    class PageHolder(val card: MaterialCardView, val image: ImageView) : RecyclerView.ViewHolder(card)

    /**
     * imageList is a var, so a caller can swap it and then call this to rebind every row.
     */
    fun refresh() = notifyDataSetChanged()

    override fun getItemCount(): Int = imageList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This test must come before the cardColor test, since template mode also leaves cardColor
        // null.
        if (favourites != null) {
            return TemplateHolder(LoadingItemBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView))
        }
        if (cardColor == null) {
            val binding = LoadingItemBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView)
            return GalleryViewHolder(binding, onItemClick!!, onMenuClick!!)
        }
        val card = MaterialCardView(parent.context)
        card.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, for
        // example "red1", so bad colours fail when the first page is created.
        card.setCardBackgroundColor(Color.parseColor(cardColor))
        card.strokeColor = Color.parseColor(strokeColor)
        // The stroke width is in pixels, not dp.
        card.strokeWidth = 2
        val image = ImageView(parent.context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        card.addView(image, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return PageHolder(card, image)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TemplateHolder) {
            val template = imageList[position] as Template
            holder.binding.progressBar.visibility = View.GONE
            holder.binding.menuBtn.visibility = View.GONE
            // The thumbnail url is the media host followed by the template's low_img_url.
            Glide.with(holder.binding.thumbnailImage).load(RemoteHosts.media + template.low_img_url).into(holder.binding.thumbnailImage)
            // The callback gets the template, the position captured at this bind and the whole
            // list.
            holder.binding.getRoot().setOnClickListener { onTemplateClick!!(template, position, imageList) }
            holder.binding.favoriteCard.setOnClickListener { favourites!!.toggleFavourite(template) }
            return
        }
        if (holder is PageHolder) {
            // A null entry loads null into Glide. Any other string is parsed as a Uri.
            Glide.with(holder.image).load((imageList[position] as String?)?.let(Uri::parse)).into(holder.image)
            return
        }
        // Any holder that reaches this point must be a GalleryViewHolder holding an ImgData
        // element, or the casts throw.
        val galleryHolder = holder as GalleryViewHolder
        val imageData = imageList[position] as ImgData
        // prepareUri builds the uri off the main thread and switches to Main for the views.
        CoroutineScope(Dispatchers.IO).launch {
            prepareUri(imageData, galleryHolder.itemView.context, galleryHolder)
        }
    }
}
