/*
 * Reacts to the end of an ad shown from MainActivity. Tab 0 moves the activity's pager to page 0,
 * and any other tab starts FavouriteTemplatesScreen. When the ad was shown, it first makes sure
 * CodecFactory has both an instance and preferences, then calls setUserAction(0). Navigation
 * happens whether or not the ad was shown.
 */
package app.imageflow

import android.content.Context
import android.content.Intent
import app.ads.AdCallback
import app.prefs.CodecFactory
import com.example.aifaceswap.R
import com.example.aifaceswap.activities.FavouriteTemplatesScreen
import com.example.aifaceswap.activities.MainActivity

/** Ad callback that either shows the first home page or opens FavouriteTemplatesScreen. */
class FavouriteTemplatesCallback(val activity: MainActivity, val tab: Int) : AdCallback {
    override fun onResult(shown: Boolean) {
        when (tab) {
            0 -> {
                if (shown) {
                    // Preferences are loaded only when missing, so existing preferences are kept
                    // even when a new instance is created. They come from a private file named
                    // after the app_name string.
                    if (CodecFactory.instance == null || CodecFactory.preferences == null) {
                        val factory = CodecFactory(18)
                        if (CodecFactory.preferences == null) {
                            CodecFactory.preferences =
                                activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE)
                        }
                        CodecFactory.instance = factory
                    }
                    if (CodecFactory.instance != null) {
                        CodecFactory.setUserAction(0)
                    }
                }
                // binding and pager are nullable, so tab 0 does nothing if the activity has no
                // binding or pager yet.
                val binding = activity.binding
                val pager = binding?.pager
                if (pager != null) {
                    pager.setCurrentItem(0)
                }
            }

            else -> {
                // This is the same CodecFactory preparation as in tab 0, done before the screen
                // starts.
                if (shown) {
                    if (CodecFactory.instance == null || CodecFactory.preferences == null) {
                        val factory = CodecFactory(18)
                        if (CodecFactory.preferences == null) {
                            CodecFactory.preferences =
                                activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE)
                        }
                        CodecFactory.instance = factory
                    }
                    if (CodecFactory.instance != null) {
                        CodecFactory.setUserAction(0)
                    }
                }
                activity.startActivity(Intent(activity, FavouriteTemplatesScreen::class.java))
            }
        }
    }
}
