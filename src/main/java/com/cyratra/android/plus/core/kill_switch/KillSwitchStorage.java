/*
 * Persists crash timestamps, and the time a notification block last began, in a private
 * SharedPreferences file. The crash list is stored as a JSON array of epoch-millisecond longs
 * under one key. Each read parses it again, and each write replaces the whole list. The handler
 * calls addExceptionOccurred first to append, then getCurrentExceptionCountForPeriod, which prunes
 * old entries, writes the list back and returns what remains.
 */
package com.cyratra.android.plus.core.kill_switch;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.cyratra.android.plus.common.global_components.blison.Blison;
import com.cyratra.android.plus.common.global_components.blison.TypeToken;
import com.cyratra.androidinternal.utils.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class KillSwitchStorage {
    private static final String TAG = "KillSwitchStorage";

    private static final String SHARED_PREF_KEY         = "com.cyratra.android.reader.EXCEPTION_PREFERENCES_KEY";
    private static final String CRASH_LIST_KEY          = "crash_list";
    private static final String LAST_CRASH_TIMESTAMP    = "last_crash_timestamp";

    private final SharedPreferences preferences;
    private final Blison blison;

    KillSwitchStorage(@NonNull Context context) {
        preferences = context.getSharedPreferences(SHARED_PREF_KEY, Context.MODE_PRIVATE);
        blison = new Blison();
    }

    /**
     * Any error during the parse or the write is logged and swallowed, so recording a crash never
     * throws to its caller.
     */
    void addExceptionOccurred(long timestamp) {
        try {
            List<Long> crashList = getCrashList();
            crashList.add(timestamp);
            String crashesString = blison.toJson(crashList);
            preferences.edit().putString(CRASH_LIST_KEY, crashesString).apply();
        } catch (Throwable e) {
            Logger.e(TAG, "addExceptionOccurred: error " + e, e);
        }
    }

    int getCurrentExceptionCountForPeriod(long maxAge) {
        List<Long> crashList = getCrashList();
        if (crashList.isEmpty()) {
            return 0;
        }

        // Entries strictly older than now minus maxAge are dropped. For example, now 100_000_000
        // with maxAge 86_400_000 gives a cutoff of 13_600_000, so 13_599_999 is removed and
        // 13_600_000 is kept.
        final long thresholdTimestamp = System.currentTimeMillis() - maxAge;
        Iterator<Long> iterator = crashList.iterator();
        while (iterator.hasNext()) {
            long crashTimestamp = iterator.next();
            if (crashTimestamp < thresholdTimestamp) {
                iterator.remove();
            }
        }

        // Writing the list back makes the pruning permanent. If the write fails, the count is
        // still returned from the in-memory list.
        try {
            String crashesString = blison.toJson(crashList);
            preferences.edit().putString(CRASH_LIST_KEY, crashesString).apply();
        } catch (Throwable e) {
            Logger.e(TAG, "getCurrentExceptionCountForPeriod: error " + e, e);
        }
        return crashList.size();
    }

    long getLastNotificationBlockTriggeredTimestamp() {
        // A value of 0 means no block start has been recorded.
        return preferences.getLong(LAST_CRASH_TIMESTAMP, 0);
    }

    void setLastNotificationBlockTriggeredTimestamp(long timestamp) {
        preferences.edit().putLong(LAST_CRASH_TIMESTAMP, timestamp).apply();
    }

    private List<Long> getCrashList() {
        String savedString = preferences.getString(CRASH_LIST_KEY, null);
        Type listType = new TypeToken<ArrayList<Long>>() {}.getType();
        List<Long> crashlist = blison.fromJson(savedString, listType);
        // A null from fromJson is replaced with a new empty ArrayList, so callers can always add
        // to and iterate the result.
        if (crashlist == null) {
            return new ArrayList<>();
        } else {
            return crashlist;
        }
    }
}
