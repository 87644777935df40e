/*
 * Holds the language screen's views: a search card with an EditText, the language RecyclerView,
 * another card, a title, a second text, a placeholder layout and a nested native ad binding. The
 * fields are filled only through the constructor, and getRoot returns the top ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;
import binding.BindingHolder;

/** Views of the language screen (activity_photo_swap_localization). */
public final class PhotoSwapLocalizationBinding implements BindingHolder {
    public final ConstraintLayout root;
    public final EditText editText;
    public final RecyclerView langRecyclerView;
    public final MaterialCardView card;
    public final MaterialCardView langSearch;
    /**
     * This is a nested holder, not a view. Here it is named nativeAdBinding, while
     * ActivityImageProcessingBinding names its own one nativeAd.
     */
    public final NativeAdBinding nativeAdBinding;
    public final LinearLayout placeholderLayout;
    public final TextView titleView;
    public final TextView textView48;

    /**
     * Stores the nine references without checks.
     */
    public PhotoSwapLocalizationBinding(ConstraintLayout root, EditText editText, RecyclerView langRecyclerView, MaterialCardView card, MaterialCardView langSearch, NativeAdBinding nativeAdBinding, LinearLayout placeholderLayout, TextView titleView, TextView textView48) {
        this.root = root;
        this.editText = editText;
        this.langRecyclerView = langRecyclerView;
        this.card = card;
        this.langSearch = langSearch;
        this.nativeAdBinding = nativeAdBinding;
        this.placeholderLayout = placeholderLayout;
        this.titleView = titleView;
        this.textView48 = textView48;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
