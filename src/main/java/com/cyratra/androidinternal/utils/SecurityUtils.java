package com.cyratra.androidinternal.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Hash helpers for the SDK's digest checks.
 */
public class SecurityUtils {

    private static final String TAG = "SecurityUtils";

    /**
     * The SHA-256 digest of the text's UTF-8 bytes as lower-case hex; "" for null or on failure.
     */
    public static String getSHA256(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // %02x prints a byte as unsigned with two digits: -1 gives "ff" and 10 gives "0a".
                // A 32-byte digest gives 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            Logger.e(TAG, "getSHA256 | " + e.getMessage());
            return "";
        }
    }
}
