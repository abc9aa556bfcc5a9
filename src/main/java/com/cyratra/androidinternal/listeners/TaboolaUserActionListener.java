/*
 * Callback for a user action, giving the widget type and placement name.
 */
package com.cyratra.androidinternal.listeners;

public interface TaboolaUserActionListener {
    void clickedOnAction(int widgetType, String placementName);
}
