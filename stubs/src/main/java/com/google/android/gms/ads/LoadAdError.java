// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads 20.x, not served here): only what the app calls.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    /** The SDK's error code for "no fill". */
    static final int NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** No ads are served here: every load ends with this error, posted on the main thread. */
    public static void postNoFill(java.util.function.Consumer<LoadAdError> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.accept(new LoadAdError(NO_FILL, "No fill.")));
    }
}
