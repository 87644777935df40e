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
        val view = inflater.inflate(2131558441, null as ViewGroup?, false)
        // Id of the first required view that is missing
        val i: Int

        // This lookup and some of the later ones are passed to the binding; the rest are checked
        // only so that a layout lacking them fails here.
        val findChildViewById = ViewFinder.findChildViewById(view, 2131361964) as ConstraintLayout?
        if (findChildViewById == null) {
            i = 2131361964
        } else {
            // This view is checked but not passed to the binding.
            val findChildViewById2 = ViewFinder.findChildViewById(view, 2131361978) as ConstraintLayout?
            if (findChildViewById2 == null) {
                i = 2131361978
            } else {
                val findChildViewById3 = ViewFinder.findChildViewById(view, 2131361982) as ConstraintLayout?
                if (findChildViewById3 == null) {
                    i = 2131361982
                } else {
                    val findChildViewById4 = ViewFinder.findChildViewById(view, 2131361984) as ConstraintLayout?
                    if (findChildViewById4 == null) {
                        i = 2131361984
                    } else {
                        // This view and the two Guideline lookups below are checked but not passed
                        // to the binding.
                        val findChildViewById5 = ViewFinder.findChildViewById(view, 2131362141) as ImageView?
                        if (findChildViewById5 == null) {
                            i = 2131362141
                        } else {
                            val findChildViewById6 = ViewFinder.findChildViewById(view, 2131362175) as Guideline?
                            if (findChildViewById6 == null) {
                                i = 2131362175
                            } else {
                                val findChildViewById7 = ViewFinder.findChildViewById(view, 2131362176) as Guideline?
                                if (findChildViewById7 == null) {
                                    i = 2131362176
                                } else {
                                    val findChildViewById8 = ViewFinder.findChildViewById(view, 2131362240) as MaterialCardView?
                                    if (findChildViewById8 == null) {
                                        i = 2131362240
                                    } else {
                                        // This lookup and the next MaterialTextView lookup are
                                        // checked but not passed to the binding.
                                        val findChildViewById9 = ViewFinder.findChildViewById(view, 2131362263) as MaterialTextView?
                                        if (findChildViewById9 == null) {
                                            i = 2131362263
                                        } else {
                                            // The root is cast only after the first nine lookups
                                            // succeed; a root that is not a ConstraintLayout
                                            // throws ClassCastException here instead of the
                                            // missing-view error.
                                            val constraintLayout = view as ConstraintLayout
                                            val findChildViewById10 = ViewFinder.findChildViewById(view, 2131362435) as MaterialTextView?
                                            if (findChildViewById10 == null) {
                                                i = 2131362435
                                            } else {
                                                val findChildViewById11 = ViewFinder.findChildViewById(view, 2131362495) as PlayerView?
                                                if (findChildViewById11 == null) {
                                                    i = 2131362495
                                                } else {
                                                    val findChildViewById12 = ViewFinder.findChildViewById(view, 2131362508) as MaterialTextView?
                                                    if (findChildViewById12 == null) {
                                                        i = 2131362508
                                                    } else {
                                                        // This lookup and the next one are checked but not
                                                        // passed to the binding.
                                                        val findChildViewById13 = ViewFinder.findChildViewById(view, 2131362528) as MaterialTextView?
                                                        if (findChildViewById13 == null) {
                                                            i = 2131362528
                                                        } else {
                                                            val findChildViewById14 = ViewFinder.findChildViewById(view, 2131362535) as MaterialTextView?
                                                            if (findChildViewById14 == null) {
                                                                i = 2131362535
                                                            } else {
                                                                val findChildViewById15 = ViewFinder.findChildViewById(view, 2131362652) as MaterialTextView?
                                                                if (findChildViewById15 == null) {
                                                                    i = 2131362652
                                                                } else {
                                                                    val findChildViewById16 = ViewFinder.findChildViewById(view, 2131362685) as MaterialTextView?
                                                                    if (findChildViewById16 == null) {
                                                                        i = 2131362685
                                                                    } else {
                                                                        // This lookup and the next are checked only; the one
                                                                        // after them is passed to the binding.
                                                                        val findChildViewById17 = ViewFinder.findChildViewById(view, 2131362733) as TextView?
                                                                        if (findChildViewById17 == null) {
                                                                            i = 2131362733
                                                                        } else {
                                                                            val findChildViewById18 = ViewFinder.findChildViewById(view, 2131362734) as TextView?
                                                                            if (findChildViewById18 == null) {
                                                                                i = 2131362734
                                                                            } else {
                                                                                val findChildViewById19 = ViewFinder.findChildViewById(view, 2131362735) as TextView?
                                                                                if (findChildViewById19 == null) {
                                                                                    i = 2131362735
                                                                                } else {
                                                                                    val findChildViewById20 = ViewFinder.findChildViewById(view, 2131362749) as TextView?
                                                                                    if (findChildViewById20 == null) {
                                                                                        i = 2131362749
                                                                                    } else {
                                                                                        // This lookup and the next two are checked only; the
                                                                                        // binding takes the fourth one after.
                                                                                        val findChildViewById21 = ViewFinder.findChildViewById(view, 2131362758) as TextView?
                                                                                        if (findChildViewById21 == null) {
                                                                                            i = 2131362758
                                                                                        } else {
                                                                                            val findChildViewById22 = ViewFinder.findChildViewById(view, 2131362791) as TextView?
                                                                                            if (findChildViewById22 == null) {
                                                                                                i = 2131362791
                                                                                            } else {
                                                                                                val findChildViewById23 = ViewFinder.findChildViewById(view, 2131362801) as TextView?
                                                                                                if (findChildViewById23 == null) {
                                                                                                    i = 2131362801
                                                                                                } else {
                                                                                                    val findChildViewById24 = ViewFinder.findChildViewById(view, 2131362804) as TextView?
                                                                                                    if (findChildViewById24 == null) {
                                                                                                        i = 2131362804
                                                                                                    } else {
                                                                                                        // This view is checked only; the lookup below
                                                                                                        // supplies the last field of the binding.
                                                                                                        val findChildViewById25 = ViewFinder.findChildViewById(view, 2131362806) as TextView?
                                                                                                        if (findChildViewById25 == null) {
                                                                                                            i = 2131362806
                                                                                                        } else {
                                                                                                            val findChildViewById26 = ViewFinder.findChildViewById(view, 2131362807) as TextView?
                                                                                                            if (findChildViewById26 != null) {
                                                                                                                // The arguments are the root followed by the twelve
                                                                                                                // passed views in lookup order, and this order must
                                                                                                                // match the PremiumScreenSixBinding constructor.
                                                                                                                return PremiumScreenSixBinding(constraintLayout, findChildViewById, findChildViewById3, findChildViewById4, findChildViewById8, findChildViewById11, findChildViewById12, findChildViewById15, findChildViewById16, findChildViewById19, findChildViewById20, findChildViewById24, findChildViewById26)
                                                                                                            }
                                                                                                            // This line is reached only when the last lookup is
                                                                                                            // null, so i names that view.
                                                                                                            i = 2131362807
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
