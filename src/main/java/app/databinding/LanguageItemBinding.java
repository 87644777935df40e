/*
 * Wraps one row of the language list: the card that is the row's root, a second card, a flag
 * image, and the country name and translated name texts. getRoot returns the root card.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import binding.BindingHolder;

/** One row of the language list (layout language_item): the card is the root. */
public final class LanguageItemBinding implements BindingHolder {
    public final MaterialCardView rootView;
    public final ImageView flagImage;
    /**
     * card is a separate field from rootView, and the constructor does not require the two to
     * differ.
     */
    public final MaterialCardView card;
    public final TextView countryName;
    public final TextView translatedName;

    public LanguageItemBinding(MaterialCardView rootView, ImageView flagImage, MaterialCardView card, TextView countryName, TextView translatedName) {
        this.rootView = rootView;
        this.flagImage = flagImage;
        this.card = card;
        this.countryName = countryName;
        this.translatedName = translatedName;
    }

    /**
     * Returns rootView, the card passed first to the constructor, typed as View.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
