/*
 * Coroutine body that asks the view model's store whether a template id is a favourite and returns
 * the answer as a boxed Boolean.
 */
package templates;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Coroutine body: whether the template [id] is a favourite in [viewModel]'s store. */
public final class TemplateCheckJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TemplateViewModel viewModel;
    public final String id;

    public TemplateCheckJob(TemplateViewModel viewModel, String id, Continuation completion) {
        // Arity 2 matches invoke's scope and continuation arguments.
        super(2, completion);
        this.viewModel = viewModel;
        this.id = id;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new TemplateCheckJob(this.viewModel, this.id, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call builds a fresh copy bound to the caller's continuation and runs it at once
        // with Unit.
        return ((TemplateCheckJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure passed in. The body has no suspension point, so the lookup runs
        // straight through.
        ResultKt.throwOnFailure(result);
        return Boolean.valueOf(this.viewModel.isFavourite(this.id));
    }
}
