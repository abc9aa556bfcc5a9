/*
 * Integer ids for the three component kinds that getComponent builds; the source-retained IntDef
 * lets lint flag any other int passed where AvailableComponents is used.
 */
package com.cyratra.androidinternal;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The component types that getComponent builds.
 */
public class ComponentTypes {
    public static final int WIDGET = 1;
    public static final int JS = 2;
    public static final int API = 3;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({WIDGET, JS, API})
    public @interface AvailableComponents {
    }
}
