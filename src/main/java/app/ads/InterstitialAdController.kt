/*
 * Gates and starts an interstitial ad. showInterstitial reports false through the stored
 * AdCallback if no network is connected or connecting, a BillingHelper flag is set,
 * AdSettings.isInterstitialOn is off, or, unless forced, user_action is still below
 * firebase_counter. Otherwise it shows a non-cancelable progress dialog and posts a DelayedTask on
 * a new Handler, and it also starts InterstitialAd.load when no ad is held. cancelPending undoes
 * the dialog and the posted task.
 */
package app.ads

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import app.prefs.CodecFactory
import app.tasks.DelayedTask
import com.example.aifaceswap.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialAdController {

    var interstitialAd: InterstitialAd? = null
    var callback: AdCallback? = null
    var progressDialog: ProgressDialog? = null
    var handler: Handler? = null
    var timeoutRunnable: Runnable? = null

    /**
     * Each part runs only if its field is set, so on a fresh controller this does nothing.
     */
    fun cancelPending() {
        progressDialog?.dismiss()
        handler?.let {
            timeoutRunnable?.let { runnable -> it.removeCallbacks(runnable) }
        }
    }

    fun showInterstitial(activity: Activity, force: Boolean, callback: AdCallback?) {
        this.callback = callback

        // In the no-ad branch this one holder goes to both the posted task and the load callback,
        // so the two share one reference.
        val handled = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
        val connectivityManager =
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Ads are tried only when a network is connected or connecting and neither BillingHelper flag
        // is set. Otherwise the result is false.
        if ((connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true) &&
            (!BillingHelper.adsDisabled && !BillingHelper.adsSuppressed)
        ) {
            // Reports false at once, so callback must not be null on this path.
            if (!AdSettings.isInterstitialOn) {
                this.callback!!.onResult(false)
                return
            }

            if (!force) {
                if (CodecFactory.instance == null || CodecFactory.preferences == null) {
                    val prefs = CodecFactory(18)
                    if (CodecFactory.preferences == null)
                        CodecFactory.preferences = activity.getSharedPreferences(
                            activity.getString(R.string.site_prefs),
                            Context.MODE_PRIVATE
                        )
                    CodecFactory.instance = prefs
                }
                // Below the configured counter the action is only counted and no ad is shown
                val counter = CodecFactory.preferences!!.getInt("user_action", 0)
                val firebaseCounter = CodecFactory.preferences!!.getInt("firebase_counter", 0)
                // Example: user_action 2 and firebase_counter 3 pass 3 to setUserAction and report
                // false. With firebase_counter 0 this gate never applies.
                if (counter < firebaseCounter) {
                    CodecFactory.setUserAction(CodecFactory.preferences!!.getInt("user_action", 0) + 1)
                    return this.callback?.onResult(false) ?: Unit
                }
            }

            // Errors while setting up the dialog or task are swallowed so that the load below
            // still starts. The task fires after 4000 ms.
            if (interstitialAd == null) {
                try {
                    progressDialog?.dismiss()
                    showProgressDialog(activity)
                    handler = Handler()
                    timeoutRunnable = DelayedTask(23, this, handled)
                    handler?.postDelayed(timeoutRunnable!!, 4000L)
                } catch (_: Exception) {
                }

                InterstitialAd.load(
                    activity,
                    "YOUR_INTERSTITIAL_AD_UNIT_ID",
                    AdRequest.Builder().build(),
                    InterstitialLoadCallback(this, handled, activity)
                )
            } else {
                // An ad is already held, so nothing is loaded; only the dialog and a 1500 ms task
                // that is given the activity.
                progressDialog?.dismiss()
                showProgressDialog(activity)
                handler = Handler()
                timeoutRunnable = DelayedTask(24, this, activity)
                handler?.postDelayed(timeoutRunnable!!, 1500L)
            }
        } else {
            this.callback!!.onResult(false)
        }
    }

    /**
     * Overwrites progressDialog, so callers dismiss any earlier dialog first.
     */
    fun showProgressDialog(activity: Activity) {
        progressDialog = ProgressDialog(activity)
        progressDialog!!.apply {
            setMessage("This action may contain ad..")
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    companion object {
        var instance: InterstitialAdController? = null

        var showCount = 0
    }

    val dismissAction = AdFullScreenCallback(this, 3)
}
