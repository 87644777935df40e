package app.premium2

import android.content.Intent
import android.net.Uri
import app.ads.AdSettings
import com.example.aifaceswap.R
import com.example.aifaceswap.premiumscreens.ChristmasTreeOfferActivity

/**
 * Links and purchase observer of the Christmas-tree offer, as on the other offer screens: type 0 opens
 * the terms link, 1 the privacy link; any other type finishes the screen on a true purchase state.
 */
class TreeOfferLinkHandler(
    private val screen: ChristmasTreeOfferActivity,
    private val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                AdSettings.logAnalyticsEvent(screen, "templatepremium_terms_btn")
                try {
                    screen.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(screen.getString(R.string.term_condition))))
                } catch (e: Exception) { e.printStackTrace() }
            }
            1 -> {
                AdSettings.logAnalyticsEvent(screen, "templatepremium_privacy_btn")
                try {
                    screen.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(screen.getString(R.string.privacy_policy))))
                } catch (e: Exception) { e.printStackTrace() }
            }
            else -> {
                if (it as Boolean) {
                    screen.finish()
                }
            }
        }
    }
}
