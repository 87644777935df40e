/*
 * Handles clicks on PremiumScreenFive through one listener class, with the constructor's action
 * code choosing the behaviour. Codes 1 and 2 record the chosen plan in screen.planType and swap
 * the highlight stroke between the two plan cards. Code 3 reads that planType back, checks for a
 * validated Wi-Fi or cellular network and starts the matching billing flow from product details
 * held in BillingHelper. Code 0 closes the screen, 4 opens the privacy link and any other code
 * opens the terms link.
 */
package app.premium2

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import app.ads.AdSettings
import app.ads.BillingHelper
import app.selvadex.ToastRunnable
import app.network.ConnectionHelper
import com.example.aifaceswap.R
import com.example.aifaceswap.premiumscreens.PremiumScreenFive

/**
 * The action code is fixed at construction and never validated, so any value outside 0 to 4,
 * negative ones included, falls into the terms branch.
 */
class PremiumFiveClickListener(private val screen: PremiumScreenFive, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                screen.finish()
            }
            1 -> {
                // If binding is null the ?. chain skips the stroke changes, but planType is still
                // assigned below, so the plan choice is recorded even without visible feedback.
                screen.binding?.monthlyCard?.setStrokeColor(Color.parseColor("#FFA400"))
                screen.binding?.lifetimeCard?.setStrokeColor(Color.parseColor("#4C4C4C"))
                screen.planType = "monthly"
            }
            2 -> {
                screen.binding?.monthlyCard?.setStrokeColor(Color.parseColor("#4C4C4C"))
                screen.binding?.lifetimeCard?.setStrokeColor(Color.parseColor("#FFA400"))
                screen.planType = "lifetime"
            }
            3 -> {
                AdSettings.logAnalyticsEvent(screen, "templatepremium_continue_btn")
                // planType is compared case-sensitively with the literals written by codes 1 and
                // 2; any other value reaches the no-product toast.
                if (screen.planType == "monthly") {
                    val cm = screen.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = cm.activeNetwork
                    val caps = network?.let { cm.getNetworkCapabilities(it) }
                    // Connected means the active network is validated and carried over Wi-Fi or
                    // cellular. No active network, missing capabilities, or a network using only
                    // another transport such as Ethernet all yield false, and the user gets the
                    // no-internet prompt instead of a purchase.
                    val isConnected = caps?.let {
                        it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                            (it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                             it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                    } ?: false
                    if (!isConnected) {
                        ConnectionHelper.showNoInternet(screen)
                        return
                    }
                    // A null monthlyProductDetails means the details are not available yet, so the
                    // user gets the unable-product-details toast instead of a billing flow.
                    val mpd = BillingHelper.monthlyProductDetails
                    if (mpd != null) {
                        BillingHelper.launchSubscriptionBillingFlow(screen, mpd)
                    } else {
                        val msg = screen.getString(R.string.unable_product_details)
                        try {
                            // The toast is posted through runOnUiThread, and any exception from
                            // posting is printed rather than thrown, so a failed message does not
                            // crash the click.
                            screen.runOnUiThread(ToastRunnable(screen, msg, 1))
                        } catch (e: Exception) { e.printStackTrace() }
                    }
                } else if (screen.planType == "lifetime") {
                    val cm = screen.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = cm.activeNetwork
                    val caps = network?.let { cm.getNetworkCapabilities(it) }
                    val isConnected = caps?.let {
                        it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                            (it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                             it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                    } ?: false
                    if (!isConnected) {
                        ConnectionHelper.showNoInternet(screen)
                        return
                    }
                    val lod = BillingHelper.lifetimeOfferDetails
                    if (lod != null) {
                        // Lifetime uses launchBillingFlow with lifetimeOfferDetails rather than
                        // the subscription variant used for monthly.
                        BillingHelper.launchBillingFlow(screen, lod)
                    } else {
                        val msg = screen.getString(R.string.unable_product_details)
                        try {
                            screen.runOnUiThread(ToastRunnable(screen, msg, 1))
                        } catch (e: Exception) { e.printStackTrace() }
                    }
                } else {
                    val msg = screen.getString(R.string.no_product_selected)
                    try {
                        screen.runOnUiThread(ToastRunnable(screen, msg, 1))
                    } catch (e: Exception) { e.printStackTrace() }
                }
            }
            4 -> {
                AdSettings.logAnalyticsEvent(screen, "templatepremium_privacy_btn")
                try {
                    val uri = Uri.parse(screen.getString(R.string.privacy_policy_link))
                    // The ACTION_VIEW intent lets whatever app handles the parsed link open it; if
                    // none can, the exception is caught and printed, and the tap has no visible
                    // effect.
                    screen.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: Exception) { e.printStackTrace() }
            }
            else -> {
                AdSettings.logAnalyticsEvent(screen, "templatepremium_terms_btn")
                try {
                    val uri = Uri.parse(screen.getString(R.string.terms_n_condition_link))
                    screen.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: Exception) { e.printStackTrace() }
            }
        }
    }
}
