/*
 * Declares view operations for a web page screen: online/offline setup and showing or hiding the
 * progress layout.
 */
package m.sanook.com.view.webview_page

interface WebViewPresenter {
    fun initInternet()
    fun initNoInternet()
    fun hideProgressBarLayout()
    fun showProgressBarLayout()
}
