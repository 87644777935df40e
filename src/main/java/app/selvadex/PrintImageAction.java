/*
 * Coroutine block that sends an image, given by its Uri, to the Android print framework through
 * androidx PrintHelper. It returns Unit once the job is handed over, and null when either the
 * context or the Uri is null, so a skipped print can be told apart from a started one.
 */
package app.selvadex;

import android.content.Context;
import android.net.Uri;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.print.PrintHelper;

public final class PrintImageAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Uri imageUri;

    public PrintImageAction(Context context, Uri uri, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.imageUri = uri;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PrintImageAction(this.context, this.imageUri, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PrintImageAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit printed;
        Context context = this.context;
        ResultKt.throwOnFailure(result);
        Uri uri = this.imageUri;
        // Without a context no PrintHelper can be built, so the block ends with null instead of
        // Unit.
        if (context == null) {
            printed = null;
        } else {
            PrintHelper printHelper = new PrintHelper(context);
            // The image is fitted to the page.
            printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);

            // This is checked after the helper is built, so a null Uri still creates a PrintHelper
            // but prints nothing.
            if (uri == null) {
                printed = null;
            } else {
                // PrintHelper prints in colour on an unknown landscape page, as job "Image Print".
                try {
                    printHelper.printBitmap("Image Print", uri);
                } catch (java.io.FileNotFoundException e) {
                    // A Uri that cannot be opened ends the coroutine with an unchecked exception
                    // instead of a null result.
                    throw new RuntimeException(e);
                }
                printed = Unit.INSTANCE;
            }
        }
        return printed;
    }
}
