package app.galberio.ui

import android.view.View
import app.databinding.PremiumBinding
import com.example.aifaceswap.R

/**
 * Click handler for the two plan cards. planType 0 selects Monthly and any other value selects
 * LifeTime. It swaps the highlight background and text colours between the cards.
 */
class PlanSelectHandler(
    val fragment: PremiumPlanFragment,
    val binding: PremiumBinding,
    private val planType: Int
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        when (planType) {
            0 -> {
                // These exact strings are matched by PurchaseClickHandler; any other value there
                // only shows a retry toast.
                fragment.billingPeriod = "Monthly"
                binding.monthlyCard.setBackgroundResource(R.drawable.shape_start_gradient_white_rectangle)
                binding.lifetimeCard.setBackgroundResource(R.drawable.premium_bg)
                binding.monthlyTitle.setTextColor(fragment.resources.getColor(2131100524))
                binding.monthlyPrice.setTextColor(fragment.resources.getColor(2131100524))
                binding.lifetimeTitle.setTextColor(fragment.resources.getColor(2131099688))
                binding.lifetimePrice.setTextColor(fragment.resources.getColor(2131099688))
            }

            else -> {
                fragment.billingPeriod = "LifeTime"
                binding.monthlyCard.setBackgroundResource(R.drawable.premium_bg)
                binding.lifetimeCard.setBackgroundResource(R.drawable.shape_start_gradient_white_rectangle)
                binding.monthlyTitle.setTextColor(fragment.resources.getColor(2131099688))
                binding.monthlyPrice.setTextColor(fragment.resources.getColor(2131099688))
                binding.lifetimeTitle.setTextColor(fragment.resources.getColor(2131100524))
                binding.lifetimePrice.setTextColor(fragment.resources.getColor(2131100524))
            }
        }
    }
}
