/*
 * Holds the fourth premium screen's views: weekly and annual plan cards with their backgrounds and
 * icons, price texts, a heading, policy and terms texts, a close card, a buy card, and an image
 * pager with its dots indicator. Several fields are declared as plain View, so callers get only
 * View methods through them unless they cast. Two of the fields are extra names for the plan
 * cards, and getRoot returns the ConstraintLayout type directly.
 */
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
    public final View closeCard;
    public final DotsIndicator dotsIndicator;
    public final ImageView weeklyIcon;
    public final ImageView annualIcon;
    public final View buyPlanCard;
    public final MaterialCardView weeklyCard;
    public final View textView15;
    public final MaterialCardView annualCard;
    public final View textView16;
    public final View privacyPolicyText;
    public final TextView headingText;
    public final View termsText;
    public final TextView monthlyPriceText;
    public final TextView yearlyPriceText;
    public final TextView yearlyDailyPriceText;
    public final TextView monthlyWeeklyPriceText;
    public final ViewPager2 viewPager;

    /**
     * Parameter types are checked at the call site, so a field declared View still always holds
     * the class named here. For example, weeklyBackground is declared View but can only receive a
     * ConstraintLayout.
     */
    public PremiumFourBinding(ConstraintLayout root, ConstraintLayout weeklyBackground,
            ConstraintLayout annualBackground, MaterialCardView closeCard, DotsIndicator dotsIndicator,
            ImageView weeklyIcon, ImageView annualIcon, MaterialCardView buyPlanCard,
            MaterialCardView weeklyCard, MaterialCardView annualCard, MaterialTextView privacyPolicyText,
            MaterialTextView headingText, MaterialTextView termsText, TextView monthlyPriceText,
            TextView yearlyPriceText, TextView yearlyDailyPriceText, TextView monthlyWeeklyPriceText, ViewPager2 viewPager) {
        this.root = root;
        this.weeklyBackground = weeklyBackground;
        this.annualBackground = annualBackground;
        this.closeCard = closeCard;
        this.dotsIndicator = dotsIndicator;
        this.weeklyIcon = weeklyIcon;
        this.annualIcon = annualIcon;
        this.buyPlanCard = buyPlanCard;
        this.weeklyCard = weeklyCard;
        // textView15 is the same object as weeklyCard, typed as View. A click listener set through
        // either name is the card's one listener.
        this.textView15 = weeklyCard;
        this.annualCard = annualCard;
        // Likewise, textView16 is annualCard typed as View.
        this.textView16 = annualCard;
        this.privacyPolicyText = privacyPolicyText;
        this.headingText = headingText;
        this.termsText = termsText;
        this.monthlyPriceText = monthlyPriceText;
        this.yearlyPriceText = yearlyPriceText;
        this.yearlyDailyPriceText = yearlyDailyPriceText;
        this.monthlyWeeklyPriceText = monthlyWeeklyPriceText;
        this.viewPager = viewPager;
    }

    /**
     * This is a covariant override, so callers get the ConstraintLayout without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
