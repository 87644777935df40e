/*
 * Singleton holding process-wide ad and monetization flags, backed by the AdPrefs
 * SharedPreferences and Firebase Remote Config that ProviderLambda supplies lazily on first
 * access. loadRemoteFlags copies stored values into the public fields, which otherwise keep their
 * initial defaults. The setters write straight back to preferences, and click counts are also
 * mirrored into CodecFactory's preferences. Analytics logging goes through Firebase Analytics, and
 * any failure is only printed.
 */
package app.ads

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import app.prefs.CodecFactory
import com.example.aifaceswap.AiImageApplication
import com.example.aifaceswap.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object AdSettings {
    var isBannerOn = true
    var isInterstitialOn = true
    var splashInterstitialEnabled = false
    var onboardingInterstitialEnabled = false
    var isNativeOn = true
    var isOpenOn = true
    /**
     * Starts at 3, but loadRemoteFlags replaces it with 5 when the key is absent or preferences
     * are unavailable.
     */
    var premiumScreenNumber = 3
    var splashPremiumScreenNumber = 2
    var firebaseDataJson = ""
    var bannerAdUnitId = ""

    private val remoteConfigLazy = lazy(ProviderLambda.REMOTE_CONFIG::get)
    private val preferencesLazy = lazy(ProviderLambda.PREFERENCES::get)

    fun getRemoteConfig(): FirebaseRemoteConfig {
        // Throws if the provider returned null.
        return remoteConfigLazy.value!!
    }

    fun getPreferences(): SharedPreferences? {
        return preferencesLazy.value
    }

    /**
     * Each read falls back to its default when preferences are null (app context not yet set) or
     * the key is missing.
     */
    fun loadRemoteFlags() {
        try {
            isBannerOn = getPreferences()?.getBoolean("isBannerOn", true) ?: true
            isInterstitialOn = getPreferences()?.getBoolean("isInterstitialOn", true) ?: true
            getPreferences()?.getBoolean("isSplashInterstitialOn", true)
            getPreferences()?.getBoolean("isOnboardingInterstitialOn", true)
            getPreferences()?.getBoolean("isPremiumScreenInterstitialOn", true)
            isNativeOn = getPreferences()?.getBoolean("isNativeOn", true) ?: true
            isOpenOn = getPreferences()?.getBoolean("isOpenOn", true) ?: true
            premiumScreenNumber = getPreferences()?.getInt("premiumScreenNumber", 5) ?: 5
            splashPremiumScreenNumber = getPreferences()?.getInt("splashPremiumScreenNumber", 2) ?: 2
            getPreferences()?.getInt("numberOfInterstitialClicksConst", 2)
            getPreferences()?.getInt("numberOfTotalInterstitialAdConst", 27)
            firebaseDataJson = getPreferences()?.getString("firebase_data_json", "Empty") ?: "Empty"
        } catch (exception: Exception) {
            isBannerOn = true
            isInterstitialOn = true
            isNativeOn = true
            isOpenOn = true
            premiumScreenNumber = 5
            splashPremiumScreenNumber = 2
            firebaseDataJson = getPreferences()?.getString("firebase_data_json", "Empty") ?: "Empty"
        }
    }

    fun setNumberOfInterstitialClicks(clicks: Int) {
        // The count is written to AdPrefs here and, below, to CodecFactory's preferences under
        // firebase_counter.
        getPreferences()?.edit()?.putInt("numberOfInterstitialClicksConst", clicks)?.apply()
        val appContext = AiImageApplication.appContext!!
        // Creates the CodecFactory instance and its preferences if either is missing, so the write
        // below has a target; throws if the app context is null.
        if (CodecFactory.instance == null || CodecFactory.preferences == null) {
            val codecFactory = CodecFactory(18)
            if (CodecFactory.preferences == null) {
                CodecFactory.preferences = appContext.getSharedPreferences(appContext.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
            }
            CodecFactory.instance = codecFactory
        }
        if (CodecFactory.instance != null) {
            CodecFactory.preferences!!.edit().putInt("firebase_counter", clicks).apply()
        }
    }

    fun getFreeImagesGenerated(): Int {
        // Returns 2 when the key has never been written or preferences are unavailable.
        return getPreferences()?.getInt("free_images_generated", 2) ?: 2
    }

    fun setFreeImagesGenerated(count: Int) {
        getPreferences()?.edit()?.putInt("free_images_generated", count)?.apply()
    }

    fun logAnalyticsEvent(context: Context, eventName: String) {
        try {
            // The bundle carries one parameter whose key and value are both the event name, e.g.
            // "share" gives {share=share}.
            val bundle = Bundle().apply {
                putString(eventName, eventName)
            }
            FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
