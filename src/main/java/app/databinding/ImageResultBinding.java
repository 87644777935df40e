/*
 * Collects the result screen's views: the result image and a Lottie animation, a progress bar,
 * title, subtitle and caption texts, save and print buttons, several share buttons, home and back
 * buttons, a banner container, and the free-user label and button. All are final fields set once
 * by the constructor, and nothing here alters them, so the holder carries no state beyond these
 * references. getRoot returns the top ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import binding.BindingHolder;

/** Views of the result screen (activity_result_screen). */
public final class ImageResultBinding implements BindingHolder {
    public final ConstraintLayout root;
    public final MaterialCardView freeUserLabel;
    public final FrameLayout bannerContainer;
    public final MaterialCardView backBtn;
    public final MaterialCardView facebookShareBtn;
    public final ProgressBar progressView;
    public final MaterialCardView freeUserBtn;
    /**
     * The still ImageView and the result animation below are both held at once; this class does
     * not choose between them.
     */
    public final ImageView resultImageView;
    public final LottieAnimationView resultAnimation;
    public final MaterialCardView homeButton;
    public final MaterialCardView instaShareBtn;
    public final TextView captionText;
    public final LottieAnimationView premiumAnimation;
    /**
     * moreAppsShareBtn is an AppCompatImageView while the other share buttons are
     * MaterialCardViews, so card-specific calls such as stroke or corner settings cannot be
     * applied to it without changing its type.
     */
    public final AppCompatImageView moreAppsShareBtn;
    public final MaterialCardView printBtn;
    public final TextView subtitleText;
    public final MaterialTextView titleText;
    public final MaterialCardView saveToDeviceBtn;
    public final MaterialCardView whatsappShareBtn;

    /**
     * The 19 arguments are not grouped by kind, and several neighbours share the type
     * MaterialCardView, so a swapped pair still compiles. Call sites must keep this exact order.
     */
    public ImageResultBinding(ConstraintLayout root, MaterialCardView freeUserLabel, FrameLayout bannerContainer, MaterialCardView backBtn, MaterialCardView facebookShareBtn, ProgressBar progressView, MaterialCardView freeUserBtn, ImageView resultImageView, LottieAnimationView resultAnimation, MaterialCardView homeButton, MaterialCardView instaShareBtn, TextView captionText, LottieAnimationView premiumAnimation, AppCompatImageView moreAppsShareBtn, MaterialCardView printBtn, TextView subtitleText, MaterialTextView titleText, MaterialCardView saveToDeviceBtn, MaterialCardView whatsappShareBtn) {
        this.root = root;
        this.freeUserLabel = freeUserLabel;
        this.bannerContainer = bannerContainer;
        this.backBtn = backBtn;
        this.facebookShareBtn = facebookShareBtn;
        this.progressView = progressView;
        this.freeUserBtn = freeUserBtn;
        this.resultImageView = resultImageView;
        this.resultAnimation = resultAnimation;
        this.homeButton = homeButton;
        this.instaShareBtn = instaShareBtn;
        this.captionText = captionText;
        this.premiumAnimation = premiumAnimation;
        this.moreAppsShareBtn = moreAppsShareBtn;
        this.printBtn = printBtn;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.saveToDeviceBtn = saveToDeviceBtn;
        this.whatsappShareBtn = whatsappShareBtn;
    }

    /**
     * Returns the root ConstraintLayout, typed as View.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
