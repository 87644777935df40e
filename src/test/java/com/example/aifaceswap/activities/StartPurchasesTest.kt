/*
 * Stores a returning user's flags, builds the splash and waits up to 60 s of app time for the next
 * activity. The restore test installs a StoreStandIn as BillingHelper.billingClient twice: once
 * owning an acknowledged weekly subscription, then owning nothing. setAppPurchased must follow
 * each store.
 */
package com.example.aifaceswap.activities

import android.os.Looper
import app.ads.BillingHelper
import app.ads.StoreStandIn
import com.android.billingclient.api.BillingClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Purchases at start: a lifetime buyer goes home; restore keeps the subscription flag as the store has it. */
@RunWith(RobolectricTestRunner::class)
class StartPurchasesTest {
    @Before
    fun setUp() {
        resetStartState()
        // Cleared first, so purchase flags left by an earlier test do not leak in.
        startPrefs().edit().clear().putBoolean("lang_selected", true).putBoolean("setPrivacyAccepted", true)
            .putInt("setFirstTimeUser", 1).commit()
    }

    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
        resetStartState()
    }

    @Test
    fun returningLifetimeBuyerGoesHome() {
        startPrefs().edit().putBoolean("setAppPurchasedForever", true).commit()
        Robolectric.buildActivity(AiWelcomeScreen::class.java).setup()
        // The 60 s budget covers the splash's billing and IO work before it routes home.
        assertEquals(MainActivity::class.java.name, pumpUntilStarted(60_000)?.component?.className)
    }

    @Test
    fun restoreAtStartSetsTheSubscriptionFlagFromTheStoreAndClearsIt() {
        BillingHelper.billingClient = StoreStandIn(owned = mutableMapOf(BillingClient.ProductType.SUBS to listOf(StoreStandIn.purchase("weekly", acknowledged = true))))
        Robolectric.buildActivity(AiWelcomeScreen::class.java).setup()
        pumpUntilStarted(60_000)
        assertTrue(startPrefs().getBoolean("setAppPurchased", false))

        // The subscription has lapsed: the store owns nothing at the next start.
        resetStartState()
        BillingHelper.billingClient = StoreStandIn()
        Robolectric.buildActivity(AiWelcomeScreen::class.java).setup()
        pumpUntilStarted(60_000)
        // The default is true, so a missing key fails just like a stored true; the second start
        // must write false.
        assertFalse(startPrefs().getBoolean("setAppPurchased", true))
    }
}
