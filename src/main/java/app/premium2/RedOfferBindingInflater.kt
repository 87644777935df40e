/*
 * Inflates the red Christmas offer layout and builds its binding by finding each required child
 * view by ID. The lookups run in a fixed order, each nested inside the success of the one before,
 * and nameId is set to the ID about to be checked just before every lookup. If all lookups
 * succeed, it returns a binding built from the root and eleven found views. The first lookup that
 * returns null ends the chain, and a NullPointerException naming that ID is thrown. Several IDs
 * are checked for presence only and are not stored in the binding.
 */
package app.premium2

import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.views.ViewFinder as ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.example.aifaceswap.R
import app.databinding.RedOfferBinding as ActivityRedChristmasOfferBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

/**
 * A stateless singleton, so the same object can serve as the inflate function for every call; each
 * call inflates a fresh view tree.
 */
object RedOfferBindingInflater : (LayoutInflater) -> ActivityRedChristmasOfferBinding {
    override fun invoke(inflater: LayoutInflater): ActivityRedChristmasOfferBinding {
        // Inflated with no parent and attachToRoot false, so the returned view is the layout's own
        // root and is not added to any hierarchy here. The caller has to attach it, for example by
        // using it as content.
        val view = inflater.inflate(R.layout.activity_red_christmas_offer, null, false)
        // nameId always holds the ID of the lookup in progress, so whichever check fails leaves
        // its own ID here for the error message after the nested blocks.
        var nameId = R.id.btOfferMonthly
        val btOfferMonthly = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.btOfferMonthly)
        if (btOfferMonthly != null) {
            nameId = R.id.btOfferWeekly
            // The lookup type has to match the view's class in the layout; this ID is looked up as
            // a DotsIndicator and stored as one in the binding.
            val btOfferWeekly = ViewBindings.findChildViewById<DotsIndicator>(view, R.id.btOfferWeekly)
            if (btOfferWeekly != null) {
                nameId = R.id.cancel
                // Checks like this one only require the view to exist; the found view is discarded
                // and the binding has no field for it.
                if (ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.cancel) != null) {
                    nameId = R.id.imageGuide
                    if (ViewBindings.findChildViewById<MaterialTextView>(view, R.id.imageGuide) != null) {
                        nameId = R.id.imageViewPagerOffer
                        val imageViewPagerOffer = ViewBindings.findChildViewById<ViewPager2>(view, R.id.imageViewPagerOffer)
                        if (imageViewPagerOffer != null) {
                            // The root cast is reached only after the first five lookups pass. It
                            // throws ClassCastException rather than the missing-view error if the
                            // layout root is not a ConstraintLayout.
                            val root = view as ConstraintLayout
                            nameId = R.id.parentRedMonthlyOffer
                            val parentRedMonthlyOffer = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.parentRedMonthlyOffer)
                            if (parentRedMonthlyOffer != null) {
                                nameId = R.id.priceMonthlyRed
                                if (ViewBindings.findChildViewById<MaterialTextView>(view, R.id.priceMonthlyRed) != null) {
                                    nameId = R.id.priceWeeklyRed
                                    val priceWeeklyRed = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.priceWeeklyRed)
                                    if (priceWeeklyRed != null) {
                                        nameId = R.id.saveOfferFrom
                                        if (ViewBindings.findChildViewById<MaterialTextView>(view, R.id.saveOfferFrom) != null) {
                                            nameId = R.id.saveOfferTo
                                            if (ViewBindings.findChildViewById<MaterialTextView>(view, R.id.saveOfferTo) != null) {
                                                nameId = R.id.textView6
                                                val textView6 = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.textView6)
                                                if (textView6 != null) {
                                                    nameId = R.id.textView80
                                                    val textView80 = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.textView80)
                                                    if (textView80 != null) {
                                                        nameId = R.id.textView85
                                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.textView85) != null) {
                                                            nameId = R.id.textView86
                                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.textView86) != null) {
                                                                nameId = R.id.textView9
                                                                val textView9 = ViewBindings.findChildViewById<TextView>(view, R.id.textView9)
                                                                if (textView9 != null) {
                                                                    nameId = R.id.textView99
                                                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.textView99) != null) {
                                                                        nameId = R.id.tvWeekWill1
                                                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tvWeekWill1) != null) {
                                                                            nameId = R.id.tvWeekWill2
                                                                            val tvWeekWill2 = ViewBindings.findChildViewById<TextView>(view, R.id.tvWeekWill2)
                                                                            if (tvWeekWill2 != null) {
                                                                                nameId = R.id.txtOfferMonthly
                                                                                val txtOfferMonthly =
                                                                                    ViewBindings.findChildViewById<TextView>(view, R.id.txtOfferMonthly)
                                                                                if (txtOfferMonthly != null) {
                                                                                    nameId = R.id.txtOfferWeekly
                                                                                    // txtOfferWeekly is required to exist, but only
                                                                                    // txtOfferMonthly is kept; typewriter, the last
                                                                                    // lookup, guards the return.
                                                                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.txtOfferWeekly) != null) {
                                                                                        nameId = R.id.typewriter
                                                                                        val typewriter =
                                                                                            ViewBindings.findChildViewById<TextView>(view, R.id.typewriter)
                                                                                        if (typewriter != null) {
                                                                                            // The arguments follow the binding's constructor
                                                                                            // order: root first, then the eleven kept views in
                                                                                            // the order they were found. Swapping two views of
                                                                                            // the same type would still compile but bind the
                                                                                            // wrong views.
                                                                                            return ActivityRedChristmasOfferBinding(
                                                                                                root,
                                                                                                btOfferMonthly,
                                                                                                btOfferWeekly,
                                                                                                imageViewPagerOffer,
                                                                                                parentRedMonthlyOffer,
                                                                                                priceWeeklyRed,
                                                                                                textView6,
                                                                                                textView80,
                                                                                                textView9,
                                                                                                tvWeekWill2,
                                                                                                txtOfferMonthly,
                                                                                                typewriter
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
            }
        }
        // Reached only when some lookup returned null. Example: if every view through
        // priceWeeklyRed is found but saveOfferFrom is missing, nameId is R.id.saveOfferFrom, and
        // getResourceName gives its full name in package:type/entry form, ending in
        // id/saveOfferFrom.
        val missingId = view.getResources().getResourceName(nameId)
        // The failure surfaces as a NullPointerException with that name appended, so callers get
        // an exception instead of a partial binding.
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
