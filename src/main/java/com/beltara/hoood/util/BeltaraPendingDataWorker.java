/*
 * WorkManager worker that only checks whether the app is in the foreground. If it is, the work
 * asks to be retried; otherwise it finishes successfully.
 */
package com.beltara.hoood.util;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class BeltaraPendingDataWorker extends Worker {

    public static final String UNIQUE_WORK_NAME = "beltara_data_worker";

    private final Context context;
    /**
     * Uses BeltaraNetworkMonitor's name as the tag, so its log lines show up under that class.
     */
    private static final String TAG = BeltaraNetworkMonitor.class.getSimpleName();

    public BeltaraPendingDataWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        this.context = context;
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        Log.i(TAG, "doWork");

        // Retry leaves the next attempt to WorkManager's backoff policy, so the work keeps coming
        // back until it finds the app in the background.
        if (BeltaraUtils.isAppInForeground(context))
            return Result.retry();

        else
            return Result.success();
    }
}
