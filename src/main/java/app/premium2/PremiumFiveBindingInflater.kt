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

/**
 * Builds a PremiumFourBinding from the inflated layout. Every looked-up view must exist with the
 * expected type, or a NullPointerException naming the resource ID is thrown, so a layout change
 * that drops or retypes one of these views fails here at inflation.
 */
object PremiumFiveBindingInflater : Function1<LayoutInflater, PremiumFourBinding> {

    public override fun invoke(inflater: LayoutInflater): PremiumFourBinding {
        // The layout is inflated with no parent and not attached; the caller attaches the returned
        // root.
        val view = inflater.inflate(2131558440, null, false)
        // Views that are only checked for presence are not kept in the binding
        var id = 2131361981
        // Because of as?, a view with the right ID but the wrong type is reported as missing.
        var weeklyBackground = ViewFinder.findChildViewById(view, id) as? ConstraintLayout ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = 2131361983
        var annualBackground = ViewFinder.findChildViewById(view, id) as? ConstraintLayout ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = 2131361990
        var card = ViewFinder.findChildViewById(view, id) as? MaterialCardView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = 2131362048
        // The view must be a DotsIndicator or a subclass of it.
        var dotsIndicator = ViewFinder.findChildViewById(view, id) as? DotsIndicator ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = 2131362244
        var weeklyIcon = ViewFinder.findChildViewById(view, id) as? AppCompatImageView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = 2131362245
        var annualIcon = ViewFinder.findChildViewById(view, id) as? AppCompatImageView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = 2131362263
        // This view is only checked for presence; it is not passed to the binding.
        ViewFinder.findChildViewById(view, id) as? MaterialTextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = 2131362322
        var planCard = ViewFinder.findChildViewById(view, id) as? MaterialCardView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = 2131362352
        var weeklyCard = ViewFinder.findChildViewById(view, id) as? MaterialCardView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = 2131362354
        var annualCard = ViewFinder.findChildViewById(view, id) as? MaterialCardView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = 2131362435
        ViewFinder.findChildViewById(view, id) as? MaterialTextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = 2131362508
        var headerTitle = ViewFinder.findChildViewById(view, id) as? MaterialTextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = 2131362528
        ViewFinder.findChildViewById(view, id) as? MaterialTextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = 2131362535
        ViewFinder.findChildViewById(view, id) as? MaterialTextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = 2131362652
        var priceText1 = ViewFinder.findChildViewById(view, id) as? MaterialTextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = 2131362685
        var priceText2 = ViewFinder.findChildViewById(view, id) as? MaterialTextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = 2131362749
        var infoText1 = ViewFinder.findChildViewById(view, id) as? TextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = 2131362750
        var infoText2 = ViewFinder.findChildViewById(view, id) as? TextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = 2131362776
        ViewFinder.findChildViewById(view, id) as? TextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = 2131362803
        // This view must be an AppCompatTextView, which is stricter than the plain TextView checks
        // around it.
        ViewFinder.findChildViewById(view, id) as? AppCompatTextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = 2131362807
        var infoText3 = ViewFinder.findChildViewById(view, id) as? TextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = 2131362809
        ViewFinder.findChildViewById(view, id) as? TextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = 2131362810
        var infoText4 = ViewFinder.findChildViewById(view, id) as? TextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = 2131362824
        var viewPager = ViewFinder.findChildViewById(view, id) as? ViewPager2 ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        // Eighteen positional arguments must follow the order of PremiumFourBinding's constructor
        // parameters, and a swap between two views of the same type would still compile. The root
        // must be a ConstraintLayout, or the cast throws ClassCastException.
        return PremiumFourBinding(
            view as ConstraintLayout,
            weeklyBackground,
            annualBackground,
            card,
            dotsIndicator,
            weeklyIcon,
            annualIcon,
            planCard,
            weeklyCard,
            annualCard,
            headerTitle,
            priceText1,
            priceText2,
            infoText1,
            infoText2,
            infoText3,
            infoText4,
            viewPager
        )
    }
}
