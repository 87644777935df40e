/*
 * Holds the callback, path, step label and last result of ImageUtils.exportImage while it is
 * suspended, so the call can continue at the step where it stopped.
 */
package app.selvadex;

import callback.ResultCallback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public ResultCallback callback;
    public Object result;
    public int label;
    public String path;
    public final ImageUtils owner;

    public CollectContinuation(ImageUtils owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Resumes by re-entering exportImage with this object and null for its other two
        // arguments.
        return this.owner.exportImage(this, null, null);
    }
}
