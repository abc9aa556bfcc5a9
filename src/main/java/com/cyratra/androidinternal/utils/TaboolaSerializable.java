/*
 * Wraps a single TaboolaWidget reference in a Serializable holder with a plain getter and setter.
 */
package com.cyratra.androidinternal.utils;

import com.cyratra.androidinternal.TaboolaWidget;

import java.io.Serializable;

public class TaboolaSerializable implements Serializable {

    private TaboolaWidget taboolaWidget;

    public TaboolaWidget getTaboolaWidget() {
        return taboolaWidget;
    }

    public void setTaboolaWidget(TaboolaWidget taboolaWidget) {
       this.taboolaWidget = taboolaWidget;
    }
}
