/*
 * Click handler that marks one of two plan cards on the premium screen as chosen. It writes the
 * choice to the fragment's billingPeriod, which PurchaseClickHandler reads when the buy button is
 * tapped. It then restyles both cards so only the chosen one is highlighted.
 */
package app.galberio.ui

import android.view.View
import app.databinding.PremiumBinding
import com.example.aifaceswap.R

class PlanSelectHandler(
    val fragment: PremiumFragment2,
    val binding: PremiumBinding,
    private val planType: Int
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        // planType 0 selects "Monthly"; any other value, such as 1 or -1, selects "LifeTime". Each
        // branch sets all six view properties, so the result does not depend on earlier taps.
        when (planType) {
            0 -> {
                fragment.billingPeriod = "Monthly"
                binding.monthlyPlanBtn.setBackgroundResource(R.drawable.shape_start_gradient_white_rectangle)
                binding.lifetimePlanBtn.setBackgroundResource(R.drawable.premium_bg)
                binding.monthlyTitleTxt.setTextColor(fragment.resources.getColor(R.color.white))
                binding.monthlyPriceTxt.setTextColor(fragment.resources.getColor(R.color.white))
                binding.lifetimeTitleTxt.setTextColor(fragment.resources.getColor(R.color.black))
                binding.lifetimePriceTxt.setTextColor(fragment.resources.getColor(R.color.black))
            }

            else -> {
                fragment.billingPeriod = "LifeTime"
                binding.monthlyPlanBtn.setBackgroundResource(R.drawable.premium_bg)
                binding.lifetimePlanBtn.setBackgroundResource(R.drawable.shape_start_gradient_white_rectangle)
                binding.monthlyTitleTxt.setTextColor(fragment.resources.getColor(R.color.black))
                binding.monthlyPriceTxt.setTextColor(fragment.resources.getColor(R.color.black))
                binding.lifetimeTitleTxt.setTextColor(fragment.resources.getColor(R.color.white))
                binding.lifetimePriceTxt.setTextColor(fragment.resources.getColor(R.color.white))
            }
        }
    }
}
