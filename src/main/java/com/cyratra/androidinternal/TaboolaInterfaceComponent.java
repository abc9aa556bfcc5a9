package com.cyratra.androidinternal;

/**
 * Marker interface for the Taboola components returned by {@link Taboola#getComponent}.
 */

public interface TaboolaInterfaceComponent {

}
