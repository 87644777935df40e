/*
 * Holds the views of a carousel item built from one of two layouts and picks the root view by
 * layoutType.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.carousel.MaskableFrameLayout;

import binding.BindingHolder;

public final class CarouselBinding implements BindingHolder {
    public final int layoutType;
    public final View frame;
    public final View cardOne;
    public final View cardTwo;
    public final FrameLayout root;

    public CarouselBinding(ConstraintLayout frame, MaterialCardView root, MaterialCardView cardOne, MaterialCardView cardTwo) {
        // This constructor always sets type 2, so getRoot falls to the default branch and returns
        // frame, which is a ConstraintLayout here.
        this.layoutType = 2;
        this.frame = frame;
        this.root = root;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
    }

    /**
     * Here the caller supplies the type; getRoot casts root to MaterialCardView for 0 and to
     * MaskableFrameLayout for 1, so root must be of that class or the cast throws
     * ClassCastException.
     */
    public CarouselBinding(FrameLayout root, AppCompatImageView frame, View cardOne, View cardTwo, int i) {
        this.layoutType = i;
        this.root = root;
        this.frame = frame;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
    }

    // Layouts 0 and 1 are rooted at the frame layout, the constraint layout variant at its first view.
    @Override
    public View getRoot() {
        switch (layoutType) {
            case 0:
                return (MaterialCardView) root;
            case 1:
                return (MaskableFrameLayout) root;
            default:
                return (ConstraintLayout) frame;
        }
    }
}
