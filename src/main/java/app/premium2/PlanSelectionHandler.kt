/*
 * Handles a click on the premium screen by either starting a subscription purchase or closing the
 * screen behind an interstitial ad, chosen by planCount. For a purchase it reads the screen's
 * billingPeriod string and picks the matching product details held by BillingHelper. The billing
 * flow is launched only when the active network is validated and runs over cellular or Wi-Fi. A
 * missing product shows a toast on the screen, and a failed network check shows the no-internet
 * message. The close path reuses the InterstitialAdController singleton, creating it on first use,
 * and passes it a PremiumScreenCallback that finishes the screen.
 */
package app.premium2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import app.ads.BillingHelper
import app.ads.InterstitialAdController
import app.selvadex.ToastRunnable
import app.network.ConnectionHelper
import com.android.billingclient.api.ProductDetails
import com.example.aifaceswap.premiumscreens.NewYearPremiumScreen
import com.example.aifaceswap.R

/**
 * planCount works as a switch: 0 starts a purchase, and any other value, negative included, closes
 * the screen through the interstitial.
 */
class PlanSelectionHandler(
    val screen: NewYearPremiumScreen,
    val planCount: Int
) : View.OnClickListener {

    private fun launchBilling(productDetails: ProductDetails) {
        BillingHelper.launchSubscriptionBillingFlow(screen, productDetails)
    }

    private fun showConnectionError() {
        ConnectionHelper.showNoInternet(screen)
    }

    /**
     * The text is resolved on the calling thread, and the toast is posted through runOnUiThread,
     * so this can be called off the main thread. An exception while posting is printed and not
     * rethrown.
     */
    private fun showMessage(resId: Int) {
        val text = screen.getString(resId)
        try {
            screen.runOnUiThread(ToastRunnable(screen, text, 1))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The clicked view is ignored, so every view sharing this listener behaves the same.
     */
    override fun onClick(v: View?) {
        when (planCount) {
            0 -> startPurchase(screen)
            else -> closeAfterInterstitial(screen)
        }
    }

    private fun startPurchase(s: NewYearPremiumScreen) {
        // The match is exact and case-sensitive. For example, "weekly" or an empty selection
        // reaches the else branch and asks the user to pick a plan.
        when (s.billingPeriod) {

            "Weekly" -> {
                val connectivityManager =
                    s.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // activeNetwork is null when there is no default network, which skips straight to
                // the connection error.
                val net = connectivityManager.activeNetwork

                if (net != null) {
                    val caps = connectivityManager.getNetworkCapabilities(net)
                    // Requires internet validation plus a cellular or Wi-Fi transport. A connected
                    // but unvalidated Wi-Fi, or an Ethernet-only network, counts as offline.
                    val ok = caps != null &&
                            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                            (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))

                    if (ok) {
                        val productDetails = BillingHelper.weeklyProductDetails
                        if (productDetails != null) {
                            launchBilling(productDetails)
                        } else {
                            // A passed network check with no weekly details loaded gives a toast,
                            // not the no-internet message.
                            showMessage(R.string.product_details_missing)
                        }
                        // Returning here keeps both the launch and the missing-product message
                        // from also showing the connection error.
                        return
                    }
                }
                // Reached when there is no active network, no capabilities, or the capability
                // check fails.
                showConnectionError()
            }

            "Yearly" -> {
                val connectivityManager =
                    s.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val net = connectivityManager.activeNetwork

                if (net != null) {
                    val caps = connectivityManager.getNetworkCapabilities(net)
                    val ok = caps != null &&
                            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                            (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))

                    if (ok) {
                        // Same network check as the weekly branch; only the product source
                        // differs.
                        val productDetails = BillingHelper.yearlyProductDetails
                        if (productDetails != null) {
                            launchBilling(productDetails)
                        } else {
                            showMessage(R.string.product_details_missing)
                        }
                        return
                    }
                }
                showConnectionError()
            }

            "Monthly" -> {
                val connectivityManager =
                    s.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val net = connectivityManager.activeNetwork

                if (net != null) {
                    val caps = connectivityManager.getNetworkCapabilities(net)
                    val ok = caps != null &&
                            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                            (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))

                    if (ok) {
                        // Same flow again, using the monthly product details.
                        val productDetails = BillingHelper.monthlyProductDetails
                        if (productDetails != null) {
                            launchBilling(productDetails)
                        } else {
                            showMessage(R.string.product_details_missing)
                        }
                        return
                    }
                }
                showConnectionError()
            }

            "FreeTrialYearly" -> {
                val connectivityManager =
                    s.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val net = connectivityManager.activeNetwork

                if (net != null) {
                    val caps = connectivityManager.getNetworkCapabilities(net)
                    val ok = caps != null &&
                            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                            (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))

                    if (ok) {
                        // The trial plan launches with BillingHelper.monthlyIntroDetails,
                        // following the same null and network rules as the other plans.
                        val productDetails = BillingHelper.monthlyIntroDetails
                        if (productDetails != null) {
                            launchBilling(productDetails)
                        } else {
                            showMessage(R.string.product_details_missing)
                        }
                        return
                    }
                }
                showConnectionError()
            }

            else -> {
                // Any unrecognised billing period shows this toast and does no network check.
                showMessage(R.string.select_a_plan)
            }
        }
    }

    private fun closeAfterInterstitial(s: NewYearPremiumScreen) {
        // Creates the shared controller on the first close, and later clicks reuse it. The
        // non-null assertion below relies on this assignment.
        if (InterstitialAdController.instance == null) {
            InterstitialAdController.instance = InterstitialAdController()
        }
        val ads = InterstitialAdController.instance!!
        // Mode 0 makes the callback's onResult treat its target as a NewYearPremiumScreen
        // and finish it.
        ads.showInterstitial(s, false, PremiumScreenCallback(s, 0))
    }
}
