/*
 * Holds the suspended state of ImageProcessingScreen.saveWatermarkBitmap (screen, last resume
 * value, label and saved locals) and on resume re-enters that method, passing itself and null for
 * the middle argument.
 */
package app.imageflow;

import com.example.aifaceswap.activities.ImageProcessingScreen;
import app.selvadex.ImageState;
import U6.BaseContinuation;
import S6.Continuation;

// Continuation class for ImageProcessingScreen.saveWatermarkBitmap
public final class ImageProcessingContinuation extends BaseContinuation {
    public final ImageProcessingScreen screen;
    public Object result;
    public int resumeLabel;
    public ImageProcessingScreen screenRef;
    public ImageState state;

    public ImageProcessingContinuation(ImageProcessingScreen screen, Continuation completion) {
        super(completion);
        this.screen = screen;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing with Integer.MIN_VALUE sets only the sign bit, so the lower label bits already
        // stored are kept.
        this.resumeLabel |= Integer.MIN_VALUE;
        return ImageProcessingScreen.saveWatermarkBitmap(this, null, screen);
    }
}
