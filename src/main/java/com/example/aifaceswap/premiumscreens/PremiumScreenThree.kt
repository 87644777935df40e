/*
 * Runs a single-price paywall activity. It refreshes prices through BillingHelper, writes
 * fallbacks when both needed prices are blank, and fills in the amount and description texts. It
 * then registers two observers on BillingHelper.purchasedState, posts a delayed task, and attaches
 * listeners to the close and continue cards and to two debounced action views.
 */
package com.example.aifaceswap.premiumscreens

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.ads.BillingHelper
import click.DebouncedClickListener
import com.example.aifaceswap.databinding.ActivityPremiumScreenThreeBinding as PremiumScreenThreeBinding
import app.galberio.CallbackObserver
import app.premium2.PremiumScreenThreeBindingInflater
import app.premium2.PremiumClickListener
import app.premium2.PremiumScreenThreeClickHandler
import tasks.DelayedRunnable
import app.ui.BaseActivity
import com.example.aifaceswap.R

class PremiumScreenThree
    : BaseActivity<PremiumScreenThreeBinding>(PremiumScreenThreeBindingInflater.instance) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun initViews() {

    }

    override fun setupContent(savedInstanceState: Bundle?) {

        // The fallback prices apply only when isBlank holds for both regularPrice and
        // discountedPrice.
        BillingHelper.updatePrices(this@PremiumScreenThree)
        if (BillingHelper.regularPrice.isBlank() && (
                BillingHelper.discountedPrice.isBlank()
            )
        ) {
            BillingHelper.regularPrice = "$5.05"
            BillingHelper.discountedPrice = "$3.43"
        }

        // A formatting or resource failure is printed and skips the remaining text, but the
        // observers and listeners below are still set up.
        try {
            binding?.apply {
                txtAmount.text = BillingHelper.regularPrice
                txtTotalDescription.text = getString(
                    R.string.three_description,
                    BillingHelper.discountedPrice,
                    BillingHelper.regularPrice
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }



        // This observer and the one at the end of setupContent both watch purchasedState with code
        // 13 but different handler indices, so each state change reaches both handlers.
        BillingHelper.purchasedState.observe(
            this, CallbackObserver(13,
                PremiumScreenThreeClickHandler(this, 3)
            ))

        // DelayedRunnable with index 5 runs on the main thread 2500 ms after setup. It is posted
        // on a new Handler that keeps no reference for removing it.
        Handler(Looper.getMainLooper()).postDelayed(DelayedRunnable(this, 5), 2500L)

        binding?.closeCard?.setOnClickListener(PremiumClickListener(this, 0))
        binding?.continueCard?.setOnClickListener(PremiumClickListener(this, 1))

        binding?.firstAction?.setOnClickListener(DebouncedClickListener(
            500L,
            PremiumScreenThreeClickHandler(
                this,
                0
            )
        ))


        binding?.secondAction?.setOnClickListener(DebouncedClickListener(
            500L,
            PremiumScreenThreeClickHandler(
                this,
                1
            )
        ))


        BillingHelper.purchasedState.observe(
            this, CallbackObserver(13,
                PremiumScreenThreeClickHandler(this, 2)
            ))



    }

}
