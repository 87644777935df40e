package app.imageflow;

import androidx.recyclerview.widget.RecyclerView;

import com.example.aifaceswap.activities.ImageGeneratorScreen;

import app.databinding.GeneratorViewBinding;

import U6.SuspendLambda;
import S6.Continuation;
import N6.UnitValue;
import a.CoroutineFailures;
import a7.CoroutineLambda;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that hands a stored position to the generator screen's RecyclerView through b0.
 */
public final class ScrollToPositionTask extends SuspendLambda implements CoroutineLambda {
    public final ImageGeneratorScreen screen;
    public final int position;

    public ScrollToPositionTask(final ImageGeneratorScreen screen, final int position, final Continuation continuation) {
        super(2, continuation);
        this.screen = screen;
        // The position is fixed when the task is built; later list changes do not update it.
        this.position = position;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new ScrollToPositionTask(this.screen, this.position, continuation);
    }

    @Override
    public final Object invoke(final Object coroutineScope, final Object continuation) {
        return ((ScrollToPositionTask) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(UnitValue.a);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        CoroutineFailures.y(o);
        // A screen without a binding or RecyclerView makes this a no-op rather than an error.
        final GeneratorViewBinding binding = (GeneratorViewBinding) this.screen.binding;
        if (binding != null) {
            final RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
            if (recyclerView != null) {
                recyclerView.b0(this.position);
            }
        }
        return UnitValue.a;
    }
}
