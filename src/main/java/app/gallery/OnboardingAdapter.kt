/*
 * Runs in one of two modes, chosen by whether activity is set. The primary constructor leaves it
 * null for picture-and-caption pages. The secondary one sets activity and items for the template
 * carousel. Item count, view type, holder creation and binding each test activity first. In
 * carousel mode, the ViewTypeModel's viewType picks a LoadingViewHolder or a bare
 * MaskableFrameLayout holder, and only the template pages are bound.
 */
package app.gallery

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LoadingItemBinding
import app.imageflow.ImageLoadStateCallback
import com.bumptech.glide.Glide
import com.example.aifaceswap.api.instance.RemoteHosts
import com.example.aifaceswap.dataClasses.ViewTypeModel
import com.google.android.material.carousel.MaskableFrameLayout

/**
 * Pages of the premium carousel: one picture ([images], drawable ids) and its caption each. Built
 * with an [activity] and [items], the generator's template carousel: view type 0 a template
 * (its low_img_url on the media host), 1 an empty native-ad slot.
 */
class OnboardingAdapter(val images: List<Int>, val descriptions: List<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A non-null activity is the mode switch. In picture mode items stays an empty list.
     */
    var activity: Activity? = null
    var items: ArrayList<*> = ArrayList<Any>()

    constructor(activity: Activity, items: ArrayList<ViewTypeModel>) : this(emptyList(), emptyList()) {
        this.activity = activity
        this.items = items
    }

    class PageHolder(val page: LinearLayout, val image: ImageView, val text: TextView) :
        RecyclerView.ViewHolder(page)

    /**
     * In picture mode every page reports type 0, and onCreateViewHolder ignores the type there
     * anyway.
     */
    override fun getItemViewType(position: Int): Int =
        if (activity == null) 0 else (items[position] as ViewTypeModel).viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (activity != null) {
            val page = MaskableFrameLayout(parent.context)
            // The mask clips on the canvas too, so a window drawn without hardware keeps the neighbours apart.
            page.setForceCompatClipping(true)
            page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Any type other than 0, such as 1 for the ad slot, gets the empty page below.
            if (viewType == 0) {
                return LoadingViewHolder(LoadingItemBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView), page)
            }
            // This anonymous holder has nothing to bind, and onBindViewHolder returns without
            // touching it.
            return object : RecyclerView.ViewHolder(page) {}
        }
        val page = LinearLayout(parent.context)
        page.orientation = LinearLayout.VERTICAL
        page.gravity = Gravity.CENTER
        page.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        val image = ImageView(parent.context)
        val text = TextView(parent.context)
        // A height of 0 with weight 1 lets the picture take all the height the caption leaves.
        page.addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        page.addView(text)
        return PageHolder(page, image, text)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (activity != null) {
            if (holder is LoadingViewHolder) {
                val template = (items[position] as ViewTypeModel).templateItem
                // A null templateItem makes the concatenation produce the host followed by "null".
                Glide.with(holder.binding.getRoot().context)
                    .load(RemoteHosts.media + template?.low_img_url)
                    .listener(ImageLoadStateCallback(holder, 2))
                    .into(holder.binding.thumbnailImage)
            }
            return
        }
        holder as PageHolder
        // The count comes from images alone, so a page past the end of descriptions gets an empty
        // caption.
        holder.image.setImageResource(images[position])
        holder.text.text = descriptions.getOrNull(position) ?: ""
    }

    override fun getItemCount(): Int = if (activity == null) images.size else items.size
}
