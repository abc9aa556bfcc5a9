/*
 * Reports one outcome: onSuccess with a Bitmap, or onFailure with a message.
 */
package com.cyratra.android.plus.common.global_components.blicasso.callbacks;

import android.graphics.Bitmap;

public interface BlicassoCallback {
    void onSuccess(Bitmap bitmap);
    void onFailure(String errorMsg);
}
