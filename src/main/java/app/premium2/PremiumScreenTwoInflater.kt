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

/**
 * Binding factory. It fails with an exception naming the first required view that is missing,
 * instead of returning a partial binding.
 */
object PremiumScreenTwoInflater : (LayoutInflater) -> ActivityPremiumScreenTwoBinding {
    override fun invoke(p1: LayoutInflater): ActivityPremiumScreenTwoBinding {
        // With a null parent and attachToRoot false, the root is returned detached and no parent
        // layout params are applied.
        val view = p1.inflate(2131558443, null, false)
        // Id of the view currently looked up, reported when it is missing
        var id = 2131361990
        // A missing view returns only from run and falls through to the throw below; success
        // returns from invoke directly.
        run {
            val closeCard = ViewFinder.findChildViewById(view, id) as MaterialCardView? ?: return@run
            id = 2131362239
            // Views whose result is discarded are still required, and a missing one fails the
            // whole binding.
            ViewFinder.findChildViewById(view, id) as ImageView? ?: return@run
            id = 2131362243
            val monthlyIcon = ViewFinder.findChildViewById(view, id) as AppCompatImageView? ?: return@run
            id = 2131362244
            val weeklyIcon = ViewFinder.findChildViewById(view, id) as AppCompatImageView? ?: return@run
            id = 2131362245
            val annualIcon = ViewFinder.findChildViewById(view, id) as AppCompatImageView? ?: return@run
            id = 2131362263
            ViewFinder.findChildViewById(view, id) as MaterialTextView? ?: return@run
            // If the root is not a ConstraintLayout this cast throws ClassCastException, not the
            // NullPointerException below.
            val root = view as ConstraintLayout
            id = 2131362339
            val continueCard = ViewFinder.findChildViewById(view, id) as MaterialCardView? ?: return@run
            id = 2131362346
            val monthlyCard = ViewFinder.findChildViewById(view, id) as MaterialCardView? ?: return@run
            id = 2131362352
            val weeklyCard = ViewFinder.findChildViewById(view, id) as MaterialCardView? ?: return@run
            id = 2131362354
            val annualCard = ViewFinder.findChildViewById(view, id) as MaterialCardView? ?: return@run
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
            id = 2131362776
            ViewFinder.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131362777
            val firstPriceText = ViewFinder.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131362789
            ViewFinder.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131362806
            ViewFinder.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131362807
            val secondPriceText = ViewFinder.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131362809
            ViewFinder.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131362810
            val thirdPriceText = ViewFinder.findChildViewById(view, id) as TextView? ?: return@run
            // Arguments are positional, so their order must match the binding constructor.
            return ActivityPremiumScreenTwoBinding(
                root, closeCard, monthlyIcon, weeklyIcon, annualIcon, continueCard, monthlyCard,
                weeklyCard, annualCard, firstLabel, secondLabel, thirdLabel, firstPriceText,
                secondPriceText, thirdPriceText
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
