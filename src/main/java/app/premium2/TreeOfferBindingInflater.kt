/*
 * Inflates the Christmas tree offer layout and collects its required child views into a
 * TreeOfferBinding. Each view is looked up by id in a fixed order, and missingId is updated before
 * each search so that a null result reaches fail with the right id. Any lookup that finds the view
 * under an unexpected class throws ClassCastException instead. Each call builds a new, detached
 * view tree.
 */
package app.premium2

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.card.MaterialCardView
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import app.views.ViewFinder
import com.example.aifaceswap.R
import app.databinding.TreeOfferBinding

/**
 * Builds TreeOfferBinding from its layout. Every listed id must be present, so a missing view
 * throws instead of producing a partial binding.
 */
object TreeOfferBindingInflater : (LayoutInflater) -> TreeOfferBinding {

    override fun invoke(inflater: LayoutInflater): TreeOfferBinding {
        // The layout is inflated without a parent and not attached, so the binding's root has no
        // parent until someone adds it.
        val root = inflater.inflate(R.layout.activity_christmas_tree_offer, null, false)

        // missingId is reassigned before every lookup. When a lookup returns null, fail reports
        // that id. If several views are missing, the earliest one in this sequence is named, for
        // example closeButton before secondaryButton.
        var missingId = R.id.closeButton
        val closeButton = ViewFinder.findChildViewById(root, R.id.closeButton) as ImageView? ?: return fail(root, missingId)
        missingId = R.id.viewPager
        val viewPager = ViewFinder.findChildViewById(root, R.id.viewPager) as ViewPager2? ?: return fail(root, missingId)
        missingId = R.id.dotsIndicator
        val dotsIndicator = ViewFinder.findChildViewById(root, R.id.dotsIndicator) as DotsIndicator? ?: return fail(root, missingId)
        missingId = R.id.priceText
        val priceText = ViewFinder.findChildViewById(root, R.id.priceText) as TextView? ?: return fail(root, missingId)
        missingId = R.id.dailyText
        val dailyText = ViewFinder.findChildViewById(root, R.id.dailyText) as TextView? ?: return fail(root, missingId)
        missingId = R.id.discountText
        val discountText = ViewFinder.findChildViewById(root, R.id.discountText) as TextView? ?: return fail(root, missingId)
        missingId = R.id.strikeText
        val strikeText = ViewFinder.findChildViewById(root, R.id.strikeText) as TextView? ?: return fail(root, missingId)
        missingId = R.id.descriptionText
        val descriptionText = ViewFinder.findChildViewById(root, R.id.descriptionText) as TextView? ?: return fail(root, missingId)
        missingId = R.id.cardView
        val cardView = ViewFinder.findChildViewById(root, R.id.cardView) as MaterialCardView? ?: return fail(root, missingId)
        missingId = R.id.primaryButton
        val primaryButton = ViewFinder.findChildViewById(root, R.id.primaryButton) as TextView? ?: return fail(root, missingId)
        missingId = R.id.secondaryButton
        val secondaryButton = ViewFinder.findChildViewById(root, R.id.secondaryButton) as TextView? ?: return fail(root, missingId)

        // The layout root must be a ConstraintLayout.
        return TreeOfferBinding(
            root as ConstraintLayout,
            closeButton,
            viewPager,
            dotsIndicator,
            priceText,
            dailyText,
            discountText,
            strikeText,
            descriptionText,
            cardView,
            primaryButton,
            secondaryButton
        )
    }

    /** Names the first missing view, as the other hand-written inflaters do. */
    private fun fail(root: View, missingId: Int): Nothing {
        // getResourceName yields the "package:type/entry" form for the message and throws
        // Resources.NotFoundException if the id cannot be resolved.
        val name = root.resources.getResourceName(missingId)
        // Throwing makes the return type Nothing, so the calling "return fail(...)" expressions
        // type-check against TreeOfferBinding without producing a value.
        throw NullPointerException("Missing required view with ID: $name")
    }
}
