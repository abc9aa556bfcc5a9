package com.cyratra.androidinternal.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Define the possible values for the Taboola implementation IDs
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TABOOLA_IMPLEMENTATION_ID {
    /**
     * Values exist only at compile time because of SOURCE retention.
     */
    int TEST = -1;

    int STANDARD = 0;

    int SWAPPER = 1;
}
