/*
 * Delivers a Bitmap or an error message to a BlicassoCallback on the main thread, through one
 * shared main-looper Handler.
 */
package com.cyratra.android.plus.common.global_components.blicasso.callbacks;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.cyratra.android.plus.common.global_components.blicasso.BlicassoUtils;

public class CallbackUtils {
    private static final Handler sUIHandler = new Handler(Looper.getMainLooper());


    public static void returnResultOnUIThread(BlicassoCallback callback, boolean isSuccess, Bitmap result, String errorMsg) {
        // A null callback silently drops the result.
        if(callback==null){
            return;
        }
        if (!BlicassoUtils.isRunningUIThread()) {
            // From a background thread the call is queued, so it runs after this method has
            // returned.
            sUIHandler.post(() -> returnResult(isSuccess, callback, result, errorMsg));
        }else{
            returnResult(isSuccess, callback, result, errorMsg);
        }
    }


    private static void returnResult(boolean isSuccess, BlicassoCallback callback, Bitmap result, String errorMsg) {
        // Only isSuccess picks the branch: a failure ignores result, and a success ignores
        // errorMsg.
        if (isSuccess) {
            callback.onSuccess(result);
        }else{
            callback.onFailure(errorMsg);
        }
    }
}
