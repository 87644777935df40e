/*
 * Runs when the interstitial closes. If isLoaded is true it records a user action through
 * CodecFactory, and in every case it then finishes the premium screen. Mode 0 handles
 * NewYearPremiumScreen and any other mode handles PremiumScreenThree, with the same steps in both
 * branches. Before calling setUserAction it makes sure CodecFactory has a static instance and
 * preferences, filling them from the screen's context when absent.
 */
package app.premium2

import android.content.Context
import app.ads.AdCallback
import app.prefs.CodecFactory
import com.example.aifaceswap.premiumscreens.NewYearPremiumScreen
import com.example.aifaceswap.premiumscreens.PremiumScreenThree
import com.example.aifaceswap.R

/**
 * Close callback after the interstitial. target must be the screen [mode] names, or the cast throws
 * ClassCastException.
 */
class PremiumScreenCallback : AdCallback {

    val target: Any
    val mode: Int

    constructor(target: Any, mode: Int) {
        this.target = target
        this.mode = mode
    }

    override fun onResult(isLoaded: Boolean) {
        when (mode) {
            0 -> {
                val screen = target as NewYearPremiumScreen
                if (isLoaded) {
                    // Builds a new instance when either the instance or the preferences is
                    // missing. Existing preferences are kept, and they are opened in private mode.
                    if (CodecFactory.instance == null || CodecFactory.preferences == null) {
                        val factory = CodecFactory(18)
                        if (CodecFactory.preferences == null) {
                            // The preferences file name comes from the screen's string resources,
                            // so both branches read the same file.
                            CodecFactory.preferences = screen.getSharedPreferences(screen.getString(R.string.prefs_file_name), Context.MODE_PRIVATE)
                        }
                        CodecFactory.instance = factory
                    }
                    if (CodecFactory.instance != null) {
                        // setUserAction(0) is reached only when isLoaded is true. A false result
                        // skips all CodecFactory work.
                        CodecFactory.setUserAction(0)
                    }
                }
                // Finishes the screen whether or not the ad was loaded, so a failed ad still
                // closes it.
                screen.finish()
            }
            else -> {
                val screen = target as PremiumScreenThree
                if (isLoaded) {
                    // Same steps as mode 0, run against a PremiumScreenThree context.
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
                }
                // Finishes PremiumScreenThree on both outcomes, as mode 0 does for its screen.
                screen.finish()
            }
        }
    }
}
