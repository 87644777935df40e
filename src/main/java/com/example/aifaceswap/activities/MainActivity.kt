/*
 * Builds and maintains the app's main screen: a paged area driven by bottom tabs, a side drawer,
 * an optional banner and a free-images footer. setupContent runs first and does the one-time
 * wiring: ad and purchase checks, fonts, click listeners, drawer toggle, the pager adapter and the
 * notification permission request. onResume runs on every return to the screen and re-applies
 * everything that depends on BillingHelper's subscription and lifetime flags. A purchase made
 * mid-session therefore shows up on the next resume, including the pager shrinking from three
 * pages to two. Because binding is cleared in onDestroy, every view access goes through ?. and
 * becomes a no-op afterwards.
 */
package com.example.aifaceswap.activities

import app.galberio.CallbackObserver
import galberio.DrawerBackClickListener

import animation.AnimationUtils2

import androidx.core.content.res.ResourcesCompat

import app.prefs.CodecFactory

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope

import com.example.aifaceswap.AiImageApplication
import com.example.aifaceswap.R
import app.ui.OfferCardClickListener

import app.imageflow.ActivityMainBindingFactory
import app.imageflow.MainScreenClickListener
import app.imageflow.MainTabClickListener
import app.imageflow.MainDrawerListener
import app.imageflow.MainActivityLockResetCoroutine
import app.imageflow.BitmapPreloadCoroutine

import app.gallery.AdLoadingController

import app.ads.AdBannerManager
import app.ads.BillingHelper
import app.ads.AdSettings
import app.ads.AppOpenAdManager

import androidx.appcompat.app.ActionBarDrawerToggle

import app.ui.BaseActivity

import click.PressAnimator
import click.DebouncedClickListener
import animation.ScaleAnimator

import app.databinding.MainScreenBinding

import app.selvadex.ImageState
import app.selvadex.ToastRunnable
import app.selvadex.ViewModelState

import app.paging.PageChangeDispatcher

import app.navigation.AppHelpers

import ui.actions.LazyViewModelInit

import app.callbacks.RateResultCallback

import app.dialogs.ExitSheetFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : BaseActivity<MainScreenBinding>(ActivityMainBindingFactory) {
    companion object {
        val DEFAULT_VALUE = 0
    }

    var boldTypeface: Typeface? = null
    var regularTypeface: Typeface? = null

    /**
     * Null until setupContent builds the drawer; onOptionsItemSelected checks for null before
     * forwarding.
     */
    var drawerToggle : ActionBarDrawerToggle? = null
    var pagerAdapter : AdLoadingController? = null
    /**
     * Assigned in setupContent with the star type, so results are handled by RateResultCallback
     * rather than by typed reads here.
     */
    var activityResultLauncher: ActivityResultLauncher<*>? = null
    var isFirstLoad = true
    // A short click lock, cleared 500 ms after it is set (MainActivityLockResetCoroutine).
    var flagEnabled = false

    // Back press: return to the first page, otherwise show the exit sheet
    override fun initViews() {
        // Only page 1 steps back to page 0; from page 0 or page 2 the exit sheet opens instead of
        // moving the pager.
        if ((binding?.pager?.currentItem == 1 ) ) {
            binding?.pager?.setCurrentItem(0)
        } else {
            val exitAction = LazyViewModelInit(this@MainActivity, 21)
            val bottomSheetDialogFragment = ExitSheetFragment(0)
            bottomSheetDialogFragment.onAction = exitAction
            bottomSheetDialogFragment.show(supportFragmentManager, bottomSheetDialogFragment.tag)

        }
    }

    // Define A Method to Set Contents To View
    override fun setupContent(savedInstanceState: Bundle?) {
        AdSettings.loadRemoteFlags()
        // The banner needs all four conditions: no subscription, no lifetime purchase, the remote
        // banner flag on, and a network that is connected or connecting. If any one fails, the ad
        // container is hidden rather than left empty.
        if (!BillingHelper.isSubscribed && !BillingHelper.isLifetimePurchased && AdSettings.isBannerOn &&
            (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnectedOrConnecting == true
        ) {
           // Load Banner Ad via AdBannerManager 
           AdBannerManager.showBanner(this,binding?.contentFrame, 1)
        } else binding?.contentFrame?.visibility = View.GONE
        // AndroidX requires result launchers to be registered before the activity reaches STARTED,
        // so this call has to stay in setup and cannot move into a click handler.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RateResultCallback(this, 26))

        // Load Custom Fonts
        boldTypeface = ResourcesCompat.getFont(this, R.font.inter_18pt_700_bold)
        regularTypeface = ResourcesCompat.getFont(this, R.font.inter_18pt_400_regular)



        // Button Style
        binding?.let { mainBinding ->
            PressAnimator.applyTo(mainBinding.menuBtn)
            PressAnimator.applyTo(mainBinding.mainPremiumBtn)
            PressAnimator.applyTo(mainBinding.templatesBtnBN)
            PressAnimator.applyTo(mainBinding.myWorkBtnBN)
            PressAnimator.applyTo(mainBinding.premiumBtnBN)
            // Cards get ScaleAnimator with scale 0.95f and 100 ms, while the buttons above use
            // PressAnimator.
            ScaleAnimator(mainBinding.drawerPremiumCard, 0.95f, 100L)
            PressAnimator.applyTo(mainBinding.upgradeBtn)
            PressAnimator.applyTo(mainBinding.drawerBackBtn)
            ScaleAnimator(mainBinding.drawerFavoriteCard, 0.95f, 100L)
            ScaleAnimator(mainBinding.drawerRateUsCard, 0.95f, 100L)
            ScaleAnimator(mainBinding.drawerTermsCard, 0.95f, 100L)
            ScaleAnimator(mainBinding.drawerShareCard, 0.95f, 100L)
            ScaleAnimator(mainBinding.drawerReportCard, 0.95f, 100L)
            ScaleAnimator(mainBinding.drawerPrivacyCard, 0.95f, 100L)
            ScaleAnimator(mainBinding.drawerMoreAppsCard, 0.95f, 100L)

            // Selecting these TextViews is what lets marquee ellipsizing scroll.
            mainBinding.captionView.isSelected = true
            mainBinding.subtitleView.isSelected = true
            mainBinding.bannerTitle.isSelected = true
            mainBinding.titleText.isSelected = true
            mainBinding.titleText.text = getString(R.string.app_name_x, "1.3.1")
            mainBinding.animation.playAnimation()
        }

        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        // isConnectedOrConnecting also accepts a network that is still connecting, so the check
        // passes before the link is fully up.
        val isConnected: Boolean = activeNetwork?.isConnectedOrConnecting == true
        if (isConnected) {
            try {
                // First Time Use Event
                if(CodecFactory.instance !=null) {
                    // If the preferences are null, the !! throws here and the empty catch swallows
                    // it, so the animation is skipped silently.
                    val prefs = CodecFactory.preferences!!
                    val isFirst = prefs.getInt("setFirstTimeUser",0)
                    // An absent or zero "setFirstTimeUser" value, for example 0, skips the
                    // animation; any positive value, for example 1, plays it.
                    if(isFirst > 0) {
                        AnimationUtils2.play(this)
                    }
                }
            } catch (e: Exception) {
            }
        }

        // Onclick Listeners
        binding?.let { mainBinding ->
            mainBinding.menuBtn.setOnClickListener(
                DebouncedClickListener(
                    500L, MainScreenClickListener(
                        this, mainBinding
                    )
                )
            )

            binding?.cardBottom?.setOnClickListener(OfferCardClickListener(this, 2))

            // The top premium button is debounced for 500 ms. The three bottom tabs below use 350
            // ms and pass tab codes 1 to 3, with code 0 going to this button.
            mainBinding.mainPremiumBtn.setOnClickListener(
                DebouncedClickListener(500L, MainTabClickListener(this,0))
            )
            mainBinding.templatesBtnBN.setOnClickListener(
                DebouncedClickListener(350L, MainTabClickListener(this,1))
            )
            mainBinding.myWorkBtnBN.setOnClickListener(
                DebouncedClickListener(350L, MainTabClickListener(this,2))
            )
            mainBinding.premiumBtnBN.setOnClickListener(
                DebouncedClickListener(350L, MainTabClickListener(this,3))
            )
        }

        // Making Drawer Toggle
        binding?.let { mainBinding ->
            val drawerLayout = mainBinding.navDrawer
            // The toggle is registered as a drawer listener so its indicator follows the drawer as
            // it slides.
            val toggle = ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close)
            drawerToggle = toggle
            drawerLayout.addDrawerListener(toggle)

            // Sync the toggle indicator with the current state of the start drawer
            toggle.syncState()
            // Shows the home button; its clicks reach drawerToggle through onOptionsItemSelected.
            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            // Load Navigation Header Buttons Click Listener
            drawerLayout.addDrawerListener(MainDrawerListener(this, mainBinding))
            binding?.let { drawerBinding ->
                drawerBinding.drawerBackBtn.setOnClickListener(DebouncedClickListener(500L, DrawerBackClickListener(drawerBinding, 22)))
                // Each drawer card gets a distinct action code from 3 to 10, except privacy and
                // more apps, which reuse codes 1 and 2 with this three-argument listener.
                drawerBinding.drawerPremiumCard.setOnClickListener(DebouncedClickListener(500L, MainScreenClickListener(
                    drawerBinding, this, 3)))
                drawerBinding.upgradeBtn.setOnClickListener(DebouncedClickListener(500L, MainScreenClickListener(
                    drawerBinding, this, 4)))
                drawerBinding.drawerFavoriteCard.setOnClickListener(DebouncedClickListener(500L, MainScreenClickListener(
                    drawerBinding, this, 5)))
                drawerBinding.drawerLocalizationCard.setOnClickListener(DebouncedClickListener(500L, MainScreenClickListener(
                    drawerBinding, this, 6)))
                drawerBinding.drawerRateUsCard.setOnClickListener(DebouncedClickListener(500L, MainScreenClickListener(
                    drawerBinding, this, 7)))
                drawerBinding.drawerTermsCard.setOnClickListener(DebouncedClickListener(500L, MainScreenClickListener(
                    drawerBinding, this, 8)))
                drawerBinding.drawerShareCard.setOnClickListener(DebouncedClickListener(500L, MainScreenClickListener(
                    drawerBinding, this, 9)))
                drawerBinding.drawerReportCard.setOnClickListener(DebouncedClickListener(500L, MainScreenClickListener(
                    drawerBinding, this,10)))
                drawerBinding.drawerPrivacyCard.setOnClickListener(DebouncedClickListener(500L, MainScreenClickListener(
                    drawerBinding, this, 1)))
                drawerBinding.drawerMoreAppsCard.setOnClickListener(DebouncedClickListener(500L, MainScreenClickListener(
                    drawerBinding, this, 2)))
            }
        }


        // Free users get three pages, with the third behind the premium tab; paid users get two.
        // onResume later forces the count to 2 once a purchase is detected.
        pagerAdapter = if(!BillingHelper.isSubscribed && !BillingHelper.isLifetimePurchased)
        {
            AdLoadingController(
                supportFragmentManager,
                lifecycle,
                3
            )
        } else {
            AdLoadingController(
                supportFragmentManager,
                lifecycle,
                2
            )
        }
        // Keeps the premium tab in step with the page count chosen above, so the tab is never
        // shown without its page.
        if( !BillingHelper.isSubscribed && !BillingHelper.isLifetimePurchased) {
            binding?.premiumBtnBN?.visibility = View.VISIBLE
        } else {
            binding?.premiumBtnBN?.visibility = View.GONE
        }
        binding?.pager?.setAdapter(pagerAdapter)
        // With swiping off, pages change only through the tab listeners and calls to
        // setCurrentItem.
        binding?.pager?.setUserInputEnabled(false) // Disable swipe
        binding?.pager?.let { pager ->
            pager.registerOnPageChangeCallback(PageChangeDispatcher(this, 3))
        }

        val appViewModel = (application as AiImageApplication).lazyViewModel.value

        val sdkInt = Build.VERSION.SDK_INT
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Request code 104
        // must match the check in onRequestPermissionsResult.
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(this, arrayOf("android.permission.POST_NOTIFICATIONS"), 104)
            }
        }

    // Writes "cong_dialog" as true once for free users; on later launches the stored true skips
    // this block.
    if (
        AdSettings.getPreferences()?.getBoolean("cong_dialog", false) != true
        && !BillingHelper.isSubscribed
        && !BillingHelper.isLifetimePurchased) {
            AdSettings.getPreferences()?.edit()?.putBoolean("cong_dialog", true)?.apply()

        }



    // Observed with the activity as lifecycle owner, so callbacks stop when it is destroyed.
    // Updates go through CallbackObserver to tab code 4.
    BillingHelper.purchasedState.observe(this, CallbackObserver(2,MainTabClickListener(this,4)))


    // For free users with the onboarding interstitial disabled, the premium screen opens on every
    // creation of this activity, using the splash screen number.
    if( !BillingHelper.isSubscribed && !BillingHelper.isLifetimePurchased) {
        val isOnBoardingOn = AdSettings.onboardingInterstitialEnabled
        if (!isOnBoardingOn) {
            AppHelpers.openPremiumScreen(this, AdSettings.splashPremiumScreenNumber, true)
        }
    }
      if(!BillingHelper.isSubscribed && !BillingHelper.isLifetimePurchased){
        // The is check lets the cast below succeed; the manager is only created when the remote
        // open-ad flag is on.
        if (AdSettings.isOpenOn && application is AiImageApplication) {
            val myApplication = application as AiImageApplication
            val appOpenManager = AppOpenAdManager(myApplication)
        }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
       // Cleared after super.onDestroy; any later listener or coroutine callback that uses
       // binding?. then does nothing.
       binding = null
    }

    // Toggle the drawer from the home button
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Copying the mutable property into a local val allows the smart cast used in the null
        // check.
        val toggle = drawerToggle
        if (toggle != null && item.itemId == android.R.id.home) {
            return toggle.onOptionsItemSelected(item)
        }

        return super.onOptionsItemSelected(item)
    }


    // Getting Permission Results
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Android delivers an empty grantResults when the request is cancelled, so that case does
        // nothing; only the first result is inspected.
        if (requestCode == 104 && grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // The toast needs isInitialized true and isEnabled false.
            if (ImageState.isInitialized && !ImageState.isEnabled) {
                val message = getString(R.string.no_notification_permission_allowed)
                val toastRunnable = ToastRunnable(this@MainActivity, message, 3)
                try {
                    // On the main thread runOnUiThread runs the toast at once; from elsewhere it
                    // is posted.
                    runOnUiThread(toastRunnable)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Reset for any denial under code 104, shown or not, so a repeated denial does not
            // toast again until isInitialized is set back to true.
            ImageState.isInitialized = false
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.titleView?.isSelected = true
        if(BillingHelper.isSubscribed || BillingHelper.isLifetimePurchased){
            // For paid users isPrinting becomes the inverse of isSharing; for example, isSharing
            // true gives isPrinting false.
            ImageState.isPrinting = !ImageState.isSharing
        }
        if(!BillingHelper.isSubscribed && !BillingHelper.isLifetimePurchased)
        {
            binding?.animation?.visibility = View.INVISIBLE
            if (binding?.pager?.currentItem == 0) {
                binding?.contentLayout?.visibility = View.VISIBLE
            }

            // On page 2 the banner is always hidden. Otherwise it appears only when the state
            // value is true and topBannerAd exists. If the state is true but no ad is loaded, the
            // container keeps whatever visibility it had.
            if (binding?.pager?.currentItem == 2) {
                Log.d("FRG_TES","Current Viewpager item is 2")
                binding?.contentFrame?.visibility = View.GONE
            } else if (ViewModelState.state.value) {
                Log.d("FRG_TES","Current Viewpager item is not 2 and internet is available")
                if(AdBannerManager.topBannerAd != null){
                    Log.d("FRG_TES","Ad View is not null")
                    binding?.contentFrame?.visibility = View.VISIBLE
                }
            } else {
                Log.d("FRG_TES","Internet is not available")
                binding?.contentFrame?.visibility = View.GONE
            }

            // As in the paid branch, lifecycleScope cancels this IO work when the activity is destroyed.
            lifecycleScope.launch(Dispatchers.IO) { BitmapPreloadCoroutine(this@MainActivity) }
        }
        else {

            binding?.contentFrame?.visibility = View.GONE
            binding?.animation?.visibility = View.VISIBLE
            binding?.mainPremiumBtn?.visibility = View.INVISIBLE
            binding?.contentLayout?.visibility = View.GONE

            // The paid branch launches its IO work in lifecycleScope just like the free branch.
            lifecycleScope.launch(Dispatchers.IO) { MainActivityLockResetCoroutine(this@MainActivity) }
            binding?.premiumBtnBN?.visibility = View.GONE
            // Lowering the count and notifying the adapter removes the third page for users who
            // paid during this session, matching the hidden premium tab.
            pagerAdapter?.pageCount = 2
            pagerAdapter?.notifyDataSetChanged()

        }


        // Zero remaining images switches the footer to red text on a pink background; e.g. with 3
        // left the text reads "You have 3 images left".
        if(AdSettings.getFreeImagesGenerated() == 0) {
            // Reads the free-image count twice: once for these colours and again for the footer
            // text below.
            binding?.footerText?.setTextColor(Color.parseColor("#FF0000"))
            binding?.contentLayout?.setBackgroundColor(Color.parseColor("#FFDEDE"))
        }else{
            binding?.footerText?.setTextColor(Color.parseColor("#000000"))
            binding?.contentLayout?.setBackgroundColor(Color.parseColor("#E0DEFF"))

        }
        // The words are English in every language, so English's rule picks the form.
        binding?.footerText?.text = AdSettings.getFreeImagesGenerated().let { getString(if (it == 1) R.string.new_image_left else R.string.new_images_left, it) }
    }

    /** The top premium button shows for free users only (as onResume sets it). */
    fun handleProButtonVisibility() {
        binding?.mainPremiumBtn?.visibility =
            if (BillingHelper.isSubscribed || BillingHelper.isLifetimePurchased) View.INVISIBLE else View.VISIBLE
    }

}
