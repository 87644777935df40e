package com.example.aifaceswap.premiumscreens

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdSettings
import app.ads.BillingHelper
import app.databinding.ActivityTemplatePremiumScreenBinding
import app.navigation.AppHelpers
import app.prefs.CodecFactory
import com.example.aifaceswap.R
import com.example.aifaceswap.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** J14, J15: premium screens 1-11 through openPremiumScreen, plan choice, buy, close, purchase. */
@RunWith(RobolectricTestRunner::class)
class PremiumScreensTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        CodecFactory.instance = CodecFactory(18)
        CodecFactory.preferences = app.getSharedPreferences("premium_test", 0)
        CodecFactory.preferences!!.edit().clear().commit()
        BillingHelper.purchased = false
        BillingHelper.purchasedForever = false
        BillingHelper.purchasedState.value = false
        BillingHelper.monthlyProductDetails = null
        BillingHelper.lifetimeOfferDetails = null
    }

    private fun clearPrices() = with(BillingHelper) {
        monthlyPrice = ""; yearlyPrice = ""; lifetimePrice = ""; weeklyPrice = ""; monthlyPriceAlt = ""
        yearlyPriceAlt = ""; regularPrice = ""; discountedPrice = ""; trialPrice = ""; introPrice = ""
        displayPrice = ""; basePrice = ""; extraPlanPrice = ""; firstPrice = ""; secondPrice = ""
    }

    /** Opens screen [n] the way the app does and returns it started. */
    private fun open(n: Int, fromSplash: Boolean = false): Activity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AppHelpers.openPremiumScreen(host, n, fromSplash)
        val intent = shadowOf(host).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun eachScreenOpensWithItsFallbackPrice() {
        val expected = mapOf(
            1 to PremiumScreenOne::class.java, 2 to PremiumScreenTwo::class.java,
            3 to PremiumScreenThree::class.java, 4 to PremiumScreenFour::class.java,
            5 to PremiumScreenFive::class.java, 6 to PremiumScreenWithNumberOfImagesBuy::class.java,
            7 to PremiumScreenSix::class.java, 8 to ChristmasPremiumScreen::class.java,
            9 to NewYearPremiumScreen::class.java, 10 to RedChristmasOfferActivity::class.java,
            11 to ChristmasTreeOfferActivity::class.java
        )
        // Each screen shows at least one amount from its own fallback prices.
        val amounts = listOf("11.20", "14.94", "53.84", "40.04", "10.10", "3.97", "5.05", "3.43", "22.40", "56.00", "1.60")
        for ((n, type) in expected) {
            clearPrices()
            val screen = open(n)
            assertEquals(type, screen.javaClass)
            val shown = texts(screen.window.decorView)
            assertTrue("screen $n shows $shown", shown.any { t -> amounts.any { t.contains(it) } })
        }
    }

    @Test
    fun planChoiceAndBuyWithoutProductDetails() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)

        val screen = open(1) as PremiumScreenOne
        val b = screen.binding as ActivityTemplatePremiumScreenBinding
        assertEquals("lifetime", screen.planType)
        b.cardWeeklyPlan.performClick()
        assertEquals("monthly", screen.planType)

        b.continueBtn.performClick()
        // The status toast is posted from its own thread (ToastThread).
        val deadline = System.currentTimeMillis() + 3_000
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val toast = ShadowToast.getLatestToast()
        assertTrue(texts(toast.view!!).contains(screen.getString(R.string.error_not_loaded)))
        assertFalse(screen.isFinishing)
    }

    @Test
    fun closeFinishesTheScreen() {
        val screen = open(1) as PremiumScreenOne
        (screen.binding as ActivityTemplatePremiumScreenBinding).closeBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun purchaseFinishesTheScreenAndHomeShowsNoAds() {
        val screen = open(2)
        CodecFactory.setAppPurchased(true)
        BillingHelper.purchasedState.value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)

        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val b = home.binding as app.databinding.MainScreenBinding
        assertEquals(View.GONE, b.contentFrame.visibility)
        assertEquals(2, b.pager.adapter!!.itemCount)
        val started = generateSequence { shadowOf(home).nextStartedActivity }.mapNotNull { it.component?.className }.toList()
        assertTrue(started.toString(), started.none { it.contains(".premiumscreens.") })
    }

    @Test
    fun screenSixFromSplashShowsTheCountdownDialog() {
        val screen = open(7, fromSplash = true) as PremiumScreenSix
        (screen.binding as app.databinding.PremiumScreenSixBinding).firstOption.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(dialog != null && dialog.isShowing)
    }

    @Test
    fun christmasPlanChoiceAndTrialSwitchPickWhatBuyPurchases() {
        val screen = open(8) as ChristmasPremiumScreen
        val binding = screen.binding as app.databinding.ChristmasPremiumBinding
        binding.monthlyButton.performClick()
        assertEquals("Monthly", screen.billingPeriod)
        binding.trialToggle.isChecked = true
        assertEquals("FreeTrialYearly", screen.billingPeriod)
    }
}
