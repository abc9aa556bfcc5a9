/*
 * Claims an uncaught exception when its message marks a notification failure or when any of its
 * stack frames names either of two package strings. It then records the exception toward the
 * frequent-crash limit and reports it to analytics. handle logs the exception and calls
 * sentToAnalyticsManager. That method stores the timestamp through KillSwitchStorage, starts a
 * notification block once the count in the window exceeds the threshold, and sends an
 * uncaught-exception event. A separate preferences file remembers the last reported message and
 * trace, so an immediate repeat is sent with the NOTHING action instead of KIBANA.
 */
package com.cyratra.android.plus.core.kill_switch;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.cyratra.android.plus.core.CoreAnalyticsManager;
import com.cyratra.androidinternal.global_components.gueh.TaboolaExceptionHandler;
import com.cyratra.androidinternal.utils.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;

public class SdkPlusExceptionHandler extends TaboolaExceptionHandler {

    public static final String TAG = "SdkPlusExceptionHandler";
    private static final String TABOOLA_SDK_PLUS_PKG = "com.cyratra.android.plus";

    private static final String TABOOLA_PUSH_PKG = "com.beltara.hoood";

    private static final String LAST_CRASH_MSG = TAG + ".last_crash_detected_msg";
    private static final String LAST_CRASH_TRACE = TAG + ".last_crash_detected_trace";

    /**
     * Source-retention int codes passed as the action argument of sendUncaughtExceptionEvent.
     * shouldSendCrashReportToKibana returns only KIBANA or NOTHING.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ACTIONS {
        int KUSTO = 0;
        int KIBANA = 1;
        int NOTHING = -1;
    }

    private final Context applicationContext;
    private final FrequentCrashBlockConfig frequentCrashBlockConfig;

    private final SharedPreferences mSharedPreferences;
    private final CoreAnalyticsManager coreAnalyticsManager;

    public SdkPlusExceptionHandler(@NonNull Context applicationContext,
                                   @NonNull FrequentCrashBlockConfig frequentCrashBlockConfig,
                                   CoreAnalyticsManager coreAnalyticsManager) {
        this.applicationContext = applicationContext;
        this.frequentCrashBlockConfig = frequentCrashBlockConfig;
        this.mSharedPreferences = getPreferences(applicationContext);
        this.coreAnalyticsManager = coreAnalyticsManager;
    }

    @Override
    public boolean isHandling(Throwable throwable) {
        // Frames from the throwable and from every cause are merged, so a matching crash wrapped
        // in another exception is still claimed.
        ArrayList<StackTraceElement> stackTraceElements = new ArrayList<>(Arrays.asList(throwable.getStackTrace()));
        Throwable ex = throwable;
        while (ex.getCause() != null) {
            StackTraceElement[] stackTraceElementsCause = ex.getCause().getStackTrace();
            stackTraceElements.addAll(Arrays.asList(stackTraceElementsCause));
            ex = ex.getCause();
        }
        return KillSwitchUtil.isNotificationException(throwable) || searchElementsForPackageName(stackTraceElements);
    }

    private boolean searchElementsForPackageName(ArrayList<StackTraceElement> elements) {
        for (StackTraceElement element: elements) {
            String className = element.getClassName();
            // This is a substring match, so any class name that contains either package string
            // counts.
            if ((!TextUtils.isEmpty(className) && className.contains(TABOOLA_SDK_PLUS_PKG)) || className.contains(TABOOLA_PUSH_PKG)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void handle(Throwable throwable) {
        Logger.e(TAG, "Exception message: " + throwable.getLocalizedMessage());
        sentToAnalyticsManager(throwable);
    }

    private void sentToAnalyticsManager(Throwable throwable) {
        final KillSwitchStorage killSwitchStorage = new KillSwitchStorage(applicationContext);
        final long currentTimeMillis = System.currentTimeMillis();
        // The new timestamp is stored before counting, so the current exception is included in the
        // total.
        killSwitchStorage.addExceptionOccurred(currentTimeMillis);

        final int currentExceptionCountForPeriod = killSwitchStorage.getCurrentExceptionCountForPeriod(frequentCrashBlockConfig.getExceptionCountPeriodMs());
        Logger.e(TAG, "handleException: currentExceptionCountForPeriod: " + currentExceptionCountForPeriod);
        final long exceptionCountThreshold = frequentCrashBlockConfig.getExceptionCountThreshold();
        Logger.e(TAG, "handleException: exceptionCountThreshold: " + exceptionCountThreshold);
        // The test is strictly greater. With the default threshold of 5, the sixth exception
        // inside the window triggers a block. Each later one in the window moves the block start
        // to its own time, which extends the block.
        if (currentExceptionCountForPeriod > exceptionCountThreshold) {
            Logger.e(TAG, "handleException: more than max allowed " + exceptionCountThreshold + " exceptions were thrown, blocking notifications");
            killSwitchStorage.setLastNotificationBlockTriggeredTimestamp(currentTimeMillis);

            coreAnalyticsManager.sendBlockedByFrequentCrashesExceeded(currentExceptionCountForPeriod);
        }

        final String errorMessage = throwable.getMessage();
        final String stackTrace = Arrays.toString(throwable.getStackTrace());
        // The action argument comes from the duplicate check, and that call also updates the
        // stored last crash.
        coreAnalyticsManager.sendUncaughtExceptionEvent(errorMessage, stackTrace, currentExceptionCountForPeriod, frequentCrashBlockConfig.getExceptionCountPeriodMs(), shouldSendCrashReportToKibana(errorMessage, stackTrace), 0);
    }

    private int shouldSendCrashReportToKibana(String newMsg, String newStackTrace) {
        final Pair<String, String> messageAndTracePair = getLastCrashDetected();
        final String lastMsg = messageAndTracePair.first;
        final String lastTrace = messageAndTracePair.second;
        // Only the immediately previous crash is remembered. For the sequence A, A, B, A, the
        // first A, then B and the last A are reported, and the second A is skipped.
        boolean isCrashAlreadyDetected = TextUtils.equals(lastMsg, newMsg) && TextUtils.equals(lastTrace, newStackTrace);
        if (!isCrashAlreadyDetected) {
            setLastCrashDetected(newMsg, newStackTrace);
        }
        if (isCrashAlreadyDetected) {
            return ACTIONS.NOTHING;
        }
        return ACTIONS.KIBANA;
    }

    private void setLastCrashDetected(String msg, String trace) {
        mSharedPreferences.edit().putString(LAST_CRASH_MSG, msg).apply();
        mSharedPreferences.edit().putString(LAST_CRASH_TRACE, trace).apply();
    }

    private Pair<String, String> getLastCrashDetected() {
        final String msg = mSharedPreferences.getString(LAST_CRASH_MSG, "");
        final String trace = mSharedPreferences.getString(LAST_CRASH_TRACE, "");
        return new Pair<>(msg, trace);
    }

    /**
     * Uses the application context and a file named after TAG, which is separate from the
     * KillSwitchStorage file.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext()
                .getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }
}
