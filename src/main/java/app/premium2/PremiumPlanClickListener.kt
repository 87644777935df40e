/*
 * Handles every click for the second premium screen, with the constructor's index choosing the
 * branch. Index 0 creates the shared InterstitialAdController on first use and shows an
 * interstitial, passing the screen and a MultiHandler. Indices 1 to 3 recolour all three plan
 * cards and icons and write a plan name into screen.selectedPlan. Any other index acts as checkout
 * and reads that name back, so checkout relies on an earlier plan click having stored a matching
 * string. Checkout needs a validated cellular or Wi-Fi network, then starts the billing flow for
 * the stored ProductDetails, or shows a toast when they are missing.
 */
package app.premium2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import app.ads.BillingHelper
import app.ads.InterstitialAdController
import com.example.aifaceswap.R
import com.example.aifaceswap.premiumscreens.PremiumScreenTwo
import app.network.ConnectionHelper
import app.selvadex.ToastRunnable
import app.premium.MultiHandler

/**
 * index is fixed for the life of the listener, so each listener instance always runs the same
 * branch of onClick.
 */
class PremiumPlanClickListener(
    private val screen: PremiumScreenTwo,
    private val index: Int
) : View.OnClickListener {

    /**
     * v is never read; the outcome depends only on index and, at checkout, on screen.selectedPlan.
     */
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // Show an interstitial ad and continue through the handler afterwards
                if (InterstitialAdController.instance == null) {
                    // Created only when the static instance field is null, so later clicks reuse
                    // the controller kept there.
                    InterstitialAdController.instance = InterstitialAdController()
                }
                // The assertion holds because the branch above has just filled instance if it was
                // empty, unless other code clears the field in between.
                val adController = InterstitialAdController.instance!!
                adController.showInterstitial(screen, false, MultiHandler(screen, 3))
            }
            1 -> {
                // Annual plan selected

                // Update UI to highlight annual plan
                val binding = screen.binding
                // All three cards are repainted, not just the chosen one, so the previous
                // highlight is cleared. If binding is null, every view update is skipped but
                // selectedPlan is still written below.
                binding?.weeklyCard?.setStrokeColor(screen.resources.getColor(R.color.card_border_color))
                binding?.monthlyCard?.setStrokeColor(screen.resources.getColor(R.color.card_border_color))
                binding?.annualCard?.setStrokeColor(screen.resources.getColor(R.color.selected_border_color))

                // Update icons to show annual is selected
                binding?.weeklyIcon?.setImageResource(R.drawable.ic_green_dot)
                // Only the chosen plan gets the tick icon; the other two fall back to the dot,
                // which keeps exactly one plan marked.
                binding?.monthlyIcon?.setImageResource(R.drawable.ic_green_dot)
                binding?.annualIcon?.setImageResource(R.drawable.ic_green_tick_circle)

                // This exact string is matched by the "Annual" case at checkout. A different
                // spelling here would send checkout to the please_select_plan toast.
                screen.selectedPlan = "Annual"
            }
            2 -> {
                // Monthly plan selected

                // Update UI to highlight monthly plan
                val binding = screen.binding
                binding?.weeklyCard?.setStrokeColor(screen.resources.getColor(R.color.card_border_color))
                // The same three-way repaint as the annual branch, with the selected colour moved
                // to the monthly card.
                binding?.monthlyCard?.setStrokeColor(screen.resources.getColor(R.color.selected_border_color))
                binding?.annualCard?.setStrokeColor(screen.resources.getColor(R.color.card_border_color))

                // Update icons to show monthly is selected
                binding?.weeklyIcon?.setImageResource(R.drawable.ic_green_dot)
                binding?.monthlyIcon?.setImageResource(R.drawable.ic_green_tick_circle)
                binding?.annualIcon?.setImageResource(R.drawable.ic_green_dot)

                // Must match the "Monthly" checkout case character for character.
                screen.selectedPlan = "Monthly"
            }
            3 -> {
                // Weekly plan selected

                // Update UI to highlight weekly plan
                val binding = screen.binding
                // The same repaint, with the weekly card highlighted this time.
                binding?.weeklyCard?.setStrokeColor(screen.resources.getColor(R.color.selected_border_color))
                binding?.monthlyCard?.setStrokeColor(screen.resources.getColor(R.color.card_border_color))
                binding?.annualCard?.setStrokeColor(screen.resources.getColor(R.color.card_border_color))

                // Update icons to show weekly is selected
                binding?.weeklyIcon?.setImageResource(R.drawable.ic_green_tick_circle)
                binding?.monthlyIcon?.setImageResource(R.drawable.ic_green_dot)
                binding?.annualIcon?.setImageResource(R.drawable.ic_green_dot)

                // Must match the "Weekly" checkout case character for character.
                screen.selectedPlan = "Weekly"
            }
            else -> {
                // Handle checkout button click
                when (screen.selectedPlan) {
                    "Annual" -> {
                        // Require a validated cellular or Wi-Fi connection
                        val manager = screen.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        // activeNetwork is null when the device has no default network. Then
                        // capabilities stays null and isConnected is false.
                        val activeNetwork = manager.activeNetwork
                        val capabilities = if (activeNetwork != null) manager.getNetworkCapabilities(activeNetwork) else null
                        // Example: a validated Ethernet-only link has VALIDATED but neither
                        // transport, so isConnected is false and the no-internet message appears.
                        // A Wi-Fi network that has not passed validation is rejected as well.
                        val isConnected = capabilities != null &&
                            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                            (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                        if (!isConnected) {
                            ConnectionHelper.showNoInternet(screen)
                            // Returns from onClick itself, so neither the billing flow nor the
                            // product toast runs after the no-internet message.
                            return
                        }
                        // Read at click time. When BillingHelper holds no yearly details, the user
                        // gets product_not_available instead of a billing flow.
                        val yearlyProductDetails = BillingHelper.yearlyProductDetails
                        if (yearlyProductDetails != null) {
                            BillingHelper.launchSubscriptionBillingFlow(screen, yearlyProductDetails)
                        } else {
                            val toastMessage = screen.getString(R.string.product_not_available)
                            try {
                                // The toast is posted through runOnUiThread. An Exception thrown
                                // while posting is printed rather than propagated out of the
                                // click.
                                screen.runOnUiThread(
                                    ToastRunnable(
                                        screen,
                                        toastMessage,
                                        1
                                    )
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    "Monthly" -> {
                        // Require a validated cellular or Wi-Fi connection
                        val manager = screen.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetwork = manager.activeNetwork
                        val capabilities = if (activeNetwork != null) manager.getNetworkCapabilities(activeNetwork) else null
                        // The same rule as the annual branch: the network must be validated and
                        // must use cellular or Wi-Fi.
                        val isConnected = capabilities != null &&
                            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                            (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                        if (!isConnected) {
                            ConnectionHelper.showNoInternet(screen)
                            return
                        }
                        // A null value here leads to the product_not_available toast rather than a
                        // billing launch.
                        val monthlyProductDetails = BillingHelper.monthlyProductDetails
                        if (monthlyProductDetails != null) {
                            BillingHelper.launchSubscriptionBillingFlow(
                                screen,
                                monthlyProductDetails
                            )
                        } else {
                            val toastMessage = screen.getString(R.string.product_not_available)
                            try {
                                screen.runOnUiThread(
                                    ToastRunnable(
                                        screen,
                                        toastMessage,
                                        1
                                    )
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    "Weekly" -> {
                        // Require a validated cellular or Wi-Fi connection
                        val manager = screen.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetwork = manager.activeNetwork
                        val capabilities = if (activeNetwork != null) manager.getNetworkCapabilities(activeNetwork) else null
                        // The same connectivity check again; failing it returns before
                        // BillingHelper is touched.
                        val isConnected = capabilities != null &&
                            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                            (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                        if (!isConnected) {
                            ConnectionHelper.showNoInternet(screen)
                            return
                        }
                        // Weekly details come from BillingHelper at click time; null falls through
                        // to the toast.
                        val weeklyProductDetails = BillingHelper.weeklyProductDetails
                        if (weeklyProductDetails != null) {
                            BillingHelper.launchSubscriptionBillingFlow(
                                screen,
                                weeklyProductDetails
                            )
                        } else {
                            val toastMessage = screen.getString(R.string.product_not_available)
                            try {
                                screen.runOnUiThread(
                                    ToastRunnable(
                                        screen,
                                        toastMessage,
                                        1
                                    )
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    else -> {
                        // Reached whenever selectedPlan matches none of the three names that the
                        // plan branches write. No connectivity check is made on this path.
                        val toastMessage = screen.getString(R.string.please_select_plan)
                        try {
                            screen.runOnUiThread(
                                ToastRunnable(
                                    screen,
                                    toastMessage,
                                    1
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

}
