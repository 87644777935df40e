/*
 * Keeps the search screen's views in public final fields that the constructor sets once: the
 * search field, result list, empty-result views, placeholder and premium card, plus a nested
 * binding for the native ad. getRoot returns the outer layout.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import binding.BindingHolder;

/** Views of the category search screen (activity_search_screen). */
public final class SearchScreenBinding implements BindingHolder {
    public final ConstraintLayout root;
    public final MaterialCardView premiumView;
    /**
     * This is a binding object rather than a view, so the ad's own views are reached through it
     * and not through fields of this class.
     */
    public final NativeAdBinding nativeAdBinding;
    public final LinearLayout placeholderLayout;
    public final MaterialCardView searchIcon;
    public final AppCompatImageView backBtn;
    public final AppCompatImageView noResultImg;
    public final MaterialTextView noResultHeading;
    public final LinearLayout emptyView;
    public final LottieAnimationView topBar;
    public final EditText searchField;
    public final RecyclerView resultList;

    /**
     * Arguments are bound by position. The two LinearLayouts, the two MaterialCardViews and the
     * two AppCompatImageViews each share a type, so swapping a pair compiles yet wires the wrong
     * view.
     */
    public SearchScreenBinding(ConstraintLayout root, MaterialCardView premiumView, NativeAdBinding nativeAdBinding, LinearLayout placeholderLayout, MaterialCardView searchIcon, AppCompatImageView backBtn, AppCompatImageView noResultImg, MaterialTextView noResultHeading, LinearLayout emptyView, LottieAnimationView topBar, EditText searchField, RecyclerView resultList) {
        this.root = root;
        this.premiumView = premiumView;
        this.nativeAdBinding = nativeAdBinding;
        this.placeholderLayout = placeholderLayout;
        this.searchIcon = searchIcon;
        this.backBtn = backBtn;
        this.noResultImg = noResultImg;
        this.noResultHeading = noResultHeading;
        this.emptyView = emptyView;
        this.topBar = topBar;
        this.searchField = searchField;
        this.resultList = resultList;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
