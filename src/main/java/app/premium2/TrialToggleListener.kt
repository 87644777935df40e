/*
 * Reacts to the free trial switch on two premium screens, chosen by kind: 0 for the Christmas
 * screen and any other value for the New Year screen. Checking sets the host's billingPeriod to
 * "FreeTrialYearly", shows the trial price, label and info, and restyles the cards so the yearly
 * plan is selected. Unchecking sets "Yearly", restores the regular yearly price and label, hides
 * the info, and leaves the cards as they are. The plan-card listeners rely on this when they clear
 * the switch before writing their own period.
 */
package app.premium2

import android.graphics.Color
import android.view.View
import android.widget.CompoundButton
import app.ads.BillingHelper
import binding.BindingHolder
import app.ui.BaseActivity
import app.util.ColorHelper
import com.example.aifaceswap.R
import app.databinding.ChristmasPremiumBinding
import app.databinding.NewYearPremiumBinding
import com.example.aifaceswap.premiumscreens.ChristmasPremiumScreen
import com.example.aifaceswap.premiumscreens.NewYearPremiumScreen

/**
 * host and binding are held as general types and cast per kind, so kind must match the actual
 * screen and binding, or the cast throws ClassCastException on the first toggle.
 */
class TrialToggleListener(
    private val host: BaseActivity<*>,
    private val binding: BindingHolder,
    private val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    /**
     * CompoundButton calls this only when the checked state really changes, so a setChecked call
     * with the current value does not run either branch.
     */
    override fun onCheckedChanged(btn: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                // ChristmasPremiumScreen - toggle trial vs yearly
                val screen = host as ChristmasPremiumScreen
                val christmasBinding = binding as ChristmasPremiumBinding

                if (isChecked) {
                    screen.billingPeriod = "FreeTrialYearly"
                    // The price text is the BillingHelper price string followed by the per_year
                    // string, with no separator added here, so any spacing must come from one of
                    // the two.
                    christmasBinding.yearlyPrice.setText(BillingHelper.freeTrialYearlyPrice + screen.getString(R.string.per_year))
                    christmasBinding.continueButton.setText("Start Free Trial")
                    christmasBinding.freeTrialInfo.setVisibility(View.VISIBLE)

                    christmasBinding.yearlyCard.setCardBackgroundColor(Color.parseColor("#464C09"))
                    christmasBinding.monthlyCard.setCardBackgroundColor(Color.parseColor("#E7CE9E"))
                    christmasBinding.weeklyCard.setCardBackgroundColor(Color.parseColor("#E7CE9E"))
                    christmasBinding.yearlyRadio.setImageResource(R.drawable.radio_on)
                    christmasBinding.monthlyRadio.setImageResource(R.drawable.radio_off)
                    christmasBinding.weeklyRadio.setImageResource(R.drawable.radio_off)
                    // The cards, radios and chained text colors match what a yearly plan tap sets,
                    // so a checked switch shows the yearly plan as selected.
                    val color = screen.getResources().getColor(R.color.white_08)
                    val color1 = ColorHelper.applyTextColor(christmasBinding.yearlyTitle, color, screen, R.color.white_08)
                    val color2 = ColorHelper.applyTextColor(christmasBinding.yearlyPrice, color1, screen, R.color.black)
                    val color3 = ColorHelper.applyTextColor(christmasBinding.monthlyTitle, color2, screen, R.color.black)
                    val color4 = ColorHelper.applyTextColor(christmasBinding.monthlyPrice, color3, screen, R.color.black)
                    val color5 = ColorHelper.applyTextColor(christmasBinding.weeklyTitle, color4, screen, R.color.black)
                    christmasBinding.weeklyPrice.setTextColor(color5)
                } else {
                    screen.billingPeriod = "Yearly"
                    christmasBinding.yearlyPrice.setText(BillingHelper.yearlyPrice + screen.getString(R.string.per_year))
                    christmasBinding.continueButton.setText("Continue")
                    christmasBinding.freeTrialInfo.setVisibility(View.GONE)
                }
            }
            else -> {
                // NewYearPremiumScreen - toggle trial vs yearly
                val newYearScreen = host as NewYearPremiumScreen
                val newYearBinding = binding as NewYearPremiumBinding

                if (isChecked) {
                    newYearScreen.billingPeriod = "FreeTrialYearly"
                    newYearBinding.yearlyText.setText(BillingHelper.freeTrialYearlyPrice + newYearScreen.getString(R.string.per_year))
                    newYearBinding.continueButton.setText("Start Free Trial")
                    newYearBinding.freeTrialInfo.setVisibility(View.VISIBLE)

                    // On this screen the stroke also marks the selection: the yearly card gets
                    // #191D29 with a #D9A55B stroke. The other cards get a stroke equal to their
                    // #1F232F background, which hides their border.
                    newYearBinding.yearlyCard.setCardBackgroundColor(Color.parseColor("#191D29"))
                    newYearBinding.yearlyCard.setStrokeColor(Color.parseColor("#D9A55B"))
                    newYearBinding.monthlyCard.setCardBackgroundColor(Color.parseColor("#1F232F"))
                    newYearBinding.monthlyCard.setStrokeColor(Color.parseColor("#1F232F"))
                    newYearBinding.weeklyCard.setCardBackgroundColor(Color.parseColor("#1F232F"))
                    newYearBinding.weeklyCard.setStrokeColor(Color.parseColor("#1F232F"))
                    newYearBinding.yearlyRadio.setImageResource(R.drawable.radio_on)
                    newYearBinding.monthlyRadio.setImageResource(R.drawable.radio_off)
                    newYearBinding.weeklyRadio.setImageResource(R.drawable.radio_off)
                } else {
                    newYearScreen.billingPeriod = "Yearly"
                    newYearBinding.yearlyText.setText(BillingHelper.yearlyPrice + newYearScreen.getString(R.string.per_year))
                    newYearBinding.continueButton.setText("Continue")
                    newYearBinding.freeTrialInfo.setVisibility(View.GONE)
                }
            }
        }
    }
}
