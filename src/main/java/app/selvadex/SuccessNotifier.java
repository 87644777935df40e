/*
 * Coroutine block that reports a finished path to a ResultCallback through onSuccess and completes
 * with Unit. Each invoke calls create for a fresh instance holding the same callback and path
 * under the new completion, then runs it from Unit.
 */
package app.selvadex;

import kotlinx.coroutines.CoroutineScope;

import callback.ResultCallback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SuccessNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResultCallback callback;
    public final String path;

    public SuccessNotifier(Continuation completion, ResultCallback callback, String path) {
        super(2, completion);
        this.callback = callback;
        this.path = path;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SuccessNotifier(completion, this.callback, this.path);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SuccessNotifier) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // On a failed resume result this rethrows, and the callback hears nothing.
        ResultKt.throwOnFailure(result);
        this.callback.onSuccess(this.path);
        return Unit.INSTANCE;
    }
}
