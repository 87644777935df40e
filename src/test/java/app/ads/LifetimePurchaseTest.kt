/*
 * Runs the purchase of the fifty-photo pack from start to end. The premium screen launches the
 * billing flow on a StoreStandIn client; the test then hands a purchase to
 * BillingAdsTask.handlePurchases as the store would, and checks that the lifetime flag is stored,
 * BillingHelper reports the purchase and the screen finishes. BillingHelper's static client is
 * injected before the screen opens. tearDown resets all of BillingHelper's static state after
 * pending main-looper work has run, so no client or callback reaches other tests.
 */
package app.ads

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.billing.BillingAdsTask
import app.prefs.CodecFactory
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.example.aifaceswap.premiumscreens.PremiumScreenWithNumberOfImagesBuy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The pack of 50 photos is sold and its purchase kept. */
@RunWith(RobolectricTestRunner::class)
class LifetimePurchaseTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        CodecFactory.instance = CodecFactory(18)
        CodecFactory.preferences = app.getSharedPreferences("lifetime_test", Context.MODE_PRIVATE)
        CodecFactory.preferences!!.edit().clear().commit()
    }

    @After
    fun tearDown() {
        // Pending posts run first, so none of them fires against the state reset below.
        shadowOf(Looper.getMainLooper()).idle()
        BillingHelper.purchasedState.value = false
        BillingHelper.onPurchaseConfirmed = null
        BillingHelper.billingClient = null
        BillingHelper.fiftyPhotosProduct = null
        BillingHelper.firstPrice = ""
        BillingHelper.purchased = false
        BillingHelper.purchasedForever = false
    }

    @Test
    fun fiftyPhotosBoughtOnItsScreenSetsThePurchaseFlag() {
        val store = StoreStandIn(inappIds = listOf("fifty_photos"))
        BillingHelper.billingClient = store
        // The active network is reported as validated Wi-Fi, so any connectivity check on the
        // purchase path sees the device online.
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)

        val screen = Robolectric.buildActivity(PremiumScreenWithNumberOfImagesBuy::class.java).setup().get()
        // Idling delivers the store's connection and product-detail answers before the card is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle()
        screen.binding!!.firstPackCard.performClick()
        // Exactly one launch shows that the click reached launchBillingFlow.
        assertEquals(1, store.launches)

        // The store keeps the purchase and delivers it to the app's PurchasesUpdatedListener.
        store.owned[BillingClient.ProductType.INAPP] = listOf(StoreStandIn.purchase("fifty_photos", acknowledged = true))
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        // The purchase handed in here is not acknowledged, while the owned copy that later queries
        // return is.
        BillingAdsTask.handlePurchases(ok, listOf(StoreStandIn.purchase("fifty_photos")))
        shadowOf(Looper.getMainLooper()).idle()

        // The key is read directly to prove the flag reached storage and not only memory.
        assertTrue(CodecFactory.preferences!!.getBoolean("setAppPurchasedForever", false))
        assertTrue(BillingHelper.isPurchased)
        assertTrue(screen.isFinishing)
    }
}
