// Stand-in for com.criteo.utils.Tracer (the old Criteo display SDK, not served here): logs through android.util.Log.
package com.criteo.utils;

import android.util.Log;

public final class Tracer {
    private Tracer() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
