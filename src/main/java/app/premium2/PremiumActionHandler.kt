/*
 * Adapts a one-argument callback into actions on the premium screen, chosen by an action code
 * fixed at construction. Code 0 closes the screen when the argument is true. Codes 1 and 2 log an
 * analytics event and open the terms or privacy link for viewing. Any other code closes the screen
 * on true and also cancels the countdown's work request and clears its preferences.
 */
package app.premium2

import android.content.Intent
import android.net.Uri
import app.ads.AdSettings
import com.example.aifaceswap.R
import com.example.aifaceswap.premiumscreens.PremiumScreenSix

class PremiumActionHandler(private val screen: PremiumScreenSix, private val action: Int) : Function1<Any?, Unit> {

    override fun invoke(obj: Any?) : Unit{
        when (action) {
            0 -> {
                // This cast throws if the argument is null or not a Boolean, so code 0 and the
                // fallback codes expect a Boolean argument.
                if ((obj as Boolean)) {
                    screen.finish()
                }
            }

            1 -> {
                AdSettings.logAnalyticsEvent(screen, "templatepremium_terms_btn")

                try {
                    // If starting the viewer fails, for example because no app handles the link,
                    // the exception is only printed and the screen stays open.
                    screen.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(screen.getString(R.string.terms_links))))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            2 -> {
                AdSettings.logAnalyticsEvent(screen, "templatepremium_privacy_btn")
                try {
                    screen.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(screen.getString(R.string.privacy_link))))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                val isPurchased = obj as Boolean
                if (isPurchased) {
                    screen.finish()

                    // The countdown cleanup runs only when the screen's countdownViewModel is set,
                    // and the cancel step runs only when a work request was stored.
                    val countdownViewModel = screen.countdownViewModel
                    if (countdownViewModel != null) {
                        val workRequest = countdownViewModel.workRequest
                        if (workRequest != null) {
                            countdownViewModel.workManager.cancelWorkById(workRequest.id)
                        }
                        countdownViewModel.clearPrefs()
                    }
                }
            }
        }
    }
}
