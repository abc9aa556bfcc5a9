/*
 * Logging front end whose one-argument methods forward to the two-argument forms under the fixed
 * tag "BELTARA_PUSH". Every two-argument method has an empty body, so no call through this class
 * writes anything.
 */
package com.beltara.hoood.util;

@SuppressWarnings("unused")
public class BeltaraLogUtils {

    private static final String TAG = "BELTARA_PUSH";

    public static void d(String message) {
        d(TAG, message);
    }

    public static void i(String message) {
        i(TAG, message);
    }

    public static void w(String message) {
        w(TAG, message);
    }

    public static void e(String message) {
        e(TAG, message);
    }

    public static void v(String message) {
        v(TAG, message);
    }

    /**
     * Classes such as BeltaraCreateRequest and BeltaraNetworkMonitor pass their own tag here, and
     * their messages are dropped like all others.
     */
    public static void d(String className, String message) {

    }

    public static void e(String className, String message) {

    }

    public static void e(String className, String message, Exception e) {

    }

    public static void i(String className, String message) {

    }

    public static void v(String className, String message) {

    }

    public static void w(String className, String message) {

    }

}
