/*
 * Keeps the offer screen's views in public final fields that the constructor sets once: a
 * ViewPager2 with its DotsIndicator, the buy card, and the texts for title, buttons and prices.
 * getRoot returns the outer layout for BindingHolder.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import binding.BindingHolder;

/**
 * Views of activity_red_christmas_offer (RedChristmasOfferActivity), in the order RedOfferBindingInflater
 * passes them.
 */
public final class RedOfferBinding implements BindingHolder {
    public final ConstraintLayout root;
    public final ConstraintLayout closeButton;
    public final DotsIndicator dotsIndicator;
    /**
     * Only stored here; nothing in this class links the pager to dotsIndicator.
     */
    public final ViewPager2 viewPager;
    public final MaterialCardView buyCard;
    public final MaterialTextView titleText;
    public final MaterialTextView primaryButton;
    public final MaterialTextView secondaryButton;
    public final TextView dailyPriceText;
    public final TextView priceDetailsText;
    public final TextView discountText;
    public final TextView saleText;

    /**
     * Arguments are positional. Three MaterialTextViews in a row share a type, and so do four
     * TextViews, so an ordering slip compiles and puts text into the wrong field.
     */
    public RedOfferBinding(ConstraintLayout root, ConstraintLayout closeButton, DotsIndicator dotsIndicator, ViewPager2 viewPager, MaterialCardView buyCard, MaterialTextView titleText, MaterialTextView primaryButton, MaterialTextView secondaryButton, TextView dailyPriceText, TextView priceDetailsText, TextView discountText, TextView saleText) {
        this.root = root;
        this.closeButton = closeButton;
        this.dotsIndicator = dotsIndicator;
        this.viewPager = viewPager;
        this.buyCard = buyCard;
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.dailyPriceText = dailyPriceText;
        this.priceDetailsText = priceDetailsText;
        this.discountText = discountText;
        this.saleText = saleText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
