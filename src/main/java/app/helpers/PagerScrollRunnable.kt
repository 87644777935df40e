/*
 * Each run moves the screen's pager one page on, wrapping after the last page, and then posts
 * itself on the same handler 3000 ms later. A run that returns early posts nothing, which ends the
 * loop.
 */
package app.helpers

import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import androidx.viewpager2.widget.ViewPager2
import com.example.aifaceswap.premiumscreens.ChristmasPremiumScreen
import com.example.aifaceswap.premiumscreens.ChristmasTreeOfferActivity
import com.example.aifaceswap.premiumscreens.NewYearPremiumScreen
import com.example.aifaceswap.premiumscreens.PremiumScreenFour
import com.example.aifaceswap.premiumscreens.RedChristmasOfferActivity

/**
 * Moves a premium carousel on by one page and posts itself again; [kind] names the screen
 * (16 ChristmasPremiumScreen, 17 ChristmasTreeOfferActivity, 18 NewYearPremiumScreen, 19 PremiumScreenFour,
 * 20 RedChristmasOfferActivity).
 */
class PagerScrollRunnable(
    val activity: BaseActivity<*>,
    val adapter: RecyclerView.Adapter<*>,
    val handler: Handler,
    val kind: Int
) : Runnable {
    override fun run() {
        // A finishing or destroyed activity ends the loop here.
        if (activity.isFinishing || activity.isDestroyed) return
        // kind must match the activity's class, or the cast throws ClassCastException. Kind 19,
        // and any kind not listed, goes to PremiumScreenFour.
        val pager: ViewPager2 = when (kind) {
            16 -> (activity as ChristmasPremiumScreen).binding?.pager
            17 -> (activity as ChristmasTreeOfferActivity).binding?.viewPager
            18 -> (activity as NewYearPremiumScreen).binding?.viewPager
            20 -> (activity as RedChristmasOfferActivity).binding?.viewPager
            else -> (activity as PremiumScreenFour).binding?.viewPager
        } ?: return
        val count = adapter.itemCount
        // The count comes from the given adapter. With 4 pages, page 3 wraps to 0. With 0 pages
        // the pager stays put, but the run still reposts.
        if (count > 0) pager.currentItem = (pager.currentItem + 1) % count
        handler.postDelayed(this, 3000L)
    }
}
