package app.ads

import android.util.Log
import app.prefs.CodecFactory
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

/**
 * purchaseType 2 routes results to BillingHelper.onNotPurchased. Every other value clears the lifetime
 * flag instead.
 */
class PurchaseListener(
    private val resultListener: CodecFactory,
    private val purchaseType: Int
) : AcknowledgePurchaseResponseListener, PurchasesResponseListener {

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        // Only response code 0 passes the list to handlePurchases. Any other value takes the
        // not-purchased path for this purchaseType.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

            when (purchaseType) {
                2 -> {
                    BillingHelper.handlePurchases(purchases, resultListener)
                    if (purchases.isEmpty()) {

                        BillingHelper.onNotPurchased(resultListener)
                    }
                }
                else -> {
                    BillingHelper.handlePurchases(purchases, resultListener)
                    if (purchases.isEmpty()) {
                        Log.d("PurchaseMade", "App not purchased lifetime")
                        Log.d("PurchaseMade", "not purchased lifetime")
                        // The stored flag is written only once CodecFactory.preferences exists. The
                        // in-memory flag is cleared either way.
                        if (CodecFactory.preferences != null) {
                            CodecFactory.setAppPurchasedForever(false)
                        }
                        BillingHelper.isLifetimePurchased = false
                    }
                }
            }
        }
        else {
            if (purchaseType == 2) {
                BillingHelper.onNotPurchased(resultListener)
            } else
            {
                    Log.d("PurchaseMade", "App not purchased lifetime" )
                    Log.d("PurchaseMade", "not purchased lifetime" )
                    if (CodecFactory.preferences != null) {
                        CodecFactory.setAppPurchasedForever(false)
                    }
                    BillingHelper.isLifetimePurchased = false
            }

        }
    }

    /**
     * Both calls are skipped when billingClient is null. Each call gets its own listener, type 2
     * for "subs" and type 3 for "inapp".
     */
    fun restorePurchases(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val billingClient = BillingHelper.billingClient
            if (billingClient != null) {
                billingClient.queryPurchasesAsync(
                    BillingClient.ProductType.SUBS,
                    PurchaseListener(this.resultListener, 2)
                )
                BillingHelper.billingClient!!.queryPurchasesAsync(
                    BillingClient.ProductType.INAPP,
                    PurchaseListener(this.resultListener, 3)
                )
            }
        }
    }

    /**
     * Any response code other than 0 is ignored, so nothing is reported back in that case.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode ==BillingClient.BillingResponseCode.OK){
            Log.d("PurchaseMade", "App purchased acknowledge purchase" )
            BillingHelper.onPurchased(resultListener)
        }
    }

}
