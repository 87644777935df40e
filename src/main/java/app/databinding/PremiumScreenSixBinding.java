/*
 * Keeps the views of a premium screen in public final fields that the constructor sets once: a
 * video player, two plan layouts, a continue card and the price texts. getRoot returns the outer
 * layout for BindingHolder.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import binding.BindingHolder;

/**
 * Views of activity_premium_screen_six (PremiumScreenSix), in the order ActivityPremiumInflater
 * passes them. The two plan layouts are also the views that select their plan.
 */
public final class PremiumScreenSixBinding implements BindingHolder {
    public final ConstraintLayout root;
    public final ConstraintLayout closeOption;
    public final ConstraintLayout weeklyPlanLayout;
    public final ConstraintLayout annualPlanLayout;
    public final MaterialCardView btnContinue;
    public final PlayerView playerView;
    public final MaterialTextView privacyPolicyText;
    public final MaterialTextView txtDescription;
    public final MaterialTextView termsText;
    public final TextView txtAmount;
    public final TextView txtAmountYearly;
    public final TextView txtTotal;
    public final TextView txtMonthlyPer;

    /**
     * Arguments are bound by position. The four ConstraintLayouts share a type, and so do the four
     * trailing TextViews, so swapping two of them still compiles but wires the wrong views to the
     * wrong fields.
     */
    public PremiumScreenSixBinding(ConstraintLayout root, ConstraintLayout closeOption, ConstraintLayout weeklyPlanLayout, ConstraintLayout annualPlanLayout, MaterialCardView btnContinue, PlayerView playerView, MaterialTextView privacyPolicyText, MaterialTextView txtDescription, MaterialTextView termsText, TextView txtAmount, TextView txtAmountYearly, TextView txtTotal, TextView txtMonthlyPer) {
        this.root = root;
        this.closeOption = closeOption;
        this.weeklyPlanLayout = weeklyPlanLayout;
        this.annualPlanLayout = annualPlanLayout;
        this.btnContinue = btnContinue;
        this.playerView = playerView;
        this.privacyPolicyText = privacyPolicyText;
        this.txtDescription = txtDescription;
        this.termsText = termsText;
        this.txtAmount = txtAmount;
        this.txtAmountYearly = txtAmountYearly;
        this.txtTotal = txtTotal;
        this.txtMonthlyPer = txtMonthlyPer;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
