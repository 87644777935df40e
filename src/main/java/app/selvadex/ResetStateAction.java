/*
 * A coroutine block with a single step; create copies the held activity into a new instance for
 * the given completion, and invoke builds that copy and runs it from Unit.
 */
package app.selvadex;

import android.app.Activity;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Runs ImageUtils.rescanSavedImages for the given activity from a coroutine and completes with Unit.
 * What gets cleaned is decided there.
 */
public final class ResetStateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Passed on unchanged to rescanSavedImages; this class never checks it for null.
     */
    public final Activity activity;

    public ResetStateAction(Activity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResetStateAction(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ResetStateAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before any rescan, so the rescan only runs when the
        // block starts normally.
        ResultKt.throwOnFailure(result);
        ImageUtils.rescanSavedImages(this.activity);
        return Unit.INSTANCE;
    }
}
