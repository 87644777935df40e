package transformers

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/** Fades the carousel pages out as they move away from the centre. */
class PageTransformerAlpha : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.alpha = 1f - minOf(1f, abs(position)) * 0.5f
    }
}
