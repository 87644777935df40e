/*
 * Opens each premium screen the way the app does: AppHelpers.openPremiumScreen from a host
 * activity, then the started intent's class is built with that same intent. Tests check fallback
 * prices, plan switching, buying without product details, closing, purchase, layout of the
 * controls and web links. setUp gives CodecFactory its own cleared preferences and clears purchase
 * flags and product details. clearPrices empties every price string so screens fall back to their
 * built-in amounts. texts and views walk the view tree depth-first to collect strings and views.
 */
package com.example.aifaceswap.premiumscreens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdSettings
import app.ads.BillingHelper
import app.databinding.ActivityTemplatePremiumScreenBinding
import app.navigation.AppHelpers
import app.prefs.CodecFactory
import com.example.aifaceswap.R
import com.example.aifaceswap.activities.MainActivity
import com.example.aifaceswap.activities.waitFor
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Premium screens 1-11 through openPremiumScreen, plan choice, buy, close, purchase. */
@RunWith(RobolectricTestRunner::class)
class PremiumScreensTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        CodecFactory.instance = CodecFactory(18)
        CodecFactory.preferences = app.getSharedPreferences("premium_test", Context.MODE_PRIVATE)
        CodecFactory.preferences!!.edit().clear().commit()
        BillingHelper.purchased = false
        BillingHelper.purchasedForever = false
        BillingHelper.purchasedState.value = false
        // Without product details, a buy cannot reach the store, which
        // planChoiceAndBuyWithoutProductDetails relies on.
        BillingHelper.monthlyProductDetails = null
        BillingHelper.lifetimeOfferDetails = null
    }

    private fun clearPrices() = with(BillingHelper) {
        // All fifteen price fields are emptied, so each screen has to use its own fallback
        // amounts.
        monthlyPrice = ""; yearlyPrice = ""; lifetimePrice = ""; weeklyPrice = ""; monthlyPriceAlt = ""
        yearlyPriceAlt = ""; regularPrice = ""; discountedPrice = ""; trialPrice = ""; introPrice = ""
        displayPrice = ""; basePrice = ""; extraPlanPrice = ""; firstPrice = ""; secondPrice = ""
    }

    /** Opens screen [n] the way the app does and returns it started. */
    private fun open(n: Int, fromSplash: Boolean = false): Activity {
        // A bare started activity is enough to host the call; only the intent it starts is used.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AppHelpers.openPremiumScreen(host, n, fromSplash)
        // The screen class is read from the intent, so the test follows whatever class n maps to,
        // and eachScreenOpensWithItsFallbackPrice checks that mapping.
        val intent = shadowOf(host).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // Built with the intent, so extras such as fromSplash reach the screen.
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    /**
     * Collects the text of every TextView, subclasses included, in depth-first order; other leaf
     * views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun eachScreenOpensWithItsFallbackPrice() {
        // Numbers do not follow class names: 6 opens PremiumScreenWithNumberOfImagesBuy and 7
        // opens PremiumScreenSix.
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
            // Cleared on each pass, so prices set while one screen opens cannot reach the next.
            clearPrices()
            val screen = open(n)
            assertEquals(type, screen.javaClass)
            val shown = texts(screen.window.decorView)
            assertTrue("screen $n shows $shown", shown.any { t -> amounts.any { t.contains(it) } })
        }
        // The offer lines of screens 5 and 10 carry both prices their code passes.
        clearPrices()
        BillingHelper.weeklyPrice = "$2.99"; BillingHelper.yearlyPrice = "$14.94"
        // Both prices must sit in one text view. Screen 5's line must hold $11.20 and $53.84 even
        // though weekly and yearly were just set. Screen 10's line must hold the $2.99 and $14.94
        // set here.
        assertTrue(mapOf(5 to listOf("$11.20", "$53.84"), 10 to listOf("$2.99", "$14.94")).all { (n, prices) -> texts(open(n).window.decorView).any { t -> prices.all { it in t } } })
    }

    @Test
    fun planChoiceAndBuyWithoutProductDetails() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The active network is reported as validated wifi, so the buy is attempted with a
        // connection; with monthlyProductDetails null from setUp, the toast shows the not-loaded
        // message.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)

        val screen = open(1) as PremiumScreenOne
        val b = screen.binding as ActivityTemplatePremiumScreenBinding
        // Lifetime is the plan picked when the screen opens.
        assertEquals("lifetime", screen.planType)
        b.monthlyCard.performClick()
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
        // A failed buy leaves the screen open.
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
        // Both the stored flag and the state flow are set; after the idle, the screen must have
        // finished.
        BillingHelper.purchasedState.value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)

        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val b = home.binding as app.databinding.MainScreenBinding
        // With a purchase, home hides contentFrame and its pager holds 2 pages.
        assertEquals(View.GONE, b.contentFrame.visibility)
        assertEquals(2, b.pager.adapter!!.itemCount)
        // Drains every activity home started; none may come from the premiumscreens package.
        val started = generateSequence { shadowOf(home).nextStartedActivity }.mapNotNull { it.component?.className }.toList()
        assertTrue(started.toString(), started.none { it.contains(".premiumscreens.") })
    }

    @Test
    fun screenSixFromSplashShowsTheCountdownDialog() {
        // Number 7 opens PremiumScreenSix, and fromSplash travels in the intent; closing from the
        // splash path must show a dialog instead of just finishing.
        val screen = open(7, fromSplash = true) as PremiumScreenSix
        (screen.binding as app.databinding.PremiumScreenSixBinding).closeOption.performClick()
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
        // Turning the trial on replaces the chosen plan with FreeTrialYearly.
        assertEquals("FreeTrialYearly", screen.billingPeriod)
        // A plan tapped with the trial on turns it off and is the plan bought.
        binding.monthlyButton.performClick()
        assertEquals("Monthly", screen.billingPeriod)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun closeAndBuyAreLaidOutAndNoTextShowsAViewId() {
        // A phone-sized window with real text metrics (the default is 320x470 with stand-in text
        // widths). Close and buy controls of each screen, by the ids their bindings look up.
        val controls = mapOf(
            1 to listOf(R.id.closePremium, R.id.continueBtn), 2 to listOf(R.id.premiumCloseCard, R.id.twoContinueCard),
            3 to listOf(R.id.mainCard, R.id.actionBtn), 4 to listOf(R.id.premiumCloseCard, R.id.buyPlanCard),
            5 to listOf(R.id.premiumCloseCard, R.id.fiveContinueCard),
            6 to listOf(R.id.premiumCloseCard, R.id.firstPackCard, R.id.secondPackCard),
            7 to listOf(R.id.sixCloseOption, R.id.sixContinueCard), 8 to listOf(R.id.closeButton, R.id.purchaseCard),
            9 to listOf(R.id.cardViewYearlyBottom, R.id.cardViewMain), 10 to listOf(R.id.btOfferMonthly, R.id.parentRedMonthlyOffer),
            11 to listOf(R.id.closeButton, R.id.cardView)
        )
        for ((n, ids) in controls) {
            val screen = open(n)
            // 500 ms of app time lets posted layout and animations settle before positions are
            // read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            val root = screen.window.decorView
            for (id in ids) {
                val view = root.findViewById<View>(id)
                // Window coordinates, so they can be compared with the decor view's size.
                val at = IntArray(2).also { view.getLocationInWindow(it) }
                val name = screen.resources.getResourceEntryName(id)
                assertTrue("screen $n: $name shown", view.isShown && view.width > 0 && view.height > 0)
                // Fully inside the window. For a 360x640 dp window at density 1, a view at (20,
                // 600) sized 100x50 fails, because 600 + 50 > 640.
                assertTrue("screen $n: $name inside: ${at.toList()} ${view.width}x${view.height} in ${root.width}x${root.height}", at[0] >= 0 && at[1] >= 0 &&
                    at[0] + view.width <= root.width && at[1] + view.height <= root.height)
            }
            // Every resource entry name of a view id on the screen; runCatching drops ids that
            // have no entry.
            val idNames = views(root).filter { it.id > 0 }.mapNotNull { runCatching { screen.resources.getResourceEntryName(it.id) }.getOrNull() }.toSet()
            val shown = views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
            // No visible text may equal one of those id names.
            assertTrue("screen $n shows an id: $shown", shown.none { it in idNames })
        }
    }

    /**
     * Pre-order list that includes the root itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun newYearShowsItsYearlyPriceAndClosesAfterTheAdsNoFill() {
        clearPrices()
        val screen = open(9) as NewYearPremiumScreen
        // With prices cleared, the yearly price text starts with the fallback amount.
        assertTrue(screen.findViewById<TextView>(R.id.priceYearlyBottom).text.startsWith("$14.94"))
        val pages = (screen.binding as app.databinding.NewYearPremiumBinding).viewPager
        val pictureShown = { views(pages).any { it is ImageView && it.drawable != null } }
        // Waits until a carousel page has loaded a drawable into an ImageView.
        waitFor(pictureShown)
        assertTrue("a carousel page shows its picture", pictureShown())
        screen.findViewById<View>(R.id.cardViewYearlyBottom).performClick()
        // Five seconds of app time let the ad step after the tap end with no fill, and the screen
        // then finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun termsAndPrivacyLinksOpenWebAddresses() {
        val links = mapOf(1 to listOf(R.id.termsOfUse, R.id.privacyPolicy), 4 to listOf(R.id.termsAndConditions, R.id.privacyPolicy),
            10 to listOf(R.id.textView6, R.id.textView80))
        for ((n, ids) in links) {
            val screen = open(n)
            for (id in ids) {
                screen.findViewById<View>(id).performClick()
                // Taken right after each click, so every link's intent is checked on its own.
                val intent = shadowOf(screen).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, intent.action)
                // Each link opens an http or https address.
                assertTrue("screen $n: ${intent.data}", intent.data!!.scheme in setOf("http", "https"))
            }
        }
    }
}
