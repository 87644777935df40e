/*
 * Keeps the step label and last result of ImageUtils.saveBitmap while that call is suspended.
 */
package app.selvadex;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ImageUtils owner;

    public SaveContinuation(ImageUtils owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Resumes by re-entering the static saveBitmap with the owner and this object, its other
        // arguments passed as null, 0 and 0.
        return ImageUtils.saveBitmap(this.owner, null, 0, 0, this);
    }
}
