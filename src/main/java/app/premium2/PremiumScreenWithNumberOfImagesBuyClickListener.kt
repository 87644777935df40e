/*
 * Routes every click on the image-pack purchase screen through one listener class, whose index is
 * fixed at construction. Index 0 closes the screen, and 1 and 2 call startPurchase with a pack
 * key. Index 3 opens the privacy link and any other index opens the terms link; both log the same
 * event names that PremiumScreenTwoActions uses before starting the ACTION_VIEW intent.
 */
package app.premium2

import android.content.Intent
import android.net.Uri
import android.view.View
import app.ads.AdSettings
import com.example.aifaceswap.R
import com.example.aifaceswap.premiumscreens.PremiumScreenWithNumberOfImagesBuy

class PremiumScreenWithNumberOfImagesBuyClickListener(
    private val screen: PremiumScreenWithNumberOfImagesBuy,
    private val index: Int
) : View.OnClickListener {

    /**
     * view is never read; only index decides the action.
     */
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                // Close button click
                screen.finish()
            }
            1 -> {
                // Start the purchase of the "50photos" pack
                screen.startPurchase("50photos")
            }
            2 -> {
                // Start the purchase of the "100photos" pack
                screen.startPurchase("100photos")
            }
            3 -> {
                // Privacy button click
                AdSettings.logAnalyticsEvent(screen, "templatepremium_privacy_btn")
                try {
                    // If no app can open the link, the exception is printed and nothing else
                    // happens.
                    screen.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(screen.getString(R.string.privacy_policy_link))))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Terms button click
                AdSettings.logAnalyticsEvent(screen, "templatepremium_terms_btn")
                try {
                    screen.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(screen.getString(R.string.terms_of_use_link))))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
