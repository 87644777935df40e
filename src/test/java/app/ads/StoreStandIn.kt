/*
 * Provides a BillingClient that is always connected and answers each call it supports by posting
 * the listener callback to the main looper with an OK result, so callbacks run only when a test
 * idles that looper. The catalogue comes from inappIds and the purchases from the mutable owned
 * map, which a test may change between calls; launchBillingFlow only counts launches. The
 * companion object builds ProductDetails and Purchase objects from JSON so tests can feed them to
 * the app and put them into owned.
 */
package app.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

/**
 * A connected store for tests, answering on the main thread as Play does: it sells the one-time
 * products named in [inappIds] and owns only the purchases a test puts in [owned] (by product type).
 */
class StoreStandIn(
    private val inappIds: List<String> = emptyList(),
    val owned: MutableMap<String, List<Purchase>> = mutableMapOf(),
) : BillingClient() {
    /**
     * Counts launchBillingFlow calls; a launch never produces a purchase, because tests deliver
     * purchases themselves.
     */
    var launches = 0
    /**
     * A single OK result is shared by every answer.
     */
    private val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
    /**
     * Posting instead of calling directly keeps callbacks asynchronous and holds them until the
     * test idles the looper.
     */
    private fun post(block: () -> Unit) { Handler(Looper.getMainLooper()).post(block) }

    /**
     * Always ready and connected, so any check of isReady or the connection state passes at once.
     */
    override fun isReady() = true
    override fun getConnectionState() = ConnectionState.CONNECTED
    /**
     * The setup answer still arrives through the looper.
     */
    override fun startConnection(listener: BillingClientStateListener) = post { listener.onBillingSetupFinished(ok) }
    override fun endConnection() {}

    /** Every query gets the whole catalogue; the app picks its products by id. */
    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
        post { listener.onProductDetailsResponse(ok, inappIds.map { productDetails(it) }) }

    /**
     * Looks up the purchases by type string; a type with no entry gives an empty list, and the
     * listener gets a fresh mutable copy rather than the map's list.
     */
    override fun queryPurchasesAsync(type: String, listener: PurchasesResponseListener) =
        post { listener.onQueryPurchasesResponse(ok, owned[type].orEmpty().toMutableList()) }

    /**
     * Every acknowledgement succeeds without changing the stored purchases' acknowledged flags, so
     * tests set those in owned themselves.
     */
    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
        post { listener.onAcknowledgePurchaseResponse(ok) }

    /**
     * Returns OK at once without opening any UI or reporting a purchase.
     */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult { launches++; return ok }

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) = TODO()
    override fun isFeatureSupported(feature: String) = TODO()
    override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener) = TODO()
    override fun showExternalOfferInformationDialog(a: Activity, l: com.android.billingclient.api.ExternalOfferInformationDialogListener) = TODO()
    override fun showInAppMessages(a: Activity, p: com.android.billingclient.api.InAppMessageParams, l: com.android.billingclient.api.InAppMessageResponseListener) = TODO()
    override fun consumeAsync(p: com.android.billingclient.api.ConsumeParams, l: com.android.billingclient.api.ConsumeResponseListener) = TODO()
    override fun createAlternativeBillingOnlyReportingDetailsAsync(l: com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener) = TODO()
    override fun createExternalOfferReportingDetailsAsync(l: com.android.billingclient.api.ExternalOfferReportingDetailsListener) = TODO()
    override fun getBillingConfigAsync(p: com.android.billingclient.api.GetBillingConfigParams, l: com.android.billingclient.api.BillingConfigResponseListener) = TODO()
    override fun isAlternativeBillingOnlyAvailableAsync(l: com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener) = TODO()
    override fun isExternalOfferAvailableAsync(l: com.android.billingclient.api.ExternalOfferAvailabilityListener) = TODO()
    override fun queryPurchaseHistoryAsync(p: com.android.billingclient.api.QueryPurchaseHistoryParams, l: com.android.billingclient.api.PurchaseHistoryResponseListener) = TODO()
    override fun queryPurchaseHistoryAsync(type: String, l: com.android.billingclient.api.PurchaseHistoryResponseListener) = TODO()
    override fun querySkuDetailsAsync(p: com.android.billingclient.api.SkuDetailsParams, l: com.android.billingclient.api.SkuDetailsResponseListener) = TODO()

    /**
     * Both builders put the id into every id-like field: productDetails("fifty_photos") sets
     * productId, title, name and description to fifty_photos, and purchase("fifty_photos") gives
     * order-fifty_photos and token-fifty_photos. The price of 1,990,000 micros matches the
     * formattedPrice of $1.99.
     */
    companion object {
        /** A one-time product as the store describes it (its constructor is the library's own). */
        fun productDetails(id: String): ProductDetails =
            ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
                .newInstance("""{"productId":"$id","type":"inapp","title":"$id","name":"$id","description":"$id",""" +
                    """"oneTimePurchaseOfferDetails":{"priceAmountMicros":1990000,"priceCurrencyCode":"USD","formattedPrice":"$1.99"}}""")

        /** A purchase of [id] as the store reports it. */
        fun purchase(id: String, acknowledged: Boolean = false) = Purchase(
            """{"orderId":"order-$id","packageName":"com.example.aifaceswap","productId":"$id","purchaseTime":1,""" +
                """"purchaseState":0,"purchaseToken":"token-$id","acknowledged":$acknowledged}""", "")
    }
}
