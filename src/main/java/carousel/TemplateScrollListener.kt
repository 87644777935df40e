package carousel

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.carousel.CarouselLayoutManager

/**
 * When the carousel comes to rest, and when it has been laid out while at rest (opened on a template,
 * scrolled to a position), hands the adapter position of the centred item to [onSnapped].
 */
class TemplateScrollListener(
    private val layoutManager: CarouselLayoutManager,
    private val onSnapped: (Any) -> Unit,
) : RecyclerView.OnScrollListener(), View.OnLayoutChangeListener {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val centre = recyclerView.width / 2f
        var best = RecyclerView.NO_POSITION
        var bestDistance = Float.MAX_VALUE
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            val distance = Math.abs((child.left + child.right) / 2f - centre)
            if (distance < bestDistance) {
                bestDistance = distance
                best = layoutManager.getPosition(child)
            }
        }
        if (best != RecyclerView.NO_POSITION) onSnapped(best)
    }

    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val recyclerView = view as RecyclerView
        onScrollStateChanged(recyclerView, recyclerView.scrollState)
    }
}
