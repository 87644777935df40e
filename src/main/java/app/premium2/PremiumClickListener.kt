/*
 * Handles taps on the premium screen and picks its action from a code fixed at construction. Code
 * 0 shows an interstitial through the shared ad controller. Any other code checks connectivity
 * first. When online, it starts the trial subscription purchase if its product details are held
 * and shows a toast otherwise. When offline, it shows the no-internet notice.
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
import com.example.aifaceswap.R
import com.example.aifaceswap.premiumscreens.PremiumScreenThree

class PremiumClickListener(
    private val screen: PremiumScreenThree,
    val code: Int
): View.OnClickListener {
    override fun onClick(v: View) {
        when (code) {
            0 -> {
                // Creates and stores the shared controller on first use, so later taps reuse the
                // same instance.
                val adController = InterstitialAdController.instance ?: InterstitialAdController().also {
                    InterstitialAdController.instance = it
                }
                adController.showInterstitial(screen, false, PremiumScreenCallback(screen, 1))
            }

            else -> {
                val isInternetAvailable: Boolean

                // Counts as online only when the active network is validated and runs over
                // cellular or Wi-Fi; a validated network on another transport, such as Ethernet,
                // yields false.
                val connectivityManager = screen.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = connectivityManager.activeNetwork
                if (network == null) {
                    isInternetAvailable = false;
                } else {
                    val capabilities = connectivityManager.getNetworkCapabilities(network)
                    isInternetAvailable = if (capabilities == null) {
                        false
                    } else {
                        (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) &&
                                (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                    }
                }

                if (isInternetAvailable) {
                    // When no trial product details are held, no purchase flow starts and the user
                    // gets a toast instead.
                    val product = BillingHelper.trialProductDetails
                    if (product != null) {
                        BillingHelper.launchSubscriptionBillingFlow(screen, product)
                    } else {
                        val message = screen.getString(R.string.other_text6)
                        try {
                            screen.runOnUiThread(ToastRunnable(screen, message, 1))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    ConnectionHelper.showNoInternet(screen)
                }
            }
        }
    }

}
