/*
 * Inflates activity_premium_screen_four detached from any parent and wraps it in a
 * PremiumFourBinding. Each required child is fetched through ViewFinder.findChildViewById and
 * narrowed with a safe cast. A view that is missing and a view of the wrong class both end in the
 * same NullPointerException, which names the resource entry. The lookups run in a fixed order and
 * stop at the first failure. Only when every check passes are the kept views handed positionally
 * to the binding constructor, with the root cast to ConstraintLayout.
 */
package app.premium2

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import android.widget.TextView
import app.databinding.PremiumFourBinding
import app.views.ViewFinder
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.example.aifaceswap.R

/**
 * As a Function1 the object can be passed wherever a (LayoutInflater) -> PremiumFourBinding is
 * expected, or called directly as PremiumFiveBindingInflater(inflater).
 */
object PremiumFiveBindingInflater : Function1<LayoutInflater, PremiumFourBinding> {

    public override fun invoke(inflater: LayoutInflater): PremiumFourBinding {
        // A null parent with attachToRoot false returns the inflated root itself, unattached, so
        // the caller decides where it goes; without a parent the root's own layout_ attributes are
        // not turned into LayoutParams here.
        val view = inflater.inflate(R.layout.activity_premium_screen_four, null, false)
        // Views that are only checked for presence are not kept in the binding
        var id = R.id.weeklyPlanBackground
        // The single id variable is reassigned before each lookup so the error message names the
        // view being checked: if annualPlanIcon is absent or is not an AppCompatImageView, the
        // exception reports that entry and no later lookup runs.
        var weeklyBackground = ViewFinder.findChildViewById(view, id) as? ConstraintLayout ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = R.id.annualPlanBackground
        var annualBackground = ViewFinder.findChildViewById(view, id) as? ConstraintLayout ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = R.id.premiumCloseCard
        var closeCard = ViewFinder.findChildViewById(view, id) as? MaterialCardView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = R.id.premiumDotsIndicator
        var dotsIndicator = ViewFinder.findChildViewById(view, id) as? DotsIndicator ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = R.id.weeklyPlanIcon
        var weeklyIcon = ViewFinder.findChildViewById(view, id) as? AppCompatImageView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = R.id.annualPlanIcon
        var annualIcon = ViewFinder.findChildViewById(view, id) as? AppCompatImageView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = R.id.headerLabel
        // The cast type is still enforced for these unassigned lookups, so a plain TextView at
        // headerLabel that is not a MaterialTextView fails inflation just as a missing one would.
        ViewFinder.findChildViewById(view, id) as? MaterialTextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = R.id.buyPlanCard
        var buyPlanCard = ViewFinder.findChildViewById(view, id) as? MaterialCardView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = R.id.weeklyPlanCard
        var weeklyCard = ViewFinder.findChildViewById(view, id) as? MaterialCardView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = R.id.annualPlanCard
        var annualCard = ViewFinder.findChildViewById(view, id) as? MaterialCardView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = R.id.subHeaderLabel
        ViewFinder.findChildViewById(view, id) as? MaterialTextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = R.id.privacyPolicy
        var privacyPolicyText = ViewFinder.findChildViewById(view, id) as? MaterialTextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = R.id.featureLabel1
        ViewFinder.findChildViewById(view, id) as? MaterialTextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = R.id.featureLabel2
        ViewFinder.findChildViewById(view, id) as? MaterialTextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = R.id.screenHeading
        var headingText = ViewFinder.findChildViewById(view, id) as? MaterialTextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = R.id.termsAndConditions
        var termsText = ViewFinder.findChildViewById(view, id) as? MaterialTextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = R.id.fourMonthlyPrice
        // The price views from here on are narrowed only to TextView, so any TextView subclass in
        // the layout, MaterialTextView or AppCompatTextView included, passes the check.
        var monthlyPriceText = ViewFinder.findChildViewById(view, id) as? TextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = R.id.fourYearlyPrice
        var yearlyPriceText = ViewFinder.findChildViewById(view, id) as? TextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = R.id.planLabel1
        ViewFinder.findChildViewById(view, id) as? TextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = R.id.perWeekLabel
        ViewFinder.findChildViewById(view, id) as? AppCompatTextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = R.id.planPrice2
        // The view with id planPrice2 is kept as yearlyDailyPriceText, and the one with id
        // planPrice3 as monthlyWeeklyPriceText, so each enters the binding in the slot for those
        // variables.
        var yearlyDailyPriceText = ViewFinder.findChildViewById(view, id) as? TextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = R.id.planLabel4
        ViewFinder.findChildViewById(view, id) as? TextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = R.id.planPrice3
        var monthlyWeeklyPriceText = ViewFinder.findChildViewById(view, id) as? TextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = R.id.premiumViewPager
        var viewPager = ViewFinder.findChildViewById(view, id) as? ViewPager2 ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        // Arguments are positional, so their order must match the PremiumFourBinding constructor's
        // parameters: the root followed by 17 views, in the same order they were looked up above,
        // so a new kept view belongs at the matching place in both. A root that is not a
        // ConstraintLayout throws ClassCastException instead of the missing-view error.
        return PremiumFourBinding(
            view as ConstraintLayout,
            weeklyBackground,
            annualBackground,
            closeCard,
            dotsIndicator,
            weeklyIcon,
            annualIcon,
            buyPlanCard,
            weeklyCard,
            annualCard,
            privacyPolicyText,
            headingText,
            termsText,
            monthlyPriceText,
            yearlyPriceText,
            yearlyDailyPriceText,
            monthlyWeeklyPriceText,
            viewPager
        )
    }
}
