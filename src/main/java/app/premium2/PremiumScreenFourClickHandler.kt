/*
 * Dispatches click-style callbacks for PremiumScreenFour on a fixed case index chosen at
 * construction. Cases 0 and 1 log an analytics event and open the terms or privacy URL string in a
 * viewer activity. Every other index treats the callback argument as a Boolean and finishes the
 * screen only when it is true.
 */
package app.premium2

import android.content.Intent
import android.net.Uri
import com.example.aifaceswap.R
import app.ads.AdSettings
import com.example.aifaceswap.premiumscreens.PremiumScreenFour
import kotlin.jvm.internal.Lambda

class PremiumScreenFourClickHandler(private val screen: PremiumScreenFour,private val caseIndex:Int):
    Function1<Any,Unit>, Lambda<Unit>(1)
{
    override fun invoke(anyValue: Any) {
        when (caseIndex) {
            0 -> {
                AdSettings.logAnalyticsEvent(screen, "templatepremium_terms_btn")
                try {
                    // A missing handler for the URL or a malformed string is caught and printed,
                    // so the tap does nothing instead of crashing.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(screen.getString(R.string.app_terms)))
                    screen.startActivity(intent)
                }catch (e: Exception){e.printStackTrace()}
            }
            1 -> {
                AdSettings.logAnalyticsEvent(screen, "templatepremium_privacy_btn")
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(screen.getString(R.string.app_privacy)))
                    screen.startActivity(intent)
                }catch (e: Exception){e.printStackTrace()}
            }
            else -> {
                // The argument must be a Boolean or this cast throws; false leaves the screen
                // open.
                if ((anyValue as Boolean)) screen.finish()
            }
        }
    }
}
