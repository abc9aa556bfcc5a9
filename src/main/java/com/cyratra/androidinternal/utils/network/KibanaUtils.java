/*
 * Formats the current instant as an ISO 8601 UTC timestamp with milliseconds.
 */
package com.cyratra.androidinternal.utils.network;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class KibanaUtils {

    /**
     * The current time in UTC, for example "2024-01-31T12:00:00.000Z".
     */
    public static String getISO8601currentTime() {
        // Locale.US keeps the digits ASCII under any device locale; each call creates its own
        // formatter, which is not shared between threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
