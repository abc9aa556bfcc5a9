/*
 * Reacts to the broadcast that the system sends after this app's own package is replaced by an
 * update. It asks for the SDK core asynchronously and, once it arrives, tells it to reschedule its
 * config job if needed. A null intent or any other action is only logged as an error.
 */
package com.cyratra.android.plus.shared;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.android.plus.common.ISdkPlusCore;
import com.cyratra.android.plus.core.BridgeInternalCore;
import com.cyratra.android.plus.core.InternalSdkPlusCoreInitCallback;
import com.cyratra.androidinternal.utils.Logger;

public class OnApplicationUpdatedReceiver extends BroadcastReceiver {

    private static final String TAG = OnApplicationUpdatedReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // TextUtils.equals accepts a null action and treats it as a mismatch, so an intent without
        // an action falls to the else branch.
        if (intent != null && TextUtils.equals(Intent.ACTION_MY_PACKAGE_REPLACED, intent.getAction())) {
            Log.i(TAG, "onReceive: application was just updated");
            BridgeInternalCore.getSdkPlusCoreAsync(new InternalSdkPlusCoreInitCallback() {
                @Override
                public void onSdkPlusCoreInitSuccessful(ISdkPlusCore coreConfig) {
                    Log.d(TAG, "onSdkPlusCoreInitSuccessful() called");
                    // The reschedule happens only inside this callback, after the core is
                    // delivered.
                    coreConfig.rescheduleConfigJobIfNeeded();
                }

                @Override
                public void onSdkPlusCoreInitFailed(Throwable throwable) {
                    // A failed lookup is only logged. Nothing is retried, so the job is not
                    // rescheduled for this update.
                    Log.e(TAG, "onSdkPlusCoreInitFailed: ", throwable);
                }
            });
        } else
            Logger.e(TAG, "can't handle intent");
    }
}
