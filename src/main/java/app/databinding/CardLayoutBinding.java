/*
 * Holds a constraint layout that contains two cards, with the constraint layout as root for every
 * layout type.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import binding.BindingHolder;

public final class CardLayoutBinding implements BindingHolder {
    public final int layoutType;
    public final MaterialCardView cardOne;
    public final MaterialCardView cardTwo;
    public final ConstraintLayout rootView;

    /**
     * layoutType is stored but does not change which view getRoot returns; all three switch
     * branches return rootView.
     */
    public CardLayoutBinding(ConstraintLayout rootView, MaterialCardView cardOne, MaterialCardView cardTwo, int layoutType) {
        this.layoutType = layoutType;
        this.rootView = rootView;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
    }

    @Override
    public View getRoot() {
        switch (layoutType) {
            case 0:
                return rootView;
            case 1:
                return rootView;
            default:
                return rootView;
        }
    }
}
