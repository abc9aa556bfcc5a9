/*
 * Field annotation kept at runtime for reflection, holding one name in value and optional extra
 * names in alternate, which is empty by default.
 */
package com.cyratra.android.plus.common.global_components.blison;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SerializedName {
    String value();

    String[] alternate() default {};
}
