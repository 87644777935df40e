/*
 * Validates and binds the smaller native ad card. bind checks thirteen child ids in a fixed order
 * and keeps seven of the found views besides the root card. It skips ids that the full layout
 * needs, such as native_media, native_headline, native_price, native_rating, shimmer_store and
 * shimmer_icon, so a layout that passes here may still fail the full binding. A missing id ends
 * the chain and names itself in the thrown exception.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import binding.BindingHolder;
import app.views.ViewFinder;
import com.example.aifaceswap.R;

public final class NativeAdSmallBinding implements BindingHolder {
    public final MaterialCardView rootView;
    /**
     * advertiserView and headlineView hold shimmer_advertiser and shimmer_headline, not the native
     * views of the same name.
     */
    public final View advertiserView;
    public final View shimmerPriceView;
    public final View shimmerRatingView;
    public final View headlineView;
    public final View shimmerCallToActionView;
    public final NativeAdView nativeAdView;
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Arguments follow the lookup order in bind, not the field order.
     */
    public NativeAdSmallBinding(MaterialCardView rootView, ShimmerFrameLayout shimmerLayout, NativeAdView nativeAdView, View headlineView, View shimmerPriceView, View shimmerRatingView, View shimmerCallToActionView, View advertiserView) {
        this.rootView = rootView;
        this.shimmerLayout = shimmerLayout;
        this.nativeAdView = nativeAdView;
        this.headlineView = headlineView;
        this.shimmerPriceView = shimmerPriceView;
        this.shimmerRatingView = shimmerRatingView;
        this.shimmerCallToActionView = shimmerCallToActionView;
        this.advertiserView = advertiserView;
    }

    public static NativeAdSmallBinding bind(View rootView) {
        // id is set before every lookup, so a null result leaves id naming the view that was
        // missing.
        int id = R.id.native_advertiser;
        // The first five native lookups only check presence and class. Their results are dropped,
        // and a view of another class throws ClassCastException at the cast.
        if (((TextView) ViewFinder.findChildViewById(rootView, R.id.native_advertiser)) != null) {
            id = R.id.native_body;
            if (((TextView) ViewFinder.findChildViewById(rootView, R.id.native_body)) != null) {
                id = R.id.native_icon;
                if (((ShapeableImageView) ViewFinder.findChildViewById(rootView, R.id.native_icon)) != null) {
                    id = R.id.native_store;
                    if (((TextView) ViewFinder.findChildViewById(rootView, R.id.native_store)) != null) {
                        id = R.id.native_call_to_action;
                        if (((AppCompatButton) ViewFinder.findChildViewById(rootView, R.id.native_call_to_action)) != null) {
                            id = R.id.native_shimmer;
                            // The shimmer layout and the ad view are kept, both needed with their
                            // specific classes.
                            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewFinder.findChildViewById(rootView, R.id.native_shimmer);
                            if (shimmerLayout != null) {
                                id = R.id.native_ad_view;
                                NativeAdView nativeAdView = (NativeAdView) ViewFinder.findChildViewById(rootView, R.id.native_ad_view);
                                if (nativeAdView != null) {
                                    id = R.id.shimmer_headline;
                                    // From shimmer_headline on, kept views are plain Views, so
                                    // only their presence is checked.
                                    View headlineView = ViewFinder.findChildViewById(rootView, R.id.shimmer_headline);
                                    if (headlineView != null) {
                                        id = R.id.shimmer_body;
                                        // This TextView must exist but is not kept. shimmerPriceView comes
                                        // from the next id.
                                        if (((TextView) ViewFinder.findChildViewById(rootView, R.id.shimmer_body)) != null) {
                                            id = R.id.shimmer_price;
                                            View shimmerPriceView = ViewFinder.findChildViewById(rootView, R.id.shimmer_price);
                                            if (shimmerPriceView != null) {
                                                id = R.id.shimmer_rating;
                                                View shimmerRatingView = ViewFinder.findChildViewById(rootView, R.id.shimmer_rating);
                                                if (shimmerRatingView != null) {
                                                    id = R.id.shimmer_call_to_action;
                                                    View shimmerCallToActionView = ViewFinder.findChildViewById(rootView, R.id.shimmer_call_to_action);
                                                    if (shimmerCallToActionView != null) {
                                                        id = R.id.shimmer_advertiser;
                                                        View advertiserView = ViewFinder.findChildViewById(rootView, R.id.shimmer_advertiser);
                                                        if (advertiserView != null) {
                                                            // Reached only when all thirteen lookups succeed;
                                                            // the root itself must be a MaterialCardView or the
                                                            // cast throws.
                                                            return new NativeAdSmallBinding((MaterialCardView) rootView, shimmerLayout, nativeAdView, headlineView, shimmerPriceView, shimmerRatingView, shimmerCallToActionView, advertiserView);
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
        // Example: if shimmer_body is absent, its lookup returned null with id set to
        // R.id.shimmer_body, so the message names that entry even though the view is never stored.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        // Returns the card cast in bind; ItemRatingBinding layouts 0 and 1 hold a binding of this
        // type in their content field.
        return rootView;
    }
}
