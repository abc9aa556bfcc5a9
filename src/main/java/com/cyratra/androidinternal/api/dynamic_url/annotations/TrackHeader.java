package com.cyratra.androidinternal.api.dynamic_url.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The response header headerReadKey of this GET is kept for group and sent again with the group's
 * later requests.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface TrackHeader {
    /**
     * Methods with the same group share one kept value; the newest response replaces it.
     */
    String group();

    String headerReadKey();
}
