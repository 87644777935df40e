/*
 * Loads Google Mobile Ads banners and places them in FrameLayout containers, keeping one AdView
 * per slot in a single process-wide object. loadBanner runs a set of gates (network, purchase
 * state, type 0, remote switch), then builds an AdView for the requested type, marks that slot as
 * loading and starts the request with a BannerAdListener. showBanner runs the same gates and then
 * takes one of three paths for the slot. It either starts a load and observes the slot's LiveData,
 * only observes while a load is already in flight, or moves the finished AdView into the
 * container. The loading flags and the state LiveData are the shared state that decide which path
 * each call takes.
 */
package app.ads

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import java.io.PrintWriter
import java.io.StringWriter

/** The banner manager under the name the listener and observer use. */
typealias BannerAdManager = AdBannerManager

/**
 * A Kotlin object, so every screen that calls it shares the same AdView slots, loading flags and
 * LiveData.
 */
object AdBannerManager {
    // Main-looper handler; the instance is not kept
    init {
        Handler(Looper.getMainLooper())
    }

    /**
     * Types 1, 2 and any unknown type all use topBannerAd, so loading one of them replaces the
     * AdView held for the others.
     */
    var topBannerAd: AdView? = null
    var bottomBannerAd: AdView? = null
    var collapsibleBottomAd: AdView? = null
    var mediumRectangleAd: AdView? = null

    /**
     * Each flag is set to true just before its slot starts loading, and while it is true a second
     * load of that slot returns early; nothing in this object sets it back to false.
     */
    var topBannerLoading = false
    var bottomBannerLoading = false
    var collapsibleBottomLoading = false
    var mediumRectangleLoading = false

    var bannerImpressionCount = 0
    var bannerLoadCount = 0
    //  LiveData for listening to load events
    val topBannerState = MutableLiveData(false)
    val bottomBannerState = MutableLiveData(false)
    val collapsibleBottomState = MutableLiveData(false)
    val mediumRectangleState = MutableLiveData(false)


    /**
     * Gives the adaptive anchored banner size for the full screen width in dp. For example, 1080
     * px at density 2.75 gives 392.7, which truncates to 392.
     */
    fun buildAdSize(context: Context): AdSize {
        val dm = context.resources.displayMetrics
        val widthDp = (dm.widthPixels / dm.density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, widthDp)
    }

    /**
     * Every early return before the when leaves the slots untouched and hides the container,
     * except the in-flight guards inside the branches, which return without hiding it.
     */
    fun loadBanner(context: Context, container: FrameLayout?, unitId: String, bannerType: Int) {


        // Offline, no AdView is created and the container is hidden.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        if(activeNetwork == null || !activeNetwork.isConnectedOrConnecting){
            Log.d("BANNER_AD_TEST", "LOAD : Internet not available")
            container?.visibility = GONE
            return
        }

        // Type 0 is handled like a purchased user, so it never gets an ad.
        if (bannerType == 0 || BillingHelper.isPurchased || BillingHelper.isLifetimePurchased) {
            Log.d("BANNER_AD_TEST", "LOAD : Purchased User")
            container?.visibility = GONE
            return
        }
        if(!AdSettings.isBannerOn){
            Log.d("BANNER_AD_TEST", "LOAD : Off from remote")
            container?.visibility = GONE
            return
        }

        // The type picks the slot, the size and the listener code: 1 gives an adaptive top banner
        // with code 0, 2 a large banner with code 1, 3 the top-collapsible ad with code 2, 4 the
        // bottom-collapsible ad with code 3, 5 a medium rectangle with code 4, and any other type
        // an adaptive top banner with code 5.
        when (bannerType) {
            1 -> { //top banner
                if (topBannerLoading) {
                    Log.d("BANNER_AD_TEST", "LOAD : Banner ad is loading")
                    return
                }
                // The flag is set before the AdView is built, so a call that arrives while this
                // one is still running is rejected by the check above.
                topBannerLoading = true
                topBannerAd = AdView(context)

                // An empty unitId falls back to the fixed id in the code.
                if (unitId.isEmpty()) {
                    topBannerAd!!.adUnitId = "ca-app-pub-0000000000000000/0000000000"
                } else {
                    topBannerAd!!.adUnitId = unitId
                }
                val adRequest = AdRequest
                    .Builder()
                    .build()
                topBannerAd!!.setAdSize(buildAdSize(context))
                topBannerAd!!.adListener = BannerAdListener(container, 0)
                // An exception from loadAd is logged here and not rethrown, and topBannerLoading
                // stays true afterwards.
                try {
                    topBannerAd!!.loadAd(adRequest)
                }
                catch (e: Exception){
                    e.printStackTrace()
                    Log.d("BANNER_AD_TEST", "LOAD : "+Unit)
                    e.printStackTrace()
                }
            }
            2-> {  //large banner
                if (topBannerLoading) {
                    return
                }
                topBannerLoading= true
                topBannerAd = AdView(context)
                if (unitId.isEmpty()) {
                    topBannerAd!!.adUnitId = "ca-app-pub-0000000000000000/0000000000"
                }  else {
                    topBannerAd!!.adUnitId = unitId
                }
                val adRequest = AdRequest.Builder().build()
                // Fixed AdMob large banner size, unlike the adaptive width used for type 1.
                topBannerAd!!.setAdSize(AdSize.LARGE_BANNER)
                topBannerAd!!.adListener = BannerAdListener(container, 1)

                try {
                    topBannerAd!!.loadAd(adRequest)
                }
                catch (_: Exception){
                }
            }
            3 -> { //top collabsible bottom ad
                if (bottomBannerLoading) {
                    return
                }
                // Type 3 uses the bottomBannerAd slot and its own flag, so it can load while the
                // top slot is busy.
                bottomBannerLoading = true
                bottomBannerAd = AdView(context)
                // Types 3 and 4 take their unit id from AdSettings.bannerAdUnitId and ignore the
                // unitId argument.
                if (AdSettings.bannerAdUnitId.isEmpty()) {
                    bottomBannerAd!!.adUnitId = "ca-app-pub-0000000000000000/0000000000"
                } else {
                    bottomBannerAd!!.adUnitId = AdSettings.bannerAdUnitId
                }
                bottomBannerAd!!.setAdSize(buildAdSize(context))
                // Through the AdMob adapter's network extras, the collapsible key with value top
                // asks for a collapsible banner anchored at the top.
                val bundle = Bundle()
                bundle.putString("collapsible", "top")
                val adRequest = AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter::class.java, bundle).build()

                bottomBannerAd!!.adListener = BannerAdListener(container, 2)
                try {
                    bottomBannerAd!!.loadAd(adRequest)
                } catch (_: Exception) {
                }
            }
            4 -> {//bottom collabsible bottom ad
                if (collapsibleBottomLoading) {
                    return
                }
                // Type 4 has its own slot and flag, separate from type 3, so both collapsible ads
                // can be held at once.
                collapsibleBottomLoading = true
                collapsibleBottomAd = AdView(context)
                if (AdSettings.bannerAdUnitId.isEmpty()) {
                    collapsibleBottomAd!!.adUnitId = "ca-app-pub-0000000000000000/0000000000"
                } else {
                    collapsibleBottomAd!!.adUnitId = AdSettings.bannerAdUnitId
                }
                collapsibleBottomAd!!.setAdSize(buildAdSize(context))
                val bundle = Bundle()
                // Same extras as type 3, but with the value bottom, which anchors the collapsible
                // banner at the bottom.
                bundle.putString("collapsible", "bottom")
                val adRequest = AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter::class.java, bundle).build()
                collapsibleBottomAd!!.adListener = BannerAdListener(container, 3)
                try {
                    collapsibleBottomAd!!.loadAd(adRequest)
                } catch (_: Exception) {
                }
            }
            5 -> {//medium fixed size ad
                if (mediumRectangleLoading) {
                    return
                }
                mediumRectangleLoading = true
                mediumRectangleAd = AdView(context)
                if (unitId.isEmpty()) {
                    mediumRectangleAd!!.adUnitId = "ca-app-pub-0000000000000000/0000000000"
                } else {
                    mediumRectangleAd!!.adUnitId = unitId
                }
                val adRequest = AdRequest.Builder().build()
                // Fixed medium rectangle size of 300 by 250 dp, whatever the screen width.
                mediumRectangleAd!!.setAdSize(AdSize.MEDIUM_RECTANGLE)
                try {
                    mediumRectangleAd!!.loadAd(adRequest)
                } catch (_: Exception) {
                }
                mediumRectangleAd!!.adListener = BannerAdListener(container, 4)

            }
            else -> { // any other type: adaptive top banner
                // Same steps as type 1, differing only in the listener code 5.
                if (topBannerLoading) {
                    return
                }
                topBannerLoading = true
                topBannerAd = AdView(context)
                if (unitId.isEmpty()) {
                    topBannerAd!!.adUnitId = "ca-app-pub-0000000000000000/0000000000"
                } else {
                    topBannerAd!!.adUnitId = unitId
                }
                val adRequest = AdRequest.Builder().build()
                topBannerAd!!.setAdSize(buildAdSize(context))
                topBannerAd!!.adListener = BannerAdListener(container, 5)
                try {
                    topBannerAd!!.loadAd(adRequest)
                } catch (_: Exception) {
                }
            }
        }
    }


    /**
     * After the gates, each slot goes down one of three paths. With no load in flight and the
     * state false, it loads and observes. With a load in flight and the state false, it only
     * observes. With the state true, it moves the loaded AdView into this container.
     */
    fun showBanner(context: Context, container: FrameLayout?, bannerType: Int) {

        // Here the purchase check comes before the network check, while loadBanner checks the
        // network first; either way the container ends up hidden.
        if (BillingHelper.isPurchased || BillingHelper.isLifetimePurchased) {
            Log.d("BANNER_AD_TEST", "app is purchased")
            container?.visibility = GONE
            return
        }
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        if(activeNetwork == null || !activeNetwork.isConnectedOrConnecting){
            Log.d("BANNER_AD_TEST", "internet not avaiable")
            container?.visibility = GONE
            return
        }

        // Type 0 is rejected here as well, before the container is made visible.
        if(bannerType==0){
            Log.d("BANNER_AD_TEST", "app is purchased")
            container?.visibility = GONE
            return
        }
        if(!AdSettings.isBannerOn){
            Log.d("BANNER_AD_TEST", "turned off from remote")
            container?.visibility = GONE
            return;
        }
        // The container is made visible before any ad is attached, so it shows while the load or
        // observer path is still pending.
        container?.visibility = View.VISIBLE

        try{
            // Types 1, 2 and any unknown type fall through to the else branch and all use
            // topBannerAd and topBannerState.
            when (bannerType){
                3->{ // top collabsible bottom
                    // The first branch runs only when no load is in flight and none has succeeded.
                    // showBanner always passes AdSettings.bannerAdUnitId as the unit id, whatever
                    // the type.
                    if (!bottomBannerLoading && bottomBannerState.value == false) {
                        loadBanner(context, container, AdSettings.bannerAdUnitId, bannerType)
                        // The context has to be a LifecycleOwner. If it is not, the cast throws,
                        // and the outer catch logs the error with nothing attached. Each call down
                        // this path registers another observer.
                        bottomBannerState.observe(context as LifecycleOwner,
                            AdVisibilityObserver(context, container, bannerType,0))
                        return
                    }
                    // A load is already running: no second request is made, and only an observer
                    // with a different code is added.
                    if (bottomBannerState.value == false) {
                        bottomBannerState.observe(context as LifecycleOwner,
                            AdVisibilityObserver(context, container, bannerType,1))
                        return
                    }
                    try {
                        // A View can have only one parent, and addView throws
                        // IllegalStateException if the AdView is still inside an earlier
                        // container, so it is detached first.
                        if (bottomBannerAd?.parent != null){
                            (bottomBannerAd?.parent as? ViewGroup)?.removeView(bottomBannerAd)
                        }
                        // Clears whatever the container held before, so only this AdView is left
                        // in it.
                        container?.removeAllViews()
                        container?.addView(bottomBannerAd)
                    } catch (_: Exception) {

                    }
                }
                4->{// bottom collabsible bottom
                    // Same three-path logic as type 3, using the collapsibleBottomAd slot and
                    // observer codes 2 and 3.
                    if (!collapsibleBottomLoading && collapsibleBottomState.value == false) {
                        loadBanner(context, container, AdSettings.bannerAdUnitId, bannerType)
                        collapsibleBottomState.observe(context as LifecycleOwner,
                            AdVisibilityObserver(context, container, bannerType,2))
                        return
                    }
                    if (collapsibleBottomState.value == false) {
                        collapsibleBottomState.observe(context as LifecycleOwner,
                            AdVisibilityObserver(context, container, bannerType,3))
                        return
                    }
                    try {
                        if (collapsibleBottomAd?.parent != null){
                            (collapsibleBottomAd?.parent as? ViewGroup)?.removeView(collapsibleBottomAd)
                        }
                        container?.removeAllViews()
                        container?.addView(collapsibleBottomAd)
                    } catch (_: Exception) {
                    }
                }
                5->{// medium ad
                    // Same logic for the medium rectangle slot, with observer codes 4 and 5.
                    if (!mediumRectangleLoading && mediumRectangleState.value == false) {
                        loadBanner(context, container, AdSettings.bannerAdUnitId, bannerType)
                        mediumRectangleState.observe(context as LifecycleOwner,
                            AdVisibilityObserver(context, container, bannerType,4))
                        return
                    }
                    if (mediumRectangleState.value == false) {
                        mediumRectangleState.observe(context as LifecycleOwner,
                            AdVisibilityObserver(context, container, bannerType,5))
                        return
                    }
                    try {
                        if (mediumRectangleAd?.parent != null){
                            (mediumRectangleAd?.parent as? ViewGroup)?.removeView(mediumRectangleAd)
                        }
                        container?.removeAllViews()
                        container?.addView(mediumRectangleAd)
                    } catch (_: Exception) {

                    }
                }
                else->{ // top banner, large banner and any other type
                    // Observer codes 6 and 7 mark the load path and the wait path for the shared
                    // top slot.
                    if (!topBannerLoading && topBannerState.value == false) {
                        Log.d("BANNER_AD_TEST", "Banner Ad is loading ")
                        loadBanner(context, container, AdSettings.bannerAdUnitId, bannerType)
                        topBannerState.observe(context as LifecycleOwner,AdVisibilityObserver(context, container, bannerType,6))
                        return
                    }
                    if (topBannerState.value == false) {
                        Log.d("BANNER_AD_TEST", "Banner Ad is not loaded ")
                        topBannerState.observe(context as LifecycleOwner, AdVisibilityObserver(context, container, bannerType,7))
                        return
                    }
                    try {
                        if (topBannerAd?.parent != null){

                            (topBannerAd?.parent as? ViewGroup)?.removeView(topBannerAd)
                        }
                        container?.removeAllViews()
                        container?.addView(topBannerAd)
                    } catch (_: Exception) {

                    }
                }
            }
        }  catch (e: Exception) {
            // Logs the message and the full stack trace as one entry; if the message is null, the
            // entry starts with the text null, for example nulljava.lang.ClassCastException
            // followed by the trace lines.
            val error = e.message
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            e.printStackTrace(pw)
            pw.flush()
            val stackTrace = sw.toString()
            Log.d("BANNER_AD_TEST",error +  stackTrace)
        }
    }
}
