/*
 * Handles the result of an ad shown from MainActivity. Tab 0 moves the pager to page 1, and any
 * other tab opens PhotoSwapLocalization. If the ad was shown, it first ensures CodecFactory has an
 * instance and preferences, then calls setUserAction(0). The page change or screen start happens
 * in both cases.
 */
package app.imageflow

import android.content.Context
import android.content.Intent
import app.ads.AdCallback
import app.prefs.CodecFactory
import com.example.aifaceswap.R
import com.example.aifaceswap.activities.MainActivity
import com.example.aifaceswap.activities.PhotoSwapLocalization

/** Ad callback that either shows the second home page or opens PhotoSwapLocalization. */
class PhotoSwapLocalizationCallback(val activity: MainActivity, val tab: Int) : AdCallback {
    override fun onResult(shown: Boolean) {
        when (tab) {
            0 -> {
                if (shown) {
                    // A new instance replaces the old one whenever either piece is missing, but
                    // preferences already set are kept. Missing preferences are read from the
                    // private file named by the app_name string.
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
                // If the binding or its pager is null, tab 0 ends without switching pages.
                val binding = activity.binding
                val pager = binding?.pager
                if (pager != null) {
                    pager.setCurrentItem(1)
                }
            }

            else -> {
                // This repeats the tab 0 preparation before PhotoSwapLocalization is launched.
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
                activity.startActivity(Intent(activity, PhotoSwapLocalization::class.java))
            }
        }
    }
}
