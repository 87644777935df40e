package app.ui

import app.ads.AdCallback
import app.databinding.MainScreenBinding
import com.example.aifaceswap.activities.MainActivity

/** Ad callbacks by [kind]; kind 12 (home's premium tab) shows the premium page, page 2. */
class PremiumClickHandler(val activity: MainActivity, val kind: Int) : AdCallback {
    override fun onResult(shown: Boolean) {
        when (kind) {
            else -> (activity.binding as MainScreenBinding?)?.pager?.setCurrentItem(2)
        }
    }
}
