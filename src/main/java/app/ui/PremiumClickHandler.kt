package app.ui

import app.ads.AdCallback
import app.databinding.MainScreenBinding
import com.example.aifaceswap.activities.MainActivity

/**
 * Ad callbacks by [kind]; kind 12 (home's premium tab) shows the premium page, page 2; kind 11
 * (result screen's rewarded ad) hands the reward to the result screen's unlock action.
 */
class PremiumClickHandler(val activity: android.app.Activity, val kind: Int) : AdCallback {
    override fun onResult(shown: Boolean) {
        when (kind) {
            11 -> app.imageflow.ImageResultAction(activity as com.example.aifaceswap.activities.ImageResultScreen, 18).invoke(shown)
            else -> ((activity as MainActivity).binding as MainScreenBinding?)?.pager?.setCurrentItem(2)
        }
    }
}
