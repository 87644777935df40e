package app.tasks

import app.ads.AdCallback
import app.prefs.CodecFactory
import android.app.Activity
import android.content.Context
import com.example.aifaceswap.R

/**
 * What a screen does once its interstitial is over; [kind] names the screen held in [target]
 * (26 PremiumScreenOne: closes it, after resetting the user-action count when an ad was shown,
 * as the other premium screens' close callbacks do; 27 the offer screens RedChristmasOfferActivity
 * and ChristmasTreeOfferActivity: the same;
 * 24 the home's gift offer (PremiumFragment, ActionClickListener type 0):
 * nothing follows the ad; 11 TemplateProcessingScreen: opens the result screen).
 */
class ActivityActionRunnable(val target: Any, val kind: Int) : AdCallback {
    override fun onResult(adShown: Boolean) {
        if (kind == 24) return
        if (kind == 11) {
            val processing = target as com.example.aifaceswap.activities.TemplateProcessingScreen
            processing.startActivity(android.content.Intent(processing, com.example.aifaceswap.activities.ImageResultScreen::class.java))
            return
        }
        val screen = target as Activity
        if (adShown) {
            if (CodecFactory.instance == null || CodecFactory.preferences == null) {
                val factory = CodecFactory(18)
                if (CodecFactory.preferences == null) {
                    CodecFactory.preferences = screen.getSharedPreferences(screen.getString(R.string.prefs_file_name), Context.MODE_PRIVATE)
                }
                CodecFactory.instance = factory
            }
            CodecFactory.setUserAction(0)
        }
        screen.finish()
    }
}
