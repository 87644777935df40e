package com.example.aifaceswap.activities

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.ads.AdSettings
import app.ads.BillingHelper
import app.prefs.CodecFactory
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** State the app keeps in statics, cleared so each test starts as a fresh install. */
fun resetStartState() {
    CodecFactory.instance = null
    CodecFactory.preferences = null
    BillingHelper.billingClient = null
    BillingHelper.purchased = false
    BillingHelper.purchasedForever = false
    BillingHelper.purchasedState.value = false
    AdSettings.splashInterstitialEnabled = false
}

/** The preferences the launcher opens (named after the app), as a returning user left them. */
fun startPrefs(app: Application = RuntimeEnvironment.getApplication()) =
    app.getSharedPreferences(app.getString(com.example.aifaceswap.R.string.app_name), Context.MODE_PRIVATE)

/**
 * Runs the main looper (and lets the IO work of the splash finish) until the app starts another
 * activity; returns its intent, or null after [maxMs] of app time.
 */
fun pumpUntilStarted(maxMs: Long = 20_000): Intent? {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    var waited = 0L
    while (waited < maxMs) {
        app.peekNextStartedActivity()?.let { return app.nextStartedActivity }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
        waited += 100
    }
    return app.nextStartedActivity
}
