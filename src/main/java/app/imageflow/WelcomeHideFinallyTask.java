/*
 * Coroutine body that sets the welcome screen's animation view to GONE. A launcher calls invoke,
 * which builds a fresh instance through create. An exception while reading the binding or changing
 * the view is printed and swallowed, so the body ends with Unit.
 */
package app.imageflow;

import android.view.View;

import com.example.aifaceswap.activities.AiWelcomeScreen;

import app.databinding.LottieItemBinding;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class WelcomeHideFinallyTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AiWelcomeScreen screen;

    public WelcomeHideFinallyTask(final AiWelcomeScreen screen, final Continuation continuation) {
        super(2, continuation);
        this.screen = screen;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new WelcomeHideFinallyTask(this.screen, continuation);
    }

    @Override
    public final Object invoke(final Object coroutineScope, final Object continuation) {
        return ((WelcomeHideFinallyTask) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // A failure result throws here, before the try block, so the catch below does not handle
        // it.
        ResultKt.throwOnFailure(o);
        try {
            final LottieItemBinding binding = this.screen.getBinding();
            if (binding != null) {
                final View animationView = binding.animationView;
                if (animationView != null) {
                    // GONE takes the view out of the layout as well as hiding it.
                    animationView.setVisibility(View.GONE);
                }
            }
        }
        catch (final Exception ex) {
            // The stack trace is only printed; the method still reaches its Unit return.
            ex.printStackTrace();
        }
        finally {
            int index = AiWelcomeScreen.startIndex;
        }
        return Unit.INSTANCE;
    }
}
