/*
 * Keeps the processing screen's views in public final fields that the constructor sets once. They
 * include the progress bar and percent text, the preview image, the banner container, the back and
 * continue cards, and the premium offer parts. getRoot returns the outer layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import binding.BindingHolder;

/** Views of the template processing screen (activity_template_processing_screen). */
public final class TemplateProcessingBinding implements BindingHolder {
    public final ConstraintLayout root;
    public final MaterialCardView freeUserCard;
    public final FrameLayout bannerContainer;
    public final ProgressBar progressBar;
    public final ImageView previewImage;
    public final MaterialCardView backButton;
    public final MaterialCardView continueButton;
    public final LottieAnimationView premiumAnimation;
    public final TextView instructionsText;
    public final TextView premiumOfferText;
    /**
     * A plain TextView, separate from progressBar; nothing here keeps the two in step.
     */
    public final TextView percentText;

    /**
     * Arguments are positional. freeUserCard, backButton and continueButton are all
     * MaterialCardViews and the last three are TextViews, so a misordered call compiles but swaps
     * views.
     */
    public TemplateProcessingBinding(ConstraintLayout root, MaterialCardView freeUserCard, FrameLayout bannerContainer, ProgressBar progressBar, ImageView previewImage, MaterialCardView backButton, MaterialCardView continueButton, LottieAnimationView premiumAnimation, TextView instructionsText, TextView premiumOfferText, TextView percentText) {
        this.root = root;
        this.freeUserCard = freeUserCard;
        this.bannerContainer = bannerContainer;
        this.progressBar = progressBar;
        this.previewImage = previewImage;
        this.backButton = backButton;
        this.continueButton = continueButton;
        this.premiumAnimation = premiumAnimation;
        this.instructionsText = instructionsText;
        this.premiumOfferText = premiumOfferText;
        this.percentText = percentText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
