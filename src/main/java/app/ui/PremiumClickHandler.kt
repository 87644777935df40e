package app.ui

import android.app.Activity
import android.content.Intent
import app.ads.AdCallback
import com.example.aifaceswap.activities.ImageGeneratorScreen
import com.example.aifaceswap.activities.MainActivity

/**
 * Ad callbacks by [kind]; kind 10 (a favourite template tapped) opens the face-swap screen, kind
 * 12 (home's premium tab) shows the premium page, page 2; kind 11 (the result screen's rewarded
 * ad) hands the reward to the result screen's unlock action.
 */
class PremiumClickHandler(val activity: Activity, val kind: Int) : AdCallback {
    override fun onResult(shown: Boolean) {
        when (kind) {
            10 -> activity.startActivity(Intent(activity, ImageGeneratorScreen::class.java))
            11 -> app.imageflow.ImageResultAction(activity as com.example.aifaceswap.activities.ImageResultScreen, 18).invoke(shown)
            else -> (activity as MainActivity).binding?.pager?.setCurrentItem(2)
        }
    }
}
