/*
 * Handles clicks on ImageGeneratorScreen: kind 0 starts the purchase flow when a usable network is
 * present, and every kind ends by dismissing the screen's pending dialog, if one is set.
 */
package app.imageflow

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import com.example.aifaceswap.R
import com.example.aifaceswap.activities.ImageGeneratorScreen
import app.ads.BillingHelper
import app.network.ConnectionHelper
import app.selvadex.ToastRunnable

class ImageGeneratorClickListener(
    private val screen: ImageGeneratorScreen,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val cm =
                    screen.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = cm.activeNetwork
                val caps = if (activeNetwork != null) cm.getNetworkCapabilities(activeNetwork) else null
                // A network counts only when it is validated and carries cellular or Wi-Fi
                // transport. For example, a Wi-Fi network that is connected but not validated goes
                // to the no-internet branch.
                if (activeNetwork != null && caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) && (caps.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR) || caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                ) {
                    val product = BillingHelper.productDetails
                    // When BillingHelper holds no product details, the user gets a toast with the
                    // unable_to_load_billing_info string, posted through runOnUiThread.
                    if (product != null) {
                        BillingHelper.launchBillingFlow(screen, product)
                    } else {
                        val toastMessage = screen.getString(R.string.unable_to_load_billing_info)
                        try {
                            screen.runOnUiThread(ToastRunnable(screen, toastMessage, 1))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    // Without a qualifying network, the no-internet sheet shows and no billing flow
                    // starts.
                    ConnectionHelper.showNoInternet(screen)
                }
                // Dismissal follows either branch, so the dialog closes whether billing started,
                // product details were missing or the network did not qualify.
                screen.pendingDialog?.dismiss()
            }
            else -> screen.pendingDialog?.dismiss()
        }
    }
}
