/*
 * Handles taps on the main screen's menu button and drawer entries, with a kind fixed at
 * construction selecting the action. Entries open external links, the premium screen, a rate
 * sheet, a share sheet or the report email, and kinds 5 and 6 go through the shared
 * InterstitialAdController with a callback. The binding supplies the drawer to open or close, and
 * state shared across instances lives in static holders such as InterstitialAdController.instance
 * and ConnectionHelper.dialog.
 */
package app.imageflow

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.view.GravityCompat
import app.ads.AdSettings
import app.ads.BillingHelper
import app.network.ConnectionHelper
import app.ads.InterstitialAdController
import animation.AnimationUtils2
import app.databinding.MainScreenBinding as ActivityMainBinding
import app.dialogs.RateSheetFragment
import app.selvadex.ImageState
import app.selvadex.ToastRunnable
import app.navigation.AppHelpers
import com.example.aifaceswap.R
import com.example.aifaceswap.activities.MainActivity

/**
 * Click handlers for the main screen's menu button and navigation drawer entries, chosen by [kind].
 */
class MainScreenClickListener(
    val binding: ActivityMainBinding,
    val activity: MainActivity,
    val kind: Int,
) : (View) -> Unit {

    /**
     * Builds the menu-button listener with kind 0, the only kind that opens the drawer rather than
     * closing it.
     */
    constructor(activity: MainActivity, binding: ActivityMainBinding) : this(
        binding = binding,
        activity = activity,
        kind = 0,
    )

    /**
     * kind 0 opens the drawer. Every other kind closes it before doing its own work.
     */
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                AdSettings.logAnalyticsEvent(activity, "home_menu_pressed")
                binding.navDrawer.openDrawer(GravityCompat.START)
            }
            1 -> {
                binding.navDrawer.closeDrawers()
                try {
                    activity.run {
                        // Kinds 1, 2 and 8 open a URL read from a string resource. startActivity
                        // throws ActivityNotFoundException when no app handles the view intent,
                        // and the catch prints it instead of crashing the tap.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.term_str_online))))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                binding.navDrawer.closeDrawers()
                try {
                    activity.run {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.policy_str_online))))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 -> {
                binding.navDrawer.closeDrawers()
                // Subscribed users get a toast instead of the premium screen; kind 4 skips this
                // check and opens the premium screen with the same 5 argument whatever the
                // subscription state.
                if (!BillingHelper.isSubscribed) {
                    AppHelpers.openPremiumScreen(activity, 5, false)
                } else {
                    val message = activity.getString(R.string.already_subscribed)
                    try {
                        activity.runOnUiThread(ToastRunnable(activity, message, 1))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            4 -> {
                binding.navDrawer.closeDrawers()
                AppHelpers.openPremiumScreen(activity, 5, false)
            }
            5 -> {
                binding.navDrawer.closeDrawers()
                // The shared controller is created on first use and reused by every later caller,
                // here and in MainTabClickListener; the !! below relies on this assignment on the
                // same thread.
                if (InterstitialAdController.instance == null) {
                    InterstitialAdController.instance = InterstitialAdController()
                }
                val controller = InterstitialAdController.instance!!
                // Kind 5 passes 1 where the templates tab listener passes 0 to the same callback
                // type.
                controller.showInterstitial(activity, false, FavouriteTemplatesCallback(activity, 1))
            }
            6 -> {
                // Only kind 6 clears AdSettings.splashInterstitialEnabled, and it does so before
                // the interstitial is requested.
                AdSettings.splashInterstitialEnabled = false
                binding.navDrawer.closeDrawers()
                if (InterstitialAdController.instance == null) {
                    InterstitialAdController.instance = InterstitialAdController()
                }
                val controller = InterstitialAdController.instance!!
                controller.showInterstitial(activity, false, PhotoSwapLocalizationCallback(activity, 1))
            }
            7 -> {
                binding.navDrawer.closeDrawers()
                try {
                    // If any of these ImageState flags is true, the tap does nothing beyond
                    // closing the drawer and no rate sheet is shown.
                    if (ImageState.NESTED_STORE_EVENT_RUNNING_AD_LOAD || ImageState.NESTED_STORE_EVENT_RESOURCE_READY || ImageState.NESTED_STORE_EVENT_STARTED ||
                        ImageState.NESTED_STORE_EVENT_RESOURCE_STARTED || ImageState.NESTED_STORE_EVENT_LOADING_ERROR || ImageState.NESTED_STORE_EVENT_ERROR_RESTORED ||
                        ImageState.NESTED_STORE_EVENT_RESOURCE_STARTED
                    ) return
                    // The sheet held in ConnectionHelper.dialog is dismissed before a new one
                    // replaces it, so repeated taps leave a single sheet open; any exception in
                    // this block is dropped silently.
                    if (ConnectionHelper.dialog != null) {
                        ConnectionHelper.dialog!!.dismiss()
                    }
                    ConnectionHelper.dialog = RateSheetFragment()
                    ConnectionHelper.dialog!!.show(activity.supportFragmentManager, ConnectionHelper.dialog?.tag)
                } catch (e: Exception) {}
            }
            8 -> {
                binding.navDrawer.closeDrawers()
                try {
                    activity.run {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.feedback_url_online))))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            9 -> {
                binding.navDrawer.closeDrawers()
                try {
                    // Builds a plain-text ACTION_SEND intent whose text ends in a store link made
                    // from this app's package name, so a build with another application ID shares
                    // its own link. The intent is started directly, and a missing handler is only
                    // printed.
                    val packageName = activity.packageName
                    val shareText = "Download our AI GalbeRio app now and create hilarious face-swapped photos: https://play.google.com/store/apps/details?id=" + packageName
                    val intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_app_detail))
                        putExtra(Intent.EXTRA_TEXT, shareText)
                        type = "text/plain"
                    }
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Any kind outside 0 to 9 starts the report email.
                binding.navDrawer.closeDrawers()
                AnimationUtils2.sendReportEmail(activity, activity.activityResultLauncher)
            }
        }
    }
}
