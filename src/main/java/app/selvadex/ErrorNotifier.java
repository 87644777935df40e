/*
 * Coroutine block that hands a stored exception to a ResultCallback's onError and completes with
 * Unit. create copies the callback and exception into a new instance tied to the given completion,
 * and invoke builds that copy and runs it straight away from Unit.
 */
package app.selvadex;

import kotlinx.coroutines.CoroutineScope;

import callback.ResultCallback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ErrorNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResultCallback callback;
    public final Exception exception;

    public ErrorNotifier(ResultCallback callback, Exception exception, Continuation completion) {
        super(2, completion);
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ErrorNotifier(this.callback, this.exception, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ErrorNotifier) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, so onError only runs when the block starts
        // normally.
        ResultKt.throwOnFailure(result);
        this.callback.onError(this.exception);
        return Unit.INSTANCE;
    }
}
