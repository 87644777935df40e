/*
 * Handles Play Billing and remote-config callbacks for ads and subscriptions, writing results into
 * the shared state held by BillingHelper and AdSettings. handlePurchases walks a purchase list. It
 * acknowledges unacknowledged PURCHASED items through a BillingAdsTask listener, and asks
 * BillingHelper to re-query subscriptions either directly or after that acknowledge callback.
 * storeOneTimeProductDetails files product details into BillingHelper slots by product id.
 * onComplete copies remote-config values into AdSettings fields and SharedPreferences, while
 * onFailure and an unsuccessful task both fall back to AdSettings.loadRemoteFlags.
 */
package app.billing

import android.content.SharedPreferences
import android.util.Log
import app.ads.AdSettings
import app.ads.BillingHelper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

// One class for several small callbacks; kind picks the behaviour where they differ.
class BillingAdsTask(val kind: Int) : OnFailureListener, OnCompleteListener<Boolean>, AcknowledgePurchaseResponseListener {

    /**
     * Only an OK code triggers anything; any other acknowledge result is dropped here without
     * retry or logging, so the purchase stays unacknowledged and a later handlePurchases call
     * would try to acknowledge it again.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.e("billing_logs", "AcknowledgePurchaseResponseListener: onPurchasedItemDialog ")
            BillingHelper.querySubscriptions()
        }
    }

    companion object {
        @JvmStatic
        fun validateResult(billingResult: BillingResult, s: String) {
        }

        @JvmStatic
        fun handlePurchases(billingResult: BillingResult, list: List<*>?) {
            val responseCode = billingResult.responseCode
            // Purchases are handled only for an OK code with a non-null list; an OK code with a
            // null list falls into the error branch below, and USER_CANCELED ends with no action.
            if (responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                for (purchase in list as List<Purchase>) {
                    val client = BillingHelper.billingClient
                    // Only PURCHASED items are touched; pending ones are skipped, so they are
                    // neither acknowledged nor cause a query. Each processed purchase leads to its
                    // own subscription query, so two already-acknowledged purchases in one list
                    // query twice.
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        Log.e("billing_logs", "handlePurchase: if ")
                        if (!purchase.isAcknowledged) {
                            // A missing token throws out of handlePurchases, so the remaining
                            // purchases in the list are not processed.
                            val purchaseToken = purchase.purchaseToken
                                ?: throw IllegalArgumentException("Purchase token must be set")
                            val params = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchaseToken).build()

                            // This listener's onAcknowledgePurchaseResponse() re-queries subscriptions once the acknowledge
                            // result has code 0, so both branches end in querySubscriptions.
                            val acknowledgePurchaseResponseListener = BillingAdsTask(28)
                            // The !! throws if BillingHelper has no client at this point, which
                            // also stops the loop.
                            BillingHelper.billingClient!!.acknowledgePurchase(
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
            } else if (responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
                try {
                    val debugMessage: String = billingResult.debugMessage
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * An empty list clears the three detail slots; a non-empty list only overwrites slots whose id
     * appears, so a slot whose product is absent keeps its earlier value. For example, a list
     * holding just the lifetimeSku product replaces lifetimeOfferDetails and leaves the other two
     * unchanged.
     */
    fun storeOneTimeProductDetails(list: ArrayList<*>) {
        try {
            if (list.size > 0) {
                // Any exception, such as a ClassCastException from an element that is not
                // ProductDetails, is swallowed by the catch below, keeping the slots already set
                // in this pass.
                for (details in list as ArrayList<ProductDetails>) {
                    Log.d("productList", details.productId)

                    if (details.productId == BillingHelper.lifetimeSku) {
                        BillingHelper.lifetimeOfferDetails = details

                    } else if (details.productId == BillingHelper.yearlySkuAlt5) {
                        BillingHelper.yearlySkuAlt5Details = details

                    } else if (details.productId == BillingHelper.yearlySkuAlt6) {
                        // A product matching yearlySkuAlt6 is stored in lifetimeIntroDetails; ids
                        // are compared in this order, so an id equal to several SKUs fills only
                        // the first matching slot.
                        BillingHelper.lifetimeIntroDetails = details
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

    /**
     * A failed task falls back to AdSettings.loadRemoteFlags, the same path onComplete takes for
     * an unsuccessful task.
     */
    override fun onFailure(e: Exception) {
        AdSettings.loadRemoteFlags()
    }

    override fun onComplete(task: Task<Boolean>) {
        // Every key sits in its own try block, so a bad value skips only that key. For example, a
        // value of "abc" makes toInt throw NumberFormatException and leaves the click count
        // unchanged, while the later keys still load.
        if (task.isSuccessful) {
            try {
                AdSettings.setNumberOfInterstitialClicks(
                    AdSettings.getRemoteConfig()
                        .getString("number_of_clicks_for_interstitial").toInt()
                )
            } catch (e: Exception) {

            }
            // This limit goes only to preferences, not to an AdSettings field; a value of "5" sets
            // numberOfTotalInterstitialAdConst to 5. apply() updates the in-memory preferences at
            // once and writes to disk asynchronously.
            try {
                val maxTotalAd = AdSettings.getRemoteConfig()
                    .getString("total_interstitial_ads_per_session").toInt()

                val preferences: SharedPreferences? =
                    AdSettings.getPreferences()
                preferences?.edit()
                    ?.putInt("numberOfTotalInterstitialAdConst", maxTotalAd)?.apply()
            } catch (e: Exception) {

            }

            // Flags like this one update both the live AdSettings field and its preference, as do
            // the native, open and banner flags; the splash, onboarding, premium-screen and
            // appSplashInterstitial flags below go only to preferences.
            try {
                val isInterstitialOn = AdSettings.getRemoteConfig().getBoolean("interstitial_ad_on")
                AdSettings.isInterstitialOn = (isInterstitialOn)
                val preferences: SharedPreferences? =
                    AdSettings.getPreferences()
                preferences?.edit()?.putBoolean("isInterstitialOn", isInterstitialOn)
                    ?.apply()
            } catch (e: Exception) {

            }

            try {
                val isSplashInterstitialOn = AdSettings.getRemoteConfig()
                    .getBoolean("splash_interstitial_ad_on")
                val preferences: SharedPreferences? =
                    AdSettings.getPreferences()
                preferences?.edit()?.putBoolean("isSplashInterstitialOn", isSplashInterstitialOn)
                    ?.apply()
            } catch (e: Exception) {
            }

            try {
                val isOnboardingInterstitialOn = AdSettings.getRemoteConfig()
                    .getBoolean("onboarding_interstitial_ad_on")
                val preferences: SharedPreferences? =
                    AdSettings.getPreferences()
                // When getPreferences returns null the write is skipped, the same outcome the ?.
                // chains give for the other keys.
                if (preferences != null) {
                    preferences.edit()
                        ?.putBoolean("isOnboardingInterstitialOn", isOnboardingInterstitialOn)
                        ?.apply()
                }
            } catch (e: Exception) {
            }

            try {
                val isPremiumScreenInterstitialOn = AdSettings.getRemoteConfig()
                    .getBoolean("premium_screen_interstitial_ad_on")
                val preferences: SharedPreferences? =
                    AdSettings.getPreferences()
                if (preferences != null) {
                    preferences.edit()
                        ?.putBoolean("isPremiumScreenInterstitialOn", isPremiumScreenInterstitialOn)
                        ?.apply()
                }
            } catch (e: Exception) {
            }


            try {
                val isNative = AdSettings.getRemoteConfig()
                    .getBoolean("native_ad_on")
                AdSettings.isNativeOn = (
                    isNative
                )
                val preferences: SharedPreferences? =
                    AdSettings.getPreferences()
                preferences?.edit()?.putBoolean("isNativeOn", isNative)?.apply()
            } catch (e: Exception) {
            }
            try {
                val isOpenOn = AdSettings.getRemoteConfig()
                    .getBoolean("app_open_ad_on")
                AdSettings.isOpenOn = (isOpenOn)
                val preferences: SharedPreferences? =
                    AdSettings.getPreferences()
                preferences?.edit()?.putBoolean("isOpenOn", isOpenOn)?.apply()
            } catch (e: Exception) {
            }
            try {
                val isBanner = AdSettings.getRemoteConfig()
                    .getBoolean("banner_ad_on")
                AdSettings.isBannerOn = (
                    isBanner
                )
                val preferences: SharedPreferences? =
                    AdSettings.getPreferences()
                preferences?.edit()?.putBoolean("isBannerOn", isBanner)?.apply()
            } catch (e: Exception) {
            }


            // A non-numeric value skips both the field and the preference, since toInt throws
            // before either is set.
            try {
                val premiumScreenNumber = AdSettings.getRemoteConfig()
                    .getString("premium_screen_number").toInt()

                AdSettings.premiumScreenNumber = (
                    premiumScreenNumber
                )
                val preferences: SharedPreferences? =
                    AdSettings.getPreferences()
                preferences?.edit()?.putInt("premiumScreenNumber", premiumScreenNumber)
                    ?.apply()
            } catch (e: Exception) {

            }

            try {
                val splashPremiumScreenNumber = AdSettings.getRemoteConfig()
                    .getString("splash_premium_screen_number").toInt()

                AdSettings.splashPremiumScreenNumber = (
                    splashPremiumScreenNumber
                )
                val preferences: SharedPreferences? =
                    AdSettings.getPreferences()
                preferences?.edit()
                    ?.putInt("splashPremiumScreenNumber", splashPremiumScreenNumber)
                    ?.apply()
            } catch (e: Exception) {

            }
            try {
                val isAppSplashInterstitial = AdSettings.getRemoteConfig()
                    .getBoolean("appSplashInterstitial")

                val preferences: SharedPreferences? =
                    AdSettings.getPreferences()
                // The remote key appSplashInterstitial is saved under a different preference name,
                // app_splash_inter_flow.
                preferences?.edit()?.putBoolean("app_splash_inter_flow", isAppSplashInterstitial)
                    ?.apply()
            } catch (e: Exception) {

            }
            try {
                // Primary values first, then the fallback; an empty string when neither has the key.
                val firebaseExperimentDataJson: String = AdSettings.getRemoteConfig().getString("app_data")
                // The string is stored as-is, without parsing, in the AdSettings field and under
                // firebase_data_json.
                AdSettings.firebaseDataJson = (
                    firebaseExperimentDataJson
                )
                val preferences: SharedPreferences? =
                    AdSettings.getPreferences()
                preferences?.edit()
                    ?.putString("firebase_data_json", firebaseExperimentDataJson)?.apply()
            } catch (e: Exception) {

            }

            val preferences: SharedPreferences? =
                AdSettings.getPreferences()

            val boolCongDialog = preferences?.getBoolean("cong_dialog", false)

            // Free themes are set only while cong_dialog is false or the preference store is
            // missing; once cong_dialog is true, offeringFreeThemes is ignored. A value of "3"
            // calls setFreeImagesGenerated(3).
            if (boolCongDialog == null || boolCongDialog == false) {
                try {
                    val offeringFreeThemes = AdSettings.getRemoteConfig()
                        .getString("offeringFreeThemes")
                    AdSettings.setFreeImagesGenerated(offeringFreeThemes.toInt())
                } catch (e: Exception) {
                }
            }
        } else {
            // An unsuccessful task reads nothing from remote config and falls back to
            // loadRemoteFlags.
            AdSettings.loadRemoteFlags()
        }
    }

}
