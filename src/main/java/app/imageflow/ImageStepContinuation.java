/*
 * Holds the suspended state of ImageProcessingScreen.animateProgress, including a step index, step
 * count and retry count, and on resume re-enters that method with itself as the continuation.
 */
package app.imageflow;

import com.example.aifaceswap.activities.ImageProcessingScreen;
import U6.BaseContinuation;
import S6.Continuation;

// Continuation class for ImageProcessingScreen.animateProgress
public final class ImageStepContinuation extends BaseContinuation {
    public final ImageProcessingScreen screen;
    public Object result;
    public int resumeLabel;
    public ImageProcessingScreen screenRef;
    public int stepIndex;
    public int stepCount;
    public int retryCount;

    public ImageStepContinuation(ImageProcessingScreen screen, Continuation completion) {
        super(completion);
        this.screen = screen;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        // Both int arguments are 0 on every resume, so anything carried over from before the
        // suspension comes from this object's fields.
        return ImageProcessingScreen.animateProgress(screen, 0, 0, this);
    }
}
