/*
 * Shows a yearly offer screen built from three parts. The first is an auto-scrolling ViewPager2 of
 * four feature titles with a dots indicator and layered page transformers. The second is a set of
 * price texts derived from BillingHelper.basePrice, and the third is the buttons wired to offer
 * listeners. The companion helpers strip a price string down to its digits or its currency symbol
 * with regexes, then derive a discount percent, a five-times price and a per-day price; each
 * returns "0" when parsing throws. setupContent also observes BillingHelper.purchasedState with
 * this activity as owner, refreshes prices, and schedules a runnable two seconds later.
 */
package com.example.aifaceswap.premiumscreens

import app.gallery.ImageListAdapter
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.viewpager2.widget.ViewPager2
import animation.AnimationUtils2
import app.ui.BaseActivity
import app.ads.BillingHelper
import click.DebouncedClickListener
import java.util.Arrays as ArrayUtils
import com.example.aifaceswap.R
import app.helpers.PagerScrollRunnable
import app.databinding.RedOfferBinding
import androidx.activity.enableEdgeToEdge
import animation.ScaleAnimator
import java.util.regex.Matcher
import java.util.regex.Pattern
import app.galberio.CallbackObserver
import app.premium2.OfferActionClickListener
import app.premium2.PageTransformerDepth
import app.premium2.RedOfferBindingInflater
import app.premium2.OfferLinkClickHandler as RedOfferCallback
import tasks.DelayedRunnable
import text.StringUtils
import transformers.PageTransformerAlpha
import androidx.viewpager2.widget.CompositePageTransformer as PageTransformerComposite

public class RedChristmasOfferActivity : BaseActivity<RedOfferBinding>(RedOfferBindingInflater) {

    override fun initViews() {
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        val titles: List<String?> = ArrayUtils.asList(
            *arrayOf<String?>(
                getString(R.string.openai_models),
                getString(R.string.three_image_styles),
                getString(R.string.create_images_in_seconds),
                getString(R.string.generate_safe_photos),
            )
        )
        // The adapter takes two colour hex strings and the four titles above.
        val imageListAdapter = ImageListAdapter("#510A03", "#FFFFFF", titles)

        binding?.viewPager?.adapter = imageListAdapter
        binding?.viewPager?.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        // With padding and child clipping turned off and three offscreen pages kept, neighbouring
        // pages stay laid out and drawn beside the current one while the transformers act on them.
        binding?.viewPager?.clipToPadding = false
        binding?.viewPager?.clipChildren = false
        binding?.viewPager?.setOffscreenPageLimit(3)

        val dotsIndicator = binding?.dotsIndicator

        if (dotsIndicator != null) {
            val viewPager = binding?.viewPager
            dotsIndicator.setViewPager2(viewPager!!)
        }
        // The composite runs the alpha transformer and then the depth transformer on each page, in
        // the order added.
        val compositeTransformer = PageTransformerComposite()
        compositeTransformer.addTransformer(PageTransformerAlpha())
        compositeTransformer.addTransformer(PageTransformerDepth(4))
        binding?.viewPager?.setPageTransformer(compositeTransformer)

        // Posted with no delay on the main looper, so the runnable first runs after setupContent
        // returns. It receives the adapter, this same handler and the value 20.
        val imageAutoScrollHandler = Handler(Looper.getMainLooper())
        imageAutoScrollHandler.post(
            PagerScrollRunnable(
                this,
                imageListAdapter,
                imageAutoScrollHandler,
                20
            )
        )

        // The observer is registered before prices are refreshed, with this activity as lifecycle
        // owner.
        BillingHelper.purchasedState.observe(this, CallbackObserver(15, RedOfferCallback(this, 2)))
        BillingHelper.updatePrices(this)

        // تطبيق الأسعار على واجهة المستخدم (تأكد من وجود الأسعار)
        if (StringUtils.isBlank(BillingHelper.basePrice)) {
            // Only basePrice gets a fallback; weeklyPrice and yearlyPrice, used below, are shown
            // as they are.
            BillingHelper.basePrice = "$11.20"
        }

        // A single exception, such as a null saleText reaching the !! below, skips every remaining
        // text update in this block.
        try {
            if (binding != null) {
                binding?.titleText?.setText(BillingHelper.basePrice + getString(R.string.per_year))
                // With basePrice "$11.20" this reads "$ 0.03/day", since formatDailyPrice puts a
                // space after the symbol.
                binding?.dailyPriceText?.setText(
                    formatDailyPrice(
                        BillingHelper.basePrice
                    ) + "/day"
                )
                binding?.priceDetailsText?.setText(
                    getString(
                        R.string.just_html_then,
                        BillingHelper.weeklyPrice,
                        BillingHelper.yearlyPrice
                    )
                )

                // For "$11.20" the helper returns 80, giving "80 % OFF".
                binding?.discountText?.setText(
                    calculateDiscountPercent(
                        BillingHelper.basePrice
                    ) + " % OFF"
                )

                // The strike-through flag is or-ed into the existing paint flags, so the other
                // flags stay set.
                binding?.saleText?.setPaintFlags(binding?.saleText?.getPaintFlags()!! or Paint.STRIKE_THRU_TEXT_FLAG)

                // For "$11.20" this shows "Just $ 56.00".
                binding?.saleText?.setText("Just " + formatPriceTimesFive(BillingHelper.basePrice))
            }
        }
        catch (ex: Exception){
            ex.printStackTrace()
        }

        // Runs once on the main thread, two seconds after setup.
        Handler(Looper.getMainLooper()).postDelayed(
            DelayedRunnable(this, 7),
            2000
        )


        binding?.buyCard?.setOnClickListener(OfferActionClickListener(this, 0))

        binding?.closeButton?.setOnClickListener(OfferActionClickListener(this, 1))

        // Only the primary and secondary buttons are wrapped in DebouncedClickListener with 500
        // ms; buyCard and closeButton take their listeners directly.
        binding?.primaryButton?.setOnClickListener(
            DebouncedClickListener(500L, RedOfferCallback(this, 0))
        )

        binding?.secondaryButton?.setOnClickListener(
            DebouncedClickListener(500L, RedOfferCallback(this, 1))
        )

        binding?.buyCard?.let { ScaleAnimator(it, 0.9f, 100L) }


        binding?.buyCard?.let { AnimationUtils2.animateView(it, 330L) }
    }

    companion object {
        const val initialIndex: Int = 0

        // Calculate discount: the price digits multiplied by 5 compared with the price digits themselves
        @JvmStatic
        fun calculateDiscountPercent(basePrice: String?): String {
            // Stays "0" when basePrice is null, has no digits, has more digits than fit in Int, or
            // is zero. Each of these throws inside the try; zero does so by dividing by zero.
            var result = "0"
            try {
                // Keep only the digits
                val pattern: Pattern = Pattern.compile("[^0-9]")
                val cleanedString: Matcher = pattern.matcher(basePrice)
                // Every non-digit is dropped, decimal point included, so "$11.20" becomes 1120.
                val priceDigits = cleanedString.replaceAll("").toInt()

                val pattern1: Pattern = Pattern.compile("[^0-9]")
                val cleanedString1: Matcher = pattern1.matcher(basePrice)
                val multipliedPrice = cleanedString1.replaceAll("").toInt() * 5

                // With n as the digit value, this is (5n − n) × 100 / 5n = 400n / 5n. So whenever
                // these products fit in Int, the result is 80; for 1120, 4480 × 100 / 5600 = 80.
                val yearOffPrice = (multipliedPrice - priceDigits) * 100 / multipliedPrice

                Log.d("TAG", "calculateDiscount: finalResult $yearOffPrice")

                result = yearOffPrice.toString()
            } catch (e: Exception) {
            }
            return result
        }

        // Shows the base price multiplied by 5, with its currency symbol
        @JvmStatic
        fun formatPriceTimesFive(basePrice: String?): String {
            try {
                // Remove digits, decimal points, commas and spaces to keep the currency symbol
                val pattern: Pattern = Pattern.compile("[0-9.,\\s]")
                val cleanedString: Matcher = pattern.matcher(basePrice)
                // Keeps every character except digits, dots, commas and whitespace, so "$11.20"
                // yields "$", and a price with no symbol yields an empty string.
                val currencySymbol = cleanedString.replaceAll("").toString()

                val pattern1: Pattern = Pattern.compile("[^0-9.]")
                val cleanedString1: Matcher = pattern1.matcher(basePrice)
                val price = cleanedString1.replaceAll("").toDouble()

                // Multiply the price by 5
                val multipliedValue = price * 5

                // Compile the result with the currency symbol and the multiplied price
                return "$currencySymbol ${String.format("%.2f", multipliedValue)}"
            } catch (e: Exception) {
                // Handle exceptions, such as invalid input
                return "0"
            }
        }

        /**
         * Uses the same symbol and number extraction as formatPriceTimesFive, but divides by 365:
         * "$11.20" gives 11.2 / 365 ≈ 0.0307, formatted as "$ 0.03". Both helpers format with %.2f
         * in the default locale, so some locales print a comma as the decimal separator.
         */
        @JvmStatic
        fun formatDailyPrice(basePrice: String?): String {
            try {
                // Remove digits, decimal points, commas and spaces to keep the currency symbol
                val pattern: Pattern = Pattern.compile("[0-9.,\\s]")
                val cleanedString: Matcher = pattern.matcher(basePrice)
                val currencySymbol = cleanedString.replaceAll("").toString()

                val pattern1: Pattern = Pattern.compile("[^0-9.]")
                val cleanedString1: Matcher = pattern1.matcher(basePrice)
                val price = cleanedString1.replaceAll("").toDouble()

                // Divide the yearly price by 365
                val dailyPriceValue = price / 365

                // Compile the result with the currency symbol and the daily price
                return "$currencySymbol ${String.format("%.2f", dailyPriceValue)}"
            } catch (e: Exception) {
                // Handle exceptions, such as invalid input
                return "0"
            }
        }
    }
}
