/*
 * Holds the nine views of the image-pack premium layout. The fields keep the constructor's names,
 * except the three text views privacyPolicy, screenHeading and termsAndConditions, which are
 * renamed.
 */
package com.example.aifaceswap.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import binding.BindingHolder;

/**
 * Views of activity_premium_screen_with_number_of_images_buy. closeCard, firstPackCard,
 * secondPackCard, privacyLink and termsLink are the controls the screen hands to its listener with
 * indices 0 to 4.
 */
public final class ActivityPremiumScreenWithNumberOfImagesBuyBinding implements BindingHolder {
    public final ConstraintLayout root;
    /**
     * The controls are typed as plain View, so only click-level calls work without a cast; the
     * heading and price fields stay TextView so their text can be set.
     */
    public final View closeCard;
    public final View firstPackCard;
    public final View secondPackCard;
    public final View privacyLink;
    public final TextView descriptionText;
    public final View termsLink;
    public final TextView firstPriceText;
    public final TextView secondPriceText;

    public ActivityPremiumScreenWithNumberOfImagesBuyBinding(ConstraintLayout root,
            MaterialCardView closeCard, MaterialCardView firstPackCard,
            MaterialCardView secondPackCard, MaterialTextView privacyPolicy,
            MaterialTextView screenHeading, MaterialTextView termsAndConditions, TextView firstPriceText,
            TextView secondPriceText) {
        this.root = root;
        this.closeCard = closeCard;
        this.firstPackCard = firstPackCard;
        this.secondPackCard = secondPackCard;
        // privacyPolicy becomes privacyLink, screenHeading descriptionText and termsAndConditions
        // termsLink.
        this.privacyLink = privacyPolicy;
        this.descriptionText = screenHeading;
        this.termsLink = termsAndConditions;
        this.firstPriceText = firstPriceText;
        this.secondPriceText = secondPriceText;
    }

    /**
     * Declares ConstraintLayout as the return type, narrowing the View that BindingHolder returns.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
