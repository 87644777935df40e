/*
 * Holds the seven views of the third premium layout under the field names its screen uses, which
 * differ from the constructor's parameter names.
 */
package com.example.aifaceswap.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import binding.BindingHolder;

/** Views of activity_premium_screen_three (PremiumScreenThree), under the names the screen reads. */
public final class ActivityPremiumScreenThreeBinding implements BindingHolder {
    public final ConstraintLayout root;
    public final View continueCard;
    public final View closeCard;
    public final View secondAction;
    public final TextView txtTotalDescription;
    public final View firstAction;
    public final TextView txtAmount;

    public ActivityPremiumScreenThreeBinding(ConstraintLayout root, MaterialCardView actionBtn,
            MaterialCardView mainCard, MaterialTextView privacyPolicy, MaterialTextView screenHeading,
            MaterialTextView termsAndConditions, TextView txtsubtitle6) {
        // Mapping: actionBtn becomes continueCard, mainCard closeCard, privacyPolicy secondAction,
        // screenHeading txtTotalDescription, termsAndConditions firstAction and txtsubtitle6
        // txtAmount.
        this.root = root;
        this.continueCard = actionBtn;
        this.closeCard = mainCard;
        this.secondAction = privacyPolicy;
        this.txtTotalDescription = screenHeading;
        this.firstAction = termsAndConditions;
        this.txtAmount = txtsubtitle6;
    }

    /**
     * Declares ConstraintLayout as the return type, narrowing the View that BindingHolder returns.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
