package app.imageflow

import android.content.Intent

import com.example.aifaceswap.activities.AddImageScreen
import com.example.aifaceswap.activities.ImageGeneratorScreen

import app.ads.AdCallback
import app.prefs.CodecFactory

class AddImageNavigation(
    private val screen: ImageGeneratorScreen,
) : AdCallback {

    /**
     * AddImageScreen opens whether or not a reward was earned. Only the reward path records user
     * action 0, after making sure CodecFactory and its preferences exist.
     */
    override fun onAdFinished(rewardEarned: Boolean) {
        if (rewardEarned) {
            // Preferences are loaded only if absent, so an existing preferences object is kept.
            if (CodecFactory.instance == null || CodecFactory.preferences == null) {
                val factory = CodecFactory(18)
                if (CodecFactory.preferences == null) {
                    CodecFactory.preferences = screen.getSharedPreferences(screen.getString(2131886214), 0)
                }
                CodecFactory.instance = factory
            }
            if (CodecFactory.instance != null) {
                CodecFactory.setUserAction(0)
            }
        }
        screen.startActivity(Intent(screen, AddImageScreen::class.java))
    }
}
