/*
 * Applies a plan choice on the Christmas premium screen: type 0 picks yearly, 1 monthly, and any
 * other value weekly. Each branch writes the period name into screen.billingPeriod, which the
 * purchase button later reads to pick a product. It then restyles all three cards, radios and
 * texts so only the chosen plan looks selected. The monthly and weekly branches first clear the
 * trial switch, whose own listener rewrites billingPeriod, so the order of those two steps
 * matters.
 */
package app.premium2

import android.graphics.Color
import android.view.View
import app.util.ColorHelper
import com.example.aifaceswap.R
import app.databinding.ChristmasPremiumBinding
import com.example.aifaceswap.premiumscreens.ChristmasPremiumScreen

class PlanSelectClickListener(
    private val screen: ChristmasPremiumScreen,
    private val binding: ChristmasPremiumBinding,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Yearly Plan
                screen.billingPeriod = "Yearly"
                // The chosen card gets #464C09 and the other two get #E7CE9E. Every branch sets
                // all three cards, so the result does not depend on which plan was shown before.
                binding.yearlyCard.setCardBackgroundColor(Color.parseColor("#464C09"))
                binding.monthlyCard.setCardBackgroundColor(Color.parseColor("#E7CE9E"))
                binding.weeklyCard.setCardBackgroundColor(Color.parseColor("#E7CE9E"))
                // Exactly one radio is set to radio_on in each branch.
                binding.yearlyRadio.setImageResource(R.drawable.radio_on)
                binding.monthlyRadio.setImageResource(R.drawable.radio_off)
                binding.weeklyRadio.setImageResource(R.drawable.radio_off)
                // The text colors are set as a chain: each ColorHelper.applyTextColor call
                // receives the previous call's return value, and the last return value goes
                // straight to weeklyPrice, so the calls must stay in this order.
                val color = screen.getResources().getColor(R.color.white_08)
                val color1 = ColorHelper.applyTextColor(binding.yearlyTitle, color, screen, R.color.white_08)
                val color2 = ColorHelper.applyTextColor(binding.yearlyPrice, color1, screen, R.color.black)
                val color3 = ColorHelper.applyTextColor(binding.monthlyTitle, color2, screen, R.color.black)
                val color4 = ColorHelper.applyTextColor(binding.monthlyPrice, color3, screen, R.color.black)
                val color5 = ColorHelper.applyTextColor(binding.weeklyTitle, color4, screen, R.color.black)
                binding.weeklyPrice.setTextColor(color5)
                // Yearly leaves the trial switch as it is and only brings the button label and
                // trial info in line with it. Checked shows the free trial label and info;
                // unchecked shows the continue label with the info hidden.
                if (binding.trialToggle.isChecked) {
                    binding.continueButton.setText(screen.getString(R.string.start_free_trial))
                    binding.freeTrialInfo.setVisibility(View.VISIBLE)
                } else {
                    binding.continueButton.setText(screen.getString(R.string.continue_text))
                    binding.freeTrialInfo.setVisibility(View.GONE)
                }
            }
            1 -> {
                // Monthly Plan
                // The switch goes off first: its off branch sets "Yearly", which the plan tapped
                // then replaces.
                binding.trialToggle.setChecked(false)
                // Written after setChecked(false), so this value is the one left in place. If the
                // switch was already off, no listener runs and this is the only write.
                screen.billingPeriod = "Monthly"
                binding.yearlyCard.setCardBackgroundColor(Color.parseColor("#E7CE9E"))
                binding.monthlyCard.setCardBackgroundColor(Color.parseColor("#464C09"))
                binding.weeklyCard.setCardBackgroundColor(Color.parseColor("#E7CE9E"))
                binding.yearlyRadio.setImageResource(R.drawable.radio_off)
                binding.monthlyRadio.setImageResource(R.drawable.radio_on)
                binding.weeklyRadio.setImageResource(R.drawable.radio_off)
                val color = screen.getResources().getColor(R.color.black)
                val color1 = ColorHelper.applyTextColor(binding.yearlyTitle, color, screen, R.color.black)
                val color2 = ColorHelper.applyTextColor(binding.yearlyPrice, color1, screen, R.color.white_08)
                val color3 = ColorHelper.applyTextColor(binding.monthlyTitle, color2, screen, R.color.white_08)
                val color4 = ColorHelper.applyTextColor(binding.monthlyPrice, color3, screen, R.color.black)
                val color5 = ColorHelper.applyTextColor(binding.weeklyTitle, color4, screen, R.color.black)
                binding.weeklyPrice.setTextColor(color5)
                // The trial switch is always off at this point, so the continue label and hidden
                // trial info are set unconditionally.
                binding.continueButton.setText(screen.getString(R.string.continue_text))
                binding.freeTrialInfo.setVisibility(View.GONE)
            }
            else -> {
                // Weekly Plan
                // As in the monthly branch, choosing weekly always turns the trial switch off.
                binding.trialToggle.setChecked(false)
                // Same order as the monthly branch: the switch is cleared before the period is
                // written.
                screen.billingPeriod = "Weekly"
                binding.yearlyCard.setCardBackgroundColor(Color.parseColor("#E7CE9E"))
                binding.monthlyCard.setCardBackgroundColor(Color.parseColor("#E7CE9E"))
                binding.weeklyCard.setCardBackgroundColor(Color.parseColor("#464C09"))
                binding.yearlyRadio.setImageResource(R.drawable.radio_off)
                binding.monthlyRadio.setImageResource(R.drawable.radio_off)
                binding.weeklyRadio.setImageResource(R.drawable.radio_on)
                val color = screen.getResources().getColor(R.color.black)
                val color1 = ColorHelper.applyTextColor(binding.yearlyTitle, color, screen, R.color.black)
                val color2 = ColorHelper.applyTextColor(binding.yearlyPrice, color1, screen, R.color.black)
                val color3 = ColorHelper.applyTextColor(binding.monthlyTitle, color2, screen, R.color.black)
                val color4 = ColorHelper.applyTextColor(binding.monthlyPrice, color3, screen, R.color.white_08)
                val color5 = ColorHelper.applyTextColor(binding.weeklyTitle, color4, screen, R.color.white_08)
                binding.weeklyPrice.setTextColor(color5)
                binding.continueButton.setText(screen.getString(R.string.continue_text))
                binding.freeTrialInfo.setVisibility(View.GONE)
            }
        }
    }
}
