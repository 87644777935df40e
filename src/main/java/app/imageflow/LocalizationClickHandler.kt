/*
 * Handles two buttons of the language screen, picked by caseId: 0 applies the selected language
 * and moves on, and any other id resets the language search. Applying saves the language for the
 * locale helper, sets the process default and the activity delegate, stores the selection for ads,
 * then opens either the privacy screen or the main screen depending on splashInterstitialEnabled.
 */
package app.imageflow

import android.content.Context
import android.content.Intent
import android.view.View
import app.ads.AdSettings
import app.prefs.CodecFactory
import com.zeugmasolutions.localehelper.LocaleHelper
import com.example.aifaceswap.activities.MainActivity
import com.example.aifaceswap.activities.PhotoSwapLocalization
import com.example.aifaceswap.activities.PrivacyScreen
import java.util.Locale

class LocalizationClickHandler(private val localization: PhotoSwapLocalization, private val caseId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (caseId) {
            0 -> {
                val activity = localization
                val newLocale = Locale(activity.selectedLanguage)
                val localeDelegate = activity.localeDelegate
                val sharedPreferences = activity.getSharedPreferences(LocaleHelper::class.java.name, Context.MODE_PRIVATE)
                // apply writes asynchronously, so the values are visible in memory at once but
                // reach disk later.
                sharedPreferences.edit().putString("Locale.Helper.Selected.Language", newLocale.language)
                    .putString("Locale.Helper.Selected.Country", newLocale.country).apply()
                Locale.setDefault(newLocale)
                // The delegate stores the locale with LocaleHelper and recreates the activity.
                localeDelegate.setLocale(activity, newLocale)

                val countryLocalCode = activity.selectedLanguage
                // The raw selectedLanguage string, not a country, is saved under country_code; the
                // chain does nothing if AdSettings has no preferences.
                AdSettings.getPreferences()?.edit()?.putString("country_code", countryLocalCode)?.apply()
                
                // With the splash interstitial on, the onboarding interstitial is turned off and
                // the privacy screen follows; otherwise it is turned on and the main screen opens
                // directly.
                if (AdSettings.splashInterstitialEnabled) {
                    AdSettings.onboardingInterstitialEnabled = false
                    // lang_selected is recorded only when CodecFactory has an instance, and its
                    // preferences must then be non-null or the !! throws.
                    if (CodecFactory.instance != null) {
                        CodecFactory.preferences!!.edit().putBoolean("lang_selected", true).apply()
                    }
                    activity.startActivity(Intent(activity, PrivacyScreen::class.java))
                    activity.finish()
                } else {
                    AdSettings.onboardingInterstitialEnabled = true
                    val intent = Intent(activity, MainActivity::class.java)
                    intent.putExtra("splash_coming", true)
                    // CLEAR_TASK together with NEW_TASK replaces the whole task, so back does not
                    // return to the language screen or anything before it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
            else -> {
                localization.binding?.editText?.let { it.text?.clear() }
                localization.binding?.editText?.clearFocus()
                localization.binding?.langSearch?.let { it.visibility = View.GONE }
                localization.binding?.langRecyclerView?.let { it.visibility = View.VISIBLE }
                localization.binding?.textView48?.let { it.visibility = View.GONE }
                // Refills the adapter with the full, unfiltered list; the cast requires
                // getLanguageList to return an ArrayList.
                val list = localization.getLanguageList()
                localization.adapter?.updateList(list as ArrayList<Any>)
            }
        }
    }
}
