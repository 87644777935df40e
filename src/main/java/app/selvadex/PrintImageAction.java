package app.selvadex;

import android.content.Context;
import android.net.Uri;
import android.print.PrintAttributes;
import android.print.PrintManager;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import Q3.u_2;
import v0.d_2;

public final class PrintImageAction extends SuspendLambda implements Function2 {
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

    /**
     * Returns null without printing when context or Uri is null, and Unit once the job is handed
     * to the print system. Callers can use that to tell the two cases apart.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        Unit printed;
        Context context = this.context;
        ResultKt.throwOnFailure(result);
        Uri uri = this.imageUri;
        if (context == null) {
            printed = null;
        } else {
            u_2 printHelper = new u_2(context, 2, false);
            // Set before the adapter is built, because the adapter receives this value.
            printHelper.a = 1;

            if (uri == null) {
                printed = null;
            } else {
                d_2 adapter = new d_2(printHelper, uri, printHelper.a);
                PrintManager printManager = (PrintManager) context.getSystemService("print");
                PrintAttributes.Builder builder = new PrintAttributes.Builder();
                // Mode 2 is COLOR_MODE_COLOR.
                builder.setColorMode(2);
                // An unknown landscape size asks for landscape but leaves the paper choice to the
                // printer or the user.
                builder.setMediaSize(PrintAttributes.MediaSize.UNKNOWN_LANDSCAPE);
                printManager.print("Image Print", adapter, builder.build());
                printed = Unit.INSTANCE;
            }
        }
        return printed;
    }
}
