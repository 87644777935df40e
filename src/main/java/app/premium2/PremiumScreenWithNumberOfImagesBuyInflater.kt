package app.premium2

import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.aifaceswap.databinding.ActivityPremiumScreenWithNumberOfImagesBuyBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import app.views.ViewFinder

/**
 * Binding factory with the same rule as the other inflater: it fails on the first missing view and
 * never returns a partial binding.
 */
object PremiumScreenWithNumberOfImagesBuyInflater : (LayoutInflater) -> ActivityPremiumScreenWithNumberOfImagesBuyBinding {
    override fun invoke(p1: LayoutInflater): ActivityPremiumScreenWithNumberOfImagesBuyBinding {
        // Inflated detached, so no parent layout params are applied to the root.
        val view = p1.inflate(2131558444, null, false)
        // Id of the view currently looked up, reported when it is missing
        var id = 2131361967
        run {
            // This child is only checked for presence and is not stored in the binding.
            ViewFinder.findChildViewById(view, id) as ConstraintLayout? ?: return@run
            id = 2131361990
            val closeCard = ViewFinder.findChildViewById(view, id) as MaterialCardView? ?: return@run
            id = 2131362263
            ViewFinder.findChildViewById(view, id) as MaterialTextView? ?: return@run
            // Throws ClassCastException, not NullPointerException, if the root is not a
            // ConstraintLayout.
            val root = view as ConstraintLayout
            id = 2131362323
            val firstPackCard = ViewFinder.findChildViewById(view, id) as MaterialCardView? ?: return@run
            id = 2131362324
            val secondPackCard = ViewFinder.findChildViewById(view, id) as MaterialCardView? ?: return@run
            id = 2131362327
            // This card is required to exist but is left out of the binding.
            ViewFinder.findChildViewById(view, id) as MaterialCardView? ?: return@run
            id = 2131362435
            ViewFinder.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = 2131362508
            val firstLabel = ViewFinder.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = 2131362528
            ViewFinder.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = 2131362535
            ViewFinder.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = 2131362652
            val secondLabel = ViewFinder.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = 2131362685
            val thirdLabel = ViewFinder.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = 2131362760
            ViewFinder.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131362761
            val firstPriceText = ViewFinder.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131362769
            ViewFinder.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131362770
            val secondPriceText = ViewFinder.findChildViewById(view, id) as TextView? ?: return@run
            // Arguments are positional and must follow the binding constructor's order.
            return ActivityPremiumScreenWithNumberOfImagesBuyBinding(
                root, closeCard, firstPackCard, secondPackCard, firstLabel, secondLabel, thirdLabel,
                firstPriceText, secondPriceText
            )
        }
        // Only reached when a lookup above returned null and ended the run block early.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
