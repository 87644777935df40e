/*
 * Coroutine block that opens the system share chooser for one image plus a caption. It builds an
 * ACTION_SEND intent carrying the Uri and text, grants read access on the Uri to whichever app is
 * picked, and completes with Unit.
 */
package app.selvadex;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShareChooserAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final Uri imageUri;
    public final String shareText;

    public ShareChooserAction(Activity activity, Uri uri, String text, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.imageUri = uri;
        this.shareText = text;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShareChooserAction(this.activity, this.imageUri, this.shareText, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShareChooserAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Activity activity = this.activity;
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The MIME type is fixed to PNG whatever the Uri actually points to.
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, this.imageUri);
        intent.putExtra(Intent.EXTRA_TEXT, this.shareText);
        // Without this grant the receiving app could not open a content Uri it does not own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // There is no catch here, so a failure to start the chooser propagates out of the
        // coroutine.
        activity.startActivity(Intent.createChooser(intent, "Share image via"));
        return Unit.INSTANCE;
    }
}
