/*
 * Inflates activity_premium_screen_five detached from any parent and wraps it in a
 * PremiumScreenFiveBinding. Twenty required children are looked up through
 * ViewFinder.findChildViewById and narrowed with safe casts. The first one that is missing or of
 * the wrong class aborts inflation with a NullPointerException naming its resource entry. Eight of
 * them are only checked, and the other twelve are passed positionally to the binding constructor
 * after the root, which is cast to ConstraintLayout.
 */
package app.premium2

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.PremiumScreenFiveBinding
import app.views.ViewFinder
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.example.aifaceswap.R

/**
 * Being a Function1, the object serves as a (LayoutInflater) -> PremiumScreenFiveBinding value and
 * can be invoked directly as PremiumFourBindingInflater(inflater).
 */
object PremiumFourBindingInflater : Function1<LayoutInflater, PremiumScreenFiveBinding> {

    public override fun invoke(inflater: LayoutInflater): PremiumScreenFiveBinding {
        // With a null parent and attachToRoot false the call returns the layout root itself, not
        // attached to any hierarchy, and the caller is responsible for placing it, for example as
        // an activity's content view.
        val view = inflater.inflate(R.layout.activity_premium_screen_five, null, false)
        // Views that are only checked for presence are not kept in the binding
        var id = R.id.fiveTopLayout
        // Reusing one id variable ties the error message to the lookup that failed: if
        // fiveTopLayout is absent, the message names that entry and none of the later lookups run.
        ViewFinder.findChildViewById(view, id) as? ConstraintLayout ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = R.id.premiumCloseCard
        val closeButton = ViewFinder.findChildViewById(view, id) as? MaterialCardView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = R.id.fiveBadge
        // The badge only has to be some ImageView, so an AppCompatImageView or any other subclass
        // satisfies the check.
        ViewFinder.findChildViewById(view, id) as? ImageView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = R.id.headerLabel
        ViewFinder.findChildViewById(view, id) as? MaterialTextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = R.id.fiveMonthlyCard
        val monthlyCard = ViewFinder.findChildViewById(view, id) as? MaterialCardView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = R.id.fiveContinueCard
        val continueCard = ViewFinder.findChildViewById(view, id) as? MaterialCardView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = R.id.fiveLifetimeCard
        val lifetimeCard = ViewFinder.findChildViewById(view, id) as? MaterialCardView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = R.id.subHeaderLabel
        ViewFinder.findChildViewById(view, id) as? MaterialTextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = R.id.privacyPolicy
        val privacyPolicyText = ViewFinder.findChildViewById(view, id) as? MaterialTextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = R.id.featureLabel1
        ViewFinder.findChildViewById(view, id) as? MaterialTextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = R.id.featureLabel2
        ViewFinder.findChildViewById(view, id) as? MaterialTextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = R.id.screenHeading
        // The view with id screenHeading is kept as subtitleText, and the one with id planPrice1
        // as timerText, so each enters the binding in the slot for those variables.
        val subtitleText = ViewFinder.findChildViewById(view, id) as? MaterialTextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = R.id.termsAndConditions
        val termsText = ViewFinder.findChildViewById(view, id) as? MaterialTextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = R.id.fiveMonthlyPrice
        val monthlyPriceText = ViewFinder.findChildViewById(view, id) as? TextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = R.id.fiveOfferLabel
        ViewFinder.findChildViewById(view, id) as? TextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = R.id.fiveLifetimePrice
        val lifetimePriceText = ViewFinder.findChildViewById(view, id) as? TextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = R.id.fiveMonthlyDouble
        // fiveMonthlyDouble and fiveLifetimeDouble are separate views from fiveMonthlyPrice and
        // fiveLifetimePrice; all four must be present, and each is passed to the binding.
        val monthlyDoubledPriceText = ViewFinder.findChildViewById(view, id) as? TextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = R.id.fiveLifetimeDouble
        val lifetimeDoubledPriceText = ViewFinder.findChildViewById(view, id) as? TextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = R.id.planPrice1
        val timerText = ViewFinder.findChildViewById(view, id) as? TextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = R.id.fiveTimerLabel
        ViewFinder.findChildViewById(view, id) as? TextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        // Arguments are positional: the root followed by twelve views in the order they were
        // looked up, which must match the PremiumScreenFiveBinding constructor's parameter order.
        // If the layout's top element is not a ConstraintLayout, the cast throws
        // ClassCastException instead of the missing-view error.
        return PremiumScreenFiveBinding(
            view as ConstraintLayout,
            closeButton,
            monthlyCard,
            continueCard,
            lifetimeCard,
            privacyPolicyText,
            subtitleText,
            termsText,
            monthlyPriceText,
            lifetimePriceText,
            monthlyDoubledPriceText,
            lifetimeDoubledPriceText,
            timerText
        )
    }
}
