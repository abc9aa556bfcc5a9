package com.cyratra.androidinternal.api.dynamic_url.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Adds the argument as the query parameter named value; a null argument is left out.
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Query {
    /**
     * Both the name and the value are URL-encoded, with spaces as %20.
     */
    String value();
}
