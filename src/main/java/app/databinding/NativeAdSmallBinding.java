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

/**
 * View holder for the small native ad card. It uses the same lookup scheme as NativeAdBinding with
 * fewer views.
 */
public final class NativeAdSmallBinding implements BindingHolder {
    public final MaterialCardView rootView;
    public final View advertiserView;
    public final View bodyView;
    public final View callToActionView;
    public final View headlineView;
    public final View iconView;
    public final NativeAdView nativeAdView;
    public final ShimmerFrameLayout shimmerLayout;

    public NativeAdSmallBinding(MaterialCardView rootView, ShimmerFrameLayout shimmerLayout, NativeAdView nativeAdView, View headlineView, View bodyView, View callToActionView, View iconView, View advertiserView) {
        this.rootView = rootView;
        this.shimmerLayout = shimmerLayout;
        this.nativeAdView = nativeAdView;
        this.headlineView = headlineView;
        this.bodyView = bodyView;
        this.callToActionView = callToActionView;
        this.iconView = iconView;
        this.advertiserView = advertiserView;
    }

    /**
     * Checks children in a fixed order. id is set before each lookup, so the exception names the
     * first child that is missing. Children that are not stored only have to be present.
     */
    public static NativeAdSmallBinding bind(View rootView) {
        int id = 2131361883;
        if (((TextView) ViewFinder.findChildViewById(rootView, 2131361883)) != null) {
            id = 2131361900;
            if (((TextView) ViewFinder.findChildViewById(rootView, 2131361900)) != null) {
                id = 2131361904;
                if (((ShapeableImageView) ViewFinder.findChildViewById(rootView, 2131361904)) != null) {
                    id = 2131361907;
                    if (((TextView) ViewFinder.findChildViewById(rootView, 2131361907)) != null) {
                        id = 2131361943;
                        if (((AppCompatButton) ViewFinder.findChildViewById(rootView, 2131361943)) != null) {
                            id = 2131362415;
                            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewFinder.findChildViewById(rootView, 2131362415);
                            if (shimmerLayout != null) {
                                id = 2131362416;
                                NativeAdView nativeAdView = (NativeAdView) ViewFinder.findChildViewById(rootView, 2131362416);
                                if (nativeAdView != null) {
                                    id = 2131362595;
                                    View headlineView = ViewFinder.findChildViewById(rootView, 2131362595);
                                    if (headlineView != null) {
                                        id = 2131362596;
                                        // This TextView must exist but is not kept. bodyView comes
                                        // from the next id.
                                        if (((TextView) ViewFinder.findChildViewById(rootView, 2131362596)) != null) {
                                            id = 2131362597;
                                            View bodyView = ViewFinder.findChildViewById(rootView, 2131362597);
                                            if (bodyView != null) {
                                                id = 2131362599;
                                                View callToActionView = ViewFinder.findChildViewById(rootView, 2131362599);
                                                if (callToActionView != null) {
                                                    id = 2131362601;
                                                    View iconView = ViewFinder.findChildViewById(rootView, 2131362601);
                                                    if (iconView != null) {
                                                        id = 2131362602;
                                                        View advertiserView = ViewFinder.findChildViewById(rootView, 2131362602);
                                                        if (advertiserView != null) {
                                                            // rootView must be a MaterialCardView, or this cast
                                                            // throws ClassCastException after all lookups have
                                                            // passed.
                                                            return new NativeAdSmallBinding((MaterialCardView) rootView, shimmerLayout, nativeAdView, headlineView, bodyView, callToActionView, iconView, advertiserView);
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
        // If id has no resource name, Resources.NotFoundException replaces the intended message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
