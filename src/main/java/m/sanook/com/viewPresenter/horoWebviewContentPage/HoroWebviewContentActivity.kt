/*
 * Opens a web-view content screen: it reads six string extras from its launch intent and hands
 * them to a `HoroWebviewContentFragment` placed in the base container.
 */
package m.sanook.com.viewPresenter.horoWebviewContentPage

import android.os.Bundle
import m.sanook.com.R
import m.sanook.com.activity.BaseActivity

class HoroWebviewContentActivity : BaseActivity() {

    private var webViewURL: String? = ""
    private var fromParent: String? = ""
    private var title: String? = ""
    private var shareUrl: String? = ""
    private var shareTitle: String? = ""
    private var catUrl: String? = ""

    companion object {
        const val KEY_WEBVIEW_URL = "webview_url"
        const val KEY_FROM_PARENT = "from_parent"
        const val KEY_TITLE = "title"
        const val KEY_SHARE_URL = "shareURL"
        const val KEY_SHARE_TITLE = "shareTitle"
        const val KEY_CAT_URL = "catUrl"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_activity_container)

        // `getStringExtra` returns null for a missing key, so any of these fields can end up null
        // despite their empty defaults.
        webViewURL = intent.getStringExtra(KEY_WEBVIEW_URL)
        fromParent = intent.getStringExtra(KEY_FROM_PARENT)
        title = intent.getStringExtra(KEY_TITLE)
        shareUrl = intent.getStringExtra(KEY_SHARE_URL)
        shareTitle = intent.getStringExtra(KEY_SHARE_TITLE)
        catUrl = intent.getStringExtra(KEY_CAT_URL)

        // This runs on every `onCreate`, including recreation, so a restored fragment is replaced
        // by a fresh one. `commitAllowingStateLoss` lets the commit go ahead after state has been
        // saved, in which case it may be lost.
        supportFragmentManager.beginTransaction().replace(R.id.baseContainer, HoroWebviewContentFragment.newInstance(title, webViewURL, fromParent, shareUrl, shareTitle, catUrl)).commitAllowingStateLoss()
    }
}
