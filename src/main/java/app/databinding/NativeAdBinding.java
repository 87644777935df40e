/*
 * Validates and binds the full native ad card layout. bind looks up nineteen child ids in a fixed
 * order, first the native ad widgets and then their shimmer placeholders. Nine lookups only prove
 * that a view exists with the expected class, and their results are discarded. The shimmer layout,
 * the ad view and the eight shimmer views are kept, and the card root is what getRoot returns. The
 * first missing id stops the chain and becomes the exception message.
 */
package app.databinding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import binding.BindingHolder;
import app.views.ViewFinder;
import com.example.aifaceswap.R;

public final class NativeAdBinding implements BindingHolder {
    public final MaterialCardView rootView;
    /**
     * All eight plain View fields hold the shimmer placeholder views, not the native widgets of
     * similar name; for example, headlineView is the R.id.shimmer_headline view.
     */
    public final View advertiserView;
    public final View bodyView;
    public final View callToActionView;
    public final View headlineView;
    public final View iconView;
    public final NativeAdView nativeAdView;
    public final ShimmerFrameLayout shimmerLayout;
    public final View starRatingView;
    public final View storeView;
    public final View priceView;

    /**
     * Parameter order differs from field order: the shimmer views come in as headline, body,
     * price, store, rating, icon, call to action, advertiser, matching the lookup order in bind.
     */
    public NativeAdBinding(MaterialCardView rootView, ShimmerFrameLayout shimmerLayout, NativeAdView nativeAdView, View headlineView, View bodyView, View priceView, View storeView, View starRatingView, View iconView, View callToActionView, View advertiserView) {
        this.rootView = rootView;
        this.shimmerLayout = shimmerLayout;
        this.nativeAdView = nativeAdView;
        this.headlineView = headlineView;
        this.bodyView = bodyView;
        this.priceView = priceView;
        this.storeView = storeView;
        this.starRatingView = starRatingView;
        this.iconView = iconView;
        this.callToActionView = callToActionView;
        this.advertiserView = advertiserView;
    }

    /**
     * Takes a view that is already inflated; nothing is inflated or attached here.
     */
    public static NativeAdBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null, id still holds that
        // view's id for the message at the end.
        int id = R.id.native_media;
        // The eight native lookups up to the call to action are checks only. Each cast verifies
        // the class, throwing ClassCastException on a mismatch since a null cast passes, and the
        // result is dropped.
        if (((MediaView) ViewFinder.findChildViewById(rootView, R.id.native_media)) != null) {
            id = R.id.native_advertiser;
            if (((TextView) ViewFinder.findChildViewById(rootView, R.id.native_advertiser)) != null) {
                id = R.id.native_body;
                if (((TextView) ViewFinder.findChildViewById(rootView, R.id.native_body)) != null) {
                    id = R.id.native_headline;
                    if (((TextView) ViewFinder.findChildViewById(rootView, R.id.native_headline)) != null) {
                        id = R.id.native_icon;
                        // native_icon must be a ShapeableImageView; an image view of any other
                        // class with that id fails the cast.
                        if (((ShapeableImageView) ViewFinder.findChildViewById(rootView, R.id.native_icon)) != null) {
                            id = R.id.native_price;
                            if (((TextView) ViewFinder.findChildViewById(rootView, R.id.native_price)) != null) {
                                id = R.id.native_store;
                                if (((TextView) ViewFinder.findChildViewById(rootView, R.id.native_store)) != null) {
                                    id = R.id.native_call_to_action;
                                    // The call to action must be an AppCompatButton; a plain
                                    // Button with that id fails the cast.
                                    if (((AppCompatButton) ViewFinder.findChildViewById(rootView, R.id.native_call_to_action)) != null) {
                                        id = R.id.native_shimmer;
                                        // The shimmer layout and the ad view are the first lookups
                                        // whose results are kept.
                                        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewFinder.findChildViewById(rootView, R.id.native_shimmer);
                                        if (shimmerLayout != null) {
                                            id = R.id.native_ad_view;
                                            NativeAdView nativeAdView = (NativeAdView) ViewFinder.findChildViewById(rootView, R.id.native_ad_view);
                                            if (nativeAdView != null) {
                                                id = R.id.native_rating;
                                                // native_rating is checked but dropped;
                                                // starRatingView later comes from shimmer_rating
                                                // instead.
                                                if (((RatingBar) ViewFinder.findChildViewById(rootView, R.id.native_rating)) != null) {
                                                    id = R.id.shimmer_headline;
                                                    // From here each shimmer view is kept as a plain
                                                    // View, so only its presence is checked, not its
                                                    // class.
                                                    View headlineView = ViewFinder.findChildViewById(rootView, R.id.shimmer_headline);
                                                    if (headlineView != null) {
                                                        id = R.id.shimmer_body;
                                                        View bodyView = ViewFinder.findChildViewById(rootView, R.id.shimmer_body);
                                                        if (bodyView != null) {
                                                            id = R.id.shimmer_price;
                                                            View priceView = ViewFinder.findChildViewById(rootView, R.id.shimmer_price);
                                                            if (priceView != null) {
                                                                id = R.id.shimmer_store;
                                                                View storeView = ViewFinder.findChildViewById(rootView, R.id.shimmer_store);
                                                                if (storeView != null) {
                                                                    id = R.id.shimmer_rating;
                                                                    View starRatingView = ViewFinder.findChildViewById(rootView, R.id.shimmer_rating);
                                                                    if (starRatingView != null) {
                                                                        id = R.id.shimmer_icon;
                                                                        View iconView = ViewFinder.findChildViewById(rootView, R.id.shimmer_icon);
                                                                        if (iconView != null) {
                                                                            id = R.id.shimmer_call_to_action;
                                                                            View callToActionView = ViewFinder.findChildViewById(rootView, R.id.shimmer_call_to_action);
                                                                            if (callToActionView != null) {
                                                                                id = R.id.shimmer_advertiser;
                                                                                View advertiserView = ViewFinder.findChildViewById(rootView, R.id.shimmer_advertiser);
                                                                                if (advertiserView != null) {
                                                                                    // Reached only when all nineteen lookups succeed;
                                                                                    // rootView itself must be a MaterialCardView or this
                                                                                    // cast throws ClassCastException.
                                                                                    return new NativeAdBinding((MaterialCardView) rootView, shimmerLayout, nativeAdView, headlineView, bodyView, priceView, storeView, starRatingView, iconView, callToActionView, advertiserView);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if native_ad_view is absent, id was last set to R.id.native_ad_view, so
        // getResourceName returns that entry's full name and the thrown NullPointerException names
        // it.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        // Returns the same card that bind cast and stored.
        return rootView;
    }
}
