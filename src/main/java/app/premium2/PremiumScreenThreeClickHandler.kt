/*
 * Maps a code fixed at construction to a screen action. Codes 0 and 1 log an analytics event and
 * open the terms or privacy URL taken from resources. Every other code closes the screen when it
 * is given true.
 */
package app.premium2

import android.content.Intent
import android.net.Uri
import android.view.View
import app.ads.AdSettings
import com.example.aifaceswap.R
import com.example.aifaceswap.premiumscreens.PremiumScreenThree

class PremiumScreenThreeClickHandler(
    private val screen: PremiumScreenThree,
    private val code: Int
): (Any) -> Unit {
    override fun invoke(p1: Any) {
        when(code) {
            0 -> {
                // Codes 0 and 1 expect a View and every other code expects a Boolean; an argument
                // of any other type throws ClassCastException.
                p1 as View
                AdSettings.logAnalyticsEvent(screen, "templatepremium_terms_btn")
                // If the viewer fails to start, for example because no app handles the URL, the
                // error is printed and the screen stays open.
                try {
                    screen.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(screen.getString(R.string.terms_conditions_url))))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            1 -> {
                p1 as View
                AdSettings.logAnalyticsEvent(screen, "templatepremium_privacy_btn")
                try {
                    screen.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(screen.getString(R.string.privacy_policy_url))))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                p1 as Boolean
                if (p1) {
                    screen.finish()
                }
            }
            else -> {
                p1 as Boolean
                if (p1) {
                    screen.finish()
                }
            }
        }
    }
}
