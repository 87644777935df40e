/*
 * Holds direct references to the image processing screen's views, so callers reach each one as a
 * final field instead of looking it up. The constructor only stores the references it is given, so
 * whoever builds the holder decides which view lands in which field. getRoot hands back the top
 * ConstraintLayout that BindingHolder callers receive.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import binding.BindingHolder;

/** Views of the image processing screen (activity_image_processing_screen). */
public final class ActivityImageProcessingBinding implements BindingHolder {
    public final ConstraintLayout root;
    public final MaterialCardView backBtn;
    public final LottieAnimationView loadingAnimation;
    public final ProgressBar progressBar;
    public final MaterialTextView statusText;
    /**
     * This is a nested binding, not a view: the ad's own views sit behind this object, while
     * nativeAdContainer below is a separate LinearLayout field.
     */
    public final NativeAdBinding nativeAd;
    public final LinearLayout nativeAdContainer;
    public final LottieAnimationView premiumAnimation;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView stepCountText;

    /**
     * Stores each argument as is, with no null or type checks, so a null passed here stays null in
     * its field and only fails when a caller touches it.
     */
    public ActivityImageProcessingBinding(ConstraintLayout root, MaterialCardView backBtn, LottieAnimationView loadingAnimation, ProgressBar progressBar, MaterialTextView statusText, NativeAdBinding nativeAd, LinearLayout nativeAdContainer, LottieAnimationView premiumAnimation, MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView stepCountText) {
        this.root = root;
        this.backBtn = backBtn;
        this.loadingAnimation = loadingAnimation;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.nativeAd = nativeAd;
        this.nativeAdContainer = nativeAdContainer;
        this.premiumAnimation = premiumAnimation;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.stepCountText = stepCountText;
    }

    /**
     * Returns the same ConstraintLayout passed as root, widened to View.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
