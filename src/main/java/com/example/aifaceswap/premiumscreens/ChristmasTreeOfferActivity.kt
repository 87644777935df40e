/*
 * Shows a single-plan premium offer: an auto-scrolling image carousel above price texts derived
 * from BillingHelper.displayPrice. setupContent does everything in one pass. It builds the
 * carousel and registers a purchase-state observer. It then refreshes prices, falls back to a
 * fixed price string when none is loaded, and fills the price, per-day, discount and
 * strike-through texts through the companion helpers. Those helpers strip a price string with
 * regular expressions into digits and symbol, and each returns "0" when parsing throws.
 */
package com.example.aifaceswap.premiumscreens

import app.gallery.ImageListAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.enableEdgeToEdge
import android.util.Log
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import transformers.PageTransformerAlpha
import animation.AnimationUtils2
import app.ads.BillingHelper
import app.ads.BillingHelper.displayPrice
import app.ads.BillingHelper.weeklyPrice
import app.ads.BillingHelper.yearlyPrice
import click.DebouncedClickListener
import com.example.aifaceswap.R
import app.databinding.TreeOfferBinding
import tasks.DelayedRunnable
import java.util.regex.Pattern
import app.galberio.CallbackObserver
import app.premium2.PageTransformerDepth
import app.premium2.TreeOfferBindingInflater
import app.premium2.OfferActionClickListener as TreeOfferClickListener
import app.premium2.PremiumLinkClickListener as TreeOfferLinkHandler
import animation.ScaleAnimator
import app.helpers.PagerScrollRunnable
import app.ui.BaseActivity
import text.StringUtils.isBlank

class ChristmasTreeOfferActivity : BaseActivity<TreeOfferBinding>(TreeOfferBindingInflater) {

    companion object {
        private const val DEFAULT_VALUE = 0

        /**
         * Strips every non-digit and parses the rest as an Int, so "$11.20" becomes 1120. Both
         * operands come from the same string, so with n = 1120 the result is (5600 - 1120) * 100 /
         * 5600 = 80, and integer division drops any fraction. No digits, or more digits than an
         * Int holds, makes toInt throw and yields "0". A parsed 0 divides by zero, which is also
         * caught and yields "0".
         */
        private fun calculateDiscountPercent(pricePerYear: String): String {
            return try {
                val priceNumbers =
                    Pattern.compile("[^0-9]").matcher(pricePerYear).replaceAll("").toInt()
                val discountNumbers =
                    Pattern.compile("[^0-9]").matcher(pricePerYear).replaceAll("").toInt()
                val calculateDiscount = discountNumbers.times(5)
                val finalResult = calculateDiscount.minus(priceNumbers).times(100)
                    .div(calculateDiscount)
                Log.d("TAG", "calculateDiscount: finalResult $finalResult")
                finalResult.toString()
            } catch (e: Exception) {
                DEFAULT_VALUE.toString()
            }

        }

        /**
         * The symbol is whatever remains after removing digits, dots, commas and whitespace, and
         * the amount keeps only digits and dots. So "$11.20" gives "$" and 11.2, which times 5 is
         * 56.0 and is shown as "$ 56.00". String.format uses the default locale, so the decimal
         * separator can vary.
         */
        private fun formatPriceTimesFive(price: String): String {
            return try {
                val currencySymbol =
                    Pattern.compile("[0-9.,\\s]").matcher(price).replaceAll("")
                val timesFive =
                    Pattern.compile("[^0-9.]").matcher(price).replaceAll("").toDouble()
                            .times(5)
                "$currencySymbol ${String.format("%.2f", timesFive)}"
            } catch (e: Exception) {
                "$DEFAULT_VALUE"
            }
        }

        /**
         * Same split as formatPriceTimesFive, but the amount is divided by 365: "$11.20" gives
         * 0.0307, shown as "$ 0.03".
         */
        private fun formatDailyPrice(price: String): String {
            return try {
                val currencySymbol =
                    Pattern.compile("[0-9.,\\s]").matcher(price).replaceAll("")
                val dailyPrice =
                    Pattern.compile("[^0-9.]").matcher(price).replaceAll("").toDouble()
                        .div(365)
                "$currencySymbol ${String.format("%.2f", dailyPrice)}"
            } catch (e: Exception) {
                "$DEFAULT_VALUE"
            }
        }
    }

    /**
     * Prices are refreshed and defaulted before any text is derived from displayPrice; the
     * listeners and animations after that do not depend on the prices.
     */
    override fun setupContent(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        val imageUrls = listOf(
            getString(R.string.img_photo_1),
            getString(R.string.img_photo_2),
            getString(R.string.img_photo_3),
            getString(R.string.img_photo_4)
        )

        val adapter = ImageListAdapter(
            cardColor = "#FFFFFFFF",
            strokeColor = "#1F3633",
            imageUrls = imageUrls
        )

        binding?.viewPager?.adapter = adapter

        // Setup ViewPager2
        binding?.viewPager?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Turning off clipping lets neighbouring pages draw into the pager's padding, and three
        // offscreen pages on each side keep all four images laid out for the transformers.
        binding?.viewPager?.clipToPadding = false
        binding?.viewPager?.clipChildren = false
        binding?.viewPager?.offscreenPageLimit = 3

        // Add dots indicator
        binding?.dotsIndicator?.let { it.setViewPager2(binding?.viewPager!!) }

        // Setup page transformer
        val compositePageTransformer = CompositePageTransformer()
        // CompositePageTransformer applies its transformers in the order added, so alpha runs
        // before depth.
        compositePageTransformer.addTransformer(PageTransformerAlpha())
        compositePageTransformer.addTransformer(PageTransformerDepth(1))
        binding?.viewPager?.setPageTransformer(compositePageTransformer)

        // Auto scroll
        val handler = Handler(Looper.getMainLooper())
        handler.post(PagerScrollRunnable(this, adapter, handler, 17))
        BillingHelper.purchasedState.observe(this, CallbackObserver(7, TreeOfferLinkHandler(this, 2)))

        // displayPrice is read right after the refresh; if it is still blank, a fixed string is
        // used so the helpers below have digits to parse.
        BillingHelper.updatePrices(this) // Refresh latest prices
        if (isBlank(displayPrice)) {
            displayPrice = "$11.20"
        }
        // An exception from any assignment below is printed, and the later assignments in the
        // block are not made.
        try {
            binding?.apply {
                // ✅ Show price and other details
                priceText.text = displayPrice + getString(R.string.premium_bi_weekly)
                dailyText.text = "${formatDailyPrice(displayPrice)}/day"
                // With the fallback price this reads "80 % OFF".
                discountText.text = "${calculateDiscountPercent(displayPrice)} % OFF"
                // Uses weeklyPrice and yearlyPrice, which the fallback above does not fill.
                descriptionText.text =
                    getString(
                        R.string.you_will_be_charged_bi_weekly_s_after_the_free_trial_ends_cancel_anytime,
                        weeklyPrice,
                        yearlyPrice
                    )
                strikeText.apply {
                    // Or-ing the flag keeps the view's existing paint flags while adding the
                    // strike-through.
                    paintFlags = paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
                    // With "$11.20" this shows "Just $ 56.00".
                    text = "Just " + formatPriceTimesFive(displayPrice)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        Handler(Looper.getMainLooper()).postDelayed(DelayedRunnable(this, 2), 2000)
        binding?.cardView?.setOnClickListener(TreeOfferClickListener(this, 0))
        binding?.closeButton?.setOnClickListener(TreeOfferClickListener(this, 1))
        binding?.primaryButton?.setOnClickListener(
            DebouncedClickListener(
                500L,
                TreeOfferLinkHandler(
                    this,
                    0
                )
            )
        )
        binding?.secondaryButton?.setOnClickListener(
            DebouncedClickListener(
                500L,
                TreeOfferLinkHandler(
                    this,
                    1
                )
            )
        )


        binding?.cardView?.let {

            ScaleAnimator(
                view = it,
                pressedScale = 0.9f,
                duration = 100L
            )
        }
        // Animate the card in
        binding?.cardView?.let {
            AnimationUtils2.animateView(
                it, 330L
            )
        }

    }

    override fun initViews() {

    }
}
