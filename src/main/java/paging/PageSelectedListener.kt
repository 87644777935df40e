/*
 * Updates the onboarding buttons on each page change. The back button hides on page 0, and the
 * next button reads buttonText on the last page.
 */
package paging

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.example.aifaceswap.activities.OnboardingScreen

/** Kind 1: onboarding pages; the back button shows after the first page, the last page offers "Get started". */
class PageSelectedListener(private val screen: OnboardingScreen, val kind: Int) : ViewPager.OnPageChangeListener {
    private var nextText: CharSequence? = null

    override fun onPageSelected(position: Int) {
        val binding = screen.binding ?: return
        binding.prevBtn.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
        val label = binding.nextBtn.getChildAt(0) as? TextView ?: return
        // The first label seen is kept, so leaving the last page puts it back.
        if (nextText == null) nextText = label.text
        // With no adapter or no pages, last is -1, which no position matches.
        val last = (screen.pagerAdapter?.pages?.size ?: 0) - 1
        label.text = if (position == last) screen.buttonText else nextText
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
