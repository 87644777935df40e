/*
 * Drives the interstitial, banner and app-open ad paths under Robolectric, where no ad network
 * answers, and checks what the user would see: the loading dialog, the callback result and the
 * banner frame's visibility. Every test gets a fresh AppCompatActivity, cleared preferences and
 * both BillingHelper purchase flags reset, so a premium state set by one test never reaches the
 * next. Ad answers only arrive when a test idles the main looper, so assertions come in
 * before-and-after pairs around each idle call.
 */
package app.ads

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import app.prefs.CodecFactory
import com.example.aifaceswap.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.TimeUnit

/** With no ad to be had, each ad flow still goes on; premium users get no ad request; app-open on return. */
@RunWith(RobolectricTestRunner::class)
class AdsNoFillTest {
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        CodecFactory.instance = CodecFactory(18)
        CodecFactory.preferences = activity.getSharedPreferences("ads_test", Context.MODE_PRIVATE)
        // commit() writes synchronously, so the clear is done before any test reads a flag.
        CodecFactory.preferences!!.edit().clear().commit()
        // These static flags outlive a test; resetting them makes every test a free user unless it
        // opts in.
        BillingHelper.purchased = false
        BillingHelper.purchasedForever = false
    }

    @Test
    fun freeUserInterstitialGetsNoFillAndCallbackRunsOnce() {
        val results = mutableListOf<Boolean>()
        InterstitialAdController().showInterstitial(activity, false) { results.add(it) }
        // The dialog is already showing before any looper idling, so it appears synchronously
        // while the request is pending.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Idling lets the failed load reach the controller, and the callback then receives false
        // exactly once.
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
        // Before idling the frame is still visible; only the no-fill answer hides it.
        assertEquals(View.VISIBLE, frame.visibility)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, frame.visibility)
    }

    @Test
    fun premiumUserGetsNoAdRequest() {
        // Premium is set through the stored preference here, while BillingHelper's own fields stay
        // false.
        CodecFactory.setAppPurchased(true)
        val results = mutableListOf<Boolean>()
        InterstitialAdController().showInterstitial(activity, true) { results.add(it) }
        // No idling is needed: for a premium user the callback runs synchronously with false, and
        // no loading dialog is ever created.
        assertEquals(listOf(false), results)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun homeSentToTheBackgroundAndBackRequestsTheAppOpenAd() {
        // newProcess must run before MainActivity is built so the app's start-up runs again
        // against reset statics.
        newProcess()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Logs from start-up are dropped so the assertion only sees requests made after the
        // return.
        ShadowLog.clear()
        home.pause().stop()
        // One second of looper time lets ProcessLifecycleOwner's delayed pause and stop dispatch
        // run, so the app really counts as backgrounded.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        home.restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // The check matches a log message under the openappad tag rather than an ad object,
        // because no ad ever loads.
        assertTrue(ShadowLog.getLogsForTag("openappad").any { it.msg.startsWith("Ad requesting") })
    }

    /**
     * A device starts the app in a new process. Robolectric keeps androidx.startup's and
     * ProcessLifecycleOwner's statics from earlier tests, so they are put back as a new process has
     * them and the app's start runs again.
     */
    private fun newProcess() {
        // Clearing the singleton makes androidx.startup run its initializers again.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val owner = ProcessLifecycleOwner.get()
        // Zero counters with pause and stop already sent describe a process with no started
        // activity, so the next start counts as a fresh move to the foreground.
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true).forEach { (name, value) ->
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        }
        // Re-running Application.onCreate repeats the app's start-up against the reset statics.
        RuntimeEnvironment.getApplication().onCreate()
    }
}
