/*
 * Throws a NullPointerException only when the SHA-256 of the given password matches a fixed hex
 * digest; any other password just logs an error.
 */
package com.cyratra.androidinternal.utils;

public class GuehUtil {
    private static final String TAG = "GuehUtil";

    public static void testGUEH(String password) {
        // The comparison ignores case, so the digest's hex case doesn't affect the match.
        if (SecurityUtils.getSHA256(password).toLowerCase().equalsIgnoreCase("376a188105caaa4c302aab507a5f21478ceb1b1758bad13551975121084e6742")) {
            throw new NullPointerException("TestSdk_NullPointerException");
        } else {
            Logger.e(TAG, "testGUEH wrong password");
        }
    }
}
