/*
 * Shows a Christmas-themed premium offer: a horizontally paged carousel of four images,
 * auto-scrolled through a main-thread handler, above plan, purchase, restore, trial and close
 * controls. Each control gets a listener built with this activity and an integer index, and the
 * plan and trial listeners also get the binding. Prices are read from shared BillingHelper fields
 * after a refresh, replaced by fixed strings only when all four are blank, then written into the
 * price texts.
 */
package com.example.aifaceswap.premiumscreens

import app.helpers.PagerScrollRunnable
import animation.AnimationUtils2
import transformers.PageTransformerAlpha
import androidx.viewpager2.widget.CompositePageTransformer as PageTransformerComposite
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.enableEdgeToEdge
import androidx.viewpager2.widget.ViewPager2
import com.example.aifaceswap.R
import app.databinding.ChristmasPremiumBinding
import app.galberio.CallbackObserver
import app.premium2.ChristmasPremiumBindingInflater
import app.premium2.PremiumLinkClickListener as ChristmasPremiumClickHandler
import app.premium2.PageTransformerDepth
import app.premium2.PlanSelectClickListener
import app.premium2.PurchaseClickListener
import app.premium2.TrialToggleListener
import app.ui.BaseActivity
import app.gallery.ImageListAdapter
import app.ads.BillingHelper
import animation.ScaleAnimator
import tasks.DelayedRunnable
import click.DebouncedClickListener
import text.StringUtils

class ChristmasPremiumScreen : BaseActivity<ChristmasPremiumBinding>(ChristmasPremiumBindingInflater) {
    // Currently selected plan
    var billingPeriod = "Yearly"
    override fun initViews() {}

    override fun setupContent(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        val images = listOf(
            getString(R.string.christmaspremiumimg1),
            getString(R.string.christmaspremiumimg4),
            getString(R.string.christmaspremiumimg3),
            getString(R.string.christmaspremiumimg2)
        )

        // Use the external adapter
        val adapter = ImageListAdapter("#E7CE9E" ,"#1E1E1E" ,images )

        // Runs only when the binding exists; with a null binding the carousel is left
        // unconfigured.
        binding?.apply {
            // Set up the adapter
            pager.adapter = adapter

            // Set orientation
            pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

            pager.clipToPadding = false
            pager.clipChildren = false
            // Keeps up to three pages on each side attached; with four images every page stays
            // laid out from any position.
            pager.offscreenPageLimit = 3


            dotsIndicator.apply {
               setViewPager2(binding!!.pager)
            }



            val compositePageTransformer = PageTransformerComposite().apply {
                addTransformer(PageTransformerAlpha())
                addTransformer(PageTransformerDepth(0))

            }

            pager.setPageTransformer(compositePageTransformer)



        }

        val handler = Handler(Looper.getMainLooper())
        val runnable = PagerScrollRunnable(this@ChristmasPremiumScreen, adapter, handler, 16)
        // post schedules the first run on the main looper, after setupContent returns.
        handler.post(runnable)



        // Plan buttons share one listener type and differ only by index: weekly 0, monthly 1,
        // yearly 2.
        binding?.apply {
            // plans
            weeklyButton.setOnClickListener(PlanSelectClickListener(this@ChristmasPremiumScreen,binding = this,0));
            monthlyButton.setOnClickListener(PlanSelectClickListener(this@ChristmasPremiumScreen,binding = this,1));
            yearlyButton.setOnClickListener(PlanSelectClickListener(this@ChristmasPremiumScreen,binding = this,2));

            // The purchase card uses index 0 and the close button, further down, index 1 of the
            // same listener type.
            purchaseCard.setOnClickListener(PurchaseClickListener(this@ChristmasPremiumScreen, 0))

            //button
            continueButton.setOnClickListener(DebouncedClickListener(500L, ChristmasPremiumClickHandler(this@ChristmasPremiumScreen, 0)))
            // Restore shares the continue button's handler type but with index 1; both are wrapped
            // with the same 500 ms value.
            restoreButton.setOnClickListener(DebouncedClickListener(500L, ChristmasPremiumClickHandler(this@ChristmasPremiumScreen, 1)))

            trialToggle.setOnCheckedChangeListener(TrialToggleListener(this@ChristmasPremiumScreen, binding = this,0));

            // close icon
            closeButton.setOnClickListener(PurchaseClickListener(this@ChristmasPremiumScreen, 1))

            ScaleAnimator(purchaseCard, 0.9f, 100L) // 0.9x scale, 100ms
            AnimationUtils2.animateView(purchaseCard, 330L)


        }


        // Observe the purchase state from BillingHelper
        BillingHelper.purchasedState.observe(this, CallbackObserver(6, ChristmasPremiumClickHandler(this@ChristmasPremiumScreen, 2)))

        // Prices are read right after this call, so the texts show whatever BillingHelper holds at
        // that point.
        BillingHelper.updatePrices(this)
        // True only when all four are blank; if weekly alone is loaded, nothing is replaced and
        // the other price texts show only their suffix.
        val noPricesLoaded = listOf(
            BillingHelper.weeklyPrice,
            BillingHelper.monthlyPrice,
            BillingHelper.yearlyPrice,
            BillingHelper.extraPlanPrice
        ).all { StringUtils.isBlank(it) }

        // Fallback prices when none were loaded
        if (noPricesLoaded) {
            BillingHelper.weeklyPrice = "$11.20"
            BillingHelper.monthlyPrice = "$14.94"
            BillingHelper.yearlyPrice = "$14.94"
            BillingHelper.extraPlanPrice = "$14.94"
        }


        // An exception from any assignment is printed and the assignments after it are skipped.
        try {
            binding?.apply {
                weeklyPriceText.text = BillingHelper.weeklyPrice + getString(R.string.weekly)
                monthlyPriceText.text = BillingHelper.monthlyPrice + getString(R.string.monthly)
                yearlyPriceText.text = BillingHelper.yearlyPrice + getString(R.string.yearly)
                // The format arguments are the weekly price first, then the yearly price.
                descriptionText.text = getString(R.string.christmas_description_text, BillingHelper.weeklyPrice, BillingHelper.yearlyPrice)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Runs the delayed runnable with index 1 two seconds after setup, on the main thread.
        Handler(Looper.getMainLooper()).postDelayed(DelayedRunnable(this@ChristmasPremiumScreen, 1), 2000L)



    }

}
