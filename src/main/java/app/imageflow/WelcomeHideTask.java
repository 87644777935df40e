/*
 * Coroutine body that sets the welcome screen's animation view to GONE, started through invoke,
 * which builds a fresh instance through create. An exception inside the try is printed and Unit is
 * returned, so the caller never sees it.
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

public final class WelcomeHideTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AiWelcomeScreen screen;

    public WelcomeHideTask(final AiWelcomeScreen screen, final Continuation continuation) {
        super(2, continuation);
        this.screen = screen;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new WelcomeHideTask(this.screen, continuation);
    }

    @Override
    public final Object invoke(final Object coroutineScope, final Object continuation) {
        return ((WelcomeHideTask) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // Sits outside the try, so a failure result is thrown to the caller and is not caught
        // below.
        ResultKt.throwOnFailure(o);
        try {
            final LottieItemBinding binding = this.screen.getBinding();
            if (binding != null) {
                final View animationView = binding.animationView;
                if (animationView != null) {
                    // GONE: the view also stops taking layout space.
                    animationView.setVisibility(View.GONE);
                }
            }
            // A null binding or view also ends here with Unit, with nothing changed.
            return Unit.INSTANCE;
        }
        catch (final Exception ex) {
            // The exception is printed and then dropped; both the success path and this path
            // return the same Unit value.
            ex.printStackTrace();
            return Unit.INSTANCE;
        }
    }
}
