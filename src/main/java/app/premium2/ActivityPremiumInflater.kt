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

/**
 * Builds PremiumScreenSixBinding from the layout and fails at once if any listed view is missing,
 * naming the first one absent.
 */
object ActivityPremiumInflater {
    /**
     * The lookups run in a fixed order, so when several views are missing, only the first in this
     * order is reported.
     */
    fun inflate(inflater: LayoutInflater): PremiumScreenSixBinding {
        // The layout is inflated with no parent and attachToRoot false, so the returned root is
        // not attached to any container.
        val view = inflater.inflate(R.layout.activity_premium_screen_six, null as ViewGroup?, false)
        // Id of the first required view that is missing
        val i: Int

        // This lookup and some of the later ones are passed to the binding; the rest are checked
        // only so that a layout lacking them fails here.
        val findChildViewById = ViewFinder.findChildViewById(view, R.id.sixCloseOption) as ConstraintLayout?
        if (findChildViewById == null) {
            i = R.id.sixCloseOption
        } else {
            // This view is checked but not passed to the binding.
            val findChildViewById2 = ViewFinder.findChildViewById(view, R.id.sixTopLayout) as ConstraintLayout?
            if (findChildViewById2 == null) {
                i = R.id.sixTopLayout
            } else {
                val findChildViewById3 = ViewFinder.findChildViewById(view, R.id.sixWeeklyPlan) as ConstraintLayout?
                if (findChildViewById3 == null) {
                    i = R.id.sixWeeklyPlan
                } else {
                    val findChildViewById4 = ViewFinder.findChildViewById(view, R.id.sixAnnualPlan) as ConstraintLayout?
                    if (findChildViewById4 == null) {
                        i = R.id.sixAnnualPlan
                    } else {
                        // This view and the two Guideline lookups below are checked but not passed
                        // to the binding.
                        val findChildViewById5 = ViewFinder.findChildViewById(view, R.id.sixCloseIcon) as ImageView?
                        if (findChildViewById5 == null) {
                            i = R.id.sixCloseIcon
                        } else {
                            val findChildViewById6 = ViewFinder.findChildViewById(view, R.id.sixGuideTop) as Guideline?
                            if (findChildViewById6 == null) {
                                i = R.id.sixGuideTop
                            } else {
                                val findChildViewById7 = ViewFinder.findChildViewById(view, R.id.sixGuideBottom) as Guideline?
                                if (findChildViewById7 == null) {
                                    i = R.id.sixGuideBottom
                                } else {
                                    val findChildViewById8 = ViewFinder.findChildViewById(view, R.id.sixContinueCard) as MaterialCardView?
                                    if (findChildViewById8 == null) {
                                        i = R.id.sixContinueCard
                                    } else {
                                        // This lookup and the next MaterialTextView lookup are
                                        // checked but not passed to the binding.
                                        val findChildViewById9 = ViewFinder.findChildViewById(view, R.id.headerLabel) as MaterialTextView?
                                        if (findChildViewById9 == null) {
                                            i = R.id.headerLabel
                                        } else {
                                            // The root is cast only after the first nine lookups
                                            // succeed; a root that is not a ConstraintLayout
                                            // throws ClassCastException here instead of the
                                            // missing-view error.
                                            val constraintLayout = view as ConstraintLayout
                                            val findChildViewById10 = ViewFinder.findChildViewById(view, R.id.subHeaderLabel) as MaterialTextView?
                                            if (findChildViewById10 == null) {
                                                i = R.id.subHeaderLabel
                                            } else {
                                                val findChildViewById11 = ViewFinder.findChildViewById(view, R.id.sixPlayerView) as PlayerView?
                                                if (findChildViewById11 == null) {
                                                    i = R.id.sixPlayerView
                                                } else {
                                                    val findChildViewById12 = ViewFinder.findChildViewById(view, R.id.privacyPolicy) as MaterialTextView?
                                                    if (findChildViewById12 == null) {
                                                        i = R.id.privacyPolicy
                                                    } else {
                                                        // This lookup and the next one are checked but not
                                                        // passed to the binding.
                                                        val findChildViewById13 = ViewFinder.findChildViewById(view, R.id.featureLabel1) as MaterialTextView?
                                                        if (findChildViewById13 == null) {
                                                            i = R.id.featureLabel1
                                                        } else {
                                                            val findChildViewById14 = ViewFinder.findChildViewById(view, R.id.featureLabel2) as MaterialTextView?
                                                            if (findChildViewById14 == null) {
                                                                i = R.id.featureLabel2
                                                            } else {
                                                                val findChildViewById15 = ViewFinder.findChildViewById(view, R.id.screenHeading) as MaterialTextView?
                                                                if (findChildViewById15 == null) {
                                                                    i = R.id.screenHeading
                                                                } else {
                                                                    val findChildViewById16 = ViewFinder.findChildViewById(view, R.id.termsAndConditions) as MaterialTextView?
                                                                    if (findChildViewById16 == null) {
                                                                        i = R.id.termsAndConditions
                                                                    } else {
                                                                        // This lookup and the next are checked only; the one
                                                                        // after them is passed to the binding.
                                                                        val findChildViewById17 = ViewFinder.findChildViewById(view, R.id.sixWeeklyTitle) as TextView?
                                                                        if (findChildViewById17 == null) {
                                                                            i = R.id.sixWeeklyTitle
                                                                        } else {
                                                                            val findChildViewById18 = ViewFinder.findChildViewById(view, R.id.sixAnnualTitle) as TextView?
                                                                            if (findChildViewById18 == null) {
                                                                                i = R.id.sixAnnualTitle
                                                                            } else {
                                                                                val findChildViewById19 = ViewFinder.findChildViewById(view, R.id.sixWeeklyPrice) as TextView?
                                                                                if (findChildViewById19 == null) {
                                                                                    i = R.id.sixWeeklyPrice
                                                                                } else {
                                                                                    val findChildViewById20 = ViewFinder.findChildViewById(view, R.id.fourMonthlyPrice) as TextView?
                                                                                    if (findChildViewById20 == null) {
                                                                                        i = R.id.fourMonthlyPrice
                                                                                    } else {
                                                                                        // This lookup and the next two are checked only; the
                                                                                        // binding takes the fourth one after.
                                                                                        val findChildViewById21 = ViewFinder.findChildViewById(view, R.id.sixFeature3) as TextView?
                                                                                        if (findChildViewById21 == null) {
                                                                                            i = R.id.sixFeature3
                                                                                        } else {
                                                                                            val findChildViewById22 = ViewFinder.findChildViewById(view, R.id.sixFeature4) as TextView?
                                                                                            if (findChildViewById22 == null) {
                                                                                                i = R.id.sixFeature4
                                                                                            } else {
                                                                                                val findChildViewById23 = ViewFinder.findChildViewById(view, R.id.sixFeature5) as TextView?
                                                                                                if (findChildViewById23 == null) {
                                                                                                    i = R.id.sixFeature5
                                                                                                } else {
                                                                                                    val findChildViewById24 = ViewFinder.findChildViewById(view, R.id.sixWeeklyPer) as TextView?
                                                                                                    if (findChildViewById24 == null) {
                                                                                                        i = R.id.sixWeeklyPer
                                                                                                    } else {
                                                                                                        // This view is checked only; the lookup below
                                                                                                        // supplies the last field of the binding.
                                                                                                        val findChildViewById25 = ViewFinder.findChildViewById(view, R.id.planLabel3) as TextView?
                                                                                                        if (findChildViewById25 == null) {
                                                                                                            i = R.id.planLabel3
                                                                                                        } else {
                                                                                                            val findChildViewById26 = ViewFinder.findChildViewById(view, R.id.planPrice2) as TextView?
                                                                                                            if (findChildViewById26 != null) {
                                                                                                                // The arguments are the root followed by the twelve
                                                                                                                // passed views in lookup order, and this order must
                                                                                                                // match the PremiumScreenSixBinding constructor.
                                                                                                                return PremiumScreenSixBinding(constraintLayout, findChildViewById, findChildViewById3, findChildViewById4, findChildViewById8, findChildViewById11, findChildViewById12, findChildViewById15, findChildViewById16, findChildViewById19, findChildViewById20, findChildViewById24, findChildViewById26)
                                                                                                            }
                                                                                                            // This line is reached only when the last lookup is
                                                                                                            // null, so i names that view.
                                                                                                            i = R.id.planPrice2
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
        // Every path that reaches this line has assigned i, so the message carries the full
        // resource name of the first missing view, such as package:id/name.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
    }
}
