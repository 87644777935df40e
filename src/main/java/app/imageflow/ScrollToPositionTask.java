/*
 * Scrolls the generator screen's templates list to a position fixed at construction. A launcher
 * calls invoke, which builds a fresh instance through create with the same screen and position,
 * then runs invokeSuspend with Unit.
 */
package app.imageflow;

import androidx.recyclerview.widget.RecyclerView;

import com.example.aifaceswap.activities.ImageGeneratorScreen;

import app.databinding.GeneratorViewBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that scrolls the generator screen's RecyclerView to a stored position.
 */
public final class ScrollToPositionTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageGeneratorScreen screen;
    /**
     * Passed unchanged to scrollToPosition; it is not range-checked here.
     */
    public final int position;

    public ScrollToPositionTask(final ImageGeneratorScreen screen, final int position, final Continuation continuation) {
        super(2, continuation);
        this.screen = screen;
        this.position = position;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new ScrollToPositionTask(this.screen, this.position, continuation);
    }

    @Override
    public final Object invoke(final Object coroutineScope, final Object continuation) {
        return ((ScrollToPositionTask) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // Throws only if the resume value is a failure result; Unit passes through.
        ResultKt.throwOnFailure(o);
        final GeneratorViewBinding binding = this.screen.getBinding();
        if (binding != null) {
            final RecyclerView recyclerView = binding.templatesRecycler;
            if (recyclerView != null) {
                // scrollToPosition jumps straight to the item with no animation, unlike
                // smoothScrollToPosition.
                recyclerView.scrollToPosition(this.position);
            }
        }
        // Returns Unit whether or not the scroll ran, so a null binding or list fails silently.
        return Unit.INSTANCE;
    }
}
