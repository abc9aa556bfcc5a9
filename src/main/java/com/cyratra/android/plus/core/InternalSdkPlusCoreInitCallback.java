package com.cyratra.android.plus.core;

import com.cyratra.android.plus.common.ISdkPlusCore;

public interface InternalSdkPlusCoreInitCallback {
    void onSdkPlusCoreInitSuccessful(ISdkPlusCore sdkPlusCore);

    void onSdkPlusCoreInitFailed(Throwable throwable);
}
