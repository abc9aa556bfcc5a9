package com.cyratra.androidinternal.api.dynamic_url.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Replaces the {value} placeholder of the method's path with the argument.
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Path {
    /**
     * The name without braces; every matching placeholder is replaced with the URL-encoded
     * argument.
     */
    String value();
}
