/*
 * Restricts int integration-type values to five named constants, checked by lint through @IntDef;
 * TEST is negative while the others count up from zero.
 */
package com.cyratra.androidinternal;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
@IntDef({
        INTEGRATION_TYPE.UNKNOWN,
        INTEGRATION_TYPE.STD,
        INTEGRATION_TYPE.JS,
        INTEGRATION_TYPE.API,
        INTEGRATION_TYPE.TEST
})
public @interface INTEGRATION_TYPE {
    int UNKNOWN = 0;
    int STD = 1;
    int JS = 2;
    int API = 3;
    int TEST = -1;
}
