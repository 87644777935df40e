package app.gallery

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView

/**
 * The premium screens' carousel: one framed page per item, the item loaded as its image.
 * [imageRadius] is the frame's colour and [strokeColor] its border's (both "#RRGGBB" or "#AARRGGBB").
 */
class ImageListAdapter(
    private val imageRadius: String,
    private val strokeColor: String,
    private val imageUrls: List<String?>
) : RecyclerView.Adapter<ImageListAdapter.PageHolder>() {

    class PageHolder(val card: MaterialCardView, val image: ImageView) : RecyclerView.ViewHolder(card)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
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

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        Glide.with(holder.image).load(imageUrls[position]).into(holder.image)
    }

    override fun getItemCount(): Int = imageUrls.size
}
