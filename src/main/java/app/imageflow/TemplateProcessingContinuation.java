/*
 * Holds the suspended state of TemplateProcessingScreen.saveTemplateBitmap (screen, last resume
 * value, label and saved locals) and on resume re-enters that method, passing itself and null for
 * the middle argument.
 */
package app.imageflow;

import com.example.aifaceswap.activities.TemplateProcessingScreen;
import app.selvadex.ImageState;
import U6.BaseContinuation;
import S6.Continuation;

// Continuation class for TemplateProcessingScreen.saveTemplateBitmap
public final class TemplateProcessingContinuation extends BaseContinuation {
    public final TemplateProcessingScreen screen;
    public Object result;
    public int resumeLabel;
    public TemplateProcessingScreen screenRef;
    public ImageState state;

    public TemplateProcessingContinuation(TemplateProcessingScreen screen, Continuation completion) {
        super(completion);
        this.screen = screen;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set here; the lower bits of the stored label stay as they were.
        this.resumeLabel |= Integer.MIN_VALUE;
        return TemplateProcessingScreen.saveTemplateBitmap(this, null, screen);
    }
}
