/*
 * Keeps the drawer header in step with subscription state. On each slide event it reads
 * BillingHelper.isSubscribed again and sets captionView, subtitleView and upgradeBtn to their
 * premium or non-premium versions.
 */
package app.imageflow

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import app.ads.BillingHelper
import com.example.aifaceswap.R
import com.example.aifaceswap.activities.MainActivity
import app.databinding.MainScreenBinding

/** Drawer listener updating the premium texts and upgrade button as the drawer slides. */
class MainDrawerListener(val activity: MainActivity, val binding: MainScreenBinding) :
    DrawerLayout.SimpleDrawerListener() {
    /**
     * The check runs on every slide frame, so the texts catch up with a subscription change as
     * soon as the drawer moves. Only isSubscribed is checked here; isPurchased is not.
     */
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        if (BillingHelper.isSubscribed) {
            binding.captionView.text = activity.getString(R.string.thankyou_you_are_a_premium_user)
            binding.subtitleView.text = activity.getString(R.string.explore_tools_to_harness_ai_powered_media_fun)
            binding.upgradeBtn.visibility = View.GONE
        } else {
            binding.captionView.text = activity.getString(R.string.tremote_ultimate)
            binding.subtitleView.text = activity.getString(R.string.remove_ads_and_unlock_premium_templates)
            binding.upgradeBtn.visibility = View.VISIBLE
        }
    }

    /**
     * Opening and closing need no extra work because the slide events have already set the views.
     */
    override fun onDrawerOpened(drawerView: View) {
    }

    override fun onDrawerClosed(drawerView: View) {
    }
}
