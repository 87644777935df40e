/*
 * Handles taps on an offer screen's buttons, with the constructor's type choosing the action. Type
 * 0 checks the active network and, when it is usable, starts a subscription purchase for
 * BillingHelper.weeklyOfferDetails. It falls back to a toast when those details are not loaded,
 * and to ConnectionHelper's no-internet message when offline. Any other type shows an interstitial
 * through the shared InterstitialAdController and hands it an ActivityActionRunnable to run.
 */
package app.premium2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.Toast
import app.tasks.ActivityActionRunnable
import app.ads.BillingHelper
import app.ads.InterstitialAdController
import app.network.ConnectionHelper
import app.selvadex.ToastRunnable
import com.example.aifaceswap.R
import androidx.fragment.app.FragmentActivity

class OfferActionClickListener(
    private val activity: FragmentActivity,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Connection check
                val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = manager.activeNetwork
                val capabilities = activeNetwork?.let { manager.getNetworkCapabilities(it) }
                // Usable means validated and carried by cellular or Wi-Fi. A missing active
                // network gives null capabilities and so false, and a validated network on any
                // other transport, such as Ethernet, also counts as offline.
                val isNetworkAvailable = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                        (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))

                if (isNetworkAvailable) {
                    // Null here means no product details are available, so no purchase flow can
                    // start.
                    val productDetails = BillingHelper.weeklyOfferDetails
                    if (productDetails != null) {
                        BillingHelper.launchSubscriptionBillingFlow(activity, productDetails)
                    } else {
                        val message = activity.getString(R.string.please_try_again_later)
                        try {
                            // The toast is posted through runOnUiThread, and any exception from
                            // posting it is only printed, so the tap ends quietly.
                            activity.runOnUiThread(ToastRunnable(activity, message, Toast.LENGTH_LONG))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    ConnectionHelper.showNoInternet(activity)
                }
            }
            else -> {
                // The controller is created on first use and stored in the shared instance, so
                // later taps reuse it.
                if (InterstitialAdController.instance == null) {
                    InterstitialAdController.instance = InterstitialAdController()
                }
                val controller = InterstitialAdController.instance
                controller!!.showInterstitial(activity, false,
                    ActivityActionRunnable(activity, 27)
                )
            }
        }
    }
}
