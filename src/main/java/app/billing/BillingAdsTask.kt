package app.billing

import E5.x_2
import U2.p_2
import V2.o_2
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import app.ads.AdSettings
import app.ads.BillingHelper
import com.android.billingclient.api.Purchase
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import f3.w_2
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

// One class for several small callbacks; kind picks the behaviour where they differ.
class BillingAdsTask(val kind: Int) : Q3.j, Q2.e_2, p_2, E5.f_2, o_2, n3.h_2, s5.f_2, H4.e_2, H4.f_2, A1.b_2, A1.o_2 {

    // Accepts COMM and MLLT frame ids; with version 2 the first three letters are enough.
    override fun a(
        version: Int,
        char0: Int,
        char1: Int,
        char2: Int,
        char3: Int
    ): Boolean {
        // && binds tighter than ||, so this is four separate alternatives; the two three-letter
        // checks apply only when version is 2.
        return char0 == 67 && char1 == 79 && char2 == 77 && char3 == 77 || char0 == 77 && char1 == 76 && char2 == 76 && char3 == 84 || version == 2 && char0 == 67 && char1 == 79 && char2 == 77 || version == 2 && char0 == 77 && char1 == 76 && char2 == 76
    }

    /**
     * Exactly one extractor is returned for each kind, and unlisted kinds get w_2.
     */
    override fun b(): Array<V2.l_2> {
        return when (kind) {
            16 -> arrayOf(d3.k_2())
            12 -> arrayOf(Y2.b_2())
            13 -> arrayOf(Z2.b_2())
            17 -> arrayOf(e3.c_2())
            19 -> arrayOf(f3.a_2())
            20 -> arrayOf(f3.c_2())
            21 -> arrayOf(f3.d_2())
            22 -> arrayOf(f3.s_2())
            else -> arrayOf(
                w_2()
            )
        }
    }

    /**
     * Only code 0 triggers a re-query. Other results are dropped without a log.
     */
    override fun c(billingResult: A1.h_2) {
        if (billingResult.b == 0) {
            Log.e("billing_logs", "AcknowledgePurchaseResponseListener: onPurchasedItemDialog ")
            BillingHelper.querySubscriptions()
        }
    }

    companion object {
        @JvmStatic
        fun validateResult(billingResult: A1.h_2, s: String) {
        }

        @JvmStatic
        fun handlePurchases(billingResult: A1.h_2, list: List<*>?) {
            val responseCode = billingResult.b
            // A null list with code 0 falls to the else-if below. Only purchaseState 1 is handled,
            // and other states are skipped.
            if (responseCode == 0 && list != null) {
                // This is an unchecked cast; a non-Purchase element throws ClassCastException when
                // it is reached.
                for (purchase in list as List<Purchase>) {
                    val client = BillingHelper.billingClient
                    if (purchase.purchaseState == 1) {
                        Log.e("billing_logs", "handlePurchase: if ")
                        if (!purchase.isAcknowledged) {
                            val purchaseToken = purchase.purchaseToken
                                ?: throw IllegalArgumentException("Purchase token must be set")
                            val params = A1.a_2()
                            params.e = purchaseToken

                            // This listener's c() re-queries subscriptions once the acknowledge
                            // result has code 0, so both branches end in querySubscriptions.
                            val acknowledgePurchaseResponseListener = BillingAdsTask(28)
                            // !! throws if billingClient is null, and that exception is not caught
                            // here.
                            BillingHelper.billingClient!!.a(
                                params,
                                acknowledgePurchaseResponseListener
                            )
                        } else {
                            Log.e("billing_logs", "HandlePurchase else called ")
                            Log.d("PurchaseMade", "purchase is made!!!!!!")
                            BillingHelper.querySubscriptions()
                        }
                    }
                }
            } else if (responseCode != 1) {
                try {
                    val debugMessage: String = billingResult.c
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Kinds 7, 8 and 9 use TransportRegistrar; every other kind goes to
     * FirebaseInstallationsRegistrar.
     */
    override fun d(container: x_2): Any? {
        return when (kind) {
            7 -> TransportRegistrar.c(container)
            8 -> TransportRegistrar.b(container)
            9 -> TransportRegistrar.a(container)
            else -> FirebaseInstallationsRegistrar.a(container)
        }
    }

    override fun invoke(o: Any?) {
        val manager = o as BannerAdManager
    }

    /**
     * Only kind is kept; toast and error are not stored.
     */
    constructor(toast: ShowToastTask, error: Exception, kind: Int) : this(kind)

    override fun f(list: ArrayList<*>) {
        try {
            // An empty list clears all three details. A non-empty list overwrites only the ids it
            // contains, and the rest keep their previous values.
            if (list.size > 0) {
                for (productList in list as ArrayList<A1.n_2>) {
                    Log.d("productList", productList.c)

                    // If a product id appears twice, the later entry wins.
                    if (productList.c == BillingHelper.lifetimeSku) {
                        BillingHelper.lifetimeOfferDetails = productList

                    } else if (productList.c == BillingHelper.yearlySkuAlt5) {
                        BillingHelper.yearlySkuAlt5Details = productList

                    } else if (productList.c == BillingHelper.yearlySkuAlt6) {
                        BillingHelper.lifetimeIntroDetails = productList
                    }
                }
            } else {
                BillingHelper.yearlySkuAlt5Details = null
                BillingHelper.lifetimeIntroDetails = null
                BillingHelper.lifetimeOfferDetails = null
            }
        } catch (e: Exception) {

        }
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Kind 10 returns the FLAC constructor taking one int only when FlacLibrary.isAvailable()
     * returns TRUE, and null otherwise; every other kind returns the MIDI no-argument constructor.
     * A class missing at runtime surfaces as ClassNotFoundException to the caller.
     */
    fun createExtractorConstructor(): Constructor<*>? {
        return when (kind) {
                10 -> {
                    if (java.lang.Boolean.TRUE == Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary")
                            .getMethod("isAvailable")
                            .invoke(null)
                    ) {
                        return Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor")
                            .asSubclass(V2.l_2::class.java)
                            .getConstructor(Int::class.javaPrimitiveType!!)
                    } else
                        null
                }
            else -> Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor")
                .asSubclass(V2.l_2::class.java).getConstructor()

        }
    }

    /**
     * null passes through the cast, and any other type throws ClassCastException.
     */
    override fun apply(o: Any?): Any? {
        return o as d3.n_2?
    }

    override fun g(bundle: Bundle): Q2.f_2 {
        // The keys are 0..3 written in radix 36, so "0", "1", "2" and "3". Missing ints default to
        // -1, and a missing byte array comes back as null.
        return R3.b_2(bundle.getInt(Integer.toString(0, Character.MAX_RADIX), -1), bundle.getByteArray(Integer.toString(3, Character.MAX_RADIX)), bundle.getInt(Integer.toString(1, Character.MAX_RADIX), -1), bundle.getInt(Integer.toString(2, Character.MAX_RADIX), -1))
    }

    override fun release() {
    }

    override fun onFailure(e: Exception) {
        AdSettings.loadRemoteFlags()
    }

    override fun onComplete(task: H4.j) {
        if (task.j()) {
            try {
                // toInt() throws NumberFormatException on a non-numeric remote string, and it is
                // swallowed here.
                AdSettings.setNumberOfInterstitialClicks(
                    AdSettings.getRemoteConfig()
                        .b("number_of_clicks_for_interstitial").toInt()
                )
            } catch (e: Exception) {

            }
            // Each remote key has its own try, so an unparsable or missing value skips only that
            // key and the previously stored value stays. This limit is only persisted; no
            // in-memory setter is called.
            try {
                val maxTotalAd = AdSettings.getRemoteConfig()
                    .b("total_interstitial_ads_per_session").toInt()

                // apply() writes asynchronously. A null preferences object skips persisting but
                // does not undo the setter calls made just before.
                val preferences: SharedPreferences? =
                    AdSettings.getPreferences()
                preferences?.edit()
                    ?.putInt("numberOfTotalInterstitialAdConst", maxTotalAd)?.apply()
            } catch (e: Exception) {

            }

            try {
                val newData = AdSettings.getRemoteConfig().a("interstitial_ad_on")
                AdSettings.setInterstitialOn(newData)
                val preferences: SharedPreferences? =
                    AdSettings.getPreferences()
                preferences?.edit()?.putBoolean("isInterstitialOn", newData)
                    ?.apply()
            } catch (e: Exception) {

            }

            // This flag and the next two are only persisted; no AdSettings setter is called for
            // them.
            try {
                val isFunctionalityCut = AdSettings.getRemoteConfig()
                    .a("splash_interstitial_ad_on")
                val preferences: SharedPreferences? =
                    AdSettings.getPreferences()
                preferences?.edit()?.putBoolean("isSplashInterstitialOn", isFunctionalityCut)
                    ?.apply()
            } catch (e: Exception) {
            }

            try {
                val isFirebaseDefault = AdSettings.getRemoteConfig()
                    .a("onboarding_interstitial_ad_on")
                val preferences: SharedPreferences? =
                    AdSettings.getPreferences()
                if (preferences != null) {
                    preferences.edit()
                        ?.putBoolean("isOnboardingInterstitialOn", isFirebaseDefault)
                        ?.apply()
                }
            } catch (e: Exception) {
            }

            try {
                val isFirebaseDefault = AdSettings.getRemoteConfig()
                    .a("premium_screen_interstitial_ad_on")
                val preferences: SharedPreferences? =
                    AdSettings.getPreferences()
                if (preferences != null) {
                    preferences.edit()
                        ?.putBoolean("isPremiumScreenInterstitialOn", isFirebaseDefault)
                        ?.apply()
                }
            } catch (e: Exception) {
            }


            try {
                val isNative = AdSettings.getRemoteConfig()
                    .a("native_ad_on")
                AdSettings.setNativeOn(
                    isNative
                )
                val preferences: SharedPreferences? =
                    AdSettings.getPreferences()
                preferences?.edit()?.putBoolean("isNativeOn", isNative)?.apply()
            } catch (e: Exception) {
            }
            try {
                val newBooleanOpenOn = AdSettings.getRemoteConfig()
                    .a("app_open_ad_on")
                AdSettings.setOpenOn(newBooleanOpenOn)
                val preferences: SharedPreferences? =
                    AdSettings.getPreferences()
                preferences?.edit()?.putBoolean("isOpenOn", newBooleanOpenOn)?.apply()
            } catch (e: Exception) {
            }
            try {
                val isBanner = AdSettings.getRemoteConfig()
                    .a("banner_ad_on")
                AdSettings.setBannerOn(
                    isBanner
                )
                val preferences: SharedPreferences? =
                    AdSettings.getPreferences()
                preferences?.edit()?.putBoolean("isBannerOn", isBanner)?.apply()
            } catch (e: Exception) {
            }


            try {
                val premiumScreenNumber = AdSettings.getRemoteConfig()
                    .b("premium_screen_number").toInt()

                AdSettings.setPremiumScreenNumber(
                    premiumScreenNumber
                )
                val preferences: SharedPreferences? =
                    AdSettings.getPreferences()
                preferences?.edit()?.putInt("premiumScreenNumber", premiumScreenNumber)
                    ?.apply()
            } catch (e: Exception) {

            }

            try {
                val isNewUserOnBoardingCompleted = AdSettings.getRemoteConfig()
                    .b("splash_premium_screen_number").toInt()

                AdSettings.setSplashPremiumScreenNumber(
                    isNewUserOnBoardingCompleted
                )
                val preferences: SharedPreferences? =
                    AdSettings.getPreferences()
                preferences?.edit()
                    ?.putInt("splashPremiumScreenNumber", isNewUserOnBoardingCompleted)
                    ?.apply()
            } catch (e: Exception) {

            }
            // This value is only persisted, under app_splash_inter_flow.
            try {
                val isLanguageChanged = AdSettings.getRemoteConfig()
                    .a("appSplashInterstitial")

                val preferences: SharedPreferences? =
                    AdSettings.getPreferences()
                preferences?.edit()?.putBoolean("app_splash_inter_flow", isLanguageChanged)
                    ?.apply()
            } catch (e: Exception) {

            }
            // The found string is stored even when empty, so firebase_data_json always receives a
            // value whenever this block runs without throwing.
            try {
                // Primary values first, then the fallback; an empty string when neither has the key.
                val handler: o6.g_2 = AdSettings.getRemoteConfig().f
                val primary: o6.b_2 = handler.c
                var firebaseExperimentDataJson: String? = o6.g_2.b(primary, "app_data")
                if (firebaseExperimentDataJson != null) {
                    handler.a("app_data", primary.c())
                } else {
                    firebaseExperimentDataJson = o6.g_2.b(handler.d, "app_data")
                    if (firebaseExperimentDataJson == null) {
                        o6.g_2.c("app_data", "String")
                        firebaseExperimentDataJson = ""
                    }
                }
                AdSettings.setFirebaseDataJson(
                    firebaseExperimentDataJson
                )
                val preferences2: SharedPreferences? =
                    AdSettings.getPreferences()
                preferences2?.edit()
                    ?.putString("firebase_data_json", firebaseExperimentDataJson)?.apply()
            } catch (e: Exception) {

            }

            val preferences: SharedPreferences? =
                AdSettings.getPreferences()

            val boolCongDialog = preferences?.getBoolean("cong_dialog", false)

            // Free themes are applied only while cong_dialog is absent or false. A null
            // preferences object counts the same as false here.
            if (boolCongDialog == null || boolCongDialog == false) {
                try {
                    val isFreeImageGeneration = AdSettings.getRemoteConfig()
                        .b("offeringFreeThemes")
                    AdSettings.setFreeImagesGenerated(isFreeImageGeneration.toInt())
                } catch (e: Exception) {
                }
            }
        } else {
            // This branch makes the same loadRemoteFlags call as onFailure.
            AdSettings.loadRemoteFlags()
        }
    }

}
