/*
 * Inflates the premium screen layout with no parent, then looks up twenty-six child views by id in
 * a fixed order, each lookup nested inside the success branch of the one before it. Only when
 * every lookup finds a view does it build a PremiumScreenSixBinding from the root and twelve of
 * the found views; the other fourteen are looked up only to prove the layout contains them. The
 * first lookup that returns null records its id in missingId, skips every later lookup and falls
 * through to a NullPointerException naming that id. A caller therefore gets either a binding
 * holding all twelve views or an exception.
 */
package app.premium2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.databinding.PremiumScreenSixBinding
import app.views.ViewFinder
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.example.aifaceswap.R

object ActivityPremiumInflater {
    fun inflate(inflater: LayoutInflater): PremiumScreenSixBinding {
        // With a null parent and attachToRoot false, the inflater returns the layout's own root
        // view unattached, and the root element's layout parameters are not applied because there
        // is no parent to generate them.
        val view = inflater.inflate(R.layout.activity_premium_screen_six, null as ViewGroup?, false)
        // Id of the first required view that is missing
        val missingId: Int

        // Each lookup casts with as T?, so a null result passes on to the null check. A view that
        // exists but has a different type throws ClassCastException here, before the missing-view
        // message is ever built.
        val closeOption = ViewFinder.findChildViewById(view, R.id.sixCloseOption) as ConstraintLayout?
        if (closeOption == null) {
            missingId = R.id.sixCloseOption
        } else {
            // This check only confirms that sixTopLayout exists; the view is not passed to the
            // binding. If sixCloseOption was found and this returns null, missingId becomes
            // R.id.sixTopLayout and none of the twenty-four remaining lookups run.
            val findChildViewById2 = ViewFinder.findChildViewById(view, R.id.sixTopLayout) as ConstraintLayout?
            if (findChildViewById2 == null) {
                missingId = R.id.sixTopLayout
            } else {
                // The weekly plan container is kept for the binding. Which binding slot it fills
                // is set only by its position in the constructor call at the end, not by this
                // local name.
                val weeklyPlanLayout = ViewFinder.findChildViewById(view, R.id.sixWeeklyPlan) as ConstraintLayout?
                if (weeklyPlanLayout == null) {
                    missingId = R.id.sixWeeklyPlan
                } else {
                    // The annual plan container is kept next to the weekly one. Both are
                    // ConstraintLayout, so swapping their positions in the constructor call would
                    // still compile and would bind each container to the other's slot.
                    val annualPlanLayout = ViewFinder.findChildViewById(view, R.id.sixAnnualPlan) as ConstraintLayout?
                    if (annualPlanLayout == null) {
                        missingId = R.id.sixAnnualPlan
                    } else {
                        // sixCloseIcon, sixGuideTop and sixGuideBottom are checked for presence
                        // only. A layout missing any one of them still throws, even though the
                        // binding never holds them.
                        val findChildViewById5 = ViewFinder.findChildViewById(view, R.id.sixCloseIcon) as ImageView?
                        if (findChildViewById5 == null) {
                            missingId = R.id.sixCloseIcon
                        } else {
                            // A Guideline is looked up like any other child, so the guidelines
                            // must carry these ids in the layout for the chain to continue.
                            val findChildViewById6 = ViewFinder.findChildViewById(view, R.id.sixGuideTop) as Guideline?
                            if (findChildViewById6 == null) {
                                missingId = R.id.sixGuideTop
                            } else {
                                val findChildViewById7 = ViewFinder.findChildViewById(view, R.id.sixGuideBottom) as Guideline?
                                if (findChildViewById7 == null) {
                                    missingId = R.id.sixGuideBottom
                                } else {
                                    // The continue card is looked up as a MaterialCardView. If the
                                    // layout changes that element to another view type, this cast
                                    // fails instead of reporting a missing view.
                                    val btnContinue = ViewFinder.findChildViewById(view, R.id.sixContinueCard) as MaterialCardView?
                                    if (btnContinue == null) {
                                        missingId = R.id.sixContinueCard
                                    } else {
                                        // headerLabel is the ninth lookup and is checked for
                                        // presence only.
                                        val findChildViewById9 = ViewFinder.findChildViewById(view, R.id.headerLabel) as MaterialTextView?
                                        if (findChildViewById9 == null) {
                                            missingId = R.id.headerLabel
                                        } else {
                                            // This non-null cast of the inflated root runs only
                                            // after the first nine lookups succeed. A layout
                                            // missing one of those views therefore reports
                                            // NullPointerException before any ClassCastException
                                            // from a root that is not a ConstraintLayout.
                                            val root = view as ConstraintLayout
                                            val findChildViewById10 = ViewFinder.findChildViewById(view, R.id.subHeaderLabel) as MaterialTextView?
                                            if (findChildViewById10 == null) {
                                                missingId = R.id.subHeaderLabel
                                            } else {
                                                // The PlayerView is kept for the binding, and the
                                                // layout element with this id must be that class or
                                                // a subclass for the cast to pass.
                                                val playerView = ViewFinder.findChildViewById(view, R.id.sixPlayerView) as PlayerView?
                                                if (playerView == null) {
                                                    missingId = R.id.sixPlayerView
                                                } else {
                                                    // The privacy and terms texts are kept as
                                                    // MaterialTextView. The feature labels between them
                                                    // are checked for presence only.
                                                    val privacyPolicyText = ViewFinder.findChildViewById(view, R.id.privacyPolicy) as MaterialTextView?
                                                    if (privacyPolicyText == null) {
                                                        missingId = R.id.privacyPolicy
                                                    } else {
                                                        val findChildViewById13 = ViewFinder.findChildViewById(view, R.id.featureLabel1) as MaterialTextView?
                                                        if (findChildViewById13 == null) {
                                                            missingId = R.id.featureLabel1
                                                        } else {
                                                            val findChildViewById14 = ViewFinder.findChildViewById(view, R.id.featureLabel2) as MaterialTextView?
                                                            if (findChildViewById14 == null) {
                                                                missingId = R.id.featureLabel2
                                                            } else {
                                                                // The view with id screenHeading is held under the
                                                                // local name txtDescription. The lookup depends only
                                                                // on the id, so renaming this local changes nothing
                                                                // at runtime.
                                                                val txtDescription = ViewFinder.findChildViewById(view, R.id.screenHeading) as MaterialTextView?
                                                                if (txtDescription == null) {
                                                                    missingId = R.id.screenHeading
                                                                } else {
                                                                    val termsText = ViewFinder.findChildViewById(view, R.id.termsAndConditions) as MaterialTextView?
                                                                    if (termsText == null) {
                                                                        missingId = R.id.termsAndConditions
                                                                    } else {
                                                                        // The weekly and annual titles, and later the three
                                                                        // sixFeature texts and planLabel3, are presence-only
                                                                        // TextView checks.
                                                                        val findChildViewById17 = ViewFinder.findChildViewById(view, R.id.sixWeeklyTitle) as TextView?
                                                                        if (findChildViewById17 == null) {
                                                                            missingId = R.id.sixWeeklyTitle
                                                                        } else {
                                                                            val findChildViewById18 = ViewFinder.findChildViewById(view, R.id.sixAnnualTitle) as TextView?
                                                                            if (findChildViewById18 == null) {
                                                                                missingId = R.id.sixAnnualTitle
                                                                            } else {
                                                                                // sixWeeklyPrice becomes txtAmount. The next lookup
                                                                                // binds fourMonthlyPrice as txtAmountYearly, and if
                                                                                // it is absent, the exception message names
                                                                                // fourMonthlyPrice.
                                                                                val txtAmount = ViewFinder.findChildViewById(view, R.id.sixWeeklyPrice) as TextView?
                                                                                if (txtAmount == null) {
                                                                                    missingId = R.id.sixWeeklyPrice
                                                                                } else {
                                                                                    val txtAmountYearly = ViewFinder.findChildViewById(view, R.id.fourMonthlyPrice) as TextView?
                                                                                    if (txtAmountYearly == null) {
                                                                                        missingId = R.id.fourMonthlyPrice
                                                                                    } else {
                                                                                        val findChildViewById21 = ViewFinder.findChildViewById(view, R.id.sixFeature3) as TextView?
                                                                                        if (findChildViewById21 == null) {
                                                                                            missingId = R.id.sixFeature3
                                                                                        } else {
                                                                                            val findChildViewById22 = ViewFinder.findChildViewById(view, R.id.sixFeature4) as TextView?
                                                                                            if (findChildViewById22 == null) {
                                                                                                missingId = R.id.sixFeature4
                                                                                            } else {
                                                                                                val findChildViewById23 = ViewFinder.findChildViewById(view, R.id.sixFeature5) as TextView?
                                                                                                if (findChildViewById23 == null) {
                                                                                                    missingId = R.id.sixFeature5
                                                                                                } else {
                                                                                                    // sixWeeklyPer is kept as txtTotal. It is the last
                                                                                                    // kept view before the final kept one, planPrice2.
                                                                                                    val txtTotal = ViewFinder.findChildViewById(view, R.id.sixWeeklyPer) as TextView?
                                                                                                    if (txtTotal == null) {
                                                                                                        missingId = R.id.sixWeeklyPer
                                                                                                    } else {
                                                                                                        val findChildViewById25 = ViewFinder.findChildViewById(view, R.id.planLabel3) as TextView?
                                                                                                        if (findChildViewById25 == null) {
                                                                                                            missingId = R.id.planLabel3
                                                                                                        } else {
                                                                                                            // The return sits inside the success branch of the
                                                                                                            // last lookup, so exactly one path through the whole
                                                                                                            // nesting produces a binding.
                                                                                                            val txtMonthlyPer = ViewFinder.findChildViewById(view, R.id.planPrice2) as TextView?
                                                                                                            if (txtMonthlyPer != null) {
                                                                                                                // The arguments are positional: root first, then the
                                                                                                                // twelve kept views in the order they were found.
                                                                                                                // Four of them are plain TextView and three are
                                                                                                                // MaterialTextView, so reordering views of the same
                                                                                                                // type compiles and binds the wrong view without any
                                                                                                                // error.
                                                                                                                return PremiumScreenSixBinding(root, closeOption, weeklyPlanLayout, annualPlanLayout, btnContinue, playerView, privacyPolicyText, txtDescription, termsText, txtAmount, txtAmountYearly, txtTotal, txtMonthlyPer)
                                                                                                            }
                                                                                                            // This line is reached only when the last lookup is
                                                                                                            // null, so missingId names that view.
                                                                                                            missingId = R.id.planPrice2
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
                            }
                        }
                    }
                }
            }
        }
        // Every path that reaches this line has assigned missingId, so the message carries the full
        // resource name of the first missing view, such as package:id/name.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }
}
