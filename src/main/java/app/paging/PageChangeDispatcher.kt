/*
 * Bridges ViewPager2 page events to one of two targets chosen by a mode number. In mode 2, each
 * event is fanned out in order to a list of registered callbacks. In mode 3, a page selection
 * reconfigures the main screen's header, tabs and selector cards. Only onPageSelected handles mode
 * 3, and any other mode makes every override do nothing. The mode-3 branch reads the billing flags
 * and the current network state on every selection, so the screen reflects them at that moment.
 */
package app.paging

import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

import android.content.Context
import android.net.ConnectivityManager
import android.view.View

import app.ads.BillingHelper

import com.example.aifaceswap.R

import java.util.ArrayList
import java.util.ConcurrentModificationException

/**
 * target is cast according to mode on each call, so a target that does not match its mode fails
 * with ClassCastException only when an event arrives, not at construction.
 */
class PageChangeDispatcher(
    val target: Any,
    val mode: Int
) : OnPageChangeCallback() {

    /**
     * Default form: an empty callback list with initial capacity 3 in dispatch mode 2, so events
     * reach nobody until callbacks are put into target.
     */
    constructor() : this(ArrayList<OnPageChangeCallback>(3), 2)

    override fun onPageScrollStateChanged(state: Int) {
        when (mode) {
            2 -> {
                try {
                    // Callbacks run in list order on the calling thread, and the ArrayList
                    // iterator throws ConcurrentModificationException if a callback adds or
                    // removes entries during the loop.
                    for (callback in target as ArrayList<OnPageChangeCallback>) {
                        callback.onPageScrollStateChanged(state)
                    }
                } catch (e: ConcurrentModificationException) {
                    // Rethrown as IllegalStateException with the original as its cause, so the
                    // failure names the unsupported add or remove rather than the iterator detail.
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
        }
    }

    override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
        when (mode) {
            2 -> {
                // The same dispatch rule as onPageScrollStateChanged: the list must not change while callbacks run.
                try {
                    for (callback in target as ArrayList<OnPageChangeCallback>) {
                        callback.onPageScrolled(position, offset, offsetPixels)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
        }
    }

    /**
     * Here state is the newly selected page position, which mode 3 maps to screens 0, 1 and 2; any
     * other position changes nothing.
     */
    override fun onPageSelected(state: Int) {
        when (mode) {
            2 -> {
                // The same dispatch rule as onPageScrollStateChanged: the list must not change while callbacks run.
                try {
                    for (callback in target as ArrayList<OnPageChangeCallback>) {
                        callback.onPageSelected(state)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
            3 -> {
                val activity = target as com.example.aifaceswap.activities.MainActivity
                // binding is nullable, so every view access below is null-safe; with a null
                // binding, no view is changed.
                val screenBinding = activity.binding

                when (state) {
                    0 -> {
                        screenBinding?.tabsLayout?.setVisibility(View.VISIBLE)

                        var isInternetConnected = false
                        // The network is queried only when neither billing flag is set; if either
                        // flag is set, isInternetConnected stays false and the content frame is
                        // hidden below. For example, isPremium true leaves contentFrame GONE even
                        // when online.
                        if (!BillingHelper.isAdsRemoved && !BillingHelper.isPremium) {
                            val systemService = activity.getSystemService(Context.CONNECTIVITY_SERVICE)
                            val connectivityManager = systemService as ConnectivityManager
                            val activeNetworkInfo = connectivityManager.activeNetworkInfo
                            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {
                                screenBinding?.contentFrame?.setVisibility(View.VISIBLE)
                                screenBinding?.contentLayout?.setVisibility(View.VISIBLE)
                                isInternetConnected = true
                            }
                        }

                        if (!isInternetConnected) {
                            screenBinding?.contentFrame?.setVisibility(View.GONE)
                        }

                        screenBinding?.cardHome?.setVisibility(View.VISIBLE)
                        screenBinding?.screenTitle?.setText("FaceMix")

                        // Exactly one selector card is shown, paired with one bold label: page 0
                        // bolds statusText with templatesSelectorCard, page 1 bolds labelLeft with
                        // myWorkSelectorCard, and page 2 bolds labelRight with
                        // premiumSelectorCard.
                        screenBinding?.let { binding ->
                            binding.statusText.setTypeface(activity.boldTypeface)
                            binding.templatesSelectorCard.setVisibility(View.VISIBLE)
                            binding.labelLeft.setTypeface(activity.regularTypeface)
                            binding.myWorkSelectorCard.setVisibility(View.GONE)
                            binding.labelRight.setTypeface(activity.regularTypeface)
                            binding.premiumSelectorCard.setVisibility(View.GONE)
                            binding.screenTitle.setVisibility(View.VISIBLE)
                        }
                    }
                    // Same ads and network check as page 0, but only contentFrame is shown, and
                    // contentLayout is always hidden at the end of this branch.
                    1 -> {
                        screenBinding?.tabsLayout?.setVisibility(View.VISIBLE)

                        var isInternetConnected = false
                        if (!BillingHelper.isAdsRemoved && !BillingHelper.isPremium) {
                            val systemService = activity.getSystemService(Context.CONNECTIVITY_SERVICE)
                            val connectivityManager = systemService as ConnectivityManager
                            val activeNetworkInfo = connectivityManager.activeNetworkInfo
                            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {
                                screenBinding?.contentFrame?.setVisibility(View.VISIBLE)
                                isInternetConnected = true
                            }
                        }

                        if (!isInternetConnected) {
                            screenBinding?.contentFrame?.setVisibility(View.GONE)
                        }

                        screenBinding?.cardHome?.setVisibility(View.VISIBLE)
                        screenBinding?.screenTitle?.setText(activity.getString(R.string.title_faces))

                        screenBinding?.let { binding ->
                            binding.statusText.setTypeface(activity.regularTypeface)
                            binding.templatesSelectorCard.setVisibility(View.GONE)
                            binding.labelLeft.setTypeface(activity.boldTypeface)
                            binding.myWorkSelectorCard.setVisibility(View.VISIBLE)
                            binding.labelRight.setTypeface(activity.regularTypeface)
                            binding.premiumSelectorCard.setVisibility(View.GONE)
                            binding.screenTitle.setVisibility(View.VISIBLE)
                        }
                        screenBinding?.contentLayout?.setVisibility(View.GONE)
                    }
                    2 -> {
                        // cardHome is visible here only when isPremium is set; the ads-removed
                        // flag alone does not show it.
                        if (BillingHelper.isPremium) {
                            screenBinding?.cardHome?.setVisibility(View.VISIBLE)
                        } else {
                            screenBinding?.cardHome?.setVisibility(View.GONE)
                        }

                        screenBinding?.contentFrame?.setVisibility(View.GONE)
                        // This page hides the tab strip and content frame unconditionally,
                        // whatever the network state.
                        screenBinding?.tabsLayout?.setVisibility(View.GONE)

                        screenBinding?.let { binding ->
                            binding.statusText.setTypeface(activity.regularTypeface)
                            binding.templatesSelectorCard.setVisibility(View.GONE)
                            binding.labelLeft.setTypeface(activity.regularTypeface)
                            binding.myWorkSelectorCard.setVisibility(View.GONE)
                            binding.labelRight.setTypeface(activity.boldTypeface)
                            binding.premiumSelectorCard.setVisibility(View.VISIBLE)
                            // INVISIBLE, unlike GONE, keeps the title's space in the layout, so
                            // the header does not reflow on this page.
                            binding.screenTitle.setVisibility(View.INVISIBLE)
                        }
                        screenBinding?.contentLayout?.setVisibility(View.GONE)
                    }
                }
            }
        }
    }
}
