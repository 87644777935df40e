/*
 * Holds a card and the view inside it, exposing the card as the layout root.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

import binding.BindingHolder;

public final class CardItemBinding implements BindingHolder {
    public final int layoutType;
    public final MaterialCardView card;
    public final View content;

    public CardItemBinding(MaterialCardView card, View content, int layoutType) {
        this.layoutType = layoutType;
        this.card = card;
        this.content = content;
    }

    @Override
    public View getRoot() {
        // Every layoutType value, including unknown ones, returns card; content is never the root.
        switch (layoutType) {
            case 0:
                return card;
            case 1:
                return card;
            default:
                return card;
        }
    }
}
