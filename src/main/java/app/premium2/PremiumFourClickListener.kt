/*
 * Handles clicks on PremiumScreenFour through one listener class whose constructor action code
 * picks the behaviour. Code 0 leaves through an interstitial ad. Codes 1 and 2 write "Weekly" or
 * "Annual" into screen.planType and restyle the two plan cards, their backgrounds and their dot
 * icons as a mirrored pair. Every other code buys the stored plan after confirming a validated
 * Wi-Fi or cellular connection, reading product details from BillingHelper at click time.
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
import app.premium.MultiHandler
import com.example.aifaceswap.R
import com.example.aifaceswap.premiumscreens.PremiumScreenFour

class PremiumFourClickListener(private val screen: PremiumScreenFour, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The controller is created lazily and stored in
                // InterstitialAdController.instance, so later reads of instance reuse the same
                // object.
                val interstitial = InterstitialAdController.instance
                    ?: InterstitialAdController().also { InterstitialAdController.instance = it }
                interstitial.showInterstitial(screen, false, MultiHandler(screen, 2))
            }
            1 -> {
                // planType is written before any view changes, so the choice is recorded even when
                // binding is null and every ?. call below is skipped.
                screen.planType = "Weekly"
                // The chosen card gets the light green stroke, premium_plan_selected_bg and the
                // green dot, and the other card gets the purple stroke, gradinet_button_bg and the
                // white dot; code 2 applies the exact mirror.
                screen.binding?.weeklyCard?.setStrokeColor(
                    screen.resources.getColor(R.color.light_green_background)
                )
                // set backgrounds
                screen.binding?.weeklyBackground?.setBackgroundResource(R.drawable.premium_plan_selected_bg)
                screen.binding?.annualCard?.setStrokeColor(
                    screen.resources.getColor(R.color.purple_background)
                )
                screen.binding?.annualBackground?.setBackgroundResource(R.drawable.gradinet_button_bg)
                // icons
                screen.binding?.weeklyIcon?.setImageResource(R.drawable.greendot)
                screen.binding?.annualIcon?.setImageResource(R.drawable.whitedot)
            }
            2 -> {
                screen.planType = "Annual"
                screen.binding?.weeklyCard?.setStrokeColor(
                    screen.resources.getColor(R.color.purple_background)
                )
                screen.binding?.weeklyBackground?.setBackgroundResource(R.drawable.gradinet_button_bg)
                screen.binding?.annualCard?.setStrokeColor(
                    screen.resources.getColor(R.color.light_green_background)
                )
                screen.binding?.annualBackground?.setBackgroundResource(R.drawable.premium_plan_selected_bg)
                screen.binding?.weeklyIcon?.setImageResource(R.drawable.whitedot)
                screen.binding?.annualIcon?.setImageResource(R.drawable.greendot)
            }
            else -> {
                // Any action other than 0, 1 or 2 lands here, 3 included. The plan string must
                // match "Annual" or "Weekly" exactly, case included, and anything else gives the
                // no-product toast.
                if (screen.planType == "Annual") {
                    val cm = screen.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = cm.activeNetwork
                    val caps = network?.let { cm.getNetworkCapabilities(it) }
                    val validated = caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
                    val wifi = caps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
                    val cellular = caps?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
                    // Missing capabilities make all three flags false, so no active network, an
                    // unvalidated one, or a validated network without Wi-Fi or cellular transport
                    // each show the no-internet prompt and stop before any billing call.
                    if (!validated || (!wifi && !cellular)) {
                        ConnectionHelper.showNoInternet(screen)
                        return
                    }
                    // Annual launches the subscription flow with
                    // BillingHelper.yearlyProductDetails, while Weekly below uses
                    // introYearlyDetails; a null value in either case gives the
                    // unable-product-details toast.
                    val annual = BillingHelper.yearlyProductDetails
                    if (annual != null) {
                        BillingHelper.launchSubscriptionBillingFlow(screen, annual)
                    } else {
                        val msg = screen.getString(R.string.unable_product_details)
                        // Toast posting is wrapped so that an exception is printed instead of
                        // propagating out of onClick.
                        try { screen.runOnUiThread(ToastRunnable(screen, msg, 1)) } catch (e: Exception) { e.printStackTrace() }
                    }
                } else if (screen.planType == "Weekly") {
                    val cm = screen.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = cm.activeNetwork
                    val caps = network?.let { cm.getNetworkCapabilities(it) }
                    val validated = caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
                    val wifi = caps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
                    val cellular = caps?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
                    if (!validated || (!wifi && !cellular)) {
                        ConnectionHelper.showNoInternet(screen)
                        return
                    }
                    val intro = BillingHelper.introYearlyDetails
                    if (intro != null) {
                        BillingHelper.launchSubscriptionBillingFlow(screen, intro)
                    } else {
                        val msg = screen.getString(R.string.unable_product_details)
                        try { screen.runOnUiThread(ToastRunnable(screen, msg, 1)) } catch (e: Exception) { e.printStackTrace() }
                    }
                } else {
                    val msg = screen.getString(R.string.no_product_selected)
                    try { screen.runOnUiThread(ToastRunnable(screen, msg, 1)) } catch (e: Exception) { e.printStackTrace() }
                }
            }
        }
    }
}
