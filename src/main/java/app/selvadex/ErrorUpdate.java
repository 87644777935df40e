/*
 * Suspendable block that reports one held exception through a ResultCallback's onError and then
 * ends with Unit. invoke calls create, which puts the same callback and exception into a fresh
 * instance for the given completion, and then runs that instance at once.
 */
package app.selvadex;

import kotlinx.coroutines.CoroutineScope;

import callback.ResultCallback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ErrorUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResultCallback callback;
    public final Exception exception;

    public ErrorUpdate(ResultCallback callback, Exception exception, Continuation completion) {
        super(2, completion);
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ErrorUpdate(this.callback, this.exception, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ErrorUpdate) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // On a failed resume result this rethrows, so the callback never sees the stored exception
        // in that case.
        ResultKt.throwOnFailure(result);
        this.callback.onError(this.exception);
        return Unit.INSTANCE;
    }
}
