/*
 * Keeps the offer screen's views in public final fields that the constructor sets once: a close
 * image, a ViewPager2 with its DotsIndicator, five price and description texts, a card and two
 * text buttons. getRoot returns the outer layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.card.MaterialCardView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import binding.BindingHolder;

/**
 * Views of activity_christmas_tree_offer (ChristmasTreeOfferActivity), in the order
 * TreeOfferBindingInflater looks them up.
 */
public final class TreeOfferBinding implements BindingHolder {
    public final ConstraintLayout root;
    public final ImageView closeButton;
    public final ViewPager2 viewPager;
    public final DotsIndicator dotsIndicator;
    public final TextView priceText;
    public final TextView dailyText;
    public final TextView discountText;
    public final TextView strikeText;
    public final TextView descriptionText;
    public final MaterialCardView cardView;
    /**
     * Both buttons are plain TextViews with no Button API; clicks reach them through ordinary View
     * listeners.
     */
    public final TextView primaryButton;
    public final TextView secondaryButton;

    /**
     * Arguments are bound by position. The five texts after dotsIndicator and the two after
     * cardView are all TextViews, so a misordered call compiles but puts prices or labels in the
     * wrong fields.
     */
    public TreeOfferBinding(ConstraintLayout root, ImageView closeButton, ViewPager2 viewPager, DotsIndicator dotsIndicator, TextView priceText, TextView dailyText, TextView discountText, TextView strikeText, TextView descriptionText, MaterialCardView cardView, TextView primaryButton, TextView secondaryButton) {
        this.root = root;
        this.closeButton = closeButton;
        this.viewPager = viewPager;
        this.dotsIndicator = dotsIndicator;
        this.priceText = priceText;
        this.dailyText = dailyText;
        this.discountText = discountText;
        this.strikeText = strikeText;
        this.descriptionText = descriptionText;
        this.cardView = cardView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
