package app.premium2

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/** Shrinks the carousel pages as they move away from the centre; [kind] names the caller. */
class PageTransformerDepth(val kind: Int) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val scale = 1f - minOf(1f, abs(position)) * 0.15f
        page.scaleX = scale
        page.scaleY = scale
    }
}
