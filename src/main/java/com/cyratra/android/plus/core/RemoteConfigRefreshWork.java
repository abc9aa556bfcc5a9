/*
 * Schedules a periodic WorkManager job that refreshes remote config, and runs that refresh when
 * the job fires. Scheduling clamps the interval to WorkManager's 15-minute minimum, saves the
 * interval used in local storage, and enqueues unique work that replaces any existing job.
 * Rescheduling reads that saved interval back and, when the lookup finds no job or a cancelled or
 * failed one, or the interval changed, cancels and re-enqueues it. Each run obtains the core SDK
 * asynchronously, asks its config manager for an update, and completes when the update or the core
 * init finishes.
 */
package com.cyratra.android.plus.core;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.cyratra.android.plus.common.ISdkPlusCore;
import com.cyratra.androidinternal.utils.Logger;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RemoteConfigRefreshWork extends ListenableWorker {

    private static final String TAG = RemoteConfigRefreshWork.class.getSimpleName();
    private static final String UNIQUE_CONFIG_REFRESH_WORK_NAME = "TBRemoteConfigRefreshWork";
    /**
     * Matches WorkManager's minimum period for periodic work.
     */
    private static final long REFRESH_WORK_MINIMUM_INTERVAL_MS = TimeUnit.MINUTES.toMillis(15);
    private static final String BUNDLE_EXTRAS_REFRESH_INTERVAL_MS = "com.cyratra.android.plus.core.remote_config.extras.refreshIntervalMs";

    public RemoteConfigRefreshWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void scheduleRemoteConfigRefreshWork(Context applicationContext, CoreLocalStorage coreLocalStorage, long refreshIntervalMs) {
        Log.d(TAG, "scheduleRemoteConfigRefreshWork(): called");
        try {
            WorkManager workManager = WorkManager.getInstance(applicationContext);
            if (workManager != null) {
                Data.Builder builder = new Data.Builder()
                        .putLong(BUNDLE_EXTRAS_REFRESH_INTERVAL_MS, refreshIntervalMs);
                // Example: a 5-minute request schedules at 15 minutes; a 2-hour request stays at 2
                // hours.
                final long scheduleIntervalMs = Math.max(REFRESH_WORK_MINIMUM_INTERVAL_MS, refreshIntervalMs);
                coreLocalStorage.setLastConfigRefreshWorkScheduleIntervalMs(scheduleIntervalMs);
                PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(RemoteConfigRefreshWork.class, scheduleIntervalMs, TimeUnit.MILLISECONDS)
                        .addTag(UNIQUE_CONFIG_REFRESH_WORK_NAME)
                        .setInputData(builder.build())
                        .build();
                // REPLACE cancels any job enqueued under this unique name before enqueueing the
                // new one.
                workManager.enqueueUniquePeriodicWork(UNIQUE_CONFIG_REFRESH_WORK_NAME, ExistingPeriodicWorkPolicy.REPLACE, workRequest);
            } else {
                Logger.e(TAG, "cannot schedule periodic config refresh, work manager is null");
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Compares the new interval with the clamped interval saved by the last scheduling.
     */
    public static void rescheduleWorkIfNeeded(Context applicationContext, CoreLocalStorage coreLocalStorage, long newRefreshIntervalMs) {
        final long oldRefreshInterval = coreLocalStorage.getLastConfigRefreshWorkScheduleIntervalMs();
        Log.d(TAG, "rescheduleWorkIfNeeded(), called with: newRefreshIntervalMs = [" + newRefreshIntervalMs + "] oldRefreshInterval = [" + oldRefreshInterval + "]");
        if (shouldRescheduleWork(applicationContext, newRefreshIntervalMs, oldRefreshInterval)) {
            cancelRefreshConfigWork(applicationContext);
            scheduleRemoteConfigRefreshWork(applicationContext, coreLocalStorage, newRefreshIntervalMs);
            Log.i(TAG, "rescheduleWorkIfNeeded: work has been rescheduled");
        }
    }

    public static void cancelRefreshConfigWork(Context applicationContext) {
        try {
            WorkManager workManager = WorkManager.getInstance(applicationContext);
            if (workManager != null) {
                workManager.cancelUniqueWork(UNIQUE_CONFIG_REFRESH_WORK_NAME);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    private static boolean shouldRescheduleWork(Context applicationContext, long newIntervalMs, long oldIntervalMs) {
        Log.d(TAG, "shouldRescheduleWork(): called ");
        boolean shouldReschedule = false;
        try {
            // get() blocks the calling thread until WorkManager returns the work list.
            ListenableFuture<List<WorkInfo>> unfinishedWorkInfos = WorkManager.getInstance(applicationContext).getWorkInfosByTag(UNIQUE_CONFIG_REFRESH_WORK_NAME);
            List<WorkInfo> workInfos = unfinishedWorkInfos.get();
            //Check if workInfo no longer exists or if it CANCELLED or FAILED
            if (workInfos.isEmpty()) {
                shouldReschedule = true;
            } else {
                // The state of the last work info in the list decides the result, since each
                // iteration overwrites the flag.
                for (WorkInfo workInfo : workInfos) {
                    WorkInfo.State workInfoState = workInfo.getState();
                    if (workInfoState == WorkInfo.State.FAILED || workInfoState == WorkInfo.State.CANCELLED) {
                        shouldReschedule = true;
                    } else {
                        shouldReschedule = false;
                    }
                }
            }
            // An interval of -1 or any change from the stored interval forces rescheduling
            // regardless of job state; an exception anywhere above skips this check and returns
            // the flag as it stood.
            if (newIntervalMs == -1 || newIntervalMs != oldIntervalMs) {
                shouldReschedule = true;
                Log.d(TAG, "shouldRescheduleWork: work interval has changed, reschedule it again");
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
        return shouldReschedule;
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        Log.d(TAG, "startWork() called ");
        // The adapter completes the returned future through the completer; the object returned
        // from this lambda is used only as the future's debug label.
        return CallbackToFutureAdapter.getFuture(completer -> {
            InternalSdkPlusCoreInitCallback sdkCoreInitLister = new InternalSdkPlusCoreInitCallback() {
                @Override
                public void onSdkPlusCoreInitSuccessful(ISdkPlusCore sdkPlusCore) {
                    // Every outcome, including config update failure and core init failure,
                    // completes with success, so WorkManager never retries a run and the periodic
                    // schedule continues unchanged.
                    sdkPlusCore.getConfigManager().triggerAsyncConfigsUpdate(new ConfigManager.AsyncConfigsUpdateCallback() {
                        @Override
                        public void onConfigUpdatedSuccessfully() {
                            Log.d(TAG, "onConfigUpdatedSuccessfully: called");
                            completer.set(Result.success());
                        }

                        @Override
                        public void onConfigUpdateFailed(Throwable throwable) {
                            Logger.e(TAG, "onConfigUpdateFailed " + throwable.getMessage());
                            completer.set(Result.success());
                        }
                    });
                }

                @Override
                public void onSdkPlusCoreInitFailed(Throwable throwable) {
                    Logger.e(TAG, "onSdkPlusCoreInitFailed " + throwable.getMessage());
                    completer.set(Result.success());
                }
            };
            // The worker stays running until one of the callbacks sets the result.
            BridgeInternalCore.getSdkPlusCoreAsync(sdkCoreInitLister);
            return sdkCoreInitLister;
        });
    }
}
