package app.gallery

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Pages of the premium carousel: one picture ([images], drawable ids) and its caption each. */
class OnboardingAdapter(val images: List<Int>, val descriptions: List<String>) :
    RecyclerView.Adapter<OnboardingAdapter.PageHolder>() {

    class PageHolder(val page: LinearLayout, val image: ImageView, val text: TextView) :
        RecyclerView.ViewHolder(page)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val page = LinearLayout(parent.context)
        page.orientation = LinearLayout.VERTICAL
        page.gravity = Gravity.CENTER
        page.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        val image = ImageView(parent.context)
        val text = TextView(parent.context)
        page.addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        page.addView(text)
        return PageHolder(page, image, text)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.image.setImageResource(images[position])
        holder.text.text = descriptions.getOrNull(position) ?: ""
    }

    override fun getItemCount(): Int = images.size
}
