/*
 * Bundles the Christmas premium screen's views into final fields: the close button, an image pager
 * with its dots indicator, three plan groups, the trial switch and the purchase controls. Nothing
 * here reads or changes view state; the class only keeps the references its constructor receives.
 * All 28 arguments arrive by position, so the argument order must match the field order exactly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import binding.BindingHolder;

/**
 * Views of activity_christmas_premium_screen (ChristmasPremiumScreen), in the order
 * ChristmasPremiumBindingInflater looks them up.
 */
public final class ChristmasPremiumBinding implements BindingHolder {
    public final ConstraintLayout root;
    public final ImageView closeButton;
    /**
     * The pager and its dots indicator are stored side by side but not linked here, so attaching
     * the indicator to the pager is left to the code that uses these fields.
     */
    public final ViewPager2 pager;
    public final DotsIndicator dotsIndicator;
    /**
     * Each plan has a group of six fields: a card, a ConstraintLayout, a radio image, a title, a
     * price and a price text. The constructor takes these groups in the order yearly, monthly,
     * weekly.
     */
    public final MaterialCardView yearlyCard;
    public final ConstraintLayout weeklyButton;
    public final ImageView yearlyRadio;
    public final TextView yearlyTitle;
    public final TextView yearlyPrice;
    public final TextView yearlyPriceText;
    public final MaterialCardView monthlyCard;
    public final ConstraintLayout monthlyButton;
    public final ImageView monthlyRadio;
    public final TextView monthlyTitle;
    public final TextView monthlyPrice;
    public final TextView monthlyPriceText;
    public final MaterialCardView weeklyCard;
    public final ConstraintLayout yearlyButton;
    public final ImageView weeklyRadio;
    public final TextView weeklyTitle;
    public final TextView weeklyPrice;
    public final TextView weeklyPriceText;
    /**
     * The switch's checked state is not copied into this holder; code that needs it reads it from
     * the switch itself.
     */
    public final MaterialSwitch trialToggle;
    public final TextView freeTrialInfo;
    public final TextView descriptionText;
    /**
     * The purchase card and the continueButton text are kept as separate fields, so a click
     * listener on one does not cover the other.
     */
    public final MaterialCardView purchaseCard;
    public final TextView continueButton;
    public final TextView restoreButton;

    /**
     * Many neighbouring parameters share the types TextView or ConstraintLayout, so an argument
     * out of place still compiles and silently attaches one plan's view to another.
     */
    public ChristmasPremiumBinding(ConstraintLayout root, ImageView closeButton, ViewPager2 pager, DotsIndicator dotsIndicator, MaterialCardView yearlyCard, ConstraintLayout weeklyButton, ImageView yearlyRadio, TextView yearlyTitle, TextView yearlyPrice, TextView yearlyPriceText, MaterialCardView monthlyCard, ConstraintLayout monthlyButton, ImageView monthlyRadio, TextView monthlyTitle, TextView monthlyPrice, TextView monthlyPriceText, MaterialCardView weeklyCard, ConstraintLayout yearlyButton, ImageView weeklyRadio, TextView weeklyTitle, TextView weeklyPrice, TextView weeklyPriceText, MaterialSwitch trialToggle, TextView freeTrialInfo, TextView descriptionText, MaterialCardView purchaseCard, TextView continueButton, TextView restoreButton) {
        this.root = root;
        this.closeButton = closeButton;
        this.pager = pager;
        this.dotsIndicator = dotsIndicator;
        this.yearlyCard = yearlyCard;
        this.weeklyButton = weeklyButton;
        this.yearlyRadio = yearlyRadio;
        this.yearlyTitle = yearlyTitle;
        this.yearlyPrice = yearlyPrice;
        this.yearlyPriceText = yearlyPriceText;
        this.monthlyCard = monthlyCard;
        this.monthlyButton = monthlyButton;
        this.monthlyRadio = monthlyRadio;
        this.monthlyTitle = monthlyTitle;
        this.monthlyPrice = monthlyPrice;
        this.monthlyPriceText = monthlyPriceText;
        this.weeklyCard = weeklyCard;
        this.yearlyButton = yearlyButton;
        this.weeklyRadio = weeklyRadio;
        this.weeklyTitle = weeklyTitle;
        this.weeklyPrice = weeklyPrice;
        this.weeklyPriceText = weeklyPriceText;
        this.trialToggle = trialToggle;
        this.freeTrialInfo = freeTrialInfo;
        this.descriptionText = descriptionText;
        this.purchaseCard = purchaseCard;
        this.continueButton = continueButton;
        this.restoreButton = restoreButton;
    }

    /**
     * Returns the root ConstraintLayout, typed as View.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
