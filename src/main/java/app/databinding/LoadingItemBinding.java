package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import binding.BindingHolder;
import app.views.ViewFinder;

/**
 * Holder for a card item with a thumbnail, badge, play and check icons, and a progress bar.
 */
public final class LoadingItemBinding implements BindingHolder {
    public final AppCompatImageView badgeIcon;
    public final MaterialCardView card;
    public final AppCompatImageView checkIcon;
    public final AppCompatImageView playIcon;
    public final ProgressBar progressBar;
    public final AppCompatImageView thumbnail;
    public final MaterialCardView thumbnailCard;

    public LoadingItemBinding(MaterialCardView card, AppCompatImageView thumbnail, MaterialCardView thumbnailCard, AppCompatImageView badgeIcon, AppCompatImageView playIcon, ProgressBar progressBar, AppCompatImageView checkIcon) {
        this.card = card;
        this.thumbnail = thumbnail;
        this.thumbnailCard = thumbnailCard;
        this.badgeIcon = badgeIcon;
        this.playIcon = playIcon;
        this.progressBar = progressBar;
        this.checkIcon = checkIcon;
    }

    public static LoadingItemBinding inflate(LayoutInflater inflater, RecyclerView parent) {
        // attachToRoot is false, so parent only supplies layout params and the view is returned
        // unattached.
        View view = inflater.inflate(2131558593, parent, false);
        // id tracks the lookup in progress, so the exception names the first missing child.
        int id = 2131362085;
        AppCompatImageView thumbnail = (AppCompatImageView) ViewFinder.findChildViewById(view, 2131362085);
        if (thumbnail != null) {
            id = 2131362144;
            MaterialCardView thumbnailCard = (MaterialCardView) ViewFinder.findChildViewById(view, 2131362144);
            if (thumbnailCard != null) {
                id = 2131362145;
                AppCompatImageView badgeIcon = (AppCompatImageView) ViewFinder.findChildViewById(view, 2131362145);
                if (badgeIcon != null) {
                    id = 2131362360;
                    AppCompatImageView playIcon = (AppCompatImageView) ViewFinder.findChildViewById(view, 2131362360);
                    if (playIcon != null) {
                        id = 2131362515;
                        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, 2131362515);
                        if (progressBar != null) {
                            id = 2131362672;
                            AppCompatImageView checkIcon = (AppCompatImageView) ViewFinder.findChildViewById(view, 2131362672);
                            if (checkIcon != null) {
                                // The inflated root must be a MaterialCardView. It becomes both
                                // card and the holder's root.
                                MaterialCardView card = (MaterialCardView) view;
                                return new LoadingItemBinding(card, thumbnail, thumbnailCard, badgeIcon, playIcon, progressBar, checkIcon);
                            }
                        }
                    }
                }
            }
        }
        // If id has no resource name, getResourceName throws Resources.NotFoundException instead
        // of this message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return card;
    }
}
