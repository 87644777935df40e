/*
 * Handles the Christmas premium screen's two purchase-area buttons. Type 0 reads
 * screen.billingPeriod, which the plan cards and the trial switch set earlier. For each of the
 * four known periods it checks the network, then starts a subscription billing flow with the
 * matching BillingHelper product details. When those details are null it shows a please-try-again
 * toast, and when offline it shows ConnectionHelper's no-internet message. Any other type shows an
 * interstitial through the shared controller and passes it a MultiHandler.
 */
package app.premium2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.Toast
import app.ads.BillingHelper
import app.ads.InterstitialAdController
import app.network.ConnectionHelper
import app.premium.MultiHandler
import app.selvadex.ToastRunnable
import com.example.aifaceswap.R
import com.example.aifaceswap.premiumscreens.ChristmasPremiumScreen

class PurchaseClickListener(
    private val screen: ChristmasPremiumScreen,
    private val type: Int
) : View.OnClickListener {
    /**
     * The listener holds no state of its own, so each tap re-reads the period and re-checks the
     * network.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The period string must match one of these four names exactly as the plan
                // listeners and the trial switch write them. A value such as "yearly" in another
                // case falls to the last branch.
                when (screen.billingPeriod) {
                    "Weekly" -> {
                        // The network is checked at tap time in each branch: it must be validated
                        // and use cellular or Wi-Fi. A missing active network yields null
                        // capabilities and counts as offline.
                        val manager = screen.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetwork = manager.activeNetwork
                        val capabilities = activeNetwork?.let { manager.getNetworkCapabilities(it) }
                        val isNetworkAvailable = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                                (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))

                        if (isNetworkAvailable) {
                            // When this field is null no billing flow starts, and the user only
                            // sees a long toast asking to try again.
                            val productDetails = BillingHelper.weeklyProductDetails
                            if (productDetails != null) {
                                BillingHelper.launchSubscriptionBillingFlow(screen, productDetails)
                            } else {
                                val message = screen.getString(R.string.please_try_again_later)
                                try {
                                    // Posting the toast is wrapped so that an exception from it is
                                    // printed rather than thrown out of the click handler.
                                    screen.runOnUiThread(ToastRunnable(screen, message, Toast.LENGTH_LONG))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } else {
                            ConnectionHelper.showNoInternet(screen)
                        }
                    }
                    "Yearly" -> {
                        // Same check and fallbacks as the weekly branch; only the product field
                        // differs.
                        val manager = screen.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetwork = manager.activeNetwork
                        val capabilities = activeNetwork?.let { manager.getNetworkCapabilities(it) }
                        val isNetworkAvailable = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                                (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))

                        if (isNetworkAvailable) {
                            val productDetails = BillingHelper.yearlyProductDetails
                            if (productDetails != null) {
                                BillingHelper.launchSubscriptionBillingFlow(screen, productDetails)
                            } else {
                                val message = screen.getString(R.string.please_try_again_later)
                                try {
                                    screen.runOnUiThread(ToastRunnable(screen, message, Toast.LENGTH_LONG))
                                } catch (e: Exception) { e.printStackTrace() }
                            }
                        } else {
                            ConnectionHelper.showNoInternet(screen)
                        }
                    }
                    "Monthly" -> {
                        val manager = screen.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetwork = manager.activeNetwork
                        val capabilities = activeNetwork?.let { manager.getNetworkCapabilities(it) }
                        val isNetworkAvailable = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                                (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))

                        if (isNetworkAvailable) {
                            val productDetails = BillingHelper.monthlyProductDetails
                            if (productDetails != null) {
                                BillingHelper.launchSubscriptionBillingFlow(screen, productDetails)
                            } else {
                                val message = screen.getString(R.string.please_try_again_later)
                                try {
                                    screen.runOnUiThread(ToastRunnable(screen, message, Toast.LENGTH_LONG))
                                } catch (e: Exception) { e.printStackTrace() }
                            }
                        } else {
                            ConnectionHelper.showNoInternet(screen)
                        }
                    }
                    "FreeTrialYearly" -> {
                        val manager = screen.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetwork = manager.activeNetwork
                        val capabilities = activeNetwork?.let { manager.getNetworkCapabilities(it) }
                        val isNetworkAvailable = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                                (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))

                        if (isNetworkAvailable) {
                            // This period, which is written when the trial switch is checked,
                            // launches with BillingHelper.monthlyIntroDetails.
                            val productDetails = BillingHelper.monthlyIntroDetails
                            if (productDetails != null) {
                                BillingHelper.launchSubscriptionBillingFlow(screen, productDetails)
                            } else {
                                val message = screen.getString(R.string.please_try_again_later)
                                try {
                                    screen.runOnUiThread(ToastRunnable(screen, message, Toast.LENGTH_LONG))
                                } catch (e: Exception) { e.printStackTrace() }
                            }
                        } else {
                            ConnectionHelper.showNoInternet(screen)
                        }
                    }
                    else -> {
                        // Any other period value, including one that neither the plan cards nor
                        // the switch has set, skips the network check and billing. It only shows a
                        // long toast with the internet_dialog string.
                        val message = screen.getString(R.string.internet_dialog)
                        try {
                            screen.runOnUiThread(ToastRunnable(screen, message, Toast.LENGTH_LONG))
                        } catch (e: Exception) { e.printStackTrace() }
                    }
                }
            }
            else -> {
                // The ad controller is created on first use and kept in its shared instance, so
                // every later tap reuses the same object.
                if (InterstitialAdController.instance == null) {
                    InterstitialAdController.instance = InterstitialAdController()
                }
                val controller = InterstitialAdController.instance
                // The false flag and the MultiHandler built with type 1 are passed straight to
                // showInterstitial.
                controller!!.showInterstitial(screen, false,
                    MultiHandler(screen, 1)
                )
            }
        }
    }
}
