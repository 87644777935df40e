/*
 * Handles the premium screen's actions, chosen by the action number given at construction. Actions
 * 0 to 3 expect the clicked View. They start the purchase for the fragment's billingPeriod, open
 * the privacy policy page, open the terms page, or close with an analytics event and an
 * interstitial, in that order. Any other number expects a Boolean purchase state and repeats the
 * steps of PremiumFragment's purchasedState observer. Purchases are started only after
 * isNetworkAvailable passes.
 */
package app.galberio.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.util.Log
import android.view.View
import app.ads.AdSettings
import app.ads.BillingHelper
import app.ads.InterstitialAdController
import app.selvadex.ImageState
import app.network.ConnectionHelper
import com.example.aifaceswap.R
import app.imageflow.FavouriteTemplatesCallback

class PurchaseClickHandler(
    val fragment: PremiumFragment2,
    private val action: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                // The cast fails with ClassCastException unless actions 0 to 3 are invoked with a
                // View.
                p1 as View
                // Matches the exact strings PlanSelectHandler writes; any other value, including
                // one never set, shows the try-again message.
                when (fragment.billingPeriod) {
                    "LifeTime" -> {
                        // A null mainActivity() makes the check false, and showNoInternet is then
                        // also skipped, so the tap has no visible effect.
                        if (isNetworkAvailable(fragment.mainActivity())) {
                            // When connected but without loaded lifetime offer details, the user
                            // sees the network status message instead of a purchase flow.
                            if (BillingHelper.lifetimeOfferDetails != null) {
                                BillingHelper.launchBillingFlow(
                                    fragment.requireActivity(),
                                    BillingHelper.lifetimeOfferDetails!!
                                )
                            } else {
                                fragment.showToast(fragment.getString(R.string.network_status))
                            }
                        } else {
                            fragment.mainActivity()?.let { ConnectionHelper.showNoInternet(it) }
                        }
                    }

                    "Monthly" -> {
                        if (isNetworkAvailable(fragment.mainActivity())) {
                            if (BillingHelper.monthlyProductDetails != null) {
                                // Monthly goes through the subscription flow with
                                // monthlyProductDetails, while LifeTime uses launchBillingFlow
                                // with lifetimeOfferDetails.
                                BillingHelper.launchSubscriptionBillingFlow(
                                    fragment.requireActivity(),
                                    BillingHelper.monthlyProductDetails!!
                                )
                            } else {
                                fragment.showToast(fragment.getString(R.string.network_status))
                            }
                        } else {
                            fragment.mainActivity()?.let { ConnectionHelper.showNoInternet(it) }
                        }
                    }

                    else -> {
                        fragment.showToast(fragment.getString(R.string.try_again))
                    }
                }
            }

            1 -> {
                p1 as View
                val activity = fragment.mainActivity()
                if (activity != null) {
                    // startActivity throws ActivityNotFoundException when no app handles the view
                    // intent; the exception is printed and the tap is ignored.
                    try {
                        activity.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_web)))
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            2 -> {
                p1 as View
                val activity = fragment.mainActivity()
                if (activity != null) {
                    // Same handling as the privacy page, with the terms address.
                    try {
                        activity.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.terms_web)))
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            3 -> {
                p1 as View
                fragment.mainActivity()?.let { activity ->
                    AdSettings.logAnalyticsEvent(activity, "homepremium_close_btn")
                }

                // The interstitial controller is created on first use and kept in
                // InterstitialAdController.instance for later calls.
                fragment.mainActivity()?.let { activity ->
                    (InterstitialAdController.instance ?: InterstitialAdController().also { InterstitialAdController.instance = it }).showInterstitial(
                        activity, false, FavouriteTemplatesCallback(activity, 0)
                    )
                }

                // Users with a lifetime purchase or a subscription get isSharing set, the same
                // rule as in the purchase-state branch below.
                if (BillingHelper.hasLifetime || BillingHelper.hasSubscription) {
                    ImageState.isSharing = true
                }
            }

            else -> {
                Log.d("PRO_CONG_TEST", "initObserver: is called")
                // Requires a Boolean argument here; anything that is not a Boolean fails the cast.
                if ((p1 as Boolean)) {
                    Log.d("PRO_CONG_TEST", "initObserver: is called & value is true")
                    if (!ImageState.isPrinting) {
                        fragment.mainActivity()?.let { activity ->
                            (InterstitialAdController.instance ?: InterstitialAdController().also { InterstitialAdController.instance = it }).showInterstitial(
                                activity, false, FavouriteTemplatesCallback(activity, 0)
                            )
                        }

                        if (BillingHelper.hasLifetime || BillingHelper.hasSubscription) {
                            ImageState.isSharing = true
                        }
                    } else {
                        // While isPrinting is set, a true state only clears that flag, without an
                        // ad or a change to isSharing.
                        ImageState.isPrinting = false
                    }
                } else {
                    Log.d("PRO_CONG_TEST", "initObserver: is called & value is false")
                }
            }
        }
    }
}

// True when the active network is validated and runs over cellular or Wi-Fi.
private fun isNetworkAvailable(context: Context?): Boolean {
    // Without a context there is no way to query connectivity, so the network is reported as
    // unavailable.
    if (context == null) return false
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = manager.activeNetwork ?: return false
    val capabilities = manager.getNetworkCapabilities(activeNetwork) ?: return false
    // A validated network over any other transport, such as Ethernet, is reported as unavailable.
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
        (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
}
