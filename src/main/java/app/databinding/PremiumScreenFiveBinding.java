package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import binding.BindingHolder;

/**
 * Views of activity_premium_screen_five (PremiumScreenFive), under the names the screen and its
 * listener read; the monthly and lifetime cards are also the plan-choice buttons.
 */
public final class PremiumScreenFiveBinding implements BindingHolder {
    public final ConstraintLayout root;
    public final View closeButton;
    public final MaterialCardView monthlyCard;
    public final View monthlyButton;
    public final View cardView;
    public final MaterialCardView lifetimeCard;
    public final View yearlyButton;
    public final View lifetimeButton;
    public final TextView subtitleText;
    public final View restoreButton;
    public final TextView monthlyPriceText;
    public final TextView yearlyPriceText;
    public final TextView monthlyPerDayText;
    public final TextView yearlyPerDayText;
    public final TextView timerText;

    public PremiumScreenFiveBinding(ConstraintLayout root, MaterialCardView card,
            MaterialCardView planCard1, MaterialCardView planCard2, MaterialCardView planCard3,
            MaterialTextView headerTitle1, MaterialTextView priceText1, MaterialTextView priceText2,
            TextView infoText1, TextView infoText2, TextView infoText3, TextView infoText4,
            TextView infoText5) {
        this.root = root;
        this.closeButton = card;
        this.monthlyCard = planCard1;
        this.monthlyButton = planCard1;
        this.cardView = planCard2;
        this.lifetimeCard = planCard3;
        this.yearlyButton = planCard3;
        this.lifetimeButton = headerTitle1;
        this.subtitleText = priceText1;
        this.restoreButton = priceText2;
        this.monthlyPriceText = infoText1;
        this.yearlyPriceText = infoText2;
        this.monthlyPerDayText = infoText3;
        this.yearlyPerDayText = infoText4;
        this.timerText = infoText5;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
