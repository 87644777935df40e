/*
 * Wraps several callbacks for the second premium screen in one function object, with index
 * deciding what the untyped argument means. For 0 and 1, p1 must be a View; an analytics event is
 * logged and the terms or privacy link from string resources opens through an ACTION_VIEW intent.
 * Any other index treats p1 as a Boolean and finishes the screen only when it is true.
 */
package app.premium2

import android.content.Intent
import android.net.Uri
import android.view.View
import app.ads.AdSettings
import com.example.aifaceswap.R
import com.example.aifaceswap.premiumscreens.PremiumScreenTwo

class PremiumScreenTwoActions(
    private val screen: PremiumScreenTwo,
    private val index: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                // view is unused. The cast only requires p1 to be a View, and a null or other
                // value throws here before the event is logged.
                val view = p1 as View
                AdSettings.logAnalyticsEvent(screen, "templatepremium_terms_btn")
                try {
                    // If no app can open the link, the exception is printed and the screen stays
                    // as it was.
                    screen.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(screen.getString(R.string.terms_of_use_link))))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return Unit
            }
            1 -> {
                val view = p1 as View
                AdSettings.logAnalyticsEvent(screen, "templatepremium_privacy_btn")
                try {
                    screen.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(screen.getString(R.string.privacy_policy_link))))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return Unit
            }
            else -> {
                // Close the screen when the flag is true
                if (p1 as Boolean) {
                    screen.finish()
                }
                return Unit
            }
        }
    }

}
