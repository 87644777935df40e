/*
 * Holds one of three item layouts that share a constraint layout root and two cards but differ in
 * what fills content, container and title. Each constructor fixes layoutType. Because those fields
 * use broad types (Object, ViewGroup, View), callers must cast them according to that type.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.aifaceswap.base.common.ratingbar.ScaleRatingBar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import binding.BindingHolder;

public final class ItemRatingBinding implements BindingHolder {
    public final int layoutType;
    public final ViewGroup container;
    public final Object content;
    public final MaterialCardView firstCard;
    public final ConstraintLayout rootView;
    public final MaterialCardView secondCard;
    public final View title;

    /**
     * Types 0 and 1 take the same parameter types in different orders, so argument order alone
     * decides which constructor runs and which type is recorded.
     */
    public ItemRatingBinding(ConstraintLayout rootView, MaterialCardView firstCard, MaterialCardView secondCard, NativeAdSmallBinding content, LinearLayout title, MaterialCardView container) {
        this.layoutType = 0;
        this.rootView = rootView;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.content = content;
        this.title = title;
        this.container = container;
    }

    public ItemRatingBinding(ConstraintLayout rootView, NativeAdSmallBinding content, LinearLayout title, MaterialCardView firstCard, MaterialCardView secondCard, MaterialCardView container) {
        this.layoutType = 1;
        this.rootView = rootView;
        this.content = content;
        this.title = title;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.container = container;
    }

    /**
     * Type 2 puts a rating bar in container, a text view in content and a material text view in
     * title, unlike the ad-based types 0 and 1.
     */
    public ItemRatingBinding(ConstraintLayout rootView, ScaleRatingBar container, TextView content, MaterialCardView firstCard, MaterialCardView secondCard, MaterialTextView title) {
        this.layoutType = 2;
        this.rootView = rootView;
        this.container = container;
        this.content = content;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.title = title;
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
