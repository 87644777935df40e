/*
 * Shows a three-plan premium screen with an auto-scrolling image carousel, yearly, monthly and
 * weekly plan cards, terms and privacy links, and a trial toggle. setupContent wires the carousel
 * first, then attaches the listeners, several of which receive the binding itself. After that it
 * observes purchase state, refreshes prices and fills the price texts, falling back to fixed
 * strings only when every price is blank. A delayed task is posted two seconds after setup.
 */
package com.example.aifaceswap.premiumscreens

import app.gallery.ImageListAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.enableEdgeToEdge
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import transformers.PageTransformerAlpha
import animation.AnimationUtils2
import app.ads.BillingHelper
import app.ads.BillingHelper.monthlyPrice
import app.ads.BillingHelper.weeklyPrice
import app.ads.BillingHelper.yearlyPrice
import app.ads.BillingHelper.yearlyPriceAlt
import click.DebouncedClickListener
import com.example.aifaceswap.R
import app.databinding.NewYearPremiumBinding
import tasks.DelayedRunnable
import app.galberio.CallbackObserver
import app.premium2.NewYearBindingInflater
import app.premium2.PageTransformerDepth
import premium.PlanSelectListener
import app.premium2.PremiumLinkClickListener
import app.premium2.PlanSelectionHandler
import app.premium2.TrialToggleListener
import animation.ScaleAnimator
import app.helpers.PagerScrollRunnable
import app.ui.BaseActivity
import text.StringUtils.isBlank

class NewYearPremiumScreen : BaseActivity<NewYearPremiumBinding>(NewYearBindingInflater) {

    /**
     * Starts as "Yearly"; this class never writes it again, so any change comes from outside it.
     */
    var billingPeriod = "Yearly" // Default

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        val imageUrls = listOf(
            getString(R.string.img_photo_1),
            getString(R.string.img_photo_2),
            getString(R.string.img_photo_3),
            getString(R.string.img_photo_4)
        )

        // A dark card with a white stroke, the reverse of the Christmas offer's light card.
        val adapter = ImageListAdapter(
            cardColor = "#1F232F",
            strokeColor = "#FFFFFF",
            imageUrls = imageUrls
        )

        binding?.viewPager?.adapter = adapter

        // Setup ViewPager2
        binding?.viewPager?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding?.viewPager?.clipToPadding = false
        binding?.viewPager?.clipChildren = false
        // Unclipped padding shows neighbouring pages, and a limit of three on each side keeps all
        // four pages attached.
        binding?.viewPager?.offscreenPageLimit = 3

        // Add dots indicator
        binding?.dotsIndicator?.let { it.setViewPager2(binding?.viewPager!!) }

        // Setup page transformer
        val compositePageTransformer = CompositePageTransformer()
        // Transformers apply in the order added: alpha first, then depth.
        compositePageTransformer.addTransformer(PageTransformerAlpha())
        compositePageTransformer.addTransformer(PageTransformerDepth(2))
        binding?.viewPager?.setPageTransformer(compositePageTransformer)

        // Auto scroll
        val handler = Handler(Looper.getMainLooper())
        handler.post(PagerScrollRunnable(this, adapter, handler, 18))

        // Plan selection listeners
        binding?.yearlyCard?.setOnClickListener(PlanSelectListener(this, binding!!, 0))
        binding?.monthlyCard?.setOnClickListener(PlanSelectListener(this, binding!!, 1))
        binding?.weeklyCard?.setOnClickListener(PlanSelectListener(this, binding!!, 2))

        // The primary card and the close card share PlanSelectionHandler, told apart by index 0
        // and 1.
        binding?.primaryCard?.setOnClickListener(
            PlanSelectionHandler(
                this,
                0
            )
        )
        // Terms and privacy use indexes 0 and 1 of PremiumLinkClickListener, while index 2 of the
        // same class is the purchase-state callback below.
        binding?.termsText?.setOnClickListener(
            DebouncedClickListener(
                500L,
                PremiumLinkClickListener(
                    this,
                    0
                )
            )
        )
        binding?.privacyPolicyText?.setOnClickListener(
            DebouncedClickListener(
                500L,
                PremiumLinkClickListener(
                    this,
                    1
                )
            )
        )

        // The toggle listener also receives the binding, with index 1.
        binding?.trialToggle?.setOnCheckedChangeListener(TrialToggleListener(this, binding!!, 1))

        binding?.closeCard?.setOnClickListener(PlanSelectionHandler(this, 1))
        binding?.primaryCard?.let {
            ScaleAnimator(
                view = it,
                pressedScale = 0.9f,
                duration = 100L
            )
        }
        // Animate the card in
        binding?.primaryCard?.let {
            AnimationUtils2.animateView(
                it, 330L
            )
        }

        // Observe purchase state
        BillingHelper.purchasedState.observe(this, CallbackObserver(8, PremiumLinkClickListener(this, 2)))

        BillingHelper.updatePrices(this)

        // The fallback runs only when all four prices are blank; if any one loaded, the others
        // keep their blank values.
        if (isBlank(weeklyPrice) &&
            isBlank(monthlyPrice) &&
            isBlank(yearlyPrice) &&
            isBlank(yearlyPriceAlt)
        ) {
            // yearlyPrice and yearlyPriceAlt get the same fallback string as monthlyPrice.
            weeklyPrice = "$11.20"; monthlyPrice = "$14.94"; yearlyPrice =
                "$14.94"; yearlyPriceAlt = "$14.94"
        }
        // ✅ Show price and other details
        try {
            // If an assignment throws, the exception is printed and the later texts in the block
            // are not set.
            binding?.apply {

                weeklyText.text = weeklyPrice + getString(R.string.premium_weekly)
                monthlyText.text = monthlyPrice + getString(R.string.premium_monthly)
                yearlyText.text = yearlyPrice + getString(R.string.premium_bi_weekly)
                // Same format string as the Christmas offer, filled with the weekly and yearly
                // prices.
                descriptionText.text =
                    getString(
                        R.string.you_will_be_charged_bi_weekly_s_after_the_free_trial_ends_cancel_anytime,
                        weeklyPrice,
                        yearlyPrice
                    )
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs once on the main thread, two seconds after setup, with index 3.
        Handler(Looper.getMainLooper()).postDelayed(DelayedRunnable(this, 3), 2000)
    }

    override fun initViews() {

    }

}
