/*
 * Handles the actions of PremiumScreenOne, with one handler instance per action, chosen by the
 * case index given at construction. Case 0 logs the close tap and shows an interstitial through a
 * lazily created shared controller. Case 1 starts a purchase based on screen.planType, which
 * PremiumScreenOnePlanClickListener sets. Before billing starts, it requires a validated cellular
 * or Wi-Fi connection and product details that BillingHelper has already loaded. Cases 2 and 3
 * open the terms and privacy URLs. Any other index finishes the screen when the callback argument
 * is true.
 */
package app.premium2

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import com.example.aifaceswap.R
import app.ads.AdSettings
import app.ads.BillingHelper
import app.ads.InterstitialAdController
import app.selvadex.ToastRunnable
import com.example.aifaceswap.premiumscreens.PremiumScreenOne
import kotlin.jvm.internal.Lambda
import app.tasks.ActivityActionRunnable
import app.network.ConnectionHelper

class PremiumScreenOneClickHandler(private val screen: PremiumScreenOne,private val caseIndex:Int): Function1<Any,Unit>,Lambda<Unit>(1)
{
    override fun invoke(anyValue: Any) {
        when (caseIndex) {
            0 -> {
                AdSettings.logAnalyticsEvent(screen, "templatepremium_close_btn")
                // Creates the shared controller on first use and reuses it after that, so later
                // calls from any screen share one instance.
                if (InterstitialAdController.instance == null) {
                    InterstitialAdController.instance = InterstitialAdController()
                }
                val adController = InterstitialAdController.instance
                // The runnable is built from this screen and the fixed code 26, and is handed to
                // the controller along with false.
                adController!!.showInterstitial(screen, false, ActivityActionRunnable(screen, 26))
            }
            1 -> {
                AdSettings.logAnalyticsEvent(screen, "templatepremium_continue_btn")
                // The match is an exact string compare against the values the plan listener
                // writes; any other value, including null, falls through to the final toast
                // branch.
                if ((screen.planType == "monthly")) {
                    val connectivityManager =
                        screen.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = connectivityManager.activeNetwork
                    val capabilities: NetworkCapabilities? =
                        if (network != null) connectivityManager.getNetworkCapabilities(network) else null
                    // Three conditions must all hold: a network exists, its capabilities are known
                    // and report NET_CAPABILITY_VALIDATED, and its transport is cellular or Wi-Fi.
                    // For example, a validated Ethernet-only link fails the transport check and
                    // shows the no-internet message.
                    if (((network != null) && (capabilities != null)) && (capabilities.hasCapability(
                            NetworkCapabilities.NET_CAPABILITY_VALIDATED
                        ))
                        &&
                        ((capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) ||
                                (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)))
                    ) {

                        // Stays null until BillingHelper has loaded the monthly product, so a tap
                        // that comes too early shows the not-loaded toast instead of a billing
                        // sheet.
                        val productDetails = BillingHelper.monthlyProductDetails
                        if (productDetails != null) {
                            BillingHelper.launchSubscriptionBillingFlow(
                                screen,
                                productDetails
                            )
                        } else {
                            val message = screen.getString(R.string.error_not_loaded)
                            try {
                                // The toast is posted through runOnUiThread, and failures are only
                                // printed, so the click never crashes here.
                                screen.runOnUiThread(ToastRunnable(screen,message,1))
                            }catch (e: Exception){e.printStackTrace()}
                        }

                    } else {
                        ConnectionHelper.showNoInternet(screen)
                    }
                } else if ((screen.planType == "lifetime")) {
                    val connectivityManager =
                        screen.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = connectivityManager.activeNetwork
                    val capabilities: NetworkCapabilities? =
                        if (network != null) connectivityManager.getNetworkCapabilities(network) else null
                    if (((network != null) && (capabilities != null)) && (capabilities.hasCapability(
                            NetworkCapabilities.NET_CAPABILITY_VALIDATED
                        ))
                        && ((capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) ||
                                (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)))
                    ) {

                        // The lifetime plan goes through launchBillingFlow with offer details,
                        // while monthly uses the subscription flow with product details; the two
                        // flows are not interchangeable.
                        val offerDetails = BillingHelper.lifetimeOfferDetails
                        if (offerDetails != null) {
                            BillingHelper.launchBillingFlow(
                                screen,
                                offerDetails)
                        } else {
                            val message = screen.getString(R.string.error_not_loaded)
                            try {
                                screen.runOnUiThread(ToastRunnable(screen,message,1))
                            }catch (e: Exception){e.printStackTrace()}
                        }

                    } else {
                        ConnectionHelper.showNoInternet(screen)
                    }
                } else {
                    // Reached when no plan has been selected yet, so the user is asked to pick a
                    // purchasing method.
                    val message = screen.getString(R.string.select_purchasing_method)
                    try {
                        screen.runOnUiThread(ToastRunnable(screen,message,1))
                    }catch (e: Exception){e.printStackTrace()}
                }
            }
            // Cases 2 and 3 differ only in the logged event and the URL string resource they open.
            2 -> {
                AdSettings.logAnalyticsEvent(screen, "templatepremium_terms_btn")
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(screen.getString(R.string.app_terms)))
                    screen.startActivity(intent)
                }catch (e: Exception){e.printStackTrace()}
            }
            3 -> {
                AdSettings.logAnalyticsEvent(screen, "templatepremium_privacy_btn")
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(screen.getString(R.string.app_privacy)))
                    screen.startActivity(intent)
                }catch (e: Exception){e.printStackTrace()}
            }
            else -> {
                // Catches every index above 3; the argument must be a Boolean, and only true
                // closes the screen.
                if ((anyValue as Boolean)){ screen.finish() }
            }
        }
    }
}
