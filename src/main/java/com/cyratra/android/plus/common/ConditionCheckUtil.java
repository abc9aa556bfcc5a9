/*
 * Static checks that gate triggers: network connectivity, whether notifications are blocked for
 * the app or a channel, whether now falls inside one of the allowed daily windows, whether a
 * minimum interval has passed, and whether a daily count is used up. Each check stands alone and
 * keeps no state.
 */
package com.cyratra.android.plus.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import java.util.Calendar;
import java.util.List;

public class ConditionCheckUtil {

    private final static String TAG = ConditionCheckUtil.class.getSimpleName();

    /**
     * Verify network is available
     *
     * @param context Any context object
     * @return if true, network is available
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null ConnectivityManager or no active network counts as unavailable.
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = mConnectivityManager != null ? mConnectivityManager.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Verify notification channels are supported, i.e. API level 26+.
     */
    public static boolean areNotificationChannelsSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Verify the user didn't block notifications.
     *
     * @param context   Any context object
     * @param channelId Needs to be registered and sourced from specific {@link NotificationChannel} if
     *                  {@link #areNotificationChannelsSupported()} returned true
     * @return boolean whether notification are blocked or not
     */
    public static boolean areNotificationsBlockedByUser(Context context, String channelId) {
        // App-wide disabling counts as blocked on every API level; below API 26 it is the only
        // check.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        if (!notificationManagerCompat.areNotificationsEnabled()) {
            return true;
        }

        if (areNotificationChannelsSupported()) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (notificationManager != null) {
                // A missing channel counts as blocked, as does IMPORTANCE_NONE; a null
                // NotificationManager falls through to the final false, meaning not blocked.
                NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
                if (channel != null) {
                    return channel.getImportance() == NotificationManager.IMPORTANCE_NONE;
                } else {
                    Log.e(TAG, "areNotificationsBlockedByUser: notification channel is null");
                    return true;
                }
            } else {
                Log.e(TAG, "areNotificationsBlockedByUser: notification service is null");
            }
        }

        return false;
    }

    /**
     * Assume that the time window choice should be reflected in the device time and triggered accordingly
     *
     * @return boolean whether trigger is blocked by the allowed time windows
     */
    public static boolean isBlockedByAllowedTimeWindows(List<AllowedTimeWindows> allowedIntervals) {
        return isBlockedByAllowedTimeWindows(allowedIntervals, System.currentTimeMillis());
    }

    /**
     * Returns false when the list is empty or any window contains currentTime, and true only when
     * every window checked excludes it. Example: with windows 09:00–17:00 and 20:00–22:00 and
     * currentTime at 21:00 today, the first window sets true and the second contains the time and
     * resets it to false.
     */
    public static boolean isBlockedByAllowedTimeWindows(List<AllowedTimeWindows> allowedIntervals, long currentTime) {
        boolean isBlocked = false;

        if (allowedIntervals.isEmpty()) {
            Log.i(TAG, "isBlockedByAllowedTimeWindows: allowed intervals list is empty");
        } else {
            for (AllowedTimeWindows currAllowedIntervals : allowedIntervals) {

                if (!(currAllowedIntervals.getStartHour().equals(currAllowedIntervals.getEndHour()) &&
                        currAllowedIntervals.getStartMin().equals(currAllowedIntervals.getEndMin()))) {

                    // Both calendars start from the device's current time, so windows sit on
                    // today's date whatever currentTime is. Only hour and minute are replaced, so
                    // seconds and milliseconds keep their current values. Integer.parseInt throws
                    // on non-numeric fields.
                    Calendar horizonStartCal = Calendar.getInstance();
                    Calendar horizonEndCal = Calendar.getInstance();

                    horizonStartCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(currAllowedIntervals.getStartHour()));
                    horizonStartCal.set(Calendar.MINUTE, Integer.parseInt(currAllowedIntervals.getStartMin()));

                    horizonEndCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(currAllowedIntervals.getEndHour()));
                    horizonEndCal.set(Calendar.MINUTE, Integer.parseInt(currAllowedIntervals.getEndMin()));

                    // Both bounds are exclusive, so a time exactly at the start or end falls
                    // outside this window.
                    if ((currentTime > horizonStartCal.getTimeInMillis() && currentTime < horizonEndCal.getTimeInMillis())) {
                        isBlocked = false;
                        break;
                    } else {
                        isBlocked = true;
                    }
                } else {
                    // A window with equal start and end allows any time
                    isBlocked = false;
                    break;
                }
            }
        }
        return isBlocked;
    }

    /**
     * Strictly greater: with lastTriggerTime 1000 and triggerInterval 500, currentTime 1500 gives
     * false and 1501 gives true.
     */
    public static boolean didMinTriggerIntervalPass(long lastTriggerTime, long triggerInterval, long currentTime) {
        return currentTime - lastTriggerTime > triggerInterval;
    }

    /**
     * Example: a max of 3 with 3 triggers today is reached; a max of 0 is reached at any
     * non-negative count.
     */
    public static boolean isTriggerPerDayMaxCountReached(int triggerPerDayMaxCount, int triggerCountToday) {
        // -1 means no daily limit
        return triggerPerDayMaxCount != -1 && triggerCountToday >= triggerPerDayMaxCount;
    }

    /**
     * Each getter returns "0", so start equals end and every such window counts as allowing any
     * time.
     */
    private static class AllowedTimeWindows {
        public String getStartHour() {
            return "0";
        }

        public String getEndHour() {
            return "0";
        }

        public String getStartMin() {
            return "0";
        }

        public String getEndMin() {
            return "0";
        }
    }
}
