/*
 * Declares the callbacks a web view client forwards: URL-loading decisions and page-finish
 * notices.
 */
package m.sanook.com.view.webview_page

import android.webkit.WebView

interface WebViewClientInterface {
    fun getShouldOverrideUrlLoading(view: WebView, url: String): Boolean
    fun onLoadPageFinish()
}
