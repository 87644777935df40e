/*
 * Base activity that subclasses extend with a view binding, a `setupContent` step and an
 * `initViews` step. Every context it hands out is wrapped by a locale delegate. `onCreate`
 * inflates the binding, loads the purchase flags from preferences and calls `setupContent`. It
 * then routes back presses to `initViews` and starts watching network state, connectivity
 * broadcasts, a shared state flow and purchase state. `onResume` reloads the purchase flags, and
 * `onDestroy` dismisses a pending ad dialog, unregisters the receiver and drops the binding.
 */
package app.ui

import binding.BindingHolder
import receivers.ConnectivityReceiver
import com.zeugmasolutions.localehelper.LocaleHelper
import com.zeugmasolutions.localehelper.LocaleHelperActivityDelegate
import com.zeugmasolutions.localehelper.LocaleHelperActivityDelegateImpl
import android.content.Context
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import app.ads.AppOpenAdManager
import app.ads.BillingHelper
import app.galberio.CallbackObserver
import app.galberio.PurchasedStateCallback
import app.selvadex.ViewModelState
import app.prefs.CodecFactory
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import network.NetworkStateViewModel
import kotlinx.coroutines.flow.drop
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * `bindingInflater` is called once, in `onCreate`, with the activity's layout inflater.
 */
abstract class BaseActivity<B : BindingHolder>(private val bindingInflater: (LayoutInflater) -> B) : AppCompatActivity() {
    /**
     * Null before `onCreate` and again after `onDestroy`, so subclasses must null-check it.
     */
    var binding: B? = null
    protected abstract fun setupContent(savedInstanceState: Bundle?)
    /**
     * Runs on every back press, through the callback registered in `onCreate`.
     */
    abstract fun initViews()
    private var mContext: Context? = null
    val localeDelegate: LocaleHelperActivityDelegate = LocaleHelperActivityDelegateImpl()
    private val connectivityReceiver = ConnectivityReceiver(2) 
    /**
     * Lazy so the system service is looked up on first use in `onCreate`, after
     * `attachBaseContext` has set a base context.
     */
    private val viewModel by lazy { NetworkStateViewModel(getSystemService(ConnectivityManager::class.java)) }

    /**
     * `newBase` goes through the locale delegate before reaching the superclass, so resources
     * resolve in the delegate's locale.
     */
    final override fun attachBaseContext(newBase: Context) {
        mContext = newBase
        super.attachBaseContext(
            localeDelegate.attachBaseContext(
                newBase
            )
        )
    }

    final override fun createConfigurationContext(configuration: Configuration): Context {
        // Contexts built for another configuration are also passed through
        // `LocaleHelper.onAttach`.
        return LocaleHelper.onAttach(super.createConfigurationContext(configuration))
    }

    final override fun getApplicationContext(): Context {
        return localeDelegate.getApplicationContext(super.getApplicationContext())
     
    }

    final override fun getDelegate(): AppCompatDelegate {
        val delegate: AppCompatDelegate = super.getDelegate()

        // Reuse the cached wrapper, creating it on first access
        return localeDelegate.getAppCompatDelegate(delegate)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = bindingInflater(this.layoutInflater)
        setContentView(binding?.getRoot())
        window.decorView.layoutDirection =
            if (LocaleHelper.isRTL(Locale.getDefault())) {
                View.LAYOUT_DIRECTION_RTL
            } else {
                View.LAYOUT_DIRECTION_LTR
            }

        // Layout is then forced to left-to-right regardless of language
        this.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR

        try {
            // Each flag falls back to false when `CodecFactory` has no instance, and any exception
            // leaves the flags unchanged.
            BillingHelper.purchased = if (CodecFactory.instance != null) CodecFactory.preferences!!.getBoolean(
                    "setAppPurchased", false
                ) else false
            BillingHelper.purchasedForever = if (CodecFactory.instance != null) CodecFactory.preferences!!.getBoolean(
                    "setAppPurchasedForever"
                    , false
                ) else false
        } catch (_: Exception) {
        }
        // Runs after the binding is set and the purchase flags are loaded, so subclasses can rely
        // on both.
        setupContent(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT



        supportActionBar?.hide()
        // The callback is enabled from the start and tied to this activity's lifecycle, so back
        // presses call `initViews` in place of the default back handling.
        val backCallback = object : OnBackPressedCallback(true) { override fun handleOnBackPressed() = initViews() }
        onBackPressedDispatcher.addCallback(this, backCallback)

        if (!isDestroyed) {
            // `StateChangeHandler` receives each network state through `CallbackObserver` while
            // this activity's lifecycle allows observation.
            viewModel.networkState.observe(
                this,
                CallbackObserver(3, StateChangeHandler)
            )

            val filter =
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            // Registered only when not destroyed, which is why the unregister in `onDestroy` is
            // wrapped in a try.
            registerReceiver(this.connectivityReceiver, filter)
        }

        lifecycleScope.launch {

            // `drop(1)` skips the first value emitted when collection starts, so `ShowToastTask`
            // sees only later values, and `lifecycleScope` stops the collection on destroy.
            ViewModelState.state.drop(1).collect(ShowToastTask(this@BaseActivity))
        }


        BillingHelper.purchasedState.observe(
            this,
            CallbackObserver(3, PurchasedStateCallback(this, 28))
        )


    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The ad dialog is dismissed only when one exists and its show is still pending, and
            // the pending flag is cleared first.
            if (AppOpenAdManager.adDialog != null && AppOpenAdManager.isShowPending) {
                AppOpenAdManager.isShowPending = false
                AppOpenAdManager.adDialog?.dismiss()
            }
        } catch (_: Exception) {
        }

        try {
            // Throws when the receiver was never registered, and the catch absorbs that.
            unregisterReceiver(connectivityReceiver)
        } catch (_: Exception) {
        }
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with `onResumed` in `onResume`.
        localeDelegate.onPaused()
    }

    override fun onResume() {
        super.onResume()

        // Rebuild the activity when the locale changed while paused
        localeDelegate.onResumed(this)

        try {
            // The flags are reloaded on every resume, so preference changes made while this
            // activity was in the background are picked up.
            BillingHelper.purchased = if (CodecFactory.instance != null) CodecFactory.preferences!!.getBoolean(
                    "setAppPurchased", false
                ) else false

            BillingHelper.purchasedForever = if (CodecFactory.instance != null) CodecFactory.preferences!!.getBoolean(
                    "setAppPurchasedForever"
                    , false
                ) else false

        } catch (ex: Exception) {

        }
    }
}
