/*
 * Holds a constraint layout root with a Lottie animation view and two cards, exposing the root
 * through getRoot.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import binding.BindingHolder;

public final class LottieItemBinding implements BindingHolder {
    public final LottieAnimationView animationView;
    public final MaterialCardView card;
    public final ConstraintLayout root;
    public final MaterialCardView mcvAppStartedButton;

    /**
     * Views are stored as passed, with no lookup or null check, so the caller must supply views
     * that are already resolved.
     */
    public LottieItemBinding(ConstraintLayout root, LottieAnimationView animationView, MaterialCardView card, MaterialCardView mcvAppStartedButton) {
        this.root = root;
        this.mcvAppStartedButton = mcvAppStartedButton;
        this.animationView = animationView;
        this.card = card;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
