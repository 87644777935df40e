/*
 * Dispatches one main-screen action per instance by tabIndex: 0 opens the premium screen, 1 to 3
 * request an interstitial through the shared controller with a per-tab callback, and any other
 * index treats its argument as a readiness flag. The listener takes Any? so the same class can
 * serve as a click handler and as a Boolean observer, and only the last branch reads value.
 */
package app.imageflow

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ads.AdSettings
import app.ads.InterstitialAdController
import app.navigation.AppHelpers
import app.ui.PremiumClickHandler
import com.example.aifaceswap.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Main screen handlers chosen by [tabIndex]: the premium button, the three top tabs,
 * and the Boolean observer that reveals the content once it is ready.
 */
class MainTabClickListener(
    val activity: MainActivity,
    val tabIndex: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (tabIndex) {
            0 -> {
                AdSettings.logAnalyticsEvent(activity, "home_prmium_pressed")
                // Uses the screen number configured in AdSettings.premiumScreenNumber, unlike the
                // drawer entries, which pass a fixed 5.
                AppHelpers.openPremiumScreen(activity, AdSettings.premiumScreenNumber, false)
            }
            1 -> {
                val pager = activity.binding?.pager
                // A tab is skipped when the pager already shows its page: tab 1 is page 0, tab 2
                // is page 1, tab 3 is page 2.
                if (pager == null || pager.getCurrentItem() != 0) {
                    // A null binding or pager does not block the tap, so the event is logged and
                    // the interstitial is requested anyway.
                    AdSettings.logAnalyticsEvent(activity, "home_templates_pressed")
                    if (InterstitialAdController.instance == null) {
                        InterstitialAdController.instance = InterstitialAdController()
                    }
                    val controller = InterstitialAdController.instance!!
                    controller.showInterstitial(activity, false, FavouriteTemplatesCallback(activity, 0))
                }
            }
            2 -> {
                val pager = activity.binding?.pager
                if (pager == null || pager.getCurrentItem() != 1) {
                    AdSettings.logAnalyticsEvent(activity, "home_work_pressed")
                    if (InterstitialAdController.instance == null) {
                        InterstitialAdController.instance = InterstitialAdController()
                    }
                    val controller = InterstitialAdController.instance!!
                    controller.showInterstitial(activity, false, PhotoSwapLocalizationCallback(activity, 0))
                }
            }
            3 -> {
                val pager = activity.binding?.pager
                if (pager == null || pager.getCurrentItem() != 2) {
                    AdSettings.logAnalyticsEvent(activity, "home_premium_pressed")
                    if (InterstitialAdController.instance == null) {
                        InterstitialAdController.instance = InterstitialAdController()
                    }
                    val controller = InterstitialAdController.instance!!
                    controller.showInterstitial(activity, false, PremiumClickHandler(activity, 12))
                }
            }
            else -> {
                // For any index outside 0 to 3, value must be a non-null Boolean or the cast
                // throws, and false leaves the screen untouched. True hides the content frame, top
                // card, content layout and more card, shows the animation, and constructs
                // MainActivityLockResetCoroutine inside a coroutine on the IO dispatcher.
                if (value as Boolean) {
                    activity.binding?.contentFrame?.visibility = View.GONE
                    activity.binding?.animation?.visibility = View.VISIBLE
                    activity.binding?.cardTop?.visibility = View.INVISIBLE
                    activity.binding?.contentLayout?.visibility = View.GONE
                    activity.lifecycleScope.launch(Dispatchers.IO) { MainActivityLockResetCoroutine(activity) }
                    activity.binding?.cardMore?.visibility = View.GONE
                    // The page count drops to 2, and notifyDataSetChanged is what tells the pager
                    // the count changed so it rebuilds its pages.
                    activity.pagerAdapter?.pageCount = 2
                    activity.pagerAdapter?.notifyDataSetChanged()
                }
            }
        }
    }
}
