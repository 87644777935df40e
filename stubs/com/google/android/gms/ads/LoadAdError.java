// Stand-in for Google Mobile Ads (not served here): only the members the app calls; every ad load fails with "no fill".
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** Stand-in helper: runs the failure on the main looper, as the SDK reports it later. */
    public static void postNoFill(java.util.function.Consumer<LoadAdError> onFailed) {
        LoadAdError error = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
        new Handler(Looper.getMainLooper()).post(() -> onFailed.accept(error));
    }
}
