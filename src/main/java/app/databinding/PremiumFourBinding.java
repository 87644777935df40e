package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import binding.BindingHolder;

/**
 * Views of activity_premium_screen_four (PremiumScreenFour), under the names the screen and its
 * listeners read; the weekly and annual cards are also the plan-choice controls.
 */
public final class PremiumFourBinding implements BindingHolder {
    public final ConstraintLayout root;
    public final View weeklyBackground;
    public final View annualBackground;
    public final View textView11;
    public final DotsIndicator dotsIndicator;
    public final ImageView weeklyIcon;
    public final ImageView annualIcon;
    public final View cardWeeklyPlan;
    public final MaterialCardView weeklyCard;
    public final View textView15;
    public final MaterialCardView annualCard;
    public final View textView16;
    public final View cardContinue;
    public final TextView textView38;
    public final View icripcross;
    public final TextView textView42;
    public final TextView textView44;
    public final TextView textView46;
    public final TextView textView47;
    public final ViewPager2 viewPager;

    public PremiumFourBinding(ConstraintLayout root, ConstraintLayout weeklyBackground,
            ConstraintLayout annualBackground, MaterialCardView card, DotsIndicator dotsIndicator,
            ImageView weeklyIcon, ImageView annualIcon, MaterialCardView planCard,
            MaterialCardView weeklyCard, MaterialCardView annualCard, MaterialTextView headerTitle,
            MaterialTextView priceText1, MaterialTextView priceText2, TextView infoText1,
            TextView infoText2, TextView infoText3, TextView infoText4, ViewPager2 viewPager) {
        this.root = root;
        this.weeklyBackground = weeklyBackground;
        this.annualBackground = annualBackground;
        this.textView11 = card;
        this.dotsIndicator = dotsIndicator;
        this.weeklyIcon = weeklyIcon;
        this.annualIcon = annualIcon;
        this.cardWeeklyPlan = planCard;
        this.weeklyCard = weeklyCard;
        this.textView15 = weeklyCard;
        this.annualCard = annualCard;
        this.textView16 = annualCard;
        this.cardContinue = headerTitle;
        this.textView38 = priceText1;
        this.icripcross = priceText2;
        this.textView42 = infoText1;
        this.textView44 = infoText2;
        this.textView46 = infoText3;
        this.textView47 = infoText4;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
