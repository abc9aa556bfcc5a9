package com.cyratra.androidinternal.js;

import android.webkit.WebView;

/**
 * Public interface provided to be able to extract information about Webview rendering
 */
public interface OnRenderListener {
    /**
     * Called when widget rendering process succeeded
     *
     * @param webView widget {@link WebView}
     * @param placementName target widget name
     * @param itemsCount rendered items count
     */
    void onRenderSuccessful(WebView webView, String placementName, int itemsCount);

    /**
     * Called when widget rendering process failed
     *
     * @param webView widget {@link WebView}
     * @param placementName target widget name
     * @param message describing error message
     */
    void onRenderFailed(WebView webView, String placementName, String message);
}
