/*
 * Installs a process-wide handler for uncaught exceptions. It posts the exception text as a crash
 * report through BeltaraRequest, then passes the exception on to the handler that was installed
 * before it.
 */
package com.beltara.hoood.util;

import com.beltara.hoood.BeltaraRequest;

public class BeltaraExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler mDefaultHandler;
    private static final String TAG = "BeltaraExceptionHandler";

    private BeltaraExceptionHandler() {
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static void init() {

        // Without this check, a second init would wrap the first instance, and each crash would be
        // posted twice.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof BeltaraExceptionHandler))
            Thread.setDefaultUncaughtExceptionHandler(new BeltaraExceptionHandler());
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        BeltaraRequest.getInstance().postCrash(
                e.toString(),
                TAG + " - uncaughtException()"
        );
        mDefaultHandler.uncaughtException(t, e);
    }
}
