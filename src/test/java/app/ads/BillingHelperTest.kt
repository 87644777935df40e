/*
 * Checks how BillingHelper behaves when no store connection exists under Robolectric, and how the
 * stored lifetime flag feeds isPremium and the banner loader. Each test starts from cleared
 * preferences and false static purchase flags, so only what a test writes through CodecFactory can
 * make the user premium.
 */
package app.ads

import android.content.Context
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

/** Billing without a store buys nothing; only a stored purchase flag makes a user premium. */
@RunWith(RobolectricTestRunner::class)
class BillingHelperTest {
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        CodecFactory.instance = CodecFactory(18)
        CodecFactory.preferences = activity.getSharedPreferences("billing_test", Context.MODE_PRIVATE)
        CodecFactory.preferences!!.edit().clear().commit()
        BillingHelper.purchased = false
        BillingHelper.purchasedForever = false
    }

    @Test
    fun noStoreLeavesDetailsNullAndNothingPurchased() {
        BillingHelper.updatePrices(activity)
        // updatePrices works asynchronously; idling lets any store answer arrive before the nulls
        // are asserted.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(BillingHelper.monthlyProductDetails)
        assertNull(BillingHelper.lifetimeOfferDetails)
        assertFalse(BillingHelper.isPurchased)
        assertFalse(BillingHelper.isPremium)
        assertEquals(false, BillingHelper.purchasedState.value)
    }

    @Test
    fun storedPurchaseFlagIsReadBackAndTurnsAdsOff() {
        // Only the preference is written, and BillingHelper's fields stay false, so both reads
        // come from storage.
        CodecFactory.setAppPurchasedForever(true)
        assertTrue(BillingHelper.isLifetimePurchased)
        assertTrue(BillingHelper.isPremium)
        val frame = FrameLayout(activity)
        AdBannerManager.topBannerAd = null
        // topBannerAd is cleared first, so its staying null proves that loadBanner hid the frame
        // without creating a banner for a premium user.
        AdBannerManager.loadBanner(activity, frame, "", 1)
        assertEquals(View.GONE, frame.visibility)
        assertNull(AdBannerManager.topBannerAd)
    }
}
