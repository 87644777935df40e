package app.premium2

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.example.aifaceswap.R
import com.example.aifaceswap.databinding.ActivityNewYearPremiumScreenBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textview.MaterialTextView
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

/**
 * Builds the screen binding from the inflated layout. Every listed id must be present, so a
 * missing view throws instead of producing a partial binding.
 */
object NewYearBindingInflater : (LayoutInflater) -> ActivityNewYearPremiumScreenBinding {

    override fun invoke(inflater: LayoutInflater): ActivityNewYearPremiumScreenBinding {
        // The layout is inflated with no parent and not attached. The caller must attach the root
        // itself, and the root's layout_* attributes have no parent to apply to.
        val root = inflater.inflate(R.layout.activity_new_year_premium_screen, null, false)

        // missingId is updated before each lookup so fail() can name the id that was absent.
        var missingId = R.id.adDots
        // A null lookup goes to fail(). A view of a different class throws ClassCastException from
        // the cast before the elvis is reached.
        val dots = app.views.ViewFinder.findChildViewById(root, R.id.adDots) as DotsIndicator? ?: return fail(root, missingId)

        missingId = R.id.animationView
        // Some views are looked up only to confirm they exist. They are dropped and do not appear
        // in the binding.
        app.views.ViewFinder.findChildViewById(root, R.id.animationView) as ImageView? ?: return fail(root, missingId)

        missingId = R.id.animationView1
        val animationView1 = app.views.ViewFinder.findChildViewById(root, R.id.animationView1) as ImageView? ?: return fail(root, missingId)

        missingId = R.id.animationView2
        val animationView2 = app.views.ViewFinder.findChildViewById(root, R.id.animationView2) as ImageView? ?: return fail(root, missingId)

        missingId = R.id.animationView3
        val animationView3 = app.views.ViewFinder.findChildViewById(root, R.id.animationView3) as ImageView? ?: return fail(root, missingId)

        missingId = R.id.bottomFixWrapper
        app.views.ViewFinder.findChildViewById(root, R.id.bottomFixWrapper) as MaterialTextView? ?: return fail(root, missingId)

        missingId = R.id.bottomMenuView
        val bottomMenuView = app.views.ViewFinder.findChildViewById(root, R.id.bottomMenuView) as ViewPager2? ?: return fail(root, missingId)

        // This assumes the layout root is a ConstraintLayout. Any other root type throws
        // ClassCastException.
        val rootLayout = root as ConstraintLayout

        missingId = R.id.cardViewMain
        val cardViewMain = app.views.ViewFinder.findChildViewById(root, R.id.cardViewMain) as MaterialCardView? ?: return fail(root, missingId)

        missingId = R.id.cardViewMonthly
        val cardViewMonthly = app.views.ViewFinder.findChildViewById(root, R.id.cardViewMonthly) as MaterialCardView? ?: return fail(root, missingId)

        missingId = R.id.cardViewWeekly
        app.views.ViewFinder.findChildViewById(root, R.id.cardViewWeekly) as MaterialCardView? ?: return fail(root, missingId)

        missingId = R.id.cardViewWithTrial
        val cardViewWithTrial = app.views.ViewFinder.findChildViewById(root, R.id.cardViewWithTrial) as MaterialCardView? ?: return fail(root, missingId)

        missingId = R.id.cardViewYearly
        val cardViewYearly = app.views.ViewFinder.findChildViewById(root, R.id.cardViewYearly) as MaterialCardView? ?: return fail(root, missingId)

        missingId = R.id.cardViewYearlyBottom
        val cardViewYearlyBottom = app.views.ViewFinder.findChildViewById(root, R.id.cardViewYearlyBottom) as MaterialCardView? ?: return fail(root, missingId)

        missingId = R.id.checkToggleTrial
        // checkToggleTrial is cast to MaterialCardView and descriptionText1 (below) to
        // MaterialSwitch. Each cast must match the class declared in the layout.
        val checkToggleTrial = app.views.ViewFinder.findChildViewById(root, R.id.checkToggleTrial) as MaterialCardView? ?: return fail(root, missingId)

        missingId = R.id.descriptionText1
        val descriptionText1 = app.views.ViewFinder.findChildViewById(root, R.id.descriptionText1) as MaterialSwitch? ?: return fail(root, missingId)

        missingId = R.id.descriptionText2
        app.views.ViewFinder.findChildViewById(root, R.id.descriptionText2) as MaterialTextView? ?: return fail(root, missingId)

        missingId = R.id.descriptionText3
        val descriptionText3 = app.views.ViewFinder.findChildViewById(root, R.id.descriptionText3) as MaterialTextView? ?: return fail(root, missingId)

        missingId = R.id.descriptionText4
        app.views.ViewFinder.findChildViewById(root, R.id.descriptionText4) as MaterialTextView? ?: return fail(root, missingId)

        missingId = R.id.footerLinkPrivacy
        app.views.ViewFinder.findChildViewById(root, R.id.footerLinkPrivacy) as MaterialTextView? ?: return fail(root, missingId)

        missingId = R.id.footerLinkTerms
        val footerLinkTerms = app.views.ViewFinder.findChildViewById(root, R.id.footerLinkTerms) as MaterialTextView? ?: return fail(root, missingId)

        missingId = R.id.linkPrivacy
        val linkPrivacy = app.views.ViewFinder.findChildViewById(root, R.id.linkPrivacy) as MaterialTextView? ?: return fail(root, missingId)

        missingId = R.id.linkTerms
        val linkTerms = app.views.ViewFinder.findChildViewById(root, R.id.linkTerms) as TextView? ?: return fail(root, missingId)

        missingId = R.id.priceMain1
        app.views.ViewFinder.findChildViewById(root, R.id.priceMain1) as TextView? ?: return fail(root, missingId)

        missingId = R.id.priceMain2
        val priceMain2 = app.views.ViewFinder.findChildViewById(root, R.id.priceMain2) as TextView? ?: return fail(root, missingId)

        missingId = R.id.priceMonthly
        app.views.ViewFinder.findChildViewById(root, R.id.priceMonthly) as TextView? ?: return fail(root, missingId)

        missingId = R.id.priceWeekly
        val priceWeekly = app.views.ViewFinder.findChildViewById(root, R.id.priceWeekly) as TextView? ?: return fail(root, missingId)

        missingId = R.id.priceWithTrial
        app.views.ViewFinder.findChildViewById(root, R.id.priceWithTrial) as TextView? ?: return fail(root, missingId)

        missingId = R.id.priceYearly
        app.views.ViewFinder.findChildViewById(root, R.id.priceYearly) as TextView? ?: return fail(root, missingId)

        missingId = R.id.priceYearlyBottom
        val priceYearlyBottom = app.views.ViewFinder.findChildViewById(root, R.id.priceYearlyBottom) as TextView? ?: return fail(root, missingId)

        // Arguments are positional. All 20 must follow the binding constructor's parameter order,
        // and same-typed views would be swapped silently if reordered.
        return ActivityNewYearPremiumScreenBinding(
            rootLayout,
            dots,
            animationView1,
            animationView2,
            animationView3,
            bottomMenuView,
            cardViewMain,
            cardViewMonthly,
            cardViewWithTrial,
            cardViewYearly,
            cardViewYearlyBottom,
            checkToggleTrial,
            descriptionText1,
            descriptionText3,
            footerLinkTerms,
            linkPrivacy,
            linkTerms,
            priceMain2,
            priceWeekly,
            priceYearlyBottom
        )
    }

    /**
     * Returns Nothing so it can sit on the right of ?:. The exception message carries the full
     * resource name of the missing id.
     */
    private fun fail(root: android.view.View, missingId: Int): Nothing {
        val name = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $name")
    }
}
