/*
 * Coroutine block that passes a stored path string to a ResultCallback's onSuccess and completes
 * with Unit. invoke calls create, which binds a copy of the callback and path to the given
 * completion, and runs the copy at once starting from Unit.
 */
package app.selvadex;

import kotlinx.coroutines.CoroutineScope;

import callback.ResultCallback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PathSuccessUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResultCallback callback;
    public final String path;

    public PathSuccessUpdate(Continuation completion, ResultCallback callback, String path) {
        super(2, completion);
        this.callback = callback;
        this.path = path;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PathSuccessUpdate(completion, this.callback, this.path);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PathSuccessUpdate) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before the callback, so onSuccess is skipped in that
        // case.
        ResultKt.throwOnFailure(result);
        this.callback.onSuccess(this.path);
        return Unit.INSTANCE;
    }
}
