package premium

import android.graphics.Color
import android.view.View
import app.databinding.NewYearPremiumBinding
import com.example.aifaceswap.R
import com.example.aifaceswap.premiumscreens.NewYearPremiumScreen
import com.google.android.material.card.MaterialCardView

/**
 * Selects one of three plans on the New Year screen, as PlanSelectClickListener does on the
 * Christmas screen: type 0 yearly, 1 monthly, any other value weekly. The chosen card gets the
 * selected background and stroke (the colours the trial switch gives the yearly card).
 */
class PlanSelectListener(
    private val screen: NewYearPremiumScreen,
    private val binding: NewYearPremiumBinding,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val selected = when (type) {
            0 -> binding.yearlyCard
            1 -> binding.monthlyCard
            else -> binding.weeklyCard
        }
        // The switch goes off first, so the plan tapped is the plan bought.
        if (type != 0) {
            binding.trialToggle.setChecked(false)
        }
        screen.billingPeriod = when (type) {
            0 -> "Yearly"
            1 -> "Monthly"
            else -> "Weekly"
        }
        for (card in listOf<MaterialCardView>(binding.yearlyCard, binding.monthlyCard, binding.weeklyCard)) {
            card.setCardBackgroundColor(Color.parseColor(if (card === selected) "#191D29" else "#1F232F"))
            card.setStrokeColor(Color.parseColor(if (card === selected) "#D9A55B" else "#1F232F"))
        }
        binding.yearlyRadio.setImageResource(if (type == 0) R.drawable.radio_on else R.drawable.radio_off)
        binding.monthlyRadio.setImageResource(if (type == 1) R.drawable.radio_on else R.drawable.radio_off)
        binding.weeklyRadio.setImageResource(if (type != 0 && type != 1) R.drawable.radio_on else R.drawable.radio_off)
        if (type == 0 && binding.trialToggle.isChecked) {
            binding.continueButton.setText(screen.getString(R.string.start_free_trial))
            binding.freeTrialInfo.setVisibility(View.VISIBLE)
        } else {
            binding.continueButton.setText(screen.getString(R.string.continue_text))
            binding.freeTrialInfo.setVisibility(View.GONE)
        }
    }
}
