/*
 * Builds the binding for the second premium screen by hand. It inflates
 * activity_premium_screen_two without a parent, then looks up each required child by id in a fixed
 * order. The id variable is updated before each lookup, so a null result jumps out of the run
 * block with id still naming the missing view, which is then reported in a NullPointerException.
 * Some children are checked only for presence, and the binding receives fifteen values: the root
 * and fourteen children. As a function from LayoutInflater to the binding, the object can be
 * passed wherever such a factory is expected.
 */
package app.premium2

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.aifaceswap.databinding.ActivityPremiumScreenTwoBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import app.views.ViewFinder
import com.example.aifaceswap.R

object PremiumScreenTwoInflater : (LayoutInflater) -> ActivityPremiumScreenTwoBinding {
    override fun invoke(inflater: LayoutInflater): ActivityPremiumScreenTwoBinding {
        // With a null parent and attach set to false, the returned root is detached and has no
        // layout params taken from a parent.
        val view = inflater.inflate(R.layout.activity_premium_screen_two, null, false)
        // Id of the view currently looked up, reported when it is missing
        var id = R.id.premiumCloseCard
        // A plain return inside the block returns from invoke itself, so the code after the block
        // runs only when some lookup came back null.
        run {
            // A view that exists under this id but has another type fails the cast with
            // ClassCastException, not with the missing-view message.
            val closeCard = ViewFinder.findChildViewById(view, id) as MaterialCardView? ?: return@run
            id = R.id.twoBadge
            // The result is discarded; this lookup only makes a missing badge fail the whole
            // inflation.
            ViewFinder.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.monthlyPlanIcon
            val monthlyIcon = ViewFinder.findChildViewById(view, id) as AppCompatImageView? ?: return@run
            id = R.id.weeklyPlanIcon
            val weeklyIcon = ViewFinder.findChildViewById(view, id) as AppCompatImageView? ?: return@run
            id = R.id.annualPlanIcon
            val annualIcon = ViewFinder.findChildViewById(view, id) as AppCompatImageView? ?: return@run
            id = R.id.headerLabel
            ViewFinder.findChildViewById(view, id) as MaterialTextView? ?: return@run
            // The root cast is not covered by the id bookkeeping; a root of another type throws
            // ClassCastException.
            val root = view as ConstraintLayout
            id = R.id.twoContinueCard
            val continueCard = ViewFinder.findChildViewById(view, id) as MaterialCardView? ?: return@run
            id = R.id.twoMonthlyCard
            val monthlyCard = ViewFinder.findChildViewById(view, id) as MaterialCardView? ?: return@run
            id = R.id.weeklyPlanCard
            val weeklyCard = ViewFinder.findChildViewById(view, id) as MaterialCardView? ?: return@run
            id = R.id.annualPlanCard
            val annualCard = ViewFinder.findChildViewById(view, id) as MaterialCardView? ?: return@run
            id = R.id.subHeaderLabel
            ViewFinder.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = R.id.privacyPolicy
            val privacyPolicyLabel = ViewFinder.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = R.id.featureLabel1
            ViewFinder.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = R.id.featureLabel2
            ViewFinder.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = R.id.screenHeading
            val headingLabel = ViewFinder.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = R.id.termsAndConditions
            val termsLabel = ViewFinder.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = R.id.planLabel1
            ViewFinder.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.planPrice1
            val firstPriceText = ViewFinder.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.planLabel2
            ViewFinder.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.planLabel3
            ViewFinder.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.planPrice2
            val secondPriceText = ViewFinder.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.planLabel4
            ViewFinder.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.planPrice3
            val thirdPriceText = ViewFinder.findChildViewById(view, id) as TextView? ?: return@run
            // The argument order must match the constructor's parameters. Swapping monthlyCard and
            // weeklyCard would still compile, since both are MaterialCardView, but would wire the
            // wrong cards.
            return ActivityPremiumScreenTwoBinding(
                root, closeCard, monthlyIcon, weeklyIcon, annualIcon, continueCard, monthlyCard,
                weeklyCard, annualCard, privacyPolicyLabel, headingLabel, termsLabel, firstPriceText,
                secondPriceText, thirdPriceText
            )
        }
        // Example: if twoMonthlyCard is absent, id still holds R.id.twoMonthlyCard after the jump,
        // so the message ends with the resource name id/twoMonthlyCard.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
