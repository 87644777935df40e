/*
 * Inflates the Christmas premium layout, looks up each required child view by id in a fixed order,
 * and hands them, with the root, to ChristmasPremiumBinding's constructor. The lookups run one
 * after another, each updating missingId before it searches. The first lookup that yields null
 * goes to fail, which throws with that id's resource name. A view that exists under the id but has
 * a different class fails the cast with ClassCastException instead. No state outlives a call, so
 * every invocation inflates a fresh view tree.
 */
package app.premium2

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.card.MaterialCardView
import com.google.android.material.materialswitch.MaterialSwitch
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import app.views.ViewFinder
import com.example.aifaceswap.R
import app.databinding.ChristmasPremiumBinding

/**
 * Builds ChristmasPremiumBinding from its layout. Every listed id must be present, so a missing view
 * throws instead of producing a partial binding.
 */
object ChristmasPremiumBindingInflater : (LayoutInflater) -> ChristmasPremiumBinding {

    /**
     * Because the object implements the function type, it can be passed anywhere a
     * (LayoutInflater) -> ChristmasPremiumBinding is expected, or called directly as
     * ChristmasPremiumBindingInflater(inflater).
     */
    override fun invoke(inflater: LayoutInflater): ChristmasPremiumBinding {
        // The layout is inflated with no parent and attachToRoot false. The returned root is
        // detached, so placing it on screen is left to whoever receives the binding.
        val root = inflater.inflate(R.layout.activity_christmas_premium_screen, null, false)

        // missingId always holds the id of the lookup in progress, so fail receives exactly the id
        // whose lookup produced null; it is overwritten before every lookup.
        var missingId = R.id.closeButton
        // The safe-cast form "as ImageView?" lets a null result through to the elvis operator. A
        // non-null view of another class still throws ClassCastException here. fail returns
        // Nothing, so the "return" never completes and the binding is not built.
        val closeButton = ViewFinder.findChildViewById(root, R.id.closeButton) as ImageView? ?: return fail(root, missingId)
        // Lookup order decides which id is reported when several are missing. For example, if both
        // pager and restoreButton were absent, the exception names pager, because it is searched
        // first.
        missingId = R.id.pager
        val pager = ViewFinder.findChildViewById(root, R.id.pager) as ViewPager2? ?: return fail(root, missingId)
        missingId = R.id.dotsIndicator
        val dotsIndicator = ViewFinder.findChildViewById(root, R.id.dotsIndicator) as DotsIndicator? ?: return fail(root, missingId)
        missingId = R.id.yearlyCard
        val yearlyCard = ViewFinder.findChildViewById(root, R.id.yearlyCard) as MaterialCardView? ?: return fail(root, missingId)
        missingId = R.id.weeklyButton
        val weeklyButton = ViewFinder.findChildViewById(root, R.id.weeklyButton) as ConstraintLayout? ?: return fail(root, missingId)
        missingId = R.id.yearlyRadio
        val yearlyRadio = ViewFinder.findChildViewById(root, R.id.yearlyRadio) as ImageView? ?: return fail(root, missingId)
        missingId = R.id.yearlyTitle
        val yearlyTitle = ViewFinder.findChildViewById(root, R.id.yearlyTitle) as TextView? ?: return fail(root, missingId)
        missingId = R.id.yearlyPrice
        val yearlyPrice = ViewFinder.findChildViewById(root, R.id.yearlyPrice) as TextView? ?: return fail(root, missingId)
        missingId = R.id.yearlyPriceText
        val yearlyPriceText = ViewFinder.findChildViewById(root, R.id.yearlyPriceText) as TextView? ?: return fail(root, missingId)
        missingId = R.id.monthlyCard
        val monthlyCard = ViewFinder.findChildViewById(root, R.id.monthlyCard) as MaterialCardView? ?: return fail(root, missingId)
        missingId = R.id.monthlyButton
        val monthlyButton = ViewFinder.findChildViewById(root, R.id.monthlyButton) as ConstraintLayout? ?: return fail(root, missingId)
        missingId = R.id.monthlyRadio
        val monthlyRadio = ViewFinder.findChildViewById(root, R.id.monthlyRadio) as ImageView? ?: return fail(root, missingId)
        missingId = R.id.monthlyTitle
        val monthlyTitle = ViewFinder.findChildViewById(root, R.id.monthlyTitle) as TextView? ?: return fail(root, missingId)
        missingId = R.id.monthlyPrice
        val monthlyPrice = ViewFinder.findChildViewById(root, R.id.monthlyPrice) as TextView? ?: return fail(root, missingId)
        missingId = R.id.monthlyPriceText
        val monthlyPriceText = ViewFinder.findChildViewById(root, R.id.monthlyPriceText) as TextView? ?: return fail(root, missingId)
        missingId = R.id.weeklyCard
        val weeklyCard = ViewFinder.findChildViewById(root, R.id.weeklyCard) as MaterialCardView? ?: return fail(root, missingId)
        missingId = R.id.yearlyButton
        val yearlyButton = ViewFinder.findChildViewById(root, R.id.yearlyButton) as ConstraintLayout? ?: return fail(root, missingId)
        missingId = R.id.weeklyRadio
        val weeklyRadio = ViewFinder.findChildViewById(root, R.id.weeklyRadio) as ImageView? ?: return fail(root, missingId)
        missingId = R.id.weeklyTitle
        val weeklyTitle = ViewFinder.findChildViewById(root, R.id.weeklyTitle) as TextView? ?: return fail(root, missingId)
        missingId = R.id.weeklyPrice
        val weeklyPrice = ViewFinder.findChildViewById(root, R.id.weeklyPrice) as TextView? ?: return fail(root, missingId)
        missingId = R.id.weeklyPriceText
        val weeklyPriceText = ViewFinder.findChildViewById(root, R.id.weeklyPriceText) as TextView? ?: return fail(root, missingId)
        // The toggle must be a MaterialSwitch. A plain Switch or SwitchCompat under this id would
        // fail the cast rather than reach fail.
        missingId = R.id.trialToggle
        val trialToggle = ViewFinder.findChildViewById(root, R.id.trialToggle) as MaterialSwitch? ?: return fail(root, missingId)
        missingId = R.id.freeTrialInfo
        val freeTrialInfo = ViewFinder.findChildViewById(root, R.id.freeTrialInfo) as TextView? ?: return fail(root, missingId)
        missingId = R.id.descriptionText
        val descriptionText = ViewFinder.findChildViewById(root, R.id.descriptionText) as TextView? ?: return fail(root, missingId)
        missingId = R.id.purchaseCard
        val purchaseCard = ViewFinder.findChildViewById(root, R.id.purchaseCard) as MaterialCardView? ?: return fail(root, missingId)
        missingId = R.id.continueButton
        val continueButton = ViewFinder.findChildViewById(root, R.id.continueButton) as TextView? ?: return fail(root, missingId)
        missingId = R.id.restoreButton
        // restoreButton is the last lookup. Reaching the next statement means every id above
        // resolved to a view of the expected class.
        val restoreButton = ViewFinder.findChildViewById(root, R.id.restoreButton) as TextView? ?: return fail(root, missingId)

        // The layout root must be a ConstraintLayout.
        return ChristmasPremiumBinding(
            root as ConstraintLayout,
            closeButton,
            pager,
            dotsIndicator,
            yearlyCard,
            weeklyButton,
            yearlyRadio,
            yearlyTitle,
            yearlyPrice,
            yearlyPriceText,
            monthlyCard,
            monthlyButton,
            monthlyRadio,
            monthlyTitle,
            monthlyPrice,
            monthlyPriceText,
            weeklyCard,
            yearlyButton,
            weeklyRadio,
            weeklyTitle,
            weeklyPrice,
            weeklyPriceText,
            trialToggle,
            freeTrialInfo,
            descriptionText,
            purchaseCard,
            continueButton,
            restoreButton
        )
    }

    /** Names the first missing view, as the other hand-written inflaters do. */
    private fun fail(root: View, missingId: Int): Nothing {
        // getResourceName turns the numeric id into its full "package:type/entry" name for the
        // message. It throws Resources.NotFoundException itself if the id is unknown to these
        // resources.
        val name = root.resources.getResourceName(missingId)
        // A NullPointerException is thrown, not a custom type, so callers catching
        // NullPointerException will see a missing view the same way as any other null dereference.
        throw NullPointerException("Missing required view with ID: $name")
    }
}
