package app.premium

import android.app.Activity
import android.content.Context
import app.ads.AdCallback
import app.prefs.CodecFactory
import com.example.aifaceswap.premiumscreens.ChristmasPremiumScreen
import com.example.aifaceswap.premiumscreens.PremiumScreenFour
import com.example.aifaceswap.premiumscreens.PremiumScreenTwo
import com.example.aifaceswap.R

/**
 * Close callback of the premium screens after the interstitial: [kind] names the screen held in
 * [target].
 */
class MultiHandler(
    val target: Any,
    val kind: Int
) : AdCallback {

    /**
     * On a successful result, records the user action in [CodecFactory]; in every case finishes
     * the premium screen held in [target] (chosen by [kind]).
     */
    override fun onResult(success: Boolean) {
        // Kind 1 maps to ChristmasPremiumScreen, kind 2 to PremiumScreenFour, and any other kind to PremiumScreenTwo. cast throws ClassCastException if target is not an instance of the
        // chosen class.
        val screenClass = when (kind) {
            1 -> ChristmasPremiumScreen::class.java
            2 -> PremiumScreenFour::class.java
            else -> PremiumScreenTwo::class.java
        }
        handleResult(screenClass.cast(target), success)
    }

    private fun handleResult(screen: Activity, success: Boolean) {
        // On failure the screen closes without touching CodecFactory.
        if (!success) {
            screen.finish()
            return
        }
        // Creates the CodecFactory instance lazily. Preferences that are already set are kept, not
        // replaced.
        if (CodecFactory.instance == null || CodecFactory.preferences == null) {
            val factory = CodecFactory(18)
            if (CodecFactory.preferences == null) {
                CodecFactory.preferences = screen.getSharedPreferences(screen.getString(R.string.prefs_file_name), Context.MODE_PRIVATE)
            }
            CodecFactory.instance = factory
        }
        if (CodecFactory.instance != null) {
            CodecFactory.setUserAction(0)
        }
        screen.finish()
    }
}
