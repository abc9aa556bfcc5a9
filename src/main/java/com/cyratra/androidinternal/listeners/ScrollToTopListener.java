package com.cyratra.androidinternal.listeners;

/**
 * Fires once the widget reaches the top while scrolling up.
 */
public interface ScrollToTopListener {
    // Called when the widget got to the top of the screen, when scrolling to top.
    void onTaboolaWidgetOnTop();
}
