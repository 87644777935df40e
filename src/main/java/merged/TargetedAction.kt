package merged

import android.app.Activity
import android.content.Intent
import app.ads.AdCallback
import com.example.aifaceswap.activities.OnboardingScreen

/**
 * What follows an ad on [target], by [kind]. Kind 13: terms accepted on the privacy screen, the
 * onboarding pages open and the privacy screen closes.
 */
class TargetedAction(val target: Any, val kind: Int) : AdCallback {
    override fun onResult(adShown: Boolean) {
        when (kind) {
            else -> {
                val screen = target as Activity
                screen.startActivity(Intent(screen, OnboardingScreen::class.java))
                screen.finish()
            }
        }
    }
}
