package app.ads

import android.util.Log
import app.prefs.CodecFactory

/**
 * purchaseType 2 routes results to AdsState.onNotPurchased. Every other value clears the lifetime
 * flag instead.
 */
class PurchaseListener(
    private val resultListener: CodecFactory,
    private val purchaseType: Int
) : A1.b_2, A1.p_2 {

    override fun i(billingResult: A1.h_2, purchases: List<*>) {
        // Only b equal to 0 passes the list to handlePurchases. Any other value takes the
        // not-purchased path for this purchaseType.
        if (billingResult.b == 0) {

            when (purchaseType) {
                2 -> {
                    AdsState.handlePurchases(purchases, resultListener)
                    if (purchases.isEmpty()) {

                        AdsState.onNotPurchased(resultListener)
                    }
                }
                else -> {
                    AdsState.handlePurchases(purchases, resultListener)
                    if (purchases.isEmpty()) {
                        Log.d("PurchaseMade", "App not purchased lifetime")
                        Log.d("PurchaseMade", "not purchased lifetime")
                        // The stored flag is written only once CodecFactory.prefs exists. The
                        // in-memory flag is cleared either way.
                        if (CodecFactory.prefs != null) {
                            CodecFactory.setAppPurchasedForever(false)
                        }
                        AdsState.isLifetimePurchased = false
                    }
                }
            }
        }
        else {
            if (purchaseType == 2) {
                AdsState.onNotPurchased(resultListener)
            } else
            {
                    Log.d("PurchaseMade", "App not purchased lifetime" )
                    Log.d("PurchaseMade", "not purchased lifetime" )
                    if (CodecFactory.prefs != null) {
                        CodecFactory.setAppPurchasedForever(false)
                    }
                    AdsState.isLifetimePurchased = false
            }

        }
    }

    /**
     * The parameter shadows the property, so this.resultListener is the CodecFactory. Both calls
     * are skipped when billingClient is null. Each call gets its own listener, type 2 for "subs"
     * and type 3 for "inapp".
     */
    fun restorePurchases(resultListener: A1.h_2) {
        if (resultListener.b == 0) {
            val billingClient = AdsState.billingClient
            if (billingClient != null) {
                billingClient.l(
                    "subs",
                    PurchaseListener(this.resultListener, 2)
                )
                AdsState.billingClient!!.l(
                    "inapp",
                    PurchaseListener(this.resultListener, 3)
                )
            }
        }
    }

    /**
     * Any b other than 0 is ignored, so nothing is reported back in that case.
     */
    override fun c(billingResult: A1.h_2) {
        if (billingResult.b ==0){
            Log.d("PurchaseMade", "App purchased acknowledge purchase" )
            AdsState.onPurchased(resultListener)
        }
    }

}
