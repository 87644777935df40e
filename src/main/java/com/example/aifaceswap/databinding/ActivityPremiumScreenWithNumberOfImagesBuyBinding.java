package com.example.aifaceswap.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import binding.BindingHolder;

/**
 * Views of activity_premium_screen_with_number_of_images_buy. option1..option5 are the controls
 * the screen hands to its listener with indices 0 to 4.
 */
public final class ActivityPremiumScreenWithNumberOfImagesBuyBinding implements BindingHolder {
    public final ConstraintLayout root;
    public final View option1;
    public final View option2;
    public final View option3;
    public final View option4;
    public final TextView descriptionText;
    public final View option5;
    public final TextView firstPriceText;
    public final TextView secondPriceText;

    public ActivityPremiumScreenWithNumberOfImagesBuyBinding(ConstraintLayout root,
            MaterialCardView closeCard, MaterialCardView firstPackCard,
            MaterialCardView secondPackCard, MaterialTextView firstLabel,
            MaterialTextView secondLabel, MaterialTextView thirdLabel, TextView firstPriceText,
            TextView secondPriceText) {
        this.root = root;
        this.option1 = closeCard;
        this.option2 = firstPackCard;
        this.option3 = secondPackCard;
        this.option4 = firstLabel;
        this.descriptionText = secondLabel;
        this.option5 = thirdLabel;
        this.firstPriceText = firstPriceText;
        this.secondPriceText = secondPriceText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
