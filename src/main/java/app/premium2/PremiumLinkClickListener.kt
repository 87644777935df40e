/*
 * Acts as one function type that, depending on mode, opens the terms page, opens the privacy page,
 * or finishes the activity. Modes 0 and 1 expect a View, log an analytics event, and start an
 * ACTION_VIEW intent built from a string resource. Any other mode expects a Boolean.
 */
package app.premium2

import android.content.Intent
import android.net.Uri
import android.view.View
import app.ads.AdSettings
import android.app.Activity
import com.example.aifaceswap.R

class PremiumLinkClickListener(
    val screen: Activity,
    val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // The argument is cast but not used. A non-View argument throws here, before any
                // logging.
                val v = p1 as View
                AdSettings.logAnalyticsEvent(screen, "templatepremium_terms_btn")
                try {
                    val termsIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(screen.getString(R.string.terms_web))
                    )
                    // If no activity can handle the URL, startActivity throws. The catch prints
                    // the error and the click does nothing more.
                    screen.startActivity(termsIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            1 -> {
                val v = p1 as View
                AdSettings.logAnalyticsEvent(screen, "templatepremium_privacy_btn")
                try {
                    val privacyIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(screen.getString(R.string.privacy_policy_web))
                    )
                    screen.startActivity(privacyIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                // Only true finishes the activity. A null or non-Boolean argument throws at the
                // cast.
                if (p1 as Boolean) {
                    screen.finish()
                }
            }
        }
    }
}
