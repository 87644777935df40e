/*
 * Reacts to the end of ad SDK initialization on the welcome screen by restoring purchases first.
 * Then, only for users with neither premium nor a subscription, it either reveals the splash card
 * or loads an app-open ad, depending on a stored flag.
 */
package app.imageflow

import android.util.Log
import android.view.View
import app.ads.AdSettings
import app.ads.BillingHelper
import com.example.aifaceswap.activities.AiWelcomeScreen
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * Called when MobileAds has finished initializing for [AiWelcomeScreen].
 */
class AdsInitListener(val screen: AiWelcomeScreen) : OnInitializationCompleteListener {

    override fun onInitializationComplete(status: InitializationStatus) {
        AiWelcomeScreen.restorePurchases()
        if (!BillingHelper.isPremium && !BillingHelper.isSubscribed) {
            try {
                // A missing preferences object or absent key counts as false and leads to the
                // app-open ad; any exception here is swallowed and leaves the screen unchanged.
                if (AdSettings.getPreferences()?.getBoolean("app_splash_inter_flow", false) ?: false) {
                    screen.binding?.animationView?.visibility = View.GONE
                    screen.binding?.card?.visibility = View.VISIBLE
                } else {
                    screen.loadAppOpenAd()
                }
            } catch (e: Exception) {
            }
        } else {
            Log.d("AppOpenAdManagerNew", "AppOpenAdManagerNew Ads initialized")
        }
    }
}
