/*
 * Runs a three-plan paywall activity showing weekly, monthly and yearly prices. setupContent
 * enables edge-to-edge drawing, refreshes BillingHelper prices and writes fallbacks, and fills
 * each plan's text with its price and period label. It then observes purchasedState, posts a
 * delayed task, and wires click listeners and the continue-button animations. The fallbacks are
 * stored on BillingHelper itself, so any other reader of those fields sees them too.
 */
package com.example.aifaceswap.premiumscreens

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import animation.AnimationUtils2
import app.ads.BillingHelper
import click.DebouncedClickListener
import com.example.aifaceswap.databinding.ActivityPremiumScreenTwoBinding as PremiumScreenTwoBinding
import animation.ScaleAnimator
import app.galberio.CallbackObserver
import androidx.activity.enableEdgeToEdge
import app.premium2.PremiumPlanClickListener
import app.premium2.PremiumScreenTwoActions
import app.premium2.PremiumScreenTwoInflater
import tasks.DelayedRunnable
import app.ui.BaseActivity
import com.example.aifaceswap.R

class PremiumScreenTwo
    : BaseActivity<PremiumScreenTwoBinding>(PremiumScreenTwoInflater) {

    var selectedPlan = "Annual"

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun initViews() {}

    override fun setupContent(savedInstanceState: Bundle?) {

        enableEdgeToEdge()

        // The fallbacks are written only when isBlank holds for all three prices. lifetimePrice,
        // used in the description below, never gets one.
        BillingHelper.updatePrices(this@PremiumScreenTwo)
        // If only some of the three prices are blank, no fallback applies, and a blank plan shows
        // just its period label.
        if (BillingHelper.yearlyPrice.isBlank() && (
                BillingHelper.monthlyPrice.isBlank()
            )
            && BillingHelper.weeklyPrice.isBlank()
        ) {
            BillingHelper.yearlyPrice = "$40.04"
            BillingHelper.monthlyPrice = "$10.10"
            BillingHelper.weeklyPrice = "$3.97"
        }


        // An exception here is printed and skips the remaining texts. The observer, delayed task
        // and listeners below are still registered.
        try {
            binding?.apply {
                txtAmountWeekly.text =
                    "${BillingHelper.weeklyPrice}${getString(R.string.per_week_price)}"
                txtAmountMonthly.text =
                    "${BillingHelper.monthlyPrice}${getString(R.string.per_month_label)}"
                txtAmountYearly.text =
                    "${BillingHelper.yearlyPrice}${getString(R.string.per_year_label)}"

                txtDescription.text = getString(R.string.two_description, BillingHelper.monthlyPrice, BillingHelper.lifetimePrice)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        BillingHelper.purchasedState.observe(
            this,
            CallbackObserver(14, PremiumScreenTwoActions(this, 2))
        )

        // DelayedRunnable with index 6 runs on the main thread 2500 ms after setup.
        Handler(Looper.getMainLooper()).postDelayed(DelayedRunnable(this, 6), 2500L)

        // All five views share PremiumPlanClickListener and are told apart by indices 0 to 4.
        binding?.closeCard?.setOnClickListener(PremiumPlanClickListener(this, 0))
        binding?.secondOption?.setOnClickListener(PremiumPlanClickListener(this, 1))
        binding?.thirdOption?.setOnClickListener(PremiumPlanClickListener(this, 2))
        binding?.fourthOption?.setOnClickListener(PremiumPlanClickListener(this, 3))
        binding?.btnContinue?.setOnClickListener(PremiumPlanClickListener(this, 4))

        binding?.firstAction?.setOnClickListener(DebouncedClickListener(
            500L, PremiumScreenTwoActions(this, 0)
        ))

        binding?.secondAction?.setOnClickListener(DebouncedClickListener(
            500L, PremiumScreenTwoActions(this, 1)
        ))


        binding?.btnContinue?.let {
            ScaleAnimator(it, 0.9f, 100L)
        }

        binding?.btnContinue?.let {
            AnimationUtils2.animateView(it, 330L)
        }
    }
}
