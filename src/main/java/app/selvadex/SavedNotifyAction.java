/*
 * Coroutine block that logs a successful image save and then calls the stored onSaved function
 * with true, returning whatever that function returns. create binds a copy of onSaved to a new
 * completion, and invoke runs that copy at once.
 */
package app.selvadex;

import android.util.Log;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SavedNotifyAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 onSaved;

    public SavedNotifyAction(Continuation completion, Function1 onSaved) {
        super(2, completion);
        this.onSaved = onSaved;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SavedNotifyAction(completion, this.onSaved);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SavedNotifyAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, so neither the log line nor onSaved runs.
        ResultKt.throwOnFailure(result);
        Log.d("ImageSaveTest", "Image successfully saved");
        return this.onSaved.invoke(Boolean.valueOf(true));
    }
}
