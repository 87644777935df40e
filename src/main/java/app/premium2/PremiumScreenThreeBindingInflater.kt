package app.premium2

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.aifaceswap.R
import com.example.aifaceswap.databinding.ActivityPremiumScreenThreeBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * Builds the binding by hand. Every listed view must exist, even ones the binding never receives,
 * or inflation fails naming the first missing ID.
 */
class PremiumScreenThreeBindingInflater: (LayoutInflater) -> ActivityPremiumScreenThreeBinding {
    override fun invoke(p1: LayoutInflater): ActivityPremiumScreenThreeBinding {
        // With no parent, the root's layout_* attributes are not applied at inflation time.
        val root = p1.inflate(R.layout.activity_premium_screen_three, null, false)
        // index always holds the ID currently being looked up, so the exception below names the
        // view that was absent.
        var index = R.id.actionBtn
        val actionBtn = root.findViewById<View>(R.id.actionBtn)
        if (actionBtn != null) {
            index = R.id.companyLogo
            val companyLogo = root.findViewById<View>(R.id.companyLogo)
            if (companyLogo != null) {
                index = R.id.companyName
                val companyName = root.findViewById<View>(R.id.companyName)
                if (companyName != null) {
                    index = R.id.linearLayout
                    val linearLayout = root.findViewById<View>(R.id.linearLayout)
                    if (linearLayout != null) {
                        index = R.id.mainCard
                        val mainCard = root.findViewById<View>(R.id.mainCard)
                        if (mainCard != null) {
                            index = R.id.planTitle
                            // planTitle and later views are only checked for presence, never
                            // stored.
                            root.findViewById<View>(R.id.planTitle)?.let { planTitle ->
                                index = R.id.privacyPolicy
                                root.findViewById<View>(R.id.privacyPolicy)?.let { privacyPolicy ->
                                    index = R.id.priceText
                                    root.findViewById<View>(R.id.priceText)?.let { priceText ->
                                        index = R.id.renewText
                                        root.findViewById<View>(R.id.renewText)?.let { renewText ->
                                            index = R.id.screenHeading
                                            val screenHeading = root.findViewById<View>(R.id.screenHeading)
                                            if (screenHeading != null) {
                                                index = R.id.termsAndConditions
                                                val termsAndConditions = root.findViewById<View>(R.id.termsAndConditions)
                                                if (termsAndConditions != null) {
                                                    index = R.id.txtsmall1
                                                    root.findViewById<View>(R.id.txtsmall1)?.let { txtsmall1 ->
                                                        index = R.id.txtsmall4
                                                        root.findViewById<View>(R.id.txtsmall4)?.let { txtsmall4 ->
                                                            index = R.id.txtsubtitle1
                                                            root.findViewById<View>(R.id.txtsubtitle1)?.let { txtsubtitle1 ->
                                                                index = R.id.txtsubtitle2
                                                                root.findViewById<View>(R.id.txtsubtitle2)?.let { txtsubtitle2 ->
                                                                    index = R.id.txtsubtitle3
                                                                    root.findViewById<View>(R.id.txtsubtitle3)?.let { txtsubtitle3 ->
                                                                        index = R.id.txtsubtitle4
                                                                        root.findViewById<View>(R.id.txtsubtitle4)?.let { txtsubtitle4 ->
                                                                            index = R.id.txtsubtitle5
                                                                            root.findViewById<View>(R.id.txtsubtitle5)?.let { txtsubtitle5 ->
                                                                                index = R.id.txtsubtitle6
                                                                                root.findViewById<View>(R.id.txtsubtitle6)?.let { txtsubtitle6 ->
                                                                                    return ActivityPremiumScreenThreeBinding(
                                                                                        root as ConstraintLayout,
                                                                                        actionBtn as MaterialCardView,
                                                                                        mainCard as MaterialCardView,
                                                                                        privacyPolicy as MaterialTextView,
                                                                                        screenHeading as MaterialTextView,
                                                                                        termsAndConditions as MaterialTextView,
                                                                                        txtsubtitle6 as TextView
                                                                                    )
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the full package:id/name
        // form.
        throw  NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(
            index
        )))
    }

    companion object {
        /**
         * The inflater holds no state, so one shared instance serves all callers.
         */
        val instance = PremiumScreenThreeBindingInflater()
    }
}
