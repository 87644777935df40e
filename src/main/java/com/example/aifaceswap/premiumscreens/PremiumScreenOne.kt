/*
 * Shows a paywall offering monthly and lifetime plans over a preview image taken from the shared
 * ImageState. setupContent runs once and in a fixed order. It sets up the window and loads the
 * preview from either a just-saved share URI or a remote template path. It then refreshes
 * BillingHelper prices with fixed fallbacks, fills the labels, and wires press animations and
 * listeners whose integer indexes pick actions in the premium2 handlers. onResume reapplies
 * full-screen flags and text selection on every return, and onDestroy detaches the purchase
 * observers.
 */
package com.example.aifaceswap.premiumscreens

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import app.ads.BillingHelper
import animation.AnimationUtils2
import app.databinding.ActivityTemplatePremiumScreenBinding
import app.galberio.CallbackObserver
import app.selvadex.ImageState
import click.DebouncedClickListener
import click.animatePress
import app.premium2.PremiumBindingInflater
import app.premium2.PremiumScreenOneClickHandler
import app.premium2.PremiumScreenOneFadeInCoroutine
import app.premium2.PremiumScreenOnePlanClickListener
import app.ui.BaseActivity
import app.display.WindowUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.example.aifaceswap.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PremiumScreenOne : BaseActivity<ActivityTemplatePremiumScreenBinding>(PremiumBindingInflater.INFLATER) {
    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }

    /**
     * This is loaded at the end of setupContent and stays null until then, or if loading throws.
     * REVERSE with repeatCount 1 plays the scale forward once and back once. Nothing here starts
     * it.
     */
    var pulseAnimation: Animation? = null
    /**
     * This is assigned "lifetime" at the start of setupContent, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var planType: String

    override fun initViews() {
    }

    override fun setupContent(savedInstanceState: Bundle?) {

        planType = "lifetime"

        // Display cutout modes exist only from API 28 (P), so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowUtils.applyCutoutMode(window.attributes)
        }

        // Any exception is swallowed, so a styling failure does not stop the rest of setup.
        try {
            // Set status bar to transparent
            window?.statusBarColor = android.graphics.Color.TRANSPARENT
        } catch (e: Exception) {
            // Ultimate fallback - do nothing if API calls fail
        }


        // isSaving is consumed here. Resetting it means later openings take the template branch
        // unless something sets the flag again.
        if (ImageState.isSaving) {
            ImageState.isSaving = false
            Log.d("TURL", "Opened From Remove Template: " + ImageState.templateUrl)
            // If shareUri is null, nothing is loaded. The template URL is only logged in this
            // branch.
            ImageState.shareUri?.let { imageUrl ->
                binding?.apply {
                    // Both branches load with centerCrop, a 300 ms cross-fade and
                    // disallowHardwareConfig. They skip silently if the preview view or context is
                    // missing.
                    itemPreview?.let { itemPreview ->
                        root?.context?.let { context ->
                            Glide.with(context)
                                .load(imageUrl)
                                .centerCrop()
                                .disallowHardwareConfig()
                                .transition(withCrossFade(300))
                                .into(itemPreview)
                        }
                    }
                }

            }
        }
        else {
            // Load template image
            ImageState.templateUrl?.let { templateUrl ->
                if (templateUrl.isNotEmpty()) {
                    // The path is appended to RemoteHosts.assets, so templateUrl is read as
                    // relative to that base. A null or empty value leaves the preview unloaded.
                    Log.d("TURL", "Template Url in TF: " + ImageState.templateUrl)
                    Log.d("TEST_TEMP_URL", "Template Url in Add Image Screen: " + ImageState.templateUrl)
                    (com.example.aifaceswap.api.instance.RemoteHosts.assets + ImageState.templateUrl).let { fullUrl ->
                        binding?.apply {
                            itemPreview?.let { itemPreview ->
                                root?.context?.let { context ->
                                    Glide.with(context)
                                        .load(fullUrl)
                                        .centerCrop()
                                        .disallowHardwareConfig()
                                        .transition(withCrossFade(300))
                                        .into(itemPreview)
                                }
                            }
                        }
                    }
                }
            }
        }

        BillingHelper.updatePrices(this)

        // Fallback prices when billing has not provided any
        if (BillingHelper.monthlyPrice.isBlank() && BillingHelper.yearlyPrice.isBlank() &&
                BillingHelper.lifetimePrice.isBlank()) {

            // Fallbacks apply only when all three prices are blank. yearlyPrice is filled as well,
            // though no label below reads it.
            BillingHelper.monthlyPrice = "$11.20"
            BillingHelper.yearlyPrice = "$14.94"
            BillingHelper.lifetimePrice = "$53.84"
        }

        try {
            // An exception from any formatted getString skips the later labels in this block, and
            // setup continues.
            binding?.apply {
                monthlyPriceText.text = getString(R.string.only_month, BillingHelper.monthlyPrice)
                lifetimePriceText.text = getString(R.string.only_lifetime, BillingHelper.lifetimePrice)
                freeTrialPriceText.text = getString(R.string.just_monthly_lifetime, BillingHelper.monthlyPrice, BillingHelper.lifetimePrice)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding?.apply {
            continueBtn.animatePress(0.9F)
            closeBtn.animatePress(0.9F)
            privacyPolicyTxt.animatePress(0.9F)
            termsConditionsTxt.animatePress(0.9F)
            freeTrialBtn.animatePress(0.9F)
        }

        binding?.apply {
            // Close, continue, terms and privacy go through DebouncedClickListener. Continue uses
            // a 50 ms window and the others 500 ms.
            closeBtn.setOnClickListener(
                DebouncedClickListener(500L, PremiumScreenOneClickHandler(this@PremiumScreenOne, 0))
            )

            // The plan cards are not debounced. Index 0 is the monthly card and 1 the lifetime
            // card on the same listener class.
            monthlyCard.setOnClickListener(PremiumScreenOnePlanClickListener(this@PremiumScreenOne, 0))

            lifetimeCard.setOnClickListener(PremiumScreenOnePlanClickListener(this@PremiumScreenOne, 1))

            continueBtn.setOnClickListener(
                DebouncedClickListener(50L, PremiumScreenOneClickHandler(this@PremiumScreenOne, 1))
            )

            termsConditionsTxt.setOnClickListener(
                DebouncedClickListener(500L, PremiumScreenOneClickHandler(this@PremiumScreenOne, 2))
            )

            privacyPolicyTxt.setOnClickListener(
                DebouncedClickListener(500L, PremiumScreenOneClickHandler(this@PremiumScreenOne, 3))
            )
        }

        // Index 4 reuses PremiumScreenOneClickHandler for purchase-state changes. It is registered
        // with this activity as owner, which onDestroy relies on.
        BillingHelper.purchasedState.observe(this, CallbackObserver(11, PremiumScreenOneClickHandler(this, 4)))

        // lifecycleScope cancels this coroutine when the activity is destroyed. Dispatchers.Main
        // keeps its work on the UI thread.
        lifecycleScope.launch(Dispatchers.Main, block = PremiumScreenOneFadeInCoroutine(this))

        try {
            pulseAnimation = AnimationUtils.loadAnimation(this, R.anim.pulse_scale)
            pulseAnimation?.repeatMode = Animation.REVERSE
            pulseAnimation?.repeatCount = 1
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * removeObservers(this) detaches every observer this activity registered on purchasedState,
     * including the one added in setupContent.
     */
    override fun onDestroy() {
        super.onDestroy()
        BillingHelper.billingClient.let { }
        BillingHelper.purchasedState.removeObservers(this)

    }

    override fun onResume() {
        super.onResume()
        // Setting isSelected is what lets a TextView with marquee ellipsizing scroll. It is redone
        // on every resume.
        binding?.titleTextView?.isSelected = true
        binding?.screenTerms?.isSelected = true
        binding?.privacyPolicyLink?.isSelected = true

        try {
            val decorView = window.decorView
            // The system can clear the fullscreen and hide-navigation flags, for example after
            // user interaction, so they are set again each time the screen resumes.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
            binding?.apply {
                // The continue button's animation replays on every resume, not only on the first
                // display.
                continueBtn?.let { continueButton ->
                    AnimationUtils2.animateView(continueButton, 200)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
