package carousel

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.carousel.CarouselLayoutManager

/** When the carousel comes to rest, hands the adapter position of the centred item to [onSnapped]. */
class TemplateScrollListener(
    private val layoutManager: CarouselLayoutManager,
    private val onSnapped: (Any) -> Unit,
) : RecyclerView.OnScrollListener() {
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
}
