// Stand-in for com.criteo.utils.Utils (the old Criteo display SDK, not served here): the time stamps the block check compares.
package com.criteo.utils;

import java.sql.Timestamp;

public final class Utils {
    /** How long a zone stays blocked for a device after the bidder asks for it. */
    private static final long BLOCK_MILLIS = 60 * 60 * 1000L;

    private Utils() {
    }

    public static Timestamp getCurrentTimeStamp() {
        return new Timestamp(System.currentTimeMillis());
    }

    public static Timestamp getBlockTimeStamp() {
        return new Timestamp(System.currentTimeMillis() + BLOCK_MILLIS);
    }
}
