package app.premium2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.Toast
import app.ads.AdCallback
import app.ads.BillingHelper
import app.ads.InterstitialAdController
import app.network.ConnectionHelper
import app.prefs.CodecFactory
import app.selvadex.ToastRunnable
import com.example.aifaceswap.R
import com.example.aifaceswap.premiumscreens.ChristmasTreeOfferActivity

/**
 * Click handler of the Christmas-tree offer. Type 0 buys the offer whose price the screen shows
 * (displayPrice, the weekly intro offer, as in PremiumScreenSix's offer dialog); any other type
 * shows an interstitial first and then, as its callback, closes the screen.
 */
class TreeOfferClickListener(
    private val activity: ChristmasTreeOfferActivity,
    private val type: Int
) : View.OnClickListener, AdCallback {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = manager.activeNetwork
                val capabilities = activeNetwork?.let { manager.getNetworkCapabilities(it) }
                val isNetworkAvailable = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                        (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))

                if (isNetworkAvailable) {
                    val productDetails = BillingHelper.weeklyIntroDetails
                    if (productDetails != null) {
                        BillingHelper.launchSubscriptionBillingFlow(activity, productDetails)
                    } else {
                        val message = activity.getString(R.string.please_try_again_later)
                        try {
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
                if (InterstitialAdController.instance == null) {
                    InterstitialAdController.instance = InterstitialAdController()
                }
                InterstitialAdController.instance!!.showInterstitial(activity, false, this)
            }
        }
    }

    /** After the interstitial: an ad that was shown resets the user-action count; the screen closes. */
    override fun onResult(adShown: Boolean) {
        if (adShown) {
            if (CodecFactory.instance == null || CodecFactory.preferences == null) {
                val helper = CodecFactory(18)
                if (CodecFactory.preferences == null) {
                    CodecFactory.preferences = activity.getSharedPreferences(activity.getString(2131886214), 0)
                }
                CodecFactory.instance = helper
            }
            CodecFactory.setUserAction(0)
        }
        activity.finish()
    }
}
