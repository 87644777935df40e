package app.ads

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.billing.BillingAdsTask
import app.prefs.CodecFactory
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams

/** The same purchase and ad state, under the name the ad code uses. */
typealias AdsState = BillingHelper

/**
 * Play Billing client, product details, prices and the purchase state. The state is read from the
 * stored flags setAppPurchased / setAppPurchasedForever and changed only by real purchases (or a
 * test's own call); every other name below reads one of those two flags, or either one.
 */
object BillingHelper {
    var billingClient: BillingClient? = null

    /** Called with true once a purchase is confirmed. */
    var onPurchaseConfirmed: ((Any?) -> Any?)? = null

    val purchasedState = MutableLiveData(false)

    // Product ids (the store's own ids are not in the code).
    var lifetimeSku = "lifetime"
    var yearlySkuAlt5 = "yearly_alt5"
    var yearlySkuAlt6 = "yearly_alt6"
    private const val weeklySku = "weekly"
    private const val monthlySku = "monthly"
    private const val yearlySku = "yearly"
    private const val weeklyIntroSku = "weekly_intro"
    private const val monthlyIntroSku = "monthly_intro"
    private const val yearlyIntroSku = "yearly_intro"
    private const val weeklyOfferSku = "weekly_offer"
    private const val trialSku = "trial"
    private const val fiftyPhotosSku = "fifty_photos"
    private const val imagesSku = "images"

    var lifetimeOfferDetails: ProductDetails? = null
    var yearlySkuAlt5Details: ProductDetails? = null
    var lifetimeIntroDetails: ProductDetails? = null
    var fiftyPhotosProduct: ProductDetails? = null
    var monthlyProductDetails: ProductDetails? = null
    var yearlyProductDetails: ProductDetails? = null
    var weeklyProductDetails: ProductDetails? = null
    var introYearlyDetails: ProductDetails? = null
    var monthlyIntroDetails: ProductDetails? = null
    var weeklyIntroDetails: ProductDetails? = null
    var weeklyOfferDetails: ProductDetails? = null
    var trialProductDetails: ProductDetails? = null
    var productDetails: ProductDetails? = null

    // Blank until the store answers; the screens then show their own fallback prices.
    var monthlyPrice = ""
    var yearlyPrice = ""
    var lifetimePrice = ""
    var weeklyPrice = ""
    var monthlyPriceAlt = ""
    var yearlyPriceAlt = ""
    var regularPrice = ""
    var discountedPrice = ""
    var trialPrice = ""
    var introPrice = ""
    var displayPrice = ""
    var basePrice = ""
    var extraPlanPrice = ""
    var firstPrice = ""
    var secondPrice = ""
    var freeTrialYearlyPrice = ""
    var imagesPackPrice = ""

    /** Subscription bought: the stored flag setAppPurchased, or a purchase seen since. */
    var purchased = false
        get() = field || stored("setAppPurchased")

    /** Lifetime bought: the stored flag setAppPurchasedForever, or a purchase seen since. */
    var purchasedForever = false
        get() = field || stored("setAppPurchasedForever")

    private fun stored(key: String): Boolean =
        CodecFactory.instance != null && CodecFactory.preferences?.getBoolean(key, false) == true

    // Other names of the subscription flag.
    var isAppPurchased: Boolean get() = purchased; set(value) { purchased = value }
    var isSubscribed: Boolean get() = purchased; set(value) { purchased = value }
    val hasSubscription: Boolean get() = purchased
    val isSubscriber: Boolean get() = purchased
    val isTrial: Boolean get() = purchased
    val adsDisabled: Boolean get() = purchased

    // Other names of the lifetime flag.
    var isAppPurchasedForever: Boolean get() = purchasedForever; set(value) { purchasedForever = value }
    var isLifetimePurchased: Boolean get() = purchasedForever; set(value) { purchasedForever = value }
    val isLifetime: Boolean get() = purchasedForever
    val isLifetimeUser: Boolean get() = purchasedForever
    val hasLifetime: Boolean get() = purchasedForever
    val adsSuppressed: Boolean get() = purchasedForever

    // Either one: the names the code asks when it wants to know whether the user bought.
    val isPremium: Boolean get() = purchased || purchasedForever
    val isAdsRemoved: Boolean get() = purchased || purchasedForever
    var isPurchased: Boolean get() = purchased || purchasedForever; @JvmName("setIsPurchased") set(value) { purchased = value }
    val isTrialActive: Boolean get() = purchased || purchasedForever

    var isShowingInterstitial = false
    var isShowingAppOpen = false

    /**
     * Makes the client on first use and, once it connects, asks the store for the products and
     * their prices. Without a store the connection fails and nothing is filled in.
     */
    fun updatePrices(activity: Activity) {
        val client = billingClient ?: BillingClient.newBuilder(activity.applicationContext)
            .setListener { result, purchases -> BillingAdsTask.handlePurchases(result, purchases) }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build().also { billingClient = it }
        if (client.isReady) {
            queryProducts(client)
            return
        }
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                Log.d("billing_logs", "setup finished: ${result.responseCode}")
                if (result.responseCode == BillingClient.BillingResponseCode.OK) queryProducts(client)
            }

            override fun onBillingServiceDisconnected() {
                Log.d("billing_logs", "billing service disconnected")
            }
        })
    }

    private fun queryProducts(client: BillingClient) {
        val subs = listOf(weeklySku, monthlySku, yearlySku, weeklyIntroSku, monthlyIntroSku, yearlyIntroSku, weeklyOfferSku, trialSku).map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(BillingClient.ProductType.SUBS).build()
        }
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(subs).build()) { result, list ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) return@queryProductDetailsAsync
            for (details in list) {
                val price = details.subscriptionOfferDetails?.lastOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice ?: ""
                // The first phase of the same offer: the intro or discounted price.
                val intro = details.subscriptionOfferDetails?.lastOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice ?: ""
                when (details.productId) {
                    weeklySku -> { weeklyProductDetails = details; weeklyPrice = price }
                    monthlySku -> { monthlyProductDetails = details; monthlyPrice = price }
                    yearlySku -> { yearlyProductDetails = details; yearlyPrice = price }
                    // Offer dialogs (home, screen 7's close): their prices are the offer screens' fields.
                    weeklyIntroSku -> weeklyIntroDetails = details
                    // Screens 8 and 9, free-trial switch.
                    monthlyIntroSku -> { monthlyIntroDetails = details; freeTrialYearlyPrice = price }
                    // Weekly plan of screens 4 and 7.
                    yearlyIntroSku -> { introYearlyDetails = details; monthlyPriceAlt = price; trialPrice = price; introPrice = intro }
                    // Screens 10 and 11.
                    weeklyOfferSku -> { weeklyOfferDetails = details; basePrice = price; displayPrice = price }
                    // Screen 3.
                    trialSku -> { trialProductDetails = details; regularPrice = price; discountedPrice = intro }
                }
            }
        }
        val inapp = listOf(lifetimeSku, yearlySkuAlt5, yearlySkuAlt6, fiftyPhotosSku, imagesSku).map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(BillingClient.ProductType.INAPP).build()
        }
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(inapp).build()) { result, list ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) return@queryProductDetailsAsync
            BillingAdsTask(0).storeOneTimeProductDetails(ArrayList(list))
            lifetimeOfferDetails?.oneTimePurchaseOfferDetails?.formattedPrice?.let { lifetimePrice = it }
            // Screen 6's packs (50 photos, and 100 under yearlySkuAlt6) and the generate dialog's pack.
            for (details in list) when (details.productId) {
                fiftyPhotosSku -> fiftyPhotosProduct = details
                imagesSku -> productDetails = details
            }
            fiftyPhotosProduct?.oneTimePurchaseOfferDetails?.formattedPrice?.let { firstPrice = it }
            lifetimeIntroDetails?.oneTimePurchaseOfferDetails?.formattedPrice?.let { secondPrice = it }
            productDetails?.oneTimePurchaseOfferDetails?.formattedPrice?.let { imagesPackPrice = it }
        }
    }

    /** Buys a one-time product. */
    fun launchBillingFlow(activity: Activity, details: ProductDetails) {
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()
        billingClient?.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build())
    }

    /** Subscribes with the product's first offer. */
    fun launchSubscriptionBillingFlow(activity: Activity, details: ProductDetails) {
        val offerToken = details.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: return
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).setOfferToken(offerToken).build()
        billingClient?.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build())
    }

    /** Reads the owned purchases again (after a purchase was acknowledged). */
    fun querySubscriptions() {
        val client = billingClient ?: return
        val listener = CodecFactory.instance ?: CodecFactory(18)
        client.queryPurchasesAsync(BillingClient.ProductType.SUBS, PurchaseListener(listener, 2))
        client.queryPurchasesAsync(BillingClient.ProductType.INAPP, PurchaseListener(listener, 3))
    }

    /**
     * Owned purchases from the store: a purchased one sets its stored flag (a one-time product the
     * lifetime flag, a subscription the other), is acknowledged if it is not yet, and is reported.
     */
    fun handlePurchases(purchases: List<*>, listener: CodecFactory) {
        for (purchase in purchases.filterIsInstance<Purchase>()) {
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            val oneTime = purchase.products.any { it == lifetimeSku || it == yearlySkuAlt5 || it == yearlySkuAlt6 || it == fiftyPhotosSku || it == imagesSku }
            if (CodecFactory.preferences != null) {
                if (oneTime) CodecFactory.setAppPurchasedForever(true) else CodecFactory.setAppPurchased(true)
            }
            if (oneTime) purchasedForever = true else purchased = true
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                billingClient?.acknowledgePurchase(params, PurchaseListener(listener, 1))
            } else {
                onPurchased(listener)
            }
        }
    }

    /** A purchase is confirmed: screens watching purchasedState close, the buy callback runs. */
    fun onPurchased(listener: CodecFactory) {
        purchasedState.postValue(true)
        onPurchaseConfirmed?.invoke(true)
    }

    /** No subscription is owned: the stored subscription flag is cleared. */
    fun onNotPurchased(listener: CodecFactory) {
        if (CodecFactory.preferences != null) {
            CodecFactory.setAppPurchased(false)
        }
        purchased = false
    }
}
