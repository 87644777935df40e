package app.ads

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.prefs.CodecFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** J17: with no ad to be had, each ad flow still goes on; premium users get no ad request. */
@RunWith(RobolectricTestRunner::class)
class AdsNoFillTest {
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        CodecFactory.instance = CodecFactory(18)
        CodecFactory.preferences = activity.getSharedPreferences("ads_test", 0)
        CodecFactory.preferences!!.edit().clear().commit()
        BillingHelper.purchased = false
        BillingHelper.purchasedForever = false
    }

    @Test
    fun freeUserInterstitialGetsNoFillAndCallbackRunsOnce() {
        val results = mutableListOf<Boolean>()
        InterstitialAdController().showInterstitial(activity, false) { results.add(it) }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false), results)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // the 4 s timeout must not report a second time
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)
        assertEquals(listOf(false), results)
    }

    @Test
    fun bannerFrameIsHiddenOnNoFill() {
        val frame = FrameLayout(activity)
        AdBannerManager.showBanner(activity, frame, 1)
        assertEquals(View.VISIBLE, frame.visibility)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, frame.visibility)
    }

    @Test
    fun premiumUserGetsNoAdRequest() {
        CodecFactory.setAppPurchased(true)
        val results = mutableListOf<Boolean>()
        InterstitialAdController().showInterstitial(activity, true) { results.add(it) }
        assertEquals(listOf(false), results)
        assertNull(ShadowDialog.getLatestDialog())
    }
}
