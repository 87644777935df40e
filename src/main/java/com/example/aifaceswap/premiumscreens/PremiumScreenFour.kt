/*
 * Shows a paywall that pairs an auto-scrolling onboarding carousel with subscription prices and
 * purchase actions. setupContent does all the work, since initViews is empty. It fills a
 * ViewPager2 with four image-and-text pages, links a dots indicator, stacks alpha and depth page
 * transformers, and posts a main-thread auto-scroll runnable. It then refreshes BillingHelper
 * prices, writes the labels through the companion helpers, and wires clicks and a purchase-state
 * observer, each told apart by an integer index.
 */
package com.example.aifaceswap.premiumscreens

import transformers.PageTransformerAlpha
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.enableEdgeToEdge
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.ads.BillingHelper
import animation.AnimationUtils2
import app.databinding.PremiumFourBinding
import animation.ScaleAnimator
import app.galberio.CallbackObserver
import app.gallery.OnboardingAdapter
import app.helpers.PagerScrollRunnable
import click.DebouncedClickListener
import app.premium2.PageTransformerDepth
import app.premium2.PremiumFiveBindingInflater
import app.premium2.PremiumFourClickListener
import app.premium2.PremiumScreenFourClickHandler
import tasks.DelayedRunnable
import app.ui.BaseActivity
import com.example.aifaceswap.R

class PremiumScreenFour : BaseActivity<PremiumFourBinding>(PremiumFiveBindingInflater) {

    var planType = "Annual"

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0

        // Strips everything but digits and dots, then gives the price per week
        @JvmStatic
        fun getWeeklyPrice(price: String): String {
            return try {
                String.format("%.2f", price.replace(Regex("[^0-9.]"), "").toDouble() / 7)
            } catch (e: Exception) {
                "0"
            }
        }

        // Strips everything but digits and dots, then gives the price per day
        @JvmStatic
        fun getDailyPrice(price: String): String {
            return try {
                String.format("%.2f", price.replace(Regex("[^0-9.]"), "").toDouble() / 365)
            } catch (e: Exception) {
                "0"
            }
        }
    }

    override fun initViews() {
    }

    override fun setupContent(savedInstanceState: Bundle?) {

        enableEdgeToEdge()

        val onboardingPages = arrayOf(
            R.drawable.onboardone,
            R.drawable.onboardtwo,
            R.drawable.onboardthree,
            R.drawable.onboardfour,
        ).toList()

        // Define descriptions for each page
        val descriptions = arrayOf(
            getString(R.string.trendingtemp),
            getString(R.string.chooseyourstyle),
            getString(R.string.morethan100s),
            getString(R.string.generateprofession)
        ).toList()

        // Images and descriptions are paired by position, so both lists must keep the same length
        // and order.
        val adapter = OnboardingAdapter(onboardingPages, descriptions)

        binding?.viewPager?.adapter = adapter

        // ViewPager settings
        binding?.viewPager?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // With clipping off, pages that the transformers move or scale are not cut off at the
        // pager or padding edges.
        binding?.viewPager?.clipToPadding = false
        binding?.viewPager?.clipChildren = false
        // There are four pages, so a limit of 3 keeps every page attached while the carousel
        // cycles.
        binding?.viewPager?.offscreenPageLimit = 3

        // Setup dots indicator after setting adapter
        binding?.apply {
            // The indicator is optional in the binding. When it exists, viewPager!! throws if the
            // pager is missing.
            dotsIndicator?.let { indicator ->
                indicator.setViewPager2(viewPager!!)
            }
        }

        // The composite runs its transformers in the order they are added, for every visible page
        // on each scroll step.
        val compositePageTransformer = CompositePageTransformer().apply {
            addTransformer(PageTransformerAlpha())
            addTransformer(PageTransformerDepth(3))

        }

        binding?.viewPager?.setPageTransformer(compositePageTransformer)

        // Start auto-scroll
        val handler = Handler(Looper.getMainLooper())
        // post runs the runnable on a later main-loop pass, after the adapter and transformer are
        // in place.
        handler.post(PagerScrollRunnable(this, adapter, handler, 19))

        // Prices must be refreshed before the fallback check and the label code below read them.
        BillingHelper.updatePrices(this)

        // Fallback prices when billing has not provided any
        if (BillingHelper.monthlyPriceAlt.isBlank() && BillingHelper.yearlyPrice.isBlank()) {
            // The fallback applies only when both prices are blank. If just one is blank, it stays
            // blank and its derived label shows "0".
            BillingHelper.monthlyPriceAlt = "$11.20"
            BillingHelper.yearlyPrice = "$14.94"
        }

        try {
            // A failure in any label skips the remaining assignments in this block, but setup
            // carries on.
            binding?.apply {
                monthlyPriceText.text = BillingHelper.monthlyPriceAlt + getString(R.string._1month)
                yearlyPriceText.text = BillingHelper.yearlyPrice + getString(R.string._1year)
                monthlyWeeklyPriceText.text = getWeeklyPrice(BillingHelper.monthlyPriceAlt) + getString(R.string._1week)
                yearlyDailyPriceText.text = getDailyPrice(BillingHelper.yearlyPrice) + getString(R.string._1week)
                headingText.text = getString(R.string.just_monthly, BillingHelper.monthlyPriceAlt, BillingHelper.yearlyPrice)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // DelayedRunnable runs on the main thread 2.5 seconds after setup.
        Handler(Looper.getMainLooper()).postDelayed(DelayedRunnable(this, 4), 2500)

        // The index selects what the shared listener does. These four clicks are not debounced,
        // unlike the terms and privacy links below.
        binding?.closeCard?.setOnClickListener(PremiumFourClickListener(this, 0))

        binding?.textView15?.setOnClickListener(PremiumFourClickListener(this, 1))

        binding?.textView16?.setOnClickListener(PremiumFourClickListener(this, 2))

        binding?.buyPlanCard?.setOnClickListener(PremiumFourClickListener(this, 3))

        binding?.termsText?.setOnClickListener(
            DebouncedClickListener(500L, PremiumScreenFourClickHandler(this, 0))
        )

        binding?.privacyPolicyText?.setOnClickListener(
            DebouncedClickListener(500L, PremiumScreenFourClickHandler(this, 1))
        )
        binding?.buyPlanCard?.let { ScaleAnimator(it, 0.9F, 100L) }
        binding?.buyPlanCard?.let { AnimationUtils2.animateView(it, 330) }

        // The observer is registered with this activity as lifecycle owner. Index 2 shares
        // PremiumScreenFourClickHandler with the terms (0) and privacy (1) links.
        BillingHelper.purchasedState.observe(this, CallbackObserver(10, PremiumScreenFourClickHandler(this, 2)))
    }

}
