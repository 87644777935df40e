package app.imageflow

import android.content.Intent
import app.ads.AdSettings
import app.ads.BillingHelper
import app.selvadex.ImageState
import app.prefs.CodecFactory
import app.prefs.ConsentRequestConfig
import com.example.aifaceswap.activities.AiWelcomeScreen
import com.example.aifaceswap.activities.MainActivity
import com.example.aifaceswap.activities.PhotoSwapLocalization
import com.example.aifaceswap.activities.PrivacyScreen
import D4.m1_2
import N4.f_2
import java.util.concurrent.Executor
import kotlinx.coroutines.delay

/** Requests consent for non-premium users; premium users are routed to the language, privacy or main screen. */
suspend fun WelcomeScreenNavigationCoroutine(screen: AiWelcomeScreen) {
    // Non-premium users only request consent and wait 8 s; this branch starts no screen itself.
    if (!BillingHelper.isPurchased && !BillingHelper.isSubscribed) {
        try {
            val settingsBuilder = f_2(screen)
            settingsBuilder.b = 1
            settingsBuilder.c = true
            settingsBuilder.a()
            val requestConfig = ConsentRequestConfig(19)
            // A null consentInformation skips the request, but the 8 s delay still runs.
            val consentInformation = (y4.c_2.a(screen).G as y4.K_2).zza_3() as y4.P?
            screen.consentInformation = consentInformation
            if (consentInformation != null) {
                val onSuccess = ConsentResultListener(screen)
                val onFailure = ConsentResultListener(screen)
                // Marks the consent request as started before it is queued
                synchronized(consentInformation.c) {
                    consentInformation.d = true
                }
                val consentClient = consentInformation.b
                // Success and failure are both reported to a ConsentResultListener on the same
                // screen.
                val requestTask = m1_2(consentClient, screen, requestConfig, onSuccess, onFailure, 5, false)
                (consentClient.C as Executor).execute(requestTask)
            }
        } catch (e: Exception) {
            // A setup failure is only printed, and the delay below still runs.
            e.printStackTrace()
        }
        delay(8000)
    } else {
        // Premium users wait 3 s, and billing is read again after the delay.
        delay(3000)
        ImageState.isLoading = false
        try {
            if (BillingHelper.isPurchased || BillingHelper.isSubscribed) {
                if (CodecFactory.instance != null) {
                    CodecFactory.setCongratulationDialogShown(true)
                }
            } else {
                if (CodecFactory.instance != null) {
                    CodecFactory.setCongratulationDialogShown(false)
                }
            }

            // The order matters: language choice first, then privacy acceptance, then
            // MainActivity. With no CodecFactory instance, both checks are skipped and
            // MainActivity opens.
            if (CodecFactory.instance != null && !CodecFactory.preferences!!.getBoolean("lang_selected", false)) {
                // Set only on the language route.
                AdSettings.splashInterstitialEnabled = true
                screen.startActivity(Intent(screen, PhotoSwapLocalization::class.java))
                // Every route finishes this screen, so back does not return to it.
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
