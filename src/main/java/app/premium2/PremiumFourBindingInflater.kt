package app.premium2

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.PremiumScreenFiveBinding
import app.views.ViewFinder
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * Builds a PremiumScreenFiveBinding from the inflated layout. Every looked-up view must exist with
 * the expected type, or a NullPointerException naming the resource ID is thrown. The lookup order
 * only decides which missing view is reported first.
 */
object PremiumFourBindingInflater : Function1<LayoutInflater, PremiumScreenFiveBinding> {

    public override fun invoke(inflater: LayoutInflater): PremiumScreenFiveBinding {
        // The layout is inflated with no parent and not attached, so the caller must set the
        // returned root as the content view.
        val view = inflater.inflate(2131558439, null, false)
        // Views that are only checked for presence are not kept in the binding
        var id = 2131361976
        // Because of as?, a view that exists but has another type fails with the same "missing"
        // message.
        ViewFinder.findChildViewById(view, id) as? ConstraintLayout ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = 2131361990
        val card = ViewFinder.findChildViewById(view, id) as? MaterialCardView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = 2131362236
        ViewFinder.findChildViewById(view, id) as? ImageView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = 2131362263
        ViewFinder.findChildViewById(view, id) as? MaterialTextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = 2131362332
        val planCard1 = ViewFinder.findChildViewById(view, id) as? MaterialCardView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = 2131362345
        val planCard2 = ViewFinder.findChildViewById(view, id) as? MaterialCardView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = 2131362347
        val planCard3 = ViewFinder.findChildViewById(view, id) as? MaterialCardView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = 2131362435
        ViewFinder.findChildViewById(view, id) as? MaterialTextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = 2131362508
        val headerTitle1 = ViewFinder.findChildViewById(view, id) as? MaterialTextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = 2131362528
        ViewFinder.findChildViewById(view, id) as? MaterialTextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = 2131362535
        ViewFinder.findChildViewById(view, id) as? MaterialTextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = 2131362652
        val priceText1 = ViewFinder.findChildViewById(view, id) as? MaterialTextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = 2131362685
        val priceText2 = ViewFinder.findChildViewById(view, id) as? MaterialTextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = 2131362740
        val infoText1 = ViewFinder.findChildViewById(view, id) as? TextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = 2131362752
        ViewFinder.findChildViewById(view, id) as? TextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = 2131362772
        val infoText2 = ViewFinder.findChildViewById(view, id) as? TextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = 2131362773
        val infoText3 = ViewFinder.findChildViewById(view, id) as? TextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = 2131362775
        val infoText4 = ViewFinder.findChildViewById(view, id) as? TextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = 2131362777
        val infoText5 = ViewFinder.findChildViewById(view, id) as? TextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = 2131362780
        ViewFinder.findChildViewById(view, id) as? TextView ?: return throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        // The root cast expects the layout's top element to be a ConstraintLayout; if it isn't, a
        // ClassCastException is thrown instead of the NullPointerException above. The arguments
        // are positional and must follow the order of PremiumScreenFiveBinding's constructor
        // parameters.
        return PremiumScreenFiveBinding(
            view as ConstraintLayout,
            card,
            planCard1,
            planCard2,
            planCard3,
            headerTitle1,
            priceText1,
            priceText2,
            infoText1,
            infoText2,
            infoText3,
            infoText4,
            infoText5
        )
    }
}
