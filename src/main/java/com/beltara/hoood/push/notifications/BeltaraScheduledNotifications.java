package com.beltara.hoood.push.notifications;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.beltara.hoood.BeltaraPrefManager;
import com.beltara.hoood.util.BeltaraLogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Posts the custom scheduled notification once, the given number of seconds after the schedule
 * started. The due time is kept in preferences, so later starts before it keep the first due
 * time; after it fires, the next start begins a new schedule.
 */
public class BeltaraScheduledNotifications {

    private static final String TAG = BeltaraScheduledNotifications.class.getSimpleName();
    private static final String UNIQUE_WORK_NAME = "beltara_scheduled_notification_worker";
    /**
     * A fixed id, so every scheduled notification carries the same one.
     */
    private static final int SCHEDULED_NOTIFICATION_ID = 0xbe17a;

    public static void startScheduledWorker(final Context context, ExecutorService executorService, final long scheduledTimeSeconds) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                // The new due time is only the fallback; a stored earlier one wins. With 3600 s, a
                // restart 1000 s later gets a delay of 2600 s.
                long dueTime = BeltaraPrefManager.getScheduledNotificationWorker(now + TimeUnit.SECONDS.toMillis(scheduledTimeSeconds));
                // A due time already past fires at once rather than with a negative delay.
                long delay = Math.max(0, dueTime - now);
                BeltaraLogUtils.d(TAG, "startScheduledWorker() delay ms: " + delay);

                OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(ScheduledNotificationWorker.class)
                        .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                        .build();
                // REPLACE keeps one pending worker; its delay is recomputed from the same due
                // time.
                WorkManager.getInstance(context.getApplicationContext())
                        .enqueueUniqueWork(UNIQUE_WORK_NAME, ExistingWorkPolicy.REPLACE, workRequest);
            }
        });
    }

    /**
     * True while a due time is stored, that is, from the start of a schedule until it fires or is
     * cancelled.
     */
    public static boolean isWorkScheduled(Context context) {
        // With 0 as the fallback, only a stored due time counts.
        return BeltaraPrefManager.getScheduledNotificationWorker(0) > 0;
    }

    public static void cancelScheduledWorker(final Context context, ExecutorService executorService) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                WorkManager.getInstance(context.getApplicationContext()).cancelUniqueWork(UNIQUE_WORK_NAME);
                // Cleared after cancelling, so isWorkScheduled turns false and the next start
                // begins a new schedule.
                BeltaraPrefManager.setScheduledNotificationWorker(0);
            }
        });
    }

    public static class ScheduledNotificationWorker extends Worker {

        public ScheduledNotificationWorker(@NonNull Context context, @NonNull WorkerParameters params) {
            super(context, params);
        }

        @NonNull
        @Override
        public Result doWork() {
            BeltaraLogUtils.d(TAG, "doWork() rendering scheduled notification");
            BeltaraNotificationObject notificationObject = new BeltaraNotificationObject();
            notificationObject.setTitle(BeltaraPrefManager.getCustomNotificationTitle());
            notificationObject.setDescription(BeltaraPrefManager.getCustomNotificationDescription());
            notificationObject.setNotificationId(SCHEDULED_NOTIFICATION_ID);
            notificationObject.setScheduled(true);
            new BeltaraNotificationRenderer(getApplicationContext()).renderScheduledNotification(notificationObject);

            // The schedule is done; the next start of the SDK begins a new one.
            BeltaraPrefManager.setScheduledNotificationWorker(0);
            return Result.success();
        }
    }
}
