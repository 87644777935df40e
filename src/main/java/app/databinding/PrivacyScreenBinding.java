/*
 * Keeps the privacy screen's views, including its CheckBox and agree card, in public final fields
 * that the constructor sets once. getRoot returns the outer layout.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import binding.BindingHolder;

/** Views of the privacy screen (activity_privacy_screen). */
public final class PrivacyScreenBinding implements BindingHolder {
    public final ConstraintLayout root;
    public final MaterialCardView agreeBtn;
    public final ConstraintLayout topHighlight;
    public final CheckBox checkBox;
    public final MaterialTextView policyTextView;
    public final LottieAnimationView topBar;
    /**
     * Held only as View, so highlight code gets only View methods unless it casts.
     */
    public final View bottomHighlight;
    public final MaterialTextView privacyCheck;
    public final TextView termsCheck;

    /**
     * Arguments are bound by position. policyTextView and privacyCheck share a type, as do root
     * and topHighlight, so swapping either pair compiles but mixes up the views.
     */
    public PrivacyScreenBinding(ConstraintLayout root, MaterialCardView agreeBtn, ConstraintLayout topHighlight, CheckBox checkBox, MaterialTextView policyTextView, LottieAnimationView topBar, View bottomHighlight, MaterialTextView privacyCheck, TextView termsCheck) {
        this.root = root;
        this.agreeBtn = agreeBtn;
        this.topHighlight = topHighlight;
        this.checkBox = checkBox;
        this.policyTextView = policyTextView;
        this.topBar = topBar;
        this.bottomHighlight = bottomHighlight;
        this.privacyCheck = privacyCheck;
        this.termsCheck = termsCheck;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
