/*
 * Keeps the add-image screen's views as final fields, set once by the constructor. It hands the
 * root layout to code that works through BindingHolder, such as BaseBindingFragment's getRoot
 * call.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

import binding.BindingHolder;

/** Views of the add-image screen (activity_add_image_screen). */
public final class ActivityAddImageScreenBinding implements BindingHolder {
    public final ConstraintLayout root;
    public final RecyclerView imageAdapter;
    public final MaterialCardView imageSelectSectionCL;
    public final AppCompatImageView ivBack;
    /**
     * This field is not a view but a nested binding that groups the small native ad layout's own
     * views.
     */
    public final NativeAdSmallBinding nativeContainer;
    public final LinearLayout camera;
    public final LottieAnimationView goPremiumButton;
    public final RoundedImageView contentView;
    public final ProgressBar loadingView;

    /**
     * The constructor only stores the references it is given, with no lookup or null check.
     * Callers must therefore pass views already found in the inflated layout.
     */
    public ActivityAddImageScreenBinding(ConstraintLayout root, RecyclerView imageAdapter, MaterialCardView imageSelectSectionCL, AppCompatImageView ivBack, NativeAdSmallBinding nativeContainer, LinearLayout camera, LottieAnimationView goPremiumButton, RoundedImageView contentView, ProgressBar loadingView) {
        this.root = root;
        this.imageAdapter = imageAdapter;
        this.imageSelectSectionCL = imageSelectSectionCL;
        this.ivBack = ivBack;
        this.nativeContainer = nativeContainer;
        this.camera = camera;
        this.goPremiumButton = goPremiumButton;
        this.contentView = contentView;
        this.loadingView = loadingView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
