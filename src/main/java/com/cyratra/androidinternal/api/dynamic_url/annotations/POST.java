package com.cyratra.androidinternal.api.dynamic_url.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A POST request; the value is the path appended to the service's base URL (empty: the base URL
 * itself).
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface POST {
    /**
     * The path may hold {name} placeholders, such as "items/{id}", which Path arguments fill.
     */
    String value() default "";
}
