/*
 * Shows a screen offering two image packs and fills its price texts from BillingHelper's price
 * fields, using fixed fallback prices when both are blank. It also wires each card and link to its
 * own click listener. Purchases go through startPurchase, which takes a product id and checks that
 * the active network is validated Wi-Fi or cellular. Only then does it hand the matching
 * BillingHelper product details to launchBillingFlow. setupContent also overwrites BillingHelper's
 * shared purchase-confirmed callback, so BillingHelper's fields are state this screen both reads
 * and replaces.
 */
package com.example.aifaceswap.premiumscreens

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import app.ui.BaseActivity
import app.ads.BillingHelper
import app.lambda.MultiplexLambda
import com.example.aifaceswap.R
import com.example.aifaceswap.databinding.ActivityPremiumScreenWithNumberOfImagesBuyBinding as PremiumScreenBinding
import androidx.activity.enableEdgeToEdge
import app.selvadex.ToastRunnable
import app.network.ConnectionHelper
import app.premium2.PremiumScreenWithNumberOfImagesBuyClickListener
import app.premium2.PremiumScreenWithNumberOfImagesBuyInflater
import text.StringUtils

class PremiumScreenWithNumberOfImagesBuy : BaseActivity<PremiumScreenBinding>(PremiumScreenWithNumberOfImagesBuyInflater) {
    companion object {
        const val initialIndex = 0
    }

    /**
     * Left empty; every view is set up in setupContent instead.
     */
    override fun initViews() {}

    override fun setupContent(bundle: Bundle?) {
        // إعداد Edge-to-Edge
        enableEdgeToEdge()

        // إعداد البيانات والنصوص
        val bindingInstance = binding

        // The price fields are read straight after this call, so the texts show whatever values
        // BillingHelper holds by the time it returns.
        BillingHelper.updatePrices(this)

        // تطبيق الأسعار على واجهة المستخدم (تأكد من وجود الأسعار)
        // هذا الجزء يقرأ الأسعار المحدثة ويضعها في النصوص المناسبة.
        if (StringUtils.isBlank(BillingHelper.firstPrice) && StringUtils.isBlank(BillingHelper.secondPrice)) {
            // Fallbacks apply only when both prices are blank; if just one is blank, it stays
            // blank. A digit follows each dollar sign, so Kotlin keeps it as a literal character
            // rather than a string template.
            BillingHelper.firstPrice = "$11.20"
            BillingHelper.secondPrice = "$53.84"
        }

        // Any exception while setting texts is printed and skipped, so the click listeners below
        // are still attached.
        try {
            if (bindingInstance != null) {
                bindingInstance.firstPriceText.setText(BillingHelper.firstPrice)
                bindingInstance.secondPriceText.setText(BillingHelper.secondPrice)

                // Both prices, after any fallback above, are passed as format arguments to the
                // string resource.
                bindingInstance.descriptionText.setText(
                    getString(
                        R.string.youll_get_number_of_premium_photo_tokens,
                        BillingHelper.firstPrice,
                        BillingHelper.secondPrice
                    )
                )
            }
        }
        catch (ex: Exception){
            ex.printStackTrace()
        }


        // Each view gets its own listener instance, built with this activity and a distinct
        // integer from 0 to 4.
        bindingInstance?.closeCard?.setOnClickListener(PremiumScreenWithNumberOfImagesBuyClickListener(this, 0))
        bindingInstance?.firstPackCard?.setOnClickListener(PremiumScreenWithNumberOfImagesBuyClickListener(this, 1))
        bindingInstance?.secondPackCard?.setOnClickListener(PremiumScreenWithNumberOfImagesBuyClickListener(this, 2))
        bindingInstance?.privacyLink?.setOnClickListener(PremiumScreenWithNumberOfImagesBuyClickListener(this, 3))
        bindingInstance?.termsLink?.setOnClickListener(PremiumScreenWithNumberOfImagesBuyClickListener(this, 4))
        // This assignment replaces whatever callback BillingHelper held before, so the last screen
        // to assign it receives purchase confirmations.
        BillingHelper.onPurchaseConfirmed = MultiplexLambda(this, 9)
    }

    // وظيفة مشتركة لبدء الشراء بعد التحقق
    fun startPurchase(productId: String) {
        // Only the two ids below start a purchase; any other id, including an empty one, just
        // shows a not-available toast.
        when (productId) {
            "50photos" -> {
                val connectivityManager =
                    getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetwork
                // Stays false in several cases: there is no active network, its capabilities are
                // null, it is not validated, or it is neither cellular nor Wi-Fi. So an
                // Ethernet-only connection counts as offline here.
                var isConnected = false
                if (activeNetwork != null) {
                    val networkCapabilities =
                        connectivityManager.getNetworkCapabilities(activeNetwork)
                    if (networkCapabilities != null && networkCapabilities.hasCapability(
                            NetworkCapabilities.NET_CAPABILITY_VALIDATED
                        ) &&
                        (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                    ) {
                        isConnected = true
                    }
                }
                if (isConnected) {
                    // The 50photos id maps to the fifty-photos product details.
                    val productDetails = BillingHelper.fiftyPhotosProduct
                    if (productDetails != null) {
                        BillingHelper.launchBillingFlow(this, productDetails)
                    } else {
                        // The details can be null here, in which case the user only sees a toast
                        // and no billing flow starts.
                        val msg = getString(R.string.no_product_details_available)
                        try {
                            runOnUiThread(ToastRunnable(this, msg, 1))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    // Without a validated Wi-Fi or cellular connection, the no-internet prompt is
                    // shown and no billing call is made.
                    ConnectionHelper.showNoInternet(this)
                }
            }

            "100photos" -> {
                // Same connection check as the 50photos branch, repeated inline.
                val connectivityManager =
                    getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetwork
                var isConnected = false
                if (activeNetwork != null) {
                    val networkCapabilities =
                        connectivityManager.getNetworkCapabilities(activeNetwork)
                    if (networkCapabilities != null && networkCapabilities.hasCapability(
                            NetworkCapabilities.NET_CAPABILITY_VALIDATED
                        ) &&
                        (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                    ) {
                        isConnected = true
                    }
                }
                if (isConnected) {
                    // Unlike the first branch, 100photos launches the lifetime intro product
                    // details.
                    val productDetails = BillingHelper.lifetimeIntroDetails
                    if (productDetails != null) {
                        BillingHelper.launchBillingFlow(this, productDetails)
                    } else {
                        val msg = getString(R.string.no_product_details_available)
                        try {
                            runOnUiThread(ToastRunnable(this, msg, 1))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    ConnectionHelper.showNoInternet(this)
                }
            }

            else -> {
                val msg = getString(R.string.this_option_is_not_currently_available)
                try {
                    runOnUiThread(ToastRunnable(this, msg, 1))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
