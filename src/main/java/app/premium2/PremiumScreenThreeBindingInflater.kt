/*
 * Inflates the third premium screen's layout and builds its view binding, checking the required
 * views in a fixed order. Each lookup records its ID before it runs, so the first lookup that
 * finds nothing leaves its ID behind for the error message. The innermost block returns the
 * binding only when every lookup succeeds. Any gap falls through to a NullPointerException that
 * names the missing view. The companion keeps one shared stateless instance.
 */
package app.premium2

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.aifaceswap.R
import com.example.aifaceswap.databinding.ActivityPremiumScreenThreeBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

class PremiumScreenThreeBindingInflater: (LayoutInflater) -> ActivityPremiumScreenThreeBinding {
    override fun invoke(inflater: LayoutInflater): ActivityPremiumScreenThreeBinding {
        // The layout is inflated with no parent, so the root's layout_ attributes have no parent
        // to resolve against, and the caller must attach the returned root itself.
        val root = inflater.inflate(R.layout.activity_premium_screen_three, null, false)
        // id always holds the ID currently being looked up, so the exception below names the
        // view that was absent.
        var id = R.id.actionBtn
        // The order of these lookups decides which ID is reported: if both companyName and
        // renewText were absent, the error names companyName, because the chain stops at the first
        // miss.
        val actionBtn = root.findViewById<View>(R.id.actionBtn)
        if (actionBtn != null) {
            id = R.id.companyLogo
            val companyLogo = root.findViewById<View>(R.id.companyLogo)
            if (companyLogo != null) {
                id = R.id.companyName
                val companyName = root.findViewById<View>(R.id.companyName)
                if (companyName != null) {
                    id = R.id.linearLayout
                    val linearLayout = root.findViewById<View>(R.id.linearLayout)
                    if (linearLayout != null) {
                        id = R.id.mainCard
                        val mainCard = root.findViewById<View>(R.id.mainCard)
                        if (mainCard != null) {
                            id = R.id.planTitle
                            // The nested let blocks behave the same as the plain null checks
                            // above: a null result skips the block, and control falls out to the
                            // throw.
                            root.findViewById<View>(R.id.planTitle)?.let { planTitle ->
                                id = R.id.privacyPolicy
                                root.findViewById<View>(R.id.privacyPolicy)?.let { privacyPolicy ->
                                    id = R.id.priceText
                                    root.findViewById<View>(R.id.priceText)?.let { priceText ->
                                        id = R.id.renewText
                                        root.findViewById<View>(R.id.renewText)?.let { renewText ->
                                            id = R.id.screenHeading
                                            val screenHeading = root.findViewById<View>(R.id.screenHeading)
                                            if (screenHeading != null) {
                                                id = R.id.termsAndConditions
                                                val termsAndConditions = root.findViewById<View>(R.id.termsAndConditions)
                                                if (termsAndConditions != null) {
                                                    id = R.id.txtsmall1
                                                    // Lookups for views the binding constructor does not
                                                    // take still act as presence checks, so removing any
                                                    // of these IDs from the layout makes inflation
                                                    // throw.
                                                    root.findViewById<View>(R.id.txtsmall1)?.let { txtsmall1 ->
                                                        id = R.id.txtsmall4
                                                        root.findViewById<View>(R.id.txtsmall4)?.let { txtsmall4 ->
                                                            id = R.id.txtsubtitle1
                                                            root.findViewById<View>(R.id.txtsubtitle1)?.let { txtsubtitle1 ->
                                                                id = R.id.txtsubtitle2
                                                                root.findViewById<View>(R.id.txtsubtitle2)?.let { txtsubtitle2 ->
                                                                    id = R.id.txtsubtitle3
                                                                    root.findViewById<View>(R.id.txtsubtitle3)?.let { txtsubtitle3 ->
                                                                        id = R.id.txtsubtitle4
                                                                        root.findViewById<View>(R.id.txtsubtitle4)?.let { txtsubtitle4 ->
                                                                            id = R.id.txtsubtitle5
                                                                            root.findViewById<View>(R.id.txtsubtitle5)?.let { txtsubtitle5 ->
                                                                                id = R.id.txtsubtitle6
                                                                                // This point is reached only when all nineteen
                                                                                // lookups found a view. The return inside these
                                                                                // inline lambdas exits invoke itself, so the throw
                                                                                // below never runs on success. The casts assume the
                                                                                // layout's concrete view types: a root that is not a
                                                                                // ConstraintLayout, or a card that is not a
                                                                                // MaterialCardView, throws ClassCastException
                                                                                // instead of the missing-view error.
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
        // Converts the last recorded ID to its full resource name; for example, a missing
        // renewText produces a message ending in its package-qualified id/renewText name.
        throw  NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(
            id
        )))
    }

    companion object {
        /**
         * One shared instance is enough because the inflater keeps no state between calls.
         */
        val instance = PremiumScreenThreeBindingInflater()
    }
}
