/*
 * Builds the premium page holder from an already inflated view by looking up each child by id,
 * unlike the holders that receive their views as constructor arguments. bind is the only way in,
 * because the constructor is private. It runs every lookup at once, so each field reflects the
 * view tree at the moment bind is called. The page holds plan and premium-active layouts, two plan
 * cards with title and price texts, four benefit texts, plan details, policy, terms and restore
 * texts, and buy and close controls.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.example.aifaceswap.R;
import com.google.android.material.card.MaterialCardView;

import binding.BindingHolder;

/** Holder for the home's premium page (PremiumFragment2): plans, prices, links and the active state. */
public final class PremiumBinding implements BindingHolder {
    public final View root;
    public final View plansLayout;
    public final View premiumActiveLayout;
    public final MaterialCardView monthlyPlanBtn;
    public final MaterialCardView lifetimePlanBtn;
    public final TextView monthlyTitleTxt;
    public final TextView monthlyPriceTxt;
    public final TextView lifetimeTitleTxt;
    public final TextView lifetimePriceTxt;
    public final TextView benefitOneTxt;
    public final TextView benefitTwoTxt;
    public final TextView benefitThreeTxt;
    public final TextView benefitFourTxt;
    public final TextView planDetailsTxt;
    public final TextView privacyPolicyTxt;
    public final TextView termsConditionsTxt;
    public final TextView restorePurchaseTxt;
    public final MaterialCardView mcvBuyPlan;
    public final AppCompatImageView closeBtn;

    /**
     * Each findViewById searches root and its descendants. An id missing from the tree leaves null
     * in that field instead of failing here, while a view of the wrong class throws
     * ClassCastException when the generic result is assigned.
     */
    private PremiumBinding(View root) {
        this.root = root;
        // The lookups do not depend on each other, so their order does not matter.
        this.plansLayout = root.findViewById(R.id.plansLayout);
        this.premiumActiveLayout = root.findViewById(R.id.premiumActiveLayout);
        this.monthlyPlanBtn = root.findViewById(R.id.monthlyPlanBtn);
        this.lifetimePlanBtn = root.findViewById(R.id.lifetimePlanBtn);
        this.monthlyTitleTxt = root.findViewById(R.id.monthlyTitleTxt);
        this.monthlyPriceTxt = root.findViewById(R.id.monthlyPriceTxt);
        this.lifetimeTitleTxt = root.findViewById(R.id.lifetimeTitleTxt);
        this.lifetimePriceTxt = root.findViewById(R.id.lifetimePriceTxt);
        this.benefitOneTxt = root.findViewById(R.id.benefitOneTxt);
        this.benefitTwoTxt = root.findViewById(R.id.benefitTwoTxt);
        this.benefitThreeTxt = root.findViewById(R.id.benefitThreeTxt);
        this.benefitFourTxt = root.findViewById(R.id.benefitFourTxt);
        this.planDetailsTxt = root.findViewById(R.id.planDetailsTxt);
        this.privacyPolicyTxt = root.findViewById(R.id.privacyPolicyTxt);
        this.termsConditionsTxt = root.findViewById(R.id.termsConditionsTxt);
        this.restorePurchaseTxt = root.findViewById(R.id.restorePurchaseTxt);
        this.mcvBuyPlan = root.findViewById(R.id.mcvBuyPlan);
        this.closeBtn = root.findViewById(R.id.closeBtn);
    }

    /**
     * root must not be null: the constructor's first findViewById on a null root throws
     * NullPointerException.
     */
    public static PremiumBinding bind(View root) {
        return new PremiumBinding(root);
    }

    /**
     * Returns the same view that was passed to bind.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
