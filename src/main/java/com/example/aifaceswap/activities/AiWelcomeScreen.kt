/*
 * Runs the launch screen. setupContent sets shared state and opens the preferences store held on
 * CodecFactory. It copies the stored purchase flags into BillingHelper, asks for app update info
 * and wires the start button. onResume reapplies full-screen flags and navigation-bar padding,
 * checks for updates again and refreshes the image list. Most preference reads are guarded by a
 * CodecFactory.instance check or a try block that swallows failures, so a missing store yields
 * default values. navigateToNextScreen picks the next activity from two stored flags and finishes
 * this one.
 */
package com.example.aifaceswap.activities

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.ads.AdSettings
import app.ads.AppOpenAdCallback
import app.ads.BillingHelper
import app.ads.PurchaseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import click.DebouncedClickListener
import androidx.core.content.ContextCompat as ContextColors
import com.google.android.ump.ConsentInformation
import app.databinding.LottieItemBinding
import app.display.WindowUtils
import app.selvadex.ImageState
import app.selvadex.ImageUtils
import app.insets.NavigationBarSize
import app.prefs.CodecFactory
import ui.actions.LazyViewModelInit
import androidx.activity.result.IntentSenderRequest
import app.imageflow.AdvertisingIdLoader
import app.imageflow.AiWelcomeLoader
import app.imageflow.EmptyListCallback
import app.imageflow.LauncherScreenBinder
import app.imageflow.SuccessCallbackAdapter
import app.imageflow.UpdateFlowListener
import app.imageflow.ServiceResolver
import app.imageflow.WelcomeScreenLambda
import com.google.android.gms.tasks.TaskExecutors
import app.ui.BaseActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.example.aifaceswap.AiImageApplication
import com.example.aifaceswap.R
import app.ads.AppOpenContentCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The layout binding comes from LauncherScreenBinder and is held in the nullable binding field.
 * onDestroy clears that field, so view access goes through safe calls everywhere except
 * loadAppOpenAd.
 */
class AiWelcomeScreen : BaseActivity<LottieItemBinding>(LauncherScreenBinder) {
    override fun initViews() {
        finish()
    }

    var consentInformation: ConsentInformation? = null

    override fun setupContent(savedInstanceState: Bundle?) {
        window.statusBarColor = ContextColors.getColor(this, R.color.black)

        // The flag stays true until navigateToNextScreen sets it back to false.
        ImageState.isLoading = true

        // Reading lazyViewModel.value forces the application's view model to be created here, and
        // any exception from that creation is discarded.
        try {
            val appState = (application as AiImageApplication).lazyViewModel.value
        } catch (ignored: Exception) {
        }

        try {
            // A new store is built when either static is missing. An existing preferences object
            // is kept, while a fresh CodecFactory replaces the instance.
            if (CodecFactory.instance == null || CodecFactory.preferences == null) {
                val codecFactory = CodecFactory(18)
                if (CodecFactory.preferences == null) {
                    // The SharedPreferences file is named after the app_name string and opened in
                    // private mode. Every key read in this file lives there.
                    CodecFactory.preferences =
                        this.getSharedPreferences(this.getString(R.string.app_name), Context.MODE_PRIVATE)
                }
                CodecFactory.instance = codecFactory
            }
        } catch (ignored: Exception) {
        }

        // This yields null when no CodecFactory instance exists, and the empty-string default when
        // the key is absent.
        val advertisingId =
            if (CodecFactory.instance != null) CodecFactory.preferences!!.getString(
                "setUniqueUserId",
                ""
            ) else null
        // Null, empty and whitespace-only ids all count as missing and start AdvertisingIdLoader
        // in a main-thread coroutine tied to this activity. Otherwise the stored id is only
        // logged.
        if (advertisingId == null || advertisingId.isBlank()) {
            lifecycleScope.launch(Dispatchers.Main) { AdvertisingIdLoader(this@AiWelcomeScreen) }
        } else {
            Log.d(
                TAG_UNIQUE_ID,
                "Advertising Id in database: " + (if (CodecFactory.instance != null) CodecFactory.preferences!!.getString(
                    "setUniqueUserId",
                    ""
                ) else null)
            )
        }

        // The safe calls make this a no-op once binding has been cleared.
        binding?.animationView?.playAnimation()

        try {
            // Both flags fall back to false when the store or the key is missing.
            // navigateToNextScreen and FavouriteTemplatesScreen read them later.
            BillingHelper.isAppPurchased = CodecFactory.instance != null &&
                    CodecFactory.preferences!!.getBoolean(
                        "setAppPurchased",
                        false
                    )
            BillingHelper.isAppPurchasedForever = CodecFactory.instance != null &&
                    CodecFactory.preferences!!.getBoolean(
                        "setAppPurchasedForever",
                        false
                    )
        } catch (ignored: Exception) {
        }
        // The Activity Result API requires launchers to be registered before the activity reaches
        // STARTED, so this cannot move into a later callback. Results go to UpdateFlowListener.
        updateLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), UpdateFlowListener(this))

        (appUpdateManager.value as AppUpdateManager).getAppUpdateInfo().addOnSuccessListener(
            TaskExecutors.MAIN_THREAD,
            SuccessCallbackAdapter(WelcomeScreenLambda(this, 0), 1)
        )

        try {
            // The counter only moves from 0 to 1. A first launch reads 0 and writes 1, and every
            // later launch reads 1 and skips the write.
            if (CodecFactory.instance != null && CodecFactory.preferences!!.getInt(
                    "setFirstTimeUser",
                    0
                ) == 0
            ) {
                if (CodecFactory.instance != null) CodecFactory.preferences!!.edit().putInt(
                    "setFirstTimeUser",
                    CodecFactory.preferences!!.getInt(
                        "setFirstTimeUser",
                        0
                    ) + 1
                ).apply()
            }
        } catch (ignored: Exception) {
        }

        AdSettings.loadRemoteFlags()
        binding?.mcvAppStartedButton?.setOnClickListener(
            DebouncedClickListener(
                1000L,
                WelcomeScreenLambda(this, 2)
            )
        )
        // AiWelcomeLoader runs as a coroutine in lifecycleScope, so it is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch(block = AiWelcomeLoader(this@AiWelcomeScreen))
    }

    var updateLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    /**
     * SYNCHRONIZED mode lets only one thread run ServiceResolver's initializer. onResume first
     * reads the value on the main thread.
     */
    val imageListViewModel = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver(this, 0))

    // for in-app updates
    val appUpdateManager = lazy(LazyViewModelInit(this, 20))

    /**
     * Requires binding to be non-null, because the !! throws after onDestroy. AppOpenAd.load
     * reports to the combined callback asynchronously, and an exception thrown by the load call
     * itself is swallowed.
     */
    fun loadAppOpenAd() {
        val animationView = binding?.animationView!!
        val appOpenAdCallback = AppOpenAdCallback(
            AppOpenContentCallback(WelcomeScreenLambda(this, 4), animationView),
            WelcomeScreenLambda(this, 3),
            this
        )
        try {
            AppOpenAd.load(
                this,
                "ca-app-pub-0000000000000000/0000000000",
                AdRequest.Builder().build(),
                appOpenAdCallback
            )
        } catch (ignored: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // These flags hide the status bar, let content lay out behind the navigation bar and keep
        // the layout stable as the bars show or hide.
        val decorView: View = window.getDecorView()
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LOW_PROFILE)

        // Display cutout modes exist only from API 28 (P) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WindowUtils.applyCutoutMode(window.getAttributes())
            } catch (ignored: Exception) {
            }
        }

        // API 26 (O) is skipped; on that release a fixed orientation request from a translucent
        // activity throws IllegalStateException.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            } catch (ignored: Exception) {
            }
        }

        // The height stays 0 at or below API 26, and getIdentifier returns 0 when the framework
        // dimen is absent. For example, a 48dp dimen at density 2.625 gives 126 px of bottom
        // padding.
        var navigationBarHeight = 0

        try {
            // Calculate navigation bar height
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                val resources = this.getResources()
                val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                if (resourceId > 0) {
                    navigationBarHeight = resources.getDimensionPixelSize(resourceId)
                }
            }
        } catch (ignored: Exception) {
            navigationBarHeight = 0
        }

        try {
            // The value is stored statically, then used as bottom padding on the root view so
            // content ends above the navigation bar.
            NavigationBarSize.height = navigationBarHeight
            Log.d(TAG_NAVIGATION_BAR, "Navigation Bar Height: " + NavigationBarSize.height)
            binding?.root?.setPadding(
                0,
                0,
                0,
                NavigationBarSize.height
            )
        } catch (ignored: Exception) {
        }

        (appUpdateManager.value as AppUpdateManager).getAppUpdateInfo().addOnSuccessListener(
            TaskExecutors.MAIN_THREAD,
            SuccessCallbackAdapter(WelcomeScreenLambda(this, 1), 0)
        )

        ImageUtils.rescanSavedImages(this)

        // The first resume creates the view model through ServiceResolver, and later resumes reuse
        // it and fetch again.
        imageListViewModel.value.fetchImagesThen(EmptyListCallback)
    }

    companion object {
        private const val TAG_NAVIGATION_BAR = "NAVBARRR"
        private const val TAG_UNIQUE_ID = "UNIQUE_ID_TEEE"

        /** Read by the ads start and the splash tasks; nothing sets it. */
        @JvmField
        var startIndex = 0

        /**
         * Logs an event, ends the loading state and stores whether any purchase exists as the
         * congratulation-dialog flag. It then starts exactly one screen and finishes this
         * activity. Language selection comes first if lang_selected is false, then privacy if
         * setPrivacyAccepted is false, otherwise MainActivity. With no CodecFactory instance, both
         * checks are skipped.
         */
        fun navigateToNextScreen(activity: AiWelcomeScreen) {
            AdSettings.logAnalyticsEvent(activity, "home_templates_pressed")
            ImageState.isLoading = false
            if (BillingHelper.isAppPurchased || BillingHelper.isAppPurchasedForever) {
                if (CodecFactory.instance != null) CodecFactory.setCongratulationDialogShown(true)
            } else if (CodecFactory.instance != null) {
                CodecFactory.setCongratulationDialogShown(false)
            }

            if (CodecFactory.instance != null && !CodecFactory.preferences!!.getBoolean(
                    "lang_selected",
                    false
                )
            ) {
                // Only the language path enables the splash interstitial. Each return keeps a
                // second activity from starting.
                AdSettings.splashInterstitialEnabled = true
                activity.startActivity(Intent(activity, PhotoSwapLocalization::class.java))
                activity.finish()
                return
            }
            if (CodecFactory.instance != null && !CodecFactory.preferences!!.getBoolean(
                    "setPrivacyAccepted",
                    false
                )
            ) {
                activity.startActivity(Intent(activity, PrivacyScreen::class.java))
                activity.finish()
                return
            }
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        }

        /**
         * Returns after a log when no billing client exists. When the client is not ready, a
         * SERVICE_DISCONNECTED result is built locally and handed to the listener, so this method
         * makes no billing call.
         */
        fun restorePurchases() {
            val instance = CodecFactory(10)
            val billingClient = BillingHelper.billingClient
            if (billingClient == null) {
                Log.d("PurchaseMade", "Billing Client null")
                return
            }
            val purchaseListener = PurchaseListener(instance, 1)
            if (!billingClient.isReady) {
                val errorResult = BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED).build()
                purchaseListener.restorePurchases(errorResult) // Error case
            } else {
                // The listener (kind 1) queries subscriptions and one-time purchases.
                purchaseListener.restorePurchases(BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.OK).build())
            }
        }
    }
}
