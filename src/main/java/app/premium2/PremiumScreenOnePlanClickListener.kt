/*
 * Switches the selected plan on PremiumScreenOne. Case 0 selects monthly and any other index
 * selects lifetime. Each tap records the choice in screen.planType, which is the value
 * PremiumScreenOneClickHandler reads when continue is pressed. It then pulses the chosen plan's
 * view, gives it the bordered background and selected check, and gives the other plan the dark
 * background and unselected check.
 */
package app.premium2

import android.view.View
import com.example.aifaceswap.R
import app.ads.AdSettings
import com.example.aifaceswap.premiumscreens.PremiumScreenOne

class PremiumScreenOnePlanClickListener(val screen: PremiumScreenOne,private val caseIndex:Int)
    :View.OnClickListener
{
    override fun onClick(view: View?) {
        when (caseIndex) {
            0 -> {
                AdSettings.logAnalyticsEvent(screen, "templatepremium_monthlybtn_selected")
                try {
                    // planType is set before the binding is touched, so the selection takes effect
                    // even if the binding is null and no visuals change.
                    screen.planType = "monthly"
                    val binding = screen.binding
                    // Both plans are restyled on every tap, so repeated or alternating taps always
                    // leave exactly one plan highlighted.
                    binding?.apply {
                        monthlyPlanView.startAnimation(screen.pulseAnimation)
                        monthlyBackground.setBackgroundResource(R.drawable.offer_border_subs)
                        lifetimeBackground.setBackgroundResource(R.drawable.offer_dark_background_subs)
                        monthlyCheck.setImageResource(R.drawable.plan_selected)
                        lifetimeCheck.setImageResource(R.drawable.plan_unselected)
                    }

                }catch (e: Exception){e.printStackTrace()}
            }
            else -> {
                AdSettings.logAnalyticsEvent(screen, "templatepremium_yearlybtn_selected")
                try {
                    screen.planType = "lifetime"
                    val binding = screen.binding
                    binding?.apply {
                        lifetimePlanView.startAnimation(screen.pulseAnimation)
                        // Mirrors the monthly branch with the two background and check resources
                        // swapped.
                        monthlyBackground.setBackgroundResource(R.drawable.offer_dark_background_subs)
                        lifetimeBackground.setBackgroundResource(R.drawable.offer_border_subs)
                        monthlyCheck.setImageResource(R.drawable.plan_unselected)
                        lifetimeCheck.setImageResource(R.drawable.plan_selected)
                    }
                }catch (e: Exception){e.printStackTrace()}
            }

        }
    }
}
