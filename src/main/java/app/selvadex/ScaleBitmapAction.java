package app.selvadex;

import android.graphics.Bitmap;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ScaleBitmapAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final int maxWidth;
    public final int maxHeight;

    public ScaleBitmapAction(Bitmap bitmap, int maxWidth, int maxHeight, Continuation completion) {
        super(2, completion);
        this.bitmap = bitmap;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ScaleBitmapAction(this.bitmap, this.maxWidth, this.maxHeight, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ScaleBitmapAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * The side whose limit binds first is fitted, so both sides stay within their limits. For
     * example, 4000x3000 with limits 1080x1080 gives aspect 1.333 and a result of 1080x810. Small
     * images are scaled up.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        int newHeight;
        int newWidth;
        Bitmap bitmap = this.bitmap;
        ResultKt.throwOnFailure(result);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A zero height, or a side that truncates to 0, makes createScaledBitmap throw
        // IllegalArgumentException.
        float aspectRatio = ((float) width) / ((float) height);
        // Fit the binding side to its limit and keep the aspect ratio
        if (aspectRatio > ((float) this.maxWidth) / ((float) this.maxHeight)) {
            newWidth = this.maxWidth;
            newHeight = (int) (((float) newWidth) / aspectRatio);
        } else {
            // Images no wider than the limits' ratio take this branch and use maxHeight.
            int limit = this.maxHeight;
            newWidth = (int) (((float) limit) * aspectRatio);
            newHeight = limit;
        }
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }
}
