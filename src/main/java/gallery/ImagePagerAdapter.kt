/*
 * Shows each drawable resource id in pages as one centre-cropped ImageView that fills the page.
 * Views are built when the pager asks for a page and removed when it drops one.
 */
package gallery

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter

/** One full-size image per page. */
class ImagePagerAdapter(val pages: List<Int>) : PagerAdapter() {
    override fun getCount(): Int = pages.size

    /**
     * instantiateItem returns the ImageView itself as the page key, so an identity check matches
     * each page to its view.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(container.context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        image.setImageResource(pages[position])
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return image
    }

    /**
     * Removes the same ImageView that instantiateItem added.
     */
    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
