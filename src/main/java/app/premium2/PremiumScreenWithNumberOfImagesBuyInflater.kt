/*
 * Builds the binding for the image-pack purchase screen by hand, following the same pattern as
 * PremiumScreenTwoInflater. It inflates the layout without a parent and checks sixteen children by
 * id in order. Before each lookup, id is set to the view being sought. A null result leaves the
 * run block, and the code below it throws a NullPointerException naming that id. Only the root and
 * eight children reach the binding.
 */
package app.premium2

import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.aifaceswap.databinding.ActivityPremiumScreenWithNumberOfImagesBuyBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import app.views.ViewFinder
import com.example.aifaceswap.R

object PremiumScreenWithNumberOfImagesBuyInflater : (LayoutInflater) -> ActivityPremiumScreenWithNumberOfImagesBuyBinding {
    override fun invoke(inflater: LayoutInflater): ActivityPremiumScreenWithNumberOfImagesBuyBinding {
        val view = inflater.inflate(R.layout.activity_premium_screen_with_number_of_images_buy, null, false)
        // Id of the view currently looked up, reported when it is missing
        var id = R.id.packsContent
        // A return inside this block exits invoke with the binding; falling out of the block means
        // some lookup failed.
        run {
            // The content container is checked for presence only; its reference is dropped.
            ViewFinder.findChildViewById(view, id) as ConstraintLayout? ?: return@run
            id = R.id.premiumCloseCard
            val closeCard = ViewFinder.findChildViewById(view, id) as MaterialCardView? ?: return@run
            id = R.id.headerLabel
            ViewFinder.findChildViewById(view, id) as MaterialTextView? ?: return@run
            // The root cast is not tracked by id, so a root of another type fails with
            // ClassCastException.
            val root = view as ConstraintLayout
            id = R.id.firstPackCard
            val firstPackCard = ViewFinder.findChildViewById(view, id) as MaterialCardView? ?: return@run
            id = R.id.secondPackCard
            val secondPackCard = ViewFinder.findChildViewById(view, id) as MaterialCardView? ?: return@run
            id = R.id.thirdPackCard
            // The third pack card must exist, yet the binding has no field for it, so code holding
            // the binding cannot reach it that way.
            ViewFinder.findChildViewById(view, id) as MaterialCardView? ?: return@run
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
            id = R.id.firstPackLabel
            ViewFinder.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.firstPackPrice
            val firstPriceText = ViewFinder.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.secondPackLabel
            ViewFinder.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.secondPackPrice
            val secondPriceText = ViewFinder.findChildViewById(view, id) as TextView? ?: return@run
            // The order must match the constructor. firstPriceText and secondPriceText are both
            // TextView, so swapping them would compile and show each price in the other's view.
            return ActivityPremiumScreenWithNumberOfImagesBuyBinding(
                root, closeCard, firstPackCard, secondPackCard, privacyPolicyLabel, headingLabel, termsLabel,
                firstPriceText, secondPriceText
            )
        }
        // Example: a layout without secondPackPrice leaves id at R.id.secondPackPrice, and the
        // message ends with the resource name id/secondPackPrice.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
