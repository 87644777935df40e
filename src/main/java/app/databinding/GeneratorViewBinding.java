/*
 * Holds the face-swap generator screen's views: the add-image area and its text, the personal
 * image card and its rounded image, the generate button and its label, a progress bar, a premium
 * animation, the template title and list, and a banner container. Besides the constructor, it
 * offers a static inflate that hands layout inflation to ImageGeneratorBindingInflater, so a
 * screen gets a complete holder in one call. getRoot returns the top ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import app.imageflow.ImageGeneratorBindingInflater;
import binding.BindingHolder;

/** Views of the face-swap generator screen (activity_image_generator_screen). */
public final class GeneratorViewBinding implements BindingHolder {
    public final ConstraintLayout root;
    public final ConstraintLayout addImageLayout;
    public final MaterialTextView addImageText;
    public final MaterialCardView personalImageLayout;
    public final FrameLayout bannerContainer;
    public final MaterialCardView backBtn;
    public final TextView generateImgText;
    /**
     * Although named loadingView, this field is a ProgressBar, whereas FavouriteTemplatesBinding's
     * loadingView is a Lottie animation. Code that moves between the two screens must not treat
     * them alike.
     */
    public final ProgressBar loadingView;
    public final RoundedImageView personalImage;
    public final MaterialCardView generateImgBtn;
    public final LottieAnimationView premiumIcon;
    public final MaterialTextView templateTitle;
    public final RecyclerView templatesRecycler;

    /**
     * Stores all 13 references without checks, in argument order.
     */
    public GeneratorViewBinding(ConstraintLayout root, ConstraintLayout addImageLayout, MaterialTextView addImageText, MaterialCardView personalImageLayout, FrameLayout bannerContainer, MaterialCardView backBtn, TextView generateImgText, ProgressBar loadingView, RoundedImageView personalImage, MaterialCardView generateImgBtn, LottieAnimationView premiumIcon, MaterialTextView templateTitle, RecyclerView templatesRecycler) {
        this.root = root;
        this.addImageLayout = addImageLayout;
        this.addImageText = addImageText;
        this.personalImageLayout = personalImageLayout;
        this.bannerContainer = bannerContainer;
        this.backBtn = backBtn;
        this.generateImgText = generateImgText;
        this.loadingView = loadingView;
        this.personalImage = personalImage;
        this.generateImgBtn = generateImgBtn;
        this.premiumIcon = premiumIcon;
        this.templateTitle = templateTitle;
        this.templatesRecycler = templatesRecycler;
    }

    /**
     * Delegates to the shared INSTANCE of ImageGeneratorBindingInflater and returns whatever its
     * invoke yields for this inflater. This method adds nothing to that call, so any change to how
     * the views are found belongs in the inflater class.
     */
    public static GeneratorViewBinding inflate(LayoutInflater inflater) {
        return ImageGeneratorBindingInflater.INSTANCE.invoke(inflater);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
