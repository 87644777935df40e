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

/**
 * View holder for the full native ad card. The root view is itself the card.
 */
public final class NativeAdBinding implements BindingHolder {
    public final MaterialCardView rootView;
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
     * Looks up each required child in a fixed order. id is set before every lookup, so when one
     * returns null the nesting falls through and the exception names the first missing view. When
     * several views are absent, the order of the checks decides which one is reported.
     */
    public static NativeAdBinding bind(View rootView) {
        int id = 2131361872;
        // Views checked this way only have to exist. They are not kept in the holder.
        if (((MediaView) ViewFinder.findChildViewById(rootView, 2131361872)) != null) {
            id = 2131361883;
            if (((TextView) ViewFinder.findChildViewById(rootView, 2131361883)) != null) {
                id = 2131361900;
                if (((TextView) ViewFinder.findChildViewById(rootView, 2131361900)) != null) {
                    id = 2131361902;
                    if (((TextView) ViewFinder.findChildViewById(rootView, 2131361902)) != null) {
                        id = 2131361904;
                        if (((ShapeableImageView) ViewFinder.findChildViewById(rootView, 2131361904)) != null) {
                            id = 2131361906;
                            if (((TextView) ViewFinder.findChildViewById(rootView, 2131361906)) != null) {
                                id = 2131361907;
                                if (((TextView) ViewFinder.findChildViewById(rootView, 2131361907)) != null) {
                                    id = 2131361943;
                                    if (((AppCompatButton) ViewFinder.findChildViewById(rootView, 2131361943)) != null) {
                                        id = 2131362415;
                                        // This is the first view that is stored. Every view
                                        // checked before it is required for presence only.
                                        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewFinder.findChildViewById(rootView, 2131362415);
                                        if (shimmerLayout != null) {
                                            id = 2131362416;
                                            NativeAdView nativeAdView = (NativeAdView) ViewFinder.findChildViewById(rootView, 2131362416);
                                            if (nativeAdView != null) {
                                                id = 2131362522;
                                                // The RatingBar must be present even though
                                                // starRatingView is taken from a different id
                                                // further down.
                                                if (((RatingBar) ViewFinder.findChildViewById(rootView, 2131362522)) != null) {
                                                    id = 2131362595;
                                                    View headlineView = ViewFinder.findChildViewById(rootView, 2131362595);
                                                    if (headlineView != null) {
                                                        id = 2131362596;
                                                        View bodyView = ViewFinder.findChildViewById(rootView, 2131362596);
                                                        if (bodyView != null) {
                                                            id = 2131362597;
                                                            View priceView = ViewFinder.findChildViewById(rootView, 2131362597);
                                                            if (priceView != null) {
                                                                id = 2131362598;
                                                                View storeView = ViewFinder.findChildViewById(rootView, 2131362598);
                                                                if (storeView != null) {
                                                                    id = 2131362599;
                                                                    View starRatingView = ViewFinder.findChildViewById(rootView, 2131362599);
                                                                    if (starRatingView != null) {
                                                                        id = 2131362600;
                                                                        View iconView = ViewFinder.findChildViewById(rootView, 2131362600);
                                                                        if (iconView != null) {
                                                                            id = 2131362601;
                                                                            View callToActionView = ViewFinder.findChildViewById(rootView, 2131362601);
                                                                            if (callToActionView != null) {
                                                                                id = 2131362602;
                                                                                View advertiserView = ViewFinder.findChildViewById(rootView, 2131362602);
                                                                                if (advertiserView != null) {
                                                                                    // rootView must be a MaterialCardView. Any other
                                                                                    // type throws ClassCastException even after every
                                                                                    // child was found.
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
        // If id has no resource name, getResourceName throws Resources.NotFoundException, and this
        // message is never built.
        String resourceName = rootView.getResources().getResourceName(id);
        // A missing layout child is reported as a NullPointerException. Callers that catch that
        // type cannot tell it apart from a null argument.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
