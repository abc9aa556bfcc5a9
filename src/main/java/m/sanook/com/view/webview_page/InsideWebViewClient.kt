/*
 * WebView client that lets its listener decide whether each URL load is taken over and tells the
 * listener when a page has finished loading.
 */
package m.sanook.com.view.webview_page

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Hands URL routing and page-finish handling to the owner through WebViewClientInterface.
 */
class InsideWebViewClient(private val listener: WebViewClientInterface) : WebViewClient() {
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return listener.getShouldOverrideUrlLoading(view, url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        // Base handling runs before the listener is told.
        super.onPageFinished(view, url)
        listener.onLoadPageFinish()
    }
}
