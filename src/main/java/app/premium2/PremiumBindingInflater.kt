/*
 * Inflates the premium template layout and wraps its child views in an
 * ActivityTemplatePremiumScreenBinding. Each required child is looked up by ID under the inflated
 * root, cast to its expected widget type, and checked for null. The first missing ID throws a
 * NullPointerException whose message carries that ID's resource name. Several views are only
 * checked for presence and never kept. The views that are kept go to the binding constructor by
 * position. The shared INFLATER instance holds no state, so the same object can be passed anywhere
 * a (LayoutInflater) -> binding function is expected.
 */
package app.premium2

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.example.aifaceswap.R
import app.databinding.ActivityTemplatePremiumScreenBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import app.views.ViewFinder

/**
 * Implements Function1 so the inflater itself can be handed to code that takes an inflate
 * function, with no lambda wrapper.
 */
class PremiumBindingInflater: Function1<LayoutInflater, ActivityTemplatePremiumScreenBinding>{
    override fun invoke(layoutInflater: LayoutInflater): ActivityTemplatePremiumScreenBinding {
        // A null parent with attachToRoot false returns the layout's own root view detached, so
        // layout params from a parent are not applied here.
        val view = layoutInflater.inflate(R.layout.activity_template_premium_screen,null,false)
        // Every view is required; the first missing one aborts inflation with its resource name
        val closePremium = ViewFinder.findChildViewById(view,R.id.closePremium) as AppCompatImageView?
            ?: throw missingView(view, R.id.closePremium)
        val inAppOffer = ViewFinder.findChildViewById(view,R.id.inAppOffer) as AppCompatImageView?
            ?: throw missingView(view, R.id.inAppOffer)
        val fadeInView = ViewFinder.findChildViewById<View>(view,R.id.fadeInView)
            ?: throw missingView(view, R.id.fadeInView)
        val continueBtn = ViewFinder.findChildViewById(view,R.id.continueBtn) as MaterialCardView?
            ?: throw missingView(view, R.id.continueBtn)
        val freeTrialBtn = ViewFinder.findChildViewById(view,R.id.freeTrialBtn) as MaterialCardView?
            ?: throw missingView(view, R.id.freeTrialBtn)
        val freeTrialPrice = ViewFinder.findChildViewById(view,R.id.freeTrialPrice) as TextView?
            ?: throw missingView(view, R.id.freeTrialPrice)
        // The result is thrown away; the lookup only enforces that the view exists, and the cast
        // still fails if the view has another type.
        ViewFinder.findChildViewById(view,R.id.freeTrialContent) as MaterialTextView?
            ?: throw missingView(view, R.id.freeTrialContent)
        val lifetimePlanView = ViewFinder.findChildViewById(view,R.id.lifetimePlanView) as TextView?
            ?: throw missingView(view, R.id.lifetimePlanView)
        val lifetimeBackground = ViewFinder.findChildViewById(view,R.id.lifetimeBackground) as ConstraintLayout?
            ?: throw missingView(view, R.id.lifetimeBackground)
        val lifetimeCard = ViewFinder.findChildViewById(view,R.id.lifetimeCard) as MaterialCardView?
            ?: throw missingView(view, R.id.lifetimeCard)
        val lifetimeCheck = ViewFinder.findChildViewById(view,R.id.lifetimeCheck) as AppCompatImageView?
            ?: throw missingView(view, R.id.lifetimeCheck)
        val lifetimePremiumPrice = ViewFinder.findChildViewById(view,R.id.lifetimePremiumPrice) as TextView?
            ?: throw missingView(view, R.id.lifetimePremiumPrice)
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException
        // before the remaining lookups run.
        val root = view as ConstraintLayout
        val monthlyPlanView = ViewFinder.findChildViewById(view,R.id.monthlyPlanView) as TextView?
            ?: throw missingView(view, R.id.monthlyPlanView)
        val monthlyBackground = ViewFinder.findChildViewById(view,R.id.monthlyBackground) as ConstraintLayout?
            ?: throw missingView(view, R.id.monthlyBackground)
        val monthlyCard = ViewFinder.findChildViewById(view,R.id.monthlyCard) as MaterialCardView?
            ?: throw missingView(view, R.id.monthlyCard)
        val monthlyCheck = ViewFinder.findChildViewById(view,R.id.monthlyCheck) as AppCompatImageView?
            ?: throw missingView(view, R.id.monthlyCheck)
        val monthlyPremiumPrice = ViewFinder.findChildViewById(view,R.id.monthlyPremiumPrice) as TextView?
            ?: throw missingView(view, R.id.monthlyPremiumPrice)
        ViewFinder.findChildViewById(view,R.id.middleLabel1) as MaterialTextView?
            ?: throw missingView(view, R.id.middleLabel1)
        ViewFinder.findChildViewById(view,R.id.middleLabel2) as MaterialTextView?
            ?: throw missingView(view, R.id.middleLabel2)
        ViewFinder.findChildViewById(view,R.id.lifetimeUnlockTV) as MaterialTextView?
            ?: throw missingView(view, R.id.lifetimeUnlockTV)
        val privacyPolicy = ViewFinder.findChildViewById(view,R.id.privacyPolicy) as MaterialTextView?
            ?: throw missingView(view, R.id.privacyPolicy)
        val termsOfUse = ViewFinder.findChildViewById(view,R.id.termsOfUse) as MaterialTextView?
            ?: throw missingView(view, R.id.termsOfUse)
        ViewFinder.findChildViewById(view,R.id.topLabelText) as MaterialTextView?
            ?: throw missingView(view, R.id.topLabelText)
        ViewFinder.findChildViewById(view,R.id.topLeftCenterGuideline) as Guideline?
            ?: throw missingView(view, R.id.topLeftCenterGuideline)
        val unLockPremium = ViewFinder.findChildViewById(view,R.id.unLockPremium) as MaterialTextView?
            ?: throw missingView(view, R.id.unLockPremium)
        val upperGuideline = ViewFinder.findChildViewById(view,R.id.upperGuideline) as MaterialTextView?
            ?: throw missingView(view, R.id.upperGuideline)
        ViewFinder.findChildViewById(view,R.id.verticalGuideline) as MaterialTextView?
            ?: throw missingView(view, R.id.verticalGuideline)
        // Arguments are positional and must follow the binding constructor's order, which is not
        // the lookup order: inAppOffer comes before closePremium. Because both are
        // AppCompatImageView, swapping them would still compile but bind each field to the other
        // view.
        return ActivityTemplatePremiumScreenBinding(root,inAppOffer,closePremium,fadeInView,continueBtn,freeTrialBtn,freeTrialPrice,lifetimePlanView,lifetimeBackground,lifetimeCard,lifetimeCheck,lifetimePremiumPrice,monthlyPlanView,monthlyBackground,monthlyCard,monthlyCheck,monthlyPremiumPrice,privacyPolicy,termsOfUse,unLockPremium,upperGuideline)
    }

    /**
     * Only builds the exception and leaves throwing it to the caller, so each lookup can use it on
     * the right side of an elvis throw. getResourceName throws Resources.NotFoundException if the
     * ID is unknown to the view's resources.
     */
    private fun missingView(view: View, id: Int): NullPointerException {
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object{
        /**
         * One shared instance is enough because invoke keeps nothing between calls.
         */
        val INFLATER = PremiumBindingInflater()
    }
}
