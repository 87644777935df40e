/*
 * Routes a view click to one of several actions chosen by caseId, with subject and target cast to
 * the types that action expects, so a mismatched pair fails with ClassCastException only when
 * clicked. Case 0 advances an onboarding pager or finishes onboarding. Case 2 records a chosen
 * locale code in a selection adapter. Case 3 hands a searched category back and closes the search
 * screen. Case 4 and every other id dismiss a dialog and start the weekly subscription purchase
 * once a validated network is present.
 */
package app.imageflow

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdSettings
import app.ads.BillingHelper
import app.databinding.OnboardingScreenBinding
import app.galberio.ui.PremiumFragment
import app.selvadex.ImageState
import app.selvadex.ToastRunnable
import app.gallery.CategoryViewHolder
import adapters.SearchAdapter
import app.gallery.SelectionAdapter
import app.network.ConnectionHelper
import com.example.aifaceswap.R
import com.example.aifaceswap.activities.OnboardingScreen
import com.example.aifaceswap.activities.SearchScreen
import com.example.aifaceswap.models.Category
import com.example.aifaceswap.models.LanguageModel
import com.example.aifaceswap.premiumscreens.PremiumScreenSix

class ClickHandler(private val caseId: Int, private val subject: Any, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (caseId) {
            // With three pages, clicks on items 0 and 1 move forward and a click on item 2
            // completes onboarding; if the adapter or its pages list is null the bound becomes -1,
            // so any click completes onboarding.
            0 -> {
                val binding = subject as OnboardingScreenBinding
                val activity = target as OnboardingScreen
                val currentItem = binding.viewPager.currentItem
                if (currentItem < (activity.pagerAdapter?.pages?.size ?: 0) - 1) {
                    binding.viewPager.currentItem = currentItem + 1
                } else {
                    activity.completeOnboarding()
                }
            }
            2 -> {
                val adapter = subject as SelectionAdapter
                val model = target as LanguageModel
                // The selection is stored before the listener runs and before the redraw, so
                // rebinding rows sees the new code; the listener must be a one-argument function
                // and receives the same code.
                adapter.lazyValue = model.countryLocaleCode
                @Suppress("UNCHECKED_CAST")
                (adapter.listener as (String) -> Unit).invoke(model.countryLocaleCode)
                // Every row is rebound, so both the previously selected row and the new one can
                // redraw against lazyValue.
                adapter.notifyDataSetChanged()
            }
            3 -> {
                val holder = subject as CategoryViewHolder
                val adapter = target as SearchAdapter
                val position = holder.bindingAdapterPosition
                // NO_POSITION (-1) comes back when the holder is no longer bound to the adapter,
                // for example during removal; indexing the list with it would throw.
                if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION) return
                
                // Items are read from the adapter by the holder's position, and callback must be
                // the SearchScreen, which is closed once the category is passed on.
                val category = (adapter.items as List<*>)[position] as Category
                val activity = adapter.callback as SearchScreen
                // For a category named Cars the logged event is search_Cars_clicked.
                AdSettings.logAnalyticsEvent(activity, "search_${category.name}_clicked")
                // onImageSaved is a nullable shared callback; if none is registered the category
                // is dropped, but the screen still finishes.
                ImageState.onImageSaved?.invoke(category)
                activity.finish()
            }
            4 -> {
                val dialogRef = subject as kotlin.jvm.internal.Ref.ObjectRef<*>
                val fragment = target as PremiumFragment
                (dialogRef.element as androidx.appcompat.app.AlertDialog?)?.dismiss()
                val cm = fragment.requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
                val network = cm.activeNetwork
                val capabilities = network?.let { cm.getNetworkCapabilities(it) }
                // Only a validated network on cellular or Wi-Fi counts; no active network, an
                // unvalidated one or another transport such as Ethernet shows the no-internet
                // message instead.
                if (capabilities != null && capabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED) && (capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI))) {
                    // The weekly intro product details must already be loaded in BillingHelper;
                    // when they are not, an error toast is shown and no flow starts.
                    if (BillingHelper.weeklyIntroDetails != null) {
                        BillingHelper.launchSubscriptionBillingFlow(fragment.requireActivity(), BillingHelper.weeklyIntroDetails!!)
                    } else {
                        fragment.showToast(fragment.getString(R.string.plan_manager_error_retrieving_plan_level))
                    }
                } else {
                    ConnectionHelper.showNoInternet(fragment.requireActivity())
                }
            }
            else -> {
                // Same steps as case 4 but hosted by an activity; the details are read once into
                // plan, so the null check and the launch use the same value.
                val dialogRef = subject as kotlin.jvm.internal.Ref.ObjectRef<*>
                val activity = target as PremiumScreenSix
                (dialogRef.element as androidx.appcompat.app.AlertDialog?)?.dismiss()
                val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
                val network = cm.activeNetwork
                val capabilities = network?.let { cm.getNetworkCapabilities(it) }
                if (capabilities != null && capabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED) && (capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI))) {
                    val plan = BillingHelper.weeklyIntroDetails
                    if (plan != null) {
                        BillingHelper.launchSubscriptionBillingFlow(activity, plan)
                    } else {
                        val message = activity.getString(R.string.plan_manager_error_retrieving_plan_level)
                        try {
                            // The toast is posted to the UI thread, and any exception from posting
                            // it is printed, not rethrown, so the click does not crash here.
                            activity.runOnUiThread(ToastRunnable(activity, message, 1))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    ConnectionHelper.showNoInternet(activity)
                }
            }
        }
    }
}
