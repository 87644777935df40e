/*
 * Loads and shows an app-open ad for the application and tracks the foreground activity through
 * activity lifecycle callbacks registered in init. loadAd asks for an ad unless AdSettings turns
 * it off, a request is already running, or a fresh ad is held, and it passes the result to a new
 * AppOpenAdLoadListener. showAdIfAvailable covers the current activity with a full-screen launch
 * dialog and posts AdDismissTask 1.2 s later. The ad, the showing flags and the dialog sit in the
 * companion object, so every instance shares them.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.util.Log
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils

import androidx.lifecycle.ProcessLifecycleOwner

import tasks.AdDismissTask
import observers.LifecycleAdObserver
import com.example.aifaceswap.AiImageApplication
import com.example.aifaceswap.R
import com.example.aifaceswap.activities.AiWelcomeScreen
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.makeramen.roundedimageview.RoundedImageView

import kotlin.reflect.KClass

class AppOpenAdManager(val application: AiImageApplication):
    Application.ActivityLifecycleCallbacks {
    /**
     * A new listener is made for each request and stored here, so the non-null assertion passed to
     * AppOpenAd.load holds.
     */
    var loadCallback: AppOpenAdLoadListener? = null
    var currentActivity: Activity? = null
    /**
     * The load time in epoch milliseconds, compared against java.util.Date().time.
     */
    var loadTime: Long = 0
    val excludedActivities: List<KClass<out Activity>> = listOf(AiWelcomeScreen::class, AdActivity::class)
    /**
     * 4 * HOUR_IN_MILLIS is 14,400,000 ms, so an ad loaded 3 h 59 min ago is available and one
     * loaded exactly 4 h ago is not. A null appOpenAd is never available.
     */
    val isAdAvailable: Boolean
        get() = appOpenAd != null && (java.util.Date().time - loadTime) < (4 * DateUtils.HOUR_IN_MILLIS)
    /**
     * Set true just before a request is sent. While it is true, loadAd sends no other request.
     */
    var isLoading: Boolean = false
    fun loadAd() {
        // When isOpenOn is false, no request is made and isLoading is left unchanged.
        if (!AdSettings.isOpenOn) return
        // A request is skipped while one is in flight, or while an ad younger than four hours is
        // held; an older one is replaced by the new load.
        if (isLoading || isAdAvailable) {
            Log.d("openappad", "Ad is available App Open Ad ")
            return
            }
            isLoading = true
        Log.d("openappad", "Ad requesting App Open Ad ")
        loadCallback = AppOpenAdLoadListener(this)
        try {
            AppOpenAd.load(
                application,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                AdRequest.Builder().build(),
                1, // portrait orientation
                loadCallback!!
            )
        } catch (e: Exception) {

        }

    }

    fun showAdIfAvailable() {
        if (isShowingAd) {
            Log.d("openappad", "The app open ad is already showing.")
            return
        }
        if (isAdAvailable) {
            // isShowPending stops a second call from stacking another dialog while a show is
            // already under way.
            if(isShowPending){
                return
            }
            isShowPending = true
            try {
                // The dialog is built on currentActivity, the activity most recently started or
                // resumed, and covers it full-screen on a black background.
                adDialog = Dialog(currentActivity!!)
                try {
                    adDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.BLACK))
                } catch (_: Exception) {
                }
                adDialog!!.apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    setContentView(R.layout.launch_screen_with_ad)
                    try {
                        adDialog!!.window!!.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    } catch (_: Exception) {
                    }

                    val img: RoundedImageView = findViewById(R.id.img_logo)
                    val animation =
                        AnimationUtils.loadAnimation(currentActivity!!, R.anim.anim_fade_in_out)
                    img.startAnimation(animation)
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)

                    show()
                }
            } catch (_: Exception) {
            }
            // The dismiss task is posted on the main thread 1200 ms after this point, whether or
            // not building the dialog succeeded.
            Handler(Looper.getMainLooper()).postDelayed(AdDismissTask(this, 19), 1200)
        } else {

            Log.d("openappad", "Can not show ad.")
            // With no ad ready, a new load starts only when AppState.visibleActivities is 0.
            if (AppState.visibleActivities == 0) loadAd()
        }
    }

    init {
        // Registering here lets onActivityStarted and onActivityResumed keep currentActivity
        // current for showAdIfAvailable.
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleAdObserver(this, 1))
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // While an ad is showing, a newly started activity does not replace currentActivity;
        // onActivityResumed still replaces it.
        if (isShowingAd) return
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        /**
         * Companion fields are shared by every manager instance and can be read without one.
         */
        var appOpenAd: AppOpenAd? = null
        var isShowingAd = false
        var isShowPending = false
        var adDialog: Dialog? = null
    }

}
