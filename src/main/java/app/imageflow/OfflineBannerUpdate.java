/*
 * Coroutine body that sets the search screen's ad placeholder and premium view from
 * BillingHelper's state. If either a purchase or a subscription is reported, the placeholder is
 * hidden and the premium view shown. Otherwise only the premium view is made invisible.
 * refreshBanner runs the body straight away, while create and invoke let a launcher start a fresh
 * copy.
 */
package app.imageflow;

import android.view.View;
import android.widget.LinearLayout;

import com.example.aifaceswap.activities.SearchScreen;

import app.ads.BillingHelper;
import app.extensions.ViewExtensionsKt;
import app.databinding.SearchScreenBinding;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class OfflineBannerUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchScreen screen;

    public OfflineBannerUpdate(final SearchScreen screen, final Continuation continuation) {
        super(2, continuation);
        this.screen = screen;
    }

    /** Runs the update at once for [screen] (on resume). */
    public static void refreshBanner(final SearchScreen screen) {
        // A null completion with Unit as the result runs the body synchronously on the calling
        // thread, and throwOnFailure lets Unit through.
        new OfflineBannerUpdate(screen, null).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new OfflineBannerUpdate(this.screen, continuation);
    }

    @Override
    public final Object invoke(final Object coroutineScope, final Object continuation) {
        // Each launch gets its own instance built by create with the same screen; the scope
        // argument is only cast.
        return ((OfflineBannerUpdate) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        ResultKt.throwOnFailure(o);
        // Either flag alone is enough to take the premium branch.
        if (BillingHelper.INSTANCE.isPurchased() || BillingHelper.INSTANCE.isSubscribed()) {
            // The binding and each view are checked for null, so a missing binding or view only
            // skips that one step.
            final SearchScreenBinding binding = this.screen.getBinding();
            if (binding != null) {
                final LinearLayout adLayout = binding.placeholderLayout;
                if (adLayout != null) {
                    ViewExtensionsKt.hideView(adLayout);
                }
            }
            final SearchScreenBinding binding2 = this.screen.getBinding();
            if (binding2 != null) {
                final View premiumView = binding2.premiumView;
                if (premiumView != null) {
                    premiumView.setVisibility(View.VISIBLE);
                }
            }
        }
        else {
            final SearchScreenBinding binding3 = this.screen.getBinding();
            if (binding3 != null) {
                final View view = binding3.premiumView;
                if (view != null) {
                    // INVISIBLE, not GONE, so the premium view keeps its space; the ad layout
                    // is left as it is here.
                    view.setVisibility(View.INVISIBLE);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
