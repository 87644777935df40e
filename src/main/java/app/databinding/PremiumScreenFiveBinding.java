/*
 * Keeps the views of one premium screen in public final fields that the constructor fills once,
 * and hands back the root layout through BindingHolder's getRoot. The constructor takes thirteen
 * views but fills fifteen fields, because the monthly and lifetime cards are each stored under two
 * names.
 */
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
    /**
     * This is the same object as monthlyCard, typed only as View. A View holds one click listener,
     * so setting a listener through either field replaces one set through the other.
     */
    public final View monthlyButton;
    public final View continueCard;
    public final MaterialCardView lifetimeCard;
    public final View lifetimeButton;
    public final View privacyPolicyText;
    public final TextView subtitleText;
    public final View termsText;
    public final TextView monthlyPriceText;
    public final TextView lifetimePriceText;
    public final TextView monthlyDoubledPriceText;
    public final TextView lifetimeDoubledPriceText;
    public final TextView timerText;

    public PremiumScreenFiveBinding(ConstraintLayout root, MaterialCardView closeButton,
            MaterialCardView monthlyCard, MaterialCardView continueCard, MaterialCardView lifetimeCard,
            MaterialTextView privacyPolicyText, MaterialTextView subtitleText, MaterialTextView termsText,
            TextView monthlyPriceText, TextView lifetimePriceText, TextView monthlyDoubledPriceText, TextView lifetimeDoubledPriceText,
            TextView timerText) {
        this.root = root;
        this.closeButton = closeButton;
        this.monthlyCard = monthlyCard;
        // No separate argument exists here: the card is stored again, so the card field and the
        // button field can never point at different views.
        this.monthlyButton = monthlyCard;
        this.continueCard = continueCard;
        this.lifetimeCard = lifetimeCard;
        this.lifetimeButton = lifetimeCard;
        this.privacyPolicyText = privacyPolicyText;
        this.subtitleText = subtitleText;
        this.termsText = termsText;
        this.monthlyPriceText = monthlyPriceText;
        this.lifetimePriceText = lifetimePriceText;
        this.monthlyDoubledPriceText = monthlyDoubledPriceText;
        this.lifetimeDoubledPriceText = lifetimeDoubledPriceText;
        this.timerText = timerText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
