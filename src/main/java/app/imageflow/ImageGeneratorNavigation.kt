package app.imageflow

import android.content.Intent

import com.example.aifaceswap.activities.AddImageScreen
import com.example.aifaceswap.activities.ImageGeneratorScreen
import com.example.aifaceswap.activities.TemplateProcessingScreen

import app.ads.AdCallback
import app.prefs.CodecFactory

/**
 * Ad callback whose action picks the next screen: 0 opens TemplateProcessingScreen, and any other
 * value opens AddImageScreen.
 */
class ImageGeneratorNavigation(
    private val screen: ImageGeneratorScreen,
    private val action: Int,
) : AdCallback {

    override fun onAdFinished(rewardEarned: Boolean) {
        when (action) {
            0 -> {
                // Both branches handle the reward the same way and differ only in the screen they
                // start.
                if (rewardEarned) {
                    // Builds the shared CodecFactory on first use and keeps any preferences
                    // already set.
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
                screen.startActivity(Intent(screen, TemplateProcessingScreen::class.java))
            }
            else -> {
                // A reward records user action 0 before navigating. Without a reward, the screen
                // still opens.
                if (rewardEarned) {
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
    }
}
