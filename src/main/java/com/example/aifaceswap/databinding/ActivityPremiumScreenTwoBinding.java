/*
 * Holds the views of the second premium layout. Each plan card is stored under two fields, its own
 * name and an option name, both holding the same object.
 */
package com.example.aifaceswap.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import binding.BindingHolder;

/**
 * Views of activity_premium_screen_two (PremiumScreenTwo). closeCard and the option fields (the
 * plan cards) are what the screen wires to its listener; the actions are the terms and privacy
 * links.
 */
public final class ActivityPremiumScreenTwoBinding implements BindingHolder {
    public final ConstraintLayout root;
    public final View closeCard;
    /**
     * secondOption, thirdOption and fourthOption hold the annual, monthly and weekly cards; there
     * is no firstOption field.
     */
    public final View secondOption;
    public final View thirdOption;
    public final View fourthOption;
    public final View btnContinue;
    public final View firstAction;
    public final View secondAction;
    public final ImageView monthlyIcon;
    public final ImageView weeklyIcon;
    public final ImageView annualIcon;
    public final MaterialCardView monthlyCard;
    public final MaterialCardView weeklyCard;
    public final MaterialCardView annualCard;
    public final TextView txtDescription;
    public final TextView txtAmountWeekly;
    public final TextView txtAmountMonthly;
    public final TextView txtAmountYearly;

    public ActivityPremiumScreenTwoBinding(ConstraintLayout root, MaterialCardView closeCard,
            ImageView monthlyIcon, ImageView weeklyIcon, ImageView annualIcon,
            MaterialCardView continueCard, MaterialCardView monthlyCard, MaterialCardView weeklyCard,
            MaterialCardView annualCard, MaterialTextView privacyPolicy, MaterialTextView screenHeading,
            MaterialTextView termsAndConditions, TextView firstPriceText, TextView secondPriceText,
            TextView thirdPriceText) {
        this.root = root;
        this.closeCard = closeCard;
        this.monthlyIcon = monthlyIcon;
        this.weeklyIcon = weeklyIcon;
        this.annualIcon = annualIcon;
        // The continueCard parameter is stored as btnContinue.
        this.btnContinue = continueCard;
        this.monthlyCard = monthlyCard;
        // thirdOption and monthlyCard share one view, so a listener or style set through either
        // field reaches the same card; weeklyCard shares one with fourthOption and annualCard with
        // secondOption.
        this.thirdOption = monthlyCard;
        this.weeklyCard = weeklyCard;
        this.fourthOption = weeklyCard;
        this.annualCard = annualCard;
        this.secondOption = annualCard;
        // privacyPolicy becomes secondAction, termsAndConditions firstAction and screenHeading
        // txtDescription.
        this.secondAction = privacyPolicy;
        this.txtDescription = screenHeading;
        this.firstAction = termsAndConditions;
        // Prices are taken by position: the first price text is the weekly amount, the second the
        // monthly and the third the yearly.
        this.txtAmountWeekly = firstPriceText;
        this.txtAmountMonthly = secondPriceText;
        this.txtAmountYearly = thirdPriceText;
    }

    /**
     * Declares ConstraintLayout as the return type, narrowing the View that BindingHolder returns.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
