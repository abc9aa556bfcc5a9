/*
 * Runnable that, when run, makes the held widget post a redraw of its web view.
 */
package com.cyratra.androidinternal;

class InvalidateWebViewRunnable implements Runnable{
    final TaboolaWidget outer;

    InvalidateWebViewRunnable(TaboolaWidget widget){
        outer = widget;
    }

    @Override
    public void run() {
        outer.invalidateWebView();
    }
}
