/*
 * Drives AiWelcomeScreen's update and ad steps through one function object, whose kind sets the
 * behaviour. Kinds 0 and 1 take an AppUpdateInfo: kind 0 starts an immediate Play update when one
 * is available and allowed, and kind 1 resumes one already running. Both launch through the
 * screen's updateLauncher and appUpdateManager. Kind 2 logs a templates event, records the
 * congratulation-dialog flag and shows an interstitial whose result comes back to a new instance
 * with kind 4. That instance calls navigateToNextScreen, and kind 3 navigates only on false.
 */
package app.imageflow

import android.content.IntentSender
import android.util.Log
import app.ads.AdSettings
import app.ads.BillingHelper
import app.ads.InterstitialAdController
import app.ads.AdCallback
import app.selvadex.ImageState
import app.selvadex.ToastRunnable
import app.prefs.CodecFactory
import com.example.aifaceswap.R
import com.example.aifaceswap.activities.AiWelcomeScreen
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/** Play update check and interstitial gate for AiWelcomeScreen; kind picks the step. */
class WelcomeScreenLambda(val screen: AiWelcomeScreen, val kind: Int) : (Any?) -> Unit {
    /**
     * Kinds 0 and 1 expect an AppUpdateInfo argument and the others a Boolean; any other type throws
     * ClassCastException.
     */
    override fun invoke(argument: Any?) {
        when (kind) {
            0 -> {
                val info = argument as AppUpdateInfo
                val context = screen
                // The same IMMEDIATE options are used to test whether the update type is allowed.
                // If updateLauncher is null, the let block skips the launch without any message.
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build())) {
                    try {
                        context.updateLauncher?.let {
                            // A non-AppUpdateManager value throws ClassCastException, which is not
                            // caught here; only SendIntentException is handled.
                            val manager = context.appUpdateManager.value as AppUpdateManager
                            val builder = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE)
                            // This lets the update flow delete asset packs when it needs storage.
                            builder.setAllowAssetPackDeletion(true)
                            manager.startUpdateFlowForResult(info, it, builder.build())
                        }
                    } catch (e: IntentSender.SendIntentException) {
                        // A failed update launch shows the trenote_err text as a toast posted to
                        // the UI thread.
                        val message = screen.getString(R.string.trenote_err)
                        try {
                            // Errors while posting the toast are only printed, so kind 0 does not
                            // throw from here.
                            screen.runOnUiThread(ToastRunnable(screen, message, 1))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    Log.d("SimpleRatingBar", "No Update available")
                }
            }

            1 -> {
                val info = argument as AppUpdateInfo
                // Only an update already in progress (3) relaunches, and it uses the builder
                // defaults without the changes made in kind 0.
                if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    val context = screen
                    context.updateLauncher?.let {
                        (context.appUpdateManager.value as AppUpdateManager).startUpdateFlowForResult(info, it, AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build())
                    }
                }
            }

            2 -> {
                val context = screen
                AdSettings.logAnalyticsEvent(context, "home_templates_pressed")
                ImageState.isLoading = false
                // The flag is written only when CodecFactory.instance exists: true for purchased
                // or subscribed users, false for everyone else.
                if (BillingHelper.isPurchased || BillingHelper.isSubscribed) {
                    if (CodecFactory.instance != null) {
                        CodecFactory.setCongratulationDialogShown(true)
                    }
                } else {
                    if (CodecFactory.instance != null) {
                        CodecFactory.setCongratulationDialogShown(false)
                    }
                }
                // The shared controller is created on first use so the !! below cannot meet null.
                if (InterstitialAdController.instance == null) {
                    InterstitialAdController.instance = InterstitialAdController()
                }
                InterstitialAdController.instance!!.showInterstitial(
                    context,
                    false,
                    AdCallback(WelcomeScreenLambda(screen, 4))
                )
            }

            3 -> {
                // A true value leaves the user on the welcome screen; only false moves on.
                if (!(argument as Boolean)) {
                    AiWelcomeScreen.navigateToNextScreen(screen)
                }
            }

            else -> {
                // Kind 4 calls navigateToNextScreen for both true and false, so the user leaves
                // the screen whatever the ad outcome.
                if ((argument as Boolean)) {
                    AiWelcomeScreen.navigateToNextScreen(screen)
                } else {
                    AiWelcomeScreen.navigateToNextScreen(screen)
                }
            }
        }
    }
}
