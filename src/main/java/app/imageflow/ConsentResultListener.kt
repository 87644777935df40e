package app.imageflow

import com.example.aifaceswap.activities.AiWelcomeScreen
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * The launcher's consent-update listener: on success the consent form is shown where one is
 * required and, once it is dismissed, the ads start; on failure the app goes on to its next screen.
 */
class ConsentResultListener(private val screen: AiWelcomeScreen) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener {

    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(screen) { WelcomeAdsStarter(screen).startAds() }
    }

    override fun onConsentInfoUpdateFailure(formError: FormError) {
        UpdateFlowListener(screen).onUpdateFailure(formError)
    }
}
