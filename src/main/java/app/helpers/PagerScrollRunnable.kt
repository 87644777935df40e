package app.helpers

import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import com.example.aifaceswap.premiumscreens.PremiumScreenFour

/**
 * Moves a premium carousel on by one page and posts itself again; [kind] names the screen
 * (19 PremiumScreenFour).
 */
class PagerScrollRunnable(
    val activity: PremiumScreenFour,
    val adapter: RecyclerView.Adapter<*>,
    val handler: Handler,
    val kind: Int
) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        val pager = activity.binding?.viewPager ?: return
        val count = adapter.itemCount
        if (count > 0) pager.currentItem = (pager.currentItem + 1) % count
        handler.postDelayed(this, 3000L)
    }
}
