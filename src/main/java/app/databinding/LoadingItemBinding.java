/*
 * Inflates the loading item layout and resolves its six child views by id, failing fast if any is
 * missing. inflate tries each id in a fixed order and stops at the first absent view. The card at
 * the layout root becomes getRoot's result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import binding.BindingHolder;
import app.views.ViewFinder;
import com.example.aifaceswap.R;

/**
 * Holder for a card item with error, favorite, menu and thumbnail images, a favorite card, and a progress bar.
 */
public final class LoadingItemBinding implements BindingHolder {
    public final AppCompatImageView favoriteIcon;
    public final MaterialCardView card;
    public final AppCompatImageView thumbnailImage;
    public final AppCompatImageView menuBtn;
    public final ProgressBar progressBar;
    public final AppCompatImageView errorIcon;
    public final MaterialCardView favoriteCard;

    public LoadingItemBinding(MaterialCardView card, AppCompatImageView errorIcon, MaterialCardView favoriteCard, AppCompatImageView favoriteIcon, AppCompatImageView menuBtn, ProgressBar progressBar, AppCompatImageView thumbnailImage) {
        this.card = card;
        this.errorIcon = errorIcon;
        this.favoriteCard = favoriteCard;
        this.favoriteIcon = favoriteIcon;
        this.menuBtn = menuBtn;
        this.progressBar = progressBar;
        this.thumbnailImage = thumbnailImage;
    }

    public static LoadingItemBinding inflate(LayoutInflater inflater, RecyclerView parent) {
        // attachToRoot is false, so the view is not added to parent here; parent is used only for
        // its layout parameters.
        View view = inflater.inflate(R.layout.loading_item, parent, false);
        // id always holds the id being looked up, so when a lookup returns null, the failure
        // message below names exactly that view.
        int id = R.id.error_icon;
        // Casts pass on null, so a missing view reaches the null check, while a view of another
        // class throws ClassCastException here instead.
        AppCompatImageView errorIcon = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.error_icon);
        if (errorIcon != null) {
            id = R.id.favorite_card;
            MaterialCardView favoriteCard = (MaterialCardView) ViewFinder.findChildViewById(view, R.id.favorite_card);
            if (favoriteCard != null) {
                id = R.id.favorite_icon;
                AppCompatImageView favoriteIcon = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.favorite_icon);
                if (favoriteIcon != null) {
                    id = R.id.menu_btn;
                    AppCompatImageView menuBtn = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.menu_btn);
                    if (menuBtn != null) {
                        id = R.id.progress_bar;
                        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, R.id.progress_bar);
                        if (progressBar != null) {
                            id = R.id.thumbnail_image;
                            AppCompatImageView thumbnailImage = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.thumbnail_image);
                            if (thumbnailImage != null) {
                                // The layout's root must itself be a MaterialCardView; otherwise
                                // this cast throws ClassCastException after every child was found.
                                MaterialCardView card = (MaterialCardView) view;
                                return new LoadingItemBinding(card, errorIcon, favoriteCard, favoriteIcon, menuBtn, progressBar, thumbnailImage);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Example: if menu_btn is absent, id was last
        // set to R.id.menu_btn, so getResourceName reports that entry and the NullPointerException
        // names it.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return card;
    }
}
