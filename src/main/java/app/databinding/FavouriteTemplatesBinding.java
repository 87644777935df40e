/*
 * Keeps references to the favourite templates screen's views: a back button, an offline view, the
 * list and its content view, an empty-state view with its heading and image, and a loading
 * animation. These state views are held side by side, and the holder sets no visibility, so which
 * of them shows is decided wholly by the code that uses these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import binding.BindingHolder;

/** Views of the favourite templates screen (activity_favourite_templates). */
public final class FavouriteTemplatesBinding implements BindingHolder {
    public final ConstraintLayout root;
    public final MaterialCardView backBtn;
    public final FrameLayout offlineView;
    public final RecyclerView recyclerView;
    public final LinearLayout contentView;
    public final MaterialTextView noFavoriteHeading;
    public final AppCompatImageView noFavoriteImg;
    public final LinearLayout emptyView;
    public final LottieAnimationView loadingView;

    /**
     * Stores the nine references unchecked; a null argument surfaces only when that field is used.
     */
    public FavouriteTemplatesBinding(ConstraintLayout root, MaterialCardView backBtn, FrameLayout offlineView, RecyclerView recyclerView, LinearLayout contentView, MaterialTextView noFavoriteHeading, AppCompatImageView noFavoriteImg, LinearLayout emptyView, LottieAnimationView loadingView) {
        this.root = root;
        this.backBtn = backBtn;
        this.offlineView = offlineView;
        this.recyclerView = recyclerView;
        this.contentView = contentView;
        this.noFavoriteHeading = noFavoriteHeading;
        this.noFavoriteImg = noFavoriteImg;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }

    /**
     * Returns the root ConstraintLayout, typed as View.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
