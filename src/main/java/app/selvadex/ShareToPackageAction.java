/*
 * Coroutine block that shares one PNG image straight to a named app package, with no chooser. The
 * caption comes from the string resource ImageUtils.shareTextResId, read through the activity, and
 * read permission on the Uri is granted to the target. If starting the intent fails, for example
 * when the package is not installed, a short toast is shown and the block still completes with
 * Unit.
 */
package app.selvadex;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShareToPackageAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final Uri imageUri;
    public final String packageName;

    public ShareToPackageAction(Activity activity, Uri uri, String packageName, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.imageUri = uri;
        this.packageName = packageName;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShareToPackageAction(this.activity, this.imageUri, this.packageName, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShareToPackageAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Activity activity = this.activity;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, this.imageUri);
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(ImageUtils.shareTextResId));
        // With the intent limited to one package, no chooser appears; if that package cannot
        // handle it, startActivity throws.
        intent.setPackage(this.packageName);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (Exception ignored) {
            Toast.makeText(activity, "App not installed", Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
