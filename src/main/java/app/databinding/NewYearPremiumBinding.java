/*
 * Holds the New Year premium screen's views. They include a ViewPager2 with its dots indicator,
 * three plan cards each with a radio image and a text, a primary card, a close card, a free-trial
 * info card with a trial switch, description, terms and privacy texts, and a continue text. Fields
 * are final and set only in the constructor. The holder links none of these views together, so any
 * tie between a card, its radio image and its text lives in code that reads these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import binding.BindingHolder;

/**
 * Views of activity_new_year_premium_screen (NewYearPremiumScreen), in the order NewYearBindingInflater
 * passes them. The plan cards are also the views that select their plan.
 */
public final class NewYearPremiumBinding implements BindingHolder {
    public final ConstraintLayout root;
    public final DotsIndicator dotsIndicator;
    /**
     * The radio images come ahead of the cards and the plan texts come last, so one plan's views
     * are spread over distant arguments. For yearly they are constructor positions 3, 10 and 20.
     */
    public final ImageView yearlyRadio;
    public final ImageView monthlyRadio;
    public final ImageView weeklyRadio;
    public final ViewPager2 viewPager;
    public final MaterialCardView primaryCard;
    public final MaterialCardView monthlyCard;
    public final MaterialCardView weeklyCard;
    public final MaterialCardView yearlyCard;
    public final MaterialCardView closeCard;
    /**
     * freeTrialInfo is a card, not a text, so showing a message in it needs a view inside it, and
     * this holder keeps no such inner text.
     */
    public final MaterialCardView freeTrialInfo;
    public final MaterialSwitch trialToggle;
    public final MaterialTextView descriptionText;
    public final MaterialTextView termsText;
    public final MaterialTextView privacyPolicyText;
    /**
     * continueButton is a TextView held apart from primaryCard, so a click listener on one does
     * not cover the other.
     */
    public final TextView continueButton;
    public final TextView monthlyText;
    public final TextView weeklyText;
    public final TextView yearlyText;

    /**
     * Stores all 20 references without checks, in argument order.
     */
    public NewYearPremiumBinding(ConstraintLayout root, DotsIndicator dotsIndicator, ImageView yearlyRadio, ImageView monthlyRadio, ImageView weeklyRadio, ViewPager2 viewPager, MaterialCardView primaryCard, MaterialCardView monthlyCard, MaterialCardView weeklyCard, MaterialCardView yearlyCard, MaterialCardView closeCard, MaterialCardView freeTrialInfo, MaterialSwitch trialToggle, MaterialTextView descriptionText, MaterialTextView termsText, MaterialTextView privacyPolicyText, TextView continueButton, TextView monthlyText, TextView weeklyText, TextView yearlyText) {
        this.root = root;
        this.dotsIndicator = dotsIndicator;
        this.yearlyRadio = yearlyRadio;
        this.monthlyRadio = monthlyRadio;
        this.weeklyRadio = weeklyRadio;
        this.viewPager = viewPager;
        this.primaryCard = primaryCard;
        this.monthlyCard = monthlyCard;
        this.weeklyCard = weeklyCard;
        this.yearlyCard = yearlyCard;
        this.closeCard = closeCard;
        this.freeTrialInfo = freeTrialInfo;
        this.trialToggle = trialToggle;
        this.descriptionText = descriptionText;
        this.termsText = termsText;
        this.privacyPolicyText = privacyPolicyText;
        this.continueButton = continueButton;
        this.monthlyText = monthlyText;
        this.weeklyText = weeklyText;
        this.yearlyText = yearlyText;
    }

    /**
     * Returns the root ConstraintLayout, typed as View.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
