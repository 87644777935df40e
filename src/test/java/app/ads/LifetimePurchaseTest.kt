package app.ads

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import app.billing.BillingAdsTask
import app.prefs.CodecFactory
import app.selvadex.GenerationStatus
import app.selvadex.ImageState
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.example.aifaceswap.AiImageApplication
import com.example.aifaceswap.activities.FakeMediaStore
import com.example.aifaceswap.activities.ImageGeneratorScreen
import com.example.aifaceswap.activities.TemplateProcessingScreen
import com.example.aifaceswap.activities.grantMediaPermission
import com.example.aifaceswap.activities.waitFor
import com.example.aifaceswap.api.instance.RemoteHosts
import com.example.aifaceswap.api.objects.ProcessResultManager
import com.example.aifaceswap.models.Template
import com.example.aifaceswap.premiumscreens.PremiumScreenWithNumberOfImagesBuy
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.FaceSwapServer

/** J15, J16: a lifetime purchase counts as bought; the pack of 50 photos is sold and its purchase kept. */
@RunWith(RobolectricTestRunner::class)
class LifetimePurchaseTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        CodecFactory.instance = CodecFactory(18)
        CodecFactory.preferences = app.getSharedPreferences("lifetime_test", 0)
        CodecFactory.preferences!!.edit().clear().commit()
    }

    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
        BillingHelper.purchasedState.value = false
        BillingHelper.billingConfig = null
        BillingHelper.billingClient = null
        BillingHelper.fiftyPhotosProduct = null
        BillingHelper.firstPrice = ""
        BillingHelper.purchased = false
        BillingHelper.purchasedForever = false
    }

    @Test
    fun lifetimeBuyerWithNoFreeImagesLeftReachesProcessing() {
        val server = FaceSwapServer.start()
        try {
            Robolectric.setupContentProvider(PicassoProvider::class.java)
            RemoteHosts.faceSwapApi = server.baseUrl()
            RemoteHosts.enhancerApi = server.baseUrl()
            RemoteHosts.resultBucket = server.baseUrl()
            RemoteHosts.media = server.baseUrl().trimEnd('/')
            ProcessResultManager.clearResult()
            ImageState.shareTitle = null
            GenerationStatus.isEnabled.value = false
            val templates = (app as AiImageApplication).galbeRioViewModel.value.templates
            templates.clear()
            for (name in listOf("red_circle", "blue_square")) {
                templates.add(Template(name, "Faces", "/templates/$name.png", "/templates/$name.png", "", true, 0, true, false))
            }
            grantMediaPermission()
            ImageState.sourceUri = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY).put("face.png")
            AdSettings.setFreeImagesGenerated(0)
            CodecFactory.setAppPurchasedForever(true)

            val screen = Robolectric.buildActivity(ImageGeneratorScreen::class.java).setup().get()
            waitFor { screen.binding!!.loadingView.visibility == View.GONE }
            screen.binding!!.templatesRecycler.smoothScrollToPosition(1)
            waitFor { ImageState.shareTitle == "blue_square" && screen.isPremium }
            screen.binding!!.generateImgBtn.performClick()
            waitFor { ProcessResultManager.processResult.value != null }

            assertNull(screen.pendingDialog)
            assertEquals(TemplateProcessingScreen::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        } finally {
            AdSettings.setFreeImagesGenerated(2)
            server.stop()
        }
    }

    @Test
    fun fiftyPhotosBoughtOnItsScreenSetsThePurchaseFlag() {
        val store = StoreStandIn(inappIds = listOf("fifty_photos"))
        BillingHelper.billingClient = store
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)

        val screen = Robolectric.buildActivity(PremiumScreenWithNumberOfImagesBuy::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        screen.binding!!.option2.performClick()
        assertEquals(1, store.launches)

        // The store keeps the purchase and delivers it to the app's PurchasesUpdatedListener.
        store.owned[BillingClient.ProductType.INAPP] = listOf(StoreStandIn.purchase("fifty_photos", acknowledged = true))
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        BillingAdsTask.handlePurchases(ok, listOf(StoreStandIn.purchase("fifty_photos")))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(CodecFactory.preferences!!.getBoolean("setAppPurchasedForever", false))
        assertTrue(BillingHelper.isPurchased)
        assertTrue(screen.isFinishing)
    }
}
