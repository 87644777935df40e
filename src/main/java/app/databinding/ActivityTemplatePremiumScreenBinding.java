/*
 * Gives the premium screen its view references under the field names its code uses, mapping
 * several constructor parameters onto fields with different names. Each field is final and set
 * once in the constructor, so the mapping cannot change after construction. Where two fields take
 * the same argument, both refer to one view object, and anything done through either name shows on
 * that single view. getRoot narrows its return type to ConstraintLayout, so callers get the layout
 * class without a cast.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import binding.BindingHolder;

/**
 * Views of activity_template_premium_screen (PremiumScreenOne), under the names the screen and its
 * listeners read; several names point at one view.
 */
public final class ActivityTemplatePremiumScreenBinding implements BindingHolder {
    public final ConstraintLayout root;
    public final ImageView itemPreview;
    public final ImageView closeBtn;
    public final View fadeInView;
    public final MaterialCardView continueBtn;
    public final MaterialCardView freeTrialBtn;
    public final TextView freeTrialPriceText;
    public final TextView lifetimePlanView;
    public final ConstraintLayout lifetimeBackground;
    public final MaterialCardView lifetimeCard;
    public final ImageView lifetimeCheck;
    public final TextView lifetimePriceText;
    public final TextView monthlyPlanView;
    public final ConstraintLayout monthlyBackground;
    public final MaterialCardView monthlyCard;
    public final ImageView monthlyCheck;
    public final TextView monthlyPriceText;
    public final MaterialTextView privacyPolicyTxt;
    public final MaterialTextView privacyPolicyLink;
    public final MaterialTextView termsConditionsTxt;
    public final MaterialTextView screenTerms;
    public final MaterialTextView titleTextView;
    public final MaterialTextView upperGuideline;

    /**
     * Parameter names follow the layout's view names and field names follow the screen's, so the
     * position of an argument, not its name, decides which field it fills. Swapping two arguments
     * of the same type at the call site still compiles but wires the wrong views.
     */
    public ActivityTemplatePremiumScreenBinding(ConstraintLayout root, ImageView inAppOffer,
            ImageView closePremium, View fadeInView, MaterialCardView continueBtn,
            MaterialCardView freeTrialBtn, TextView freeTrialPrice, TextView lifetimePlanView,
            ConstraintLayout lifetimeBackground, MaterialCardView lifetimeCard,
            ImageView lifetimeCheck, TextView lifetimePremiumPrice, TextView monthlyPlanView,
            ConstraintLayout monthlyBackground, MaterialCardView monthlyCard, ImageView monthlyCheck,
            TextView monthlyPremiumPrice, MaterialTextView privacyPolicy, MaterialTextView termsOfUse,
            MaterialTextView unLockPremium, MaterialTextView upperGuideline) {
        this.root = root;
        // The inAppOffer image is exposed under the name itemPreview.
        this.itemPreview = inAppOffer;
        this.closeBtn = closePremium;
        this.fadeInView = fadeInView;
        this.continueBtn = continueBtn;
        this.freeTrialBtn = freeTrialBtn;
        this.freeTrialPriceText = freeTrialPrice;
        this.lifetimePlanView = lifetimePlanView;
        this.lifetimeBackground = lifetimeBackground;
        this.lifetimeCard = lifetimeCard;
        this.lifetimeCheck = lifetimeCheck;
        this.lifetimePriceText = lifetimePremiumPrice;
        this.monthlyPlanView = monthlyPlanView;
        this.monthlyBackground = monthlyBackground;
        this.monthlyCard = monthlyCard;
        this.monthlyCheck = monthlyCheck;
        this.monthlyPriceText = monthlyPremiumPrice;
        // privacyPolicyTxt and privacyPolicyLink are the same view. For example, a click listener
        // set through one replaces a listener set through the other, because a view holds only one
        // click listener.
        this.privacyPolicyTxt = privacyPolicy;
        this.privacyPolicyLink = privacyPolicy;
        // In the same way, termsConditionsTxt and screenTerms both refer to the termsOfUse text.
        this.termsConditionsTxt = termsOfUse;
        this.screenTerms = termsOfUse;
        // The unLockPremium text is exposed under the name titleTextView.
        this.titleTextView = unLockPremium;
        this.upperGuideline = upperGuideline;
    }

    /**
     * This is a covariant override: it returns ConstraintLayout where the other holders return
     * View.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
