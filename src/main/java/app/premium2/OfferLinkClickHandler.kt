/*
 * Runs one of three actions for the offer activity when invoked, chosen by type. 0 logs an event
 * and opens the terms page, 1 does the same for the privacy page, and any other type closes the
 * activity on a true purchase result.
 */
package app.premium2

import android.content.Intent
import android.net.Uri
import app.ads.AdSettings
import com.example.aifaceswap.R
import com.example.aifaceswap.premiumscreens.RedChristmasOfferActivity

class OfferLinkClickHandler(
    private val activity: RedChristmasOfferActivity,
    private val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                AdSettings.logAnalyticsEvent(activity, "templatepremium_terms_btn")
                try {
                    // Opening the link can fail, for example when no app handles ACTION_VIEW; the
                    // exception is printed and the screen stays open.
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.terms_web))))
                } catch (e: Exception) { e.printStackTrace() }
            }
            1 -> {
                AdSettings.logAnalyticsEvent(activity, "templatepremium_privacy_btn")
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_web))))
                } catch (e: Exception) { e.printStackTrace() }
            }
            else -> {
                // The argument must be a non-null Boolean here, or the cast throws.
                val isPurchased = it as Boolean
                if (isPurchased) {
                    activity.finish()
                }
            }
        }
    }
}
