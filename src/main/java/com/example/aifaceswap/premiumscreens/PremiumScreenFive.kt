/*
 * Shows a two-plan offer, monthly and lifetime, with a 15-minute countdown that starts as soon as
 * the screen is set up. setupContent attaches six listeners of one class told apart by index,
 * starts the countdown and refreshes prices, falling back to fixed strings when both are blank. It
 * then shows each price next to a doubled amount from calculateDoubledPrice. The purchase-state
 * observer is registered only when the user is not already premium, and onDestroy cancels the
 * countdown the activity holds.
 */
package com.example.aifaceswap.premiumscreens

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import animation.AnimationUtils2
import app.ads.BillingHelper
import app.ads.BillingHelper.isPremium
import app.ads.BillingHelper.lifetimePrice
import app.ads.BillingHelper.monthlyPrice
import app.lambda.MultiplexLambda
import com.example.aifaceswap.R
import app.databinding.PremiumScreenFiveBinding
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import app.galberio.CallbackObserver
import app.premium2.PremiumFiveClickListener
import app.premium2.PremiumFourBindingInflater
import animation.ScaleAnimator
import timer.CountdownHelper
import app.ui.BaseActivity
import text.StringUtils.isBlank

class PremiumScreenFive : BaseActivity<PremiumScreenFiveBinding>(PremiumFourBindingInflater) {

    companion object {
        private const val DEFAULT_VALUE = 0

        /**
         * Keeps only digits and dots, parses as a Double and doubles it: "$11.20" becomes 22.4,
         * shown as "22.40" with no currency symbol, and "$53.84" gives "107.68". An empty price,
         * or one with several dots, fails to parse and returns "0".
         */
        private fun calculateDoubledPrice(price: String): String {
            return try {
                val doubledPrice =
                    Pattern.compile("[^0-9.]").matcher(price).replaceAll("").toDouble()
                        .times(2)
                String.format("%.2f", doubledPrice)
            } catch (e: Exception) {
                "$DEFAULT_VALUE"
            }
        }

    }

    var planType: String = "lifetime"
    /**
     * Kept so onDestroy can cancel the countdown started in setupContent.
     */
    private var countdownTimer: CountdownHelper? = null
    /**
     * 15 minutes is 900,000 ms; with the 1000 ms interval below that is 900 intervals.
     */
    private val sessionDurationMillis: Long = TimeUnit.MINUTES.toMillis(15) // 15 min
    private val tickIntervalMillis: Long = 1000L

    override fun setupContent(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        // Indexes 0 to 5 map close, monthly, lifetime, continue, privacy and terms onto one
        // listener class.
        binding?.closeButton?.setOnClickListener(PremiumFiveClickListener(this, 0))
        binding?.monthlyButton?.setOnClickListener(PremiumFiveClickListener(this, 1))
        binding?.lifetimeButton?.setOnClickListener(PremiumFiveClickListener(this, 2))
        binding?.continueCard?.setOnClickListener(PremiumFiveClickListener(this, 3))
        binding?.privacyPolicyText?.setOnClickListener(PremiumFiveClickListener(this, 4))
        binding?.termsText?.setOnClickListener(PremiumFiveClickListener(this, 5))

        countdownTimer =
            CountdownHelper(this, sessionDurationMillis, tickIntervalMillis).also { it.start() }
        BillingHelper.updatePrices(this) // Refresh latest prices
        // The fallback needs both prices blank; if only one loaded, the other stays blank and its
        // doubled text becomes "0".
        if (isBlank(monthlyPrice) && isBlank(lifetimePrice)) {
            monthlyPrice = "$11.20"; lifetimePrice = "$53.84"
        }
        try {
            binding?.apply {

                monthlyPriceText.text = monthlyPrice
                lifetimePriceText.text = lifetimePrice
                monthlyDoubledPriceText.text =
                    calculateDoubledPrice(monthlyPrice)
                lifetimeDoubledPriceText.text =
                    calculateDoubledPrice(lifetimePrice)
                subtitleText.text =
                    getString(
                        R.string.weekly_plan_join_this_offer,
                        monthlyPrice,
                        lifetimePrice
                    )
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding?.continueCard?.let {

            ScaleAnimator(
                view = it,
                pressedScale = 0.9f,
                duration = 100L
            )
        }
        // Animate the card in
        binding?.continueCard?.let {
            AnimationUtils2.animateView(
                it, 330L
            )
        }

        // isPremium is read once here; if it is already true, no purchase-state observer is
        // registered for this screen.
        if (!isPremium) {
            BillingHelper.purchasedState.observe(this, CallbackObserver(9, MultiplexLambda(this, 8)))
        }

    }

    override fun initViews() {

    }


    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy; the ?. skips the cancel when setupContent never created the
        // timer.
        countdownTimer?.cancel()
    }

}
