/*
 * Decides what the welcome screen does after launch, based on purchase state. Non-premium users
 * trigger a consent-info request, with ConsentResultListener on both outcomes and the
 * ConsentInformation stored on the screen. The coroutine then waits 8 seconds and ends without
 * navigating itself. Premium users wait 3 seconds, have the congratulation flag recorded, and go
 * to PhotoSwapLocalization, PrivacyScreen or MainActivity. Each of those routes finishes the
 * welcome screen.
 */
package app.imageflow

import android.content.Intent
import app.ads.AdSettings
import app.ads.BillingHelper
import app.selvadex.ImageState
import app.prefs.CodecFactory
import com.google.android.ump.ConsentRequestParameters
import com.example.aifaceswap.activities.AiWelcomeScreen
import com.example.aifaceswap.activities.MainActivity
import com.example.aifaceswap.activities.PhotoSwapLocalization
import com.example.aifaceswap.activities.PrivacyScreen
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.delay

/** Requests consent for non-premium users; premium users are routed to the language, privacy or main screen. */
suspend fun WelcomeScreenNavigationCoroutine(screen: AiWelcomeScreen) {
    if (!BillingHelper.isPurchased && !BillingHelper.isSubscribed) {
        try {
            val requestConfig = ConsentRequestParameters.Builder().build()
            val consentInformation = UserMessagingPlatform.getConsentInformation(screen)
            screen.consentInformation = consentInformation
            // The request is sent only when consent information was obtained; the screen's field
            // is set in either case.
            if (consentInformation != null) {
                val onSuccess = ConsentResultListener(screen)
                val onFailure = ConsentResultListener(screen)
                consentInformation.requestConsentInfoUpdate(screen, requestConfig, onSuccess, onFailure)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The 8-second wait runs even when the consent request threw.
        delay(8000)
    } else {
        delay(3000)
        ImageState.isLoading = false
        try {
            // The premium flags are read again after the 3-second wait. If the user stops being
            // premium during it, the dialog flag is written as false.
            if (BillingHelper.isPurchased || BillingHelper.isSubscribed) {
                if (CodecFactory.instance != null) {
                    CodecFactory.setCongratulationDialogShown(true)
                }
            } else {
                if (CodecFactory.instance != null) {
                    CodecFactory.setCongratulationDialogShown(false)
                }
            }

            // Each route needs CodecFactory.instance; with no instance, both checks fail and
            // MainActivity opens. The language route comes first and the privacy route second.
            if (CodecFactory.instance != null && !CodecFactory.preferences!!.getBoolean("lang_selected", false)) {
                // splashInterstitialEnabled is turned on only on the language route.
                AdSettings.splashInterstitialEnabled = true
                screen.startActivity(Intent(screen, PhotoSwapLocalization::class.java))
                screen.finish()
            } else if (CodecFactory.instance != null && !CodecFactory.preferences!!.getBoolean("setPrivacyAccepted", false)) {
                screen.startActivity(Intent(screen, PrivacyScreen::class.java))
                screen.finish()
            } else {
                screen.startActivity(Intent(screen, MainActivity::class.java))
                screen.finish()
            }
        } catch (e: Exception) {
        }
    }
}
