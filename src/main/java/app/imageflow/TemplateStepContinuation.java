/*
 * Holds the suspended state of TemplateProcessingScreen.animateTemplateProgress, including a step
 * index, step count and retry count, and on resume re-enters that method with itself as the
 * continuation.
 */
package app.imageflow;

import com.example.aifaceswap.activities.TemplateProcessingScreen;
import U6.BaseContinuation;
import S6.Continuation;

// Continuation class for TemplateProcessingScreen.animateTemplateProgress
public final class TemplateStepContinuation extends BaseContinuation {
    public final TemplateProcessingScreen screen;
    public Object result;
    public int resumeLabel;
    public TemplateProcessingScreen screenRef;
    public int stepIndex;
    public int stepCount;
    public int retryCount;

    public TemplateStepContinuation(TemplateProcessingScreen screen, Continuation completion) {
        super(completion);
        this.screen = screen;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        // Both int arguments are 0 on every resume, so values from before the suspension can only
        // come from this object's fields.
        return TemplateProcessingScreen.animateTemplateProgress(screen, 0, 0, this);
    }
}
