/*
 * Drives the premium purchase screen. On view creation it refreshes prices from BillingHelper,
 * fills the price texts, observes the purchase state, and wires each button to a 500 ms debounced
 * handler plus a press animation. onResume switches between the plan list and the active-premium
 * panel based on BillingHelper.isPremium. Handlers receive the fragment and an integer that
 * selects their action. The binding is read through null-safe calls throughout, so each step is
 * skipped when it is null.
 */
package app.galberio.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ads.BillingHelper
import animation.ScaleAnimator
import app.base.BaseBindingFragment
import com.example.aifaceswap.R
import app.databinding.PremiumBinding
import animation.AnimationUtils2
import click.DebouncedClickListener
import click.PressAnimator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.galberio.CallbackObserver

class PremiumFragment2 : BaseBindingFragment<PremiumBinding>() {



    var billingPeriod = "Monthly"



    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?,
    ): PremiumBinding {
        // attachToRoot is false so the fragment machinery adds the view to the container itself.
        return PremiumBinding.bind(inflater.inflate(R.layout.premium, container, false))
    }



    override fun onResume() {
        super.onResume()
        Log.d("FRG_TES", "Premium Screen Fragment On Resume")
        // Checked on every resume rather than only at creation, so the panel also reflects a
        // purchase completed while the screen was paused.
        if (BillingHelper.isPremium) {
            binding?.let {
                it.plansLayout?.visibility = View.GONE
            }
            binding?.let {
                it.premiumActiveLayout?.visibility = View.VISIBLE
            }
        } else {
            binding?.let {
                it.premiumActiveLayout?.visibility = View.GONE
            }
            binding?.let {
                it.plansLayout?.visibility = View.VISIBLE
            }
        }
        Log.d("SECOND_PRO_TEST","Inside Premium Screen and value of cameFromDrawer is false")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Skipped when mainActivity() returns null, leaving the stored prices unchanged.
        mainActivity()?.let { BillingHelper.updatePrices(it) }

        // Fallback strings apply only when all three prices are blank; if any one is set, the
        // others keep their current value, even if blank.
        if (BillingHelper.monthlyPrice.isBlank() && BillingHelper.yearlyPrice.isBlank() && BillingHelper.lifetimePrice.isBlank()) {
            BillingHelper.monthlyPrice = "$11.20"
            BillingHelper.yearlyPrice = "$14.94"
            BillingHelper.lifetimePrice = "$53.84"
        }

        // If formatting either price text throws, the stack trace is printed and the rest of the
        // setup still runs.
        try {

            binding?.let {
                it.monthlyPriceTxt.text =
                    getString(R.string.upgrade_to_premium_monthly_for, BillingHelper.monthlyPrice)
            }

            binding?.let {
                it.lifetimePriceTxt.text = getString(R.string.lifetime_price_format, BillingHelper.lifetimePrice)
            }

        } catch (e: Exception) {
            e.printStackTrace();
        }

        // Bound to viewLifecycleOwner, so the observer stops with the view and is registered again
        // each time onViewCreated runs.
        BillingHelper.purchasedState.observe(viewLifecycleOwner,
            CallbackObserver(4, PurchaseClickHandler(this, 4))
        )

        binding?.let {
            // Selecting a TextView is what lets marquee ellipsizing scroll, if these views use it.
            it.benefitFourTxt.isSelected = true
            it.benefitThreeTxt.isSelected = true
            it.benefitTwoTxt.isSelected = true
            it.monthlyTitleTxt.isSelected = true
            it.lifetimeTitleTxt.isSelected = true
            it.benefitOneTxt.isSelected = true
            it.privacyPolicyTxt.isSelected = true
            it.termsConditionsTxt.isSelected = true
            it.restorePurchaseTxt.isSelected = true
            // The three prices are passed in yearly, monthly, lifetime order, which must match the
            // placeholders of this string resource.
            it.planDetailsTxt.text =
                getString(R.string.upgrade_to_premium_yearly_for, BillingHelper.yearlyPrice, BillingHelper.monthlyPrice, BillingHelper.lifetimePrice);

        }



        binding?.let { b ->

            b.monthlyPlanBtn.setOnClickListener(
                DebouncedClickListener(
                    500L, PlanSelectHandler(this, b, 0)
                )
            )

            b.lifetimePlanBtn.setOnClickListener(
                DebouncedClickListener(
                    500L, PlanSelectHandler(this, b, 1)
                )
            )

            // PurchaseClickHandler indices 0 to 3 go to buy, privacy policy, terms and close;
            // index 4 is used by the purchase-state observer above.
            b.mcvBuyPlan.setOnClickListener(
                DebouncedClickListener(
                    500L, PurchaseClickHandler(this, 0)
                )
            )

            b.privacyPolicyTxt.setOnClickListener(
                DebouncedClickListener(
                    500L, PurchaseClickHandler(this, 1)
                )
            )

            b.termsConditionsTxt.setOnClickListener(
                DebouncedClickListener(
                    500L, PurchaseClickHandler(this, 2)
                )
            )

            b.restorePurchaseTxt.setOnClickListener(
                DebouncedClickListener(
                    500L, NoOpClickHandler
                )
            )

            b.closeBtn.setOnClickListener(
                DebouncedClickListener(
                    500L, PurchaseClickHandler(this, 3)
                )
            )
        }

        // The buy button gets no PressAnimator here; it is animated by ScaleAnimator and
        // AnimationUtils2 below.
        binding?.let { b ->
            PressAnimator.attach(b.monthlyPlanBtn, 0.9f, 2)
            PressAnimator.attach(b.lifetimePlanBtn, 0.9f, 2)
            PressAnimator.attach(b.privacyPolicyTxt, 0.9f, 2)
            PressAnimator.attach(b.termsConditionsTxt, 0.9f, 2)
            PressAnimator.attach(b.restorePurchaseTxt, 0.9f, 2)
            PressAnimator.attach(b.closeBtn, 0.9f, 2)
        }
        // Uses the fragment's lifecycleScope, so this coroutine is cancelled when the fragment is
        // destroyed, not when its view is.
        lifecycleScope.launch(Dispatchers.Main) {
            this@PremiumFragment2.showButtonAnimation()
        }

        binding?.let {
            it.mcvBuyPlan?.let { btn ->
                ScaleAnimator(btn, 0.9f, 100L)
            }
        }

        binding?.let {
            it.mcvBuyPlan?.let { btn ->
                AnimationUtils2.animateView(btn, 330L)
            }
        }
    }
}
