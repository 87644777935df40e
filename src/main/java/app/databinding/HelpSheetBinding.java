/*
 * Keeps the sheet's root layout, a help card, a divider, and its close and OK cards as final
 * fields, filled only through the constructor. getRoot returns the root ConstraintLayout.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import binding.BindingHolder;

/** Holder for the congratulation / help sheet; HelpSheetFragment resolves the views. */
public final class HelpSheetBinding implements BindingHolder {
    public final ConstraintLayout root;
    public final MaterialCardView helpCard;
    /**
     * The divider is typed as a plain View, so only generic View methods reach it without a cast.
     */
    public final View divider;
    public final MaterialCardView sheetCloseBtn;
    public final MaterialCardView sheetOkBtn;

    /**
     * Stores the five references without checks.
     */
    public HelpSheetBinding(ConstraintLayout root, MaterialCardView helpCard, View divider, MaterialCardView sheetCloseBtn, MaterialCardView sheetOkBtn) {
        this.root = root;
        this.helpCard = helpCard;
        this.divider = divider;
        this.sheetCloseBtn = sheetCloseBtn;
        this.sheetOkBtn = sheetOkBtn;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
