package app.imageflow

import androidx.lifecycle.lifecycleScope
import com.example.aifaceswap.activities.AiWelcomeScreen
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.launch

/**
 * Initializes MobileAds for [AiWelcomeScreen] once ads may be requested.
 */
class WelcomeAdsStarter(val screen: AiWelcomeScreen) {

    /**
     * Does nothing unless consentInformation reports that ads may be requested; a null one counts
     * as no. Once allowed, the delay loader is launched even if the screen is finishing or initialize
     * throws.
     */
    fun startAds() {
        if (screen.consentInformation?.canRequestAds() == true) {
            try {
                if (!screen.isFinishing) {
                    MobileAds.initialize(screen, AdsInitListener(screen))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            screen.lifecycleScope.launch(block = WelcomeDelayLoader(screen))
        }
    }
}
