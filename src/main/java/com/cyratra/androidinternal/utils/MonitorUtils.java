/*
 * Helpers for the SDK monitor tooling. A package lookup reports whether the monitor app is
 * installed. Layout sizes and measure-spec values are turned into readable labels, and
 * stringToSize parses the labels from sizeToString back into layout sizes, so the two must stay in
 * step.
 */
package com.cyratra.androidinternal.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

/**
 * Utility class for monitor service.
 */
public class MonitorUtils {

    private static final String SDK_MONITOR_PACKAGE = "com.cyratra.taboolasdkmonitor";

    private static final String MEASURE_SPEC_UNSPECIFIED = "MEASURE_SPEC_UNSPECIFIED";

    private static final String MEASURE_SPEC_AT_MOST = "MeasureSpec.AT_MOST";

    private static final String MEASURE_SPEC_EXACTLY = "MeasureSpec.EXACTLY";

    /**
     * Checks if SdkMonitor app installed in the same mobile device as the hosting app.
     *
     * @param context The application context
     * @return true if the SdkMonitor application is installed, otherwise false.
     */
    public static boolean isSdkMonitorInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();

        try {
            // getPackageInfo throws when the package is absent, so any exception here is reported
            // as not installed.
            packageManager.getPackageInfo(SDK_MONITOR_PACKAGE, PackageManager.GET_META_DATA);
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * WRAP_CONTENT and MATCH_PARENT map to their names, and any other value maps to its decimal
     * text, so 100 gives "100".
     */
    public static String sizeToString(int size) {
        String result;

        switch (size) {
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                result = "wrap_content";
                break;
            case ViewGroup.LayoutParams.MATCH_PARENT:
                result = "match_parent";
                break;

            default:
                result = String.valueOf(size);
        }

        return result;
    }

    public static String measureSpecToString(int measureSpec) {
        String result;

        // The whole argument is compared to the mode constants, so a spec that carries a size,
        // such as EXACTLY with 100 pixels, falls through to its raw decimal number.
        if (measureSpec == View.MeasureSpec.EXACTLY) {
            result = MEASURE_SPEC_EXACTLY;
        } else if (measureSpec == View.MeasureSpec.AT_MOST) {
            result = MEASURE_SPEC_AT_MOST;
        } else if (measureSpec == View.MeasureSpec.UNSPECIFIED) {
            result = MEASURE_SPEC_UNSPECIFIED;
        } else {
            result = String.valueOf(measureSpec);
        }

        return result;
    }

    public static int stringToSize(String size) {
        int result = 0;

        if (!TextUtils.isEmpty(size)) {
            String sizeLowerCase = size.toLowerCase();

            // Both sides are lowercased, so "MATCH_PARENT" or "Wrap_Content" still map to the
            // layout constants.
            if (TextUtils.equals(MonitorUtils.sizeToString(ViewGroup.LayoutParams.WRAP_CONTENT).toLowerCase(), sizeLowerCase)) {
                result = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else if (TextUtils.equals(MonitorUtils.sizeToString(ViewGroup.LayoutParams.MATCH_PARENT).toLowerCase(), sizeLowerCase)) {
                result = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                // Any other text goes through Integer.valueOf, so "12px" throws
                // NumberFormatException, while null or empty input returns 0.
                result = Integer.valueOf(size);
            }
        }

        return result;
    }
}
