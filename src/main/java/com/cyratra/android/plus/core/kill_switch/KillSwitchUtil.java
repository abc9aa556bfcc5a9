/*
 * Static helpers for the kill switch: deciding whether notifications are currently blocked or the
 * device is excluded, and recognising and parsing notification exceptions from their message text.
 */
package com.cyratra.android.plus.core.kill_switch;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cyratra.android.plus.common.TBDeviceInfoUtil;

public class KillSwitchUtil {
    private static final String NOTIFICATION_ERROR_MESSAGE_STRING = "Bad notification posted from package";
    private static final String ID_STRING = "id=";

    public static boolean isNotificationBlockedByFrequentCrashes(@NonNull Context context, @NonNull FrequentCrashBlockConfig config) {
        if (!config.isFrequentCrashBlockEnabled()) {
            return false;
        }
        KillSwitchStorage killSwitchStorage = new KillSwitchStorage(context);
        // Notifications stay blocked while the last trigger plus the duration is still in the
        // future. With the 72-hour default, a trigger at time T blocks until T + 259_200_000,
        // exclusive.
        return killSwitchStorage.getLastNotificationBlockTriggeredTimestamp() + config.getKillSwitchDurationMs() > System.currentTimeMillis();
    }

    public static boolean isDeviceSupported(@NonNull KillSwitchConfig killSwitchConfig) {
        String deviceName = TBDeviceInfoUtil.getDeviceName();
        return !killSwitchConfig.getBlockedDevices().contains(deviceName);
    }

    static boolean isNotificationException(Throwable ex) {
        final String exMessage = ex.getMessage();
        return exMessage != null && exMessage.contains(NOTIFICATION_ERROR_MESSAGE_STRING);
    }

    static int getNotificationId(Throwable ex) {
        int notificationId = -1;
        final String exMessage = ex.getMessage();
        String notificationIdStr = "";
        if (!TextUtils.isEmpty(exMessage)) {
            // Splits the message on whitespace and keeps the text after the last token that begins
            // with "id=". A message containing "id=42" yields 42; with no such token the result
            // stays -1.
            String[] strings = exMessage.split("\\s+");
            for (String string : strings) {
                if (string.startsWith(ID_STRING)) {
                    notificationIdStr = string.substring(ID_STRING.length());
                }
            }
        }
        if (!notificationIdStr.isEmpty()) {
            // Any non-digit text after "id=" makes parseInt throw a NumberFormatException, which
            // reaches the caller.
            notificationId = Integer.parseInt(notificationIdStr);
        }
        return notificationId;
    }
}
