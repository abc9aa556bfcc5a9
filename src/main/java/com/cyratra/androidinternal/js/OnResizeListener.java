package com.cyratra.androidinternal.js;

import android.webkit.WebView;

/**
 * Listener that will trigger an event on resize
 */
public interface OnResizeListener {
    /**
     * Notifies that a specific webview has changed size
     *
     * @param webView the webview that is being resized
     * @param callbackArguments the argument as send by the callback mechanism
     * @param newSizePx the size in pixels
     */
    void onResize(WebView webView, String callbackArguments, int newSizePx);

    /**
     * Notifies that orientation has changed
     *
     * @param webView the webview that is affected by the change in orientation
     * @param newOrientation the new orientation (Configuration.ORIENTATION_LANDSCAPE/Configuration.ORIENTATION_PORTRAIT)
     */
    void onOrientationChange(WebView webView, int newOrientation);
}
