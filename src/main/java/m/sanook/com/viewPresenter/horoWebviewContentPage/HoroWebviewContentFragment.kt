/*
 * Shows a horoscope page in a web view and turns links tapped inside it into app actions: new
 * horoscope screens, alert dialogs, a birth-date picker, or external apps. onCreate copies the
 * title and share details from the arguments, and initActionBar uses them to show a share button.
 * When the page URL asks for it, onActivityCreated fetches a share URL from the API and shows the
 * button once the URL arrives. getShouldOverrideUrlLoading routes each link by its scheme and
 * query parameters. onSelectBirthDate finishes the birth-date flow by storing the chosen date and
 * opening the saved redirect URL with that date added.
 */
package m.sanook.com.viewPresenter.horoWebviewContentPage

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder
import m.sanook.com.R
import m.sanook.com.activity.WebViewContentActivity
import m.sanook.com.api.API
import m.sanook.com.api.request.GetHoroShareUrlRequest
import m.sanook.com.databinding.HoroForetellContentFragmentBinding
import m.sanook.com.helper.shareCenter.ShareCenterHelper
import m.sanook.com.model.HoroCategoryModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.StringUtils
import m.sanook.com.viewPresenter.selectZodiacDialogPage.SelectBirthDateFullScreenDialogFragment
import m.sanook.com.viewPresenter.selectZodiacDialogPage.SelectBirthDateListener
import m.sanook.com.widget.webviewWidget.WebViewContentFragment
import okhttp3.Call

class HoroWebviewContentFragment : WebViewContentFragment(), SelectBirthDateListener {
    private var oldScrollY: Int = 0
    private var mShareURL: String? = null
    private var mShareTitle: String? = null
    /**
     * Pending share-URL request; onDestroy cancels it so no request outlives the fragment.
     */
    private var mCall: Call? = null
    private var mTitle: String? = null
    private var mCatUrlTitle: String? = null
    /**
     * Set when the birth-date dialog opens and read in onSelectBirthDate to build the next URL.
     */
    private var mRedirectUrl: String? = null

    private var _binding: HoroForetellContentFragmentBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    override fun sendStat() {
    }

    override fun onDismiss() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each value can be null when its key is missing; initActionBar and the share button treat
        // null like an empty value.
        mShareURL = arguments?.getString(KEY_SHARE_URL)
        mShareTitle = arguments?.getString(KEY_SHARE_TITLE)
        mCatUrlTitle = arguments?.getString(KEY_CAT_URL_TITLE)
        mTitle = arguments?.getString(KEY_TITLE)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            // If the URL has no '?', indexing paramAreas[1] throws, the catch below logs it, and
            // no share URL is fetched.
            val params = StringUtils.splitQueryString(valWebViewURL)
            // the part after '?' is sent to fetch the share URL
            val paramAreas = valWebViewURL.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val valParameters = paramAreas[1]
            // The request runs only when get_share_url is exactly "true"; any other value keeps
            // the share details passed in the arguments.
            if (params.containsKey(PARAM_GET_URL) && params[PARAM_GET_URL] == "true") {
                mCall = API.getShareWebView(valParameters, object : GetHoroShareUrlRequest.Listener {
                    override fun onSuccess(url: String) {
                        mShareURL = url
                        if (!StringUtils.isEmpty(mShareURL) && !StringUtils.isEmpty(mShareTitle)) {
                            // The callback's thread is not assumed to be the main thread, so view
                            // changes are posted to the UI thread.
                            mActivity.runOnUiThread {
                                binding.rightButton.visibility = View.VISIBLE
                                binding.rightButton.setOnClickListener {
                                    ShareCenterHelper.localShare(_activity, mShareTitle, mShareURL, "feed_" + mCatUrlTitle + "_page",
                                            mCatUrlTitle, "", "")
                                }
                            }
                        }
                    }

                    override fun onFailure() {

                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = HoroForetellContentFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initActionBar() {
        super.initActionBar()
        // The share button appears only when both the share URL and the share title are non-empty;
        // otherwise it keeps its layout visibility.
        if (!StringUtils.isEmpty(mShareURL) && !StringUtils.isEmpty(mShareTitle)) {
            binding.rightButton.visibility = View.VISIBLE
            binding.rightButton.setOnClickListener {
                ShareCenterHelper.localShare(_activity, mShareTitle, mShareURL, "feed_" + mCatUrlTitle + "_page",
                        mCatUrlTitle, "", "")
            }
        }
        binding.titleTextView.text = mTitle
    }

    /**
     * Always returns true, so the web view never loads a link itself; every link is handled here.
     */
    override fun getShouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        var redirectURL = url
        if (url.startsWith("http://") || url.startsWith("https://")) {
            try {
                val query: Map<String, String> = splitQuery(URL(url))
                if (!StringUtils.isEmpty(query[PARAM_URL_REDIRECT])) {
                    redirectURL = query[PARAM_URL_REDIRECT] as String
                }
                // The branches are checked in order: full share parameters, then alert parameters,
                // then a title alone, then a plain web view. A link with both share and alert
                // parameters therefore opens a screen and shows no alert.
                if (!StringUtils.isEmpty(query[PARAM_TITLE])
                        && !StringUtils.isEmpty(query[PARAM_SHARE_URL])
                        && !StringUtils.isEmpty(query[PARAM_SHARE_TITLE])) {
                    val intent = Intent(context, HoroWebviewContentActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("webview_url", redirectURL)
                    intent.putExtra("from_parent", valFromParent)
                    intent.putExtra(HoroWebviewContentFragment.KEY_TITLE, query[PARAM_TITLE])
                    intent.putExtra("catUrl", query[PARAM_ID])
                    intent.putExtra(KEY_SHARE_TITLE, query[PARAM_SHARE_TITLE])
                    intent.putExtra("shareURL", query[PARAM_SHARE_URL])
                    startActivity(intent)
                } else if (!StringUtils.isEmpty(query[PARAM_ALERT_TITLE])
                        && !StringUtils.isEmpty(query[PARAM_ALERT_MESSAGE])) {
                    AlertDialog.Builder(_activity)
                            .setTitle(query[PARAM_ALERT_TITLE])
                            .setMessage(query[PARAM_ALERT_MESSAGE])
                            .setPositiveButton(R.string.button_close) { dialog, which ->
                                dialog.dismiss()
                            }
                            .show()
                } else if (!StringUtils.isEmpty(query[PARAM_TITLE])) {
                    val intent = Intent(context, HoroWebviewContentActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("webview_url", redirectURL)
                    intent.putExtra("from_parent", valFromParent)
                    intent.putExtra(HoroWebviewContentFragment.KEY_TITLE, query[PARAM_TITLE])
                    // With no share parameters in the link, the new screen gets this fragment's
                    // category and share title.
                    intent.putExtra("catUrl", mCatUrlTitle)
                    intent.putExtra(KEY_SHARE_TITLE, mShareTitle)
                    startActivity(intent)
                } else {
                    // This fallback opens the generic web view screen, without the new-task flag.
                    val intent = Intent(context, WebViewContentActivity::class.java)
                    intent.putExtra("webview_url", redirectURL)
                    intent.putExtra("from_parent", valFromParent)
                    startActivity(intent)
                }
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // WebView.HitTestResult.UNKNOWN_TYPE is 0, so a link with no recognised tapped element
            // also finishes the host activity after the new screen or alert has been started.
            val hr = view.hitTestResult
            val hrType = hr.type
            if (hrType <= 0) {
                activity?.finish()
            }
        } else if (url.startsWith(KEY_SELECT_BIRTHDATE_DIALOG)) {
            mRedirectUrl = url.substring(url.indexOf("=") + 1)
            // Prefills the dialog with the stored birth date; its result arrives through
            // onSelectBirthDate.
            val fullScreenDialogFragment = SelectBirthDateFullScreenDialogFragment
                    .newInstance(UserLocal.getInstance().birthDateDay, UserLocal.getInstance().birthDateMonth, UserLocal.getInstance().birthDateYear, null)
            fullScreenDialogFragment.show(childFragmentManager, SelectBirthDateFullScreenDialogFragment::class.toString())
        } else {
            // Any other scheme is handed to the system. If no app can open it, the exception is
            // logged and the link is dropped.
            try {
                requireView().context
                        .startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return true
    }

    /**
     * Decodes each key and value as UTF-8. A repeated key keeps its last value, and insertion
     * order is preserved.
     */
    @Throws(UnsupportedEncodingException::class)
    fun splitQuery(url: URL): Map<String, String> {
        return try {
            val query_pairs = LinkedHashMap<String, String>()
            // A URL with no query returns null here. Assigning null to the non-null String throws,
            // and the catch returns an empty map, so every branch check fails and the plain web
            // view branch runs.
            val query: String = url.query
            val pairs = query.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (pair in pairs) {
                // A pair without '=' is skipped, and the pairs after it are still read.
                val idx = pair.indexOf("=")
                if (idx < 0) continue
                val key = URLDecoder.decode(pair.substring(0, idx), "UTF-8")
                val value = URLDecoder.decode(pair.substring(idx + 1), "UTF-8")
                query_pairs[key] = value
            }
            query_pairs
        } catch (ignore: Exception) {
            LinkedHashMap()
        }
    }

    /**
     * Saves the date before navigating, so the next time the dialog opens it shows this choice.
     */
    override fun onSelectBirthDate(day: String, month: String, year: String, horoCategoryModel: HoroCategoryModel?) {
        UserLocal.getInstance().birthDateDay = day
        UserLocal.getInstance().birthDateMonth = month
        UserLocal.getInstance().birthDateYear = year
        // Puts month before day with no separator. For example, month "04" and day "15" append
        // &horo_param_birthdate=0415. The year is stored but not sent.
        val redirectURL = "$mRedirectUrl&$PARAM_BIRTH_DATE=$month$day"
        val intent = Intent(context, HoroWebviewContentActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("webview_url", redirectURL)
        intent.putExtra("from_parent", valFromParent)
        intent.putExtra(KEY_TITLE, mTitle)
        intent.putExtra(KEY_SHARE_TITLE, mShareTitle)
        intent.putExtra("catUrl", mCatUrlTitle)
        startActivity(intent)
    }

    /**
     * Cancelling after super keeps a late response from changing views after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        mCall?.cancel()
    }

    companion object {
        const val PREFIX_ALERT = ""
        const val KEY_WEB_VIEW_TITLE = "web_view_title"
        private const val KEY_SHARE_URL = "shareUrl"
        private const val KEY_SHARE_TITLE = "shareTitle"
        private const val KEY_CAT_URL_TITLE = "catUrlTitle"
        private const val KEY_TITLE = "title"
        private const val PARAM_TITLE = "horo_param_title"
        private const val PARAM_ID = "horo_param_id"
        private const val PARAM_SHARE_TITLE = "horo_param_share_title"
        private const val PARAM_SHARE_URL = "horo_param_share"
        private const val PARAM_ALERT_TITLE = "alert_param_title"
        private const val PARAM_ALERT_MESSAGE = "alert_param_message"
        private const val PARAM_URL_REDIRECT = "horo_param_url_redirect"
        private const val KEY_SELECT_BIRTHDATE_DIALOG = "select-birthdate-dialog"
        private const val PARAM_BIRTH_DATE = "horo_param_birthdate"
        private const val PARAM_GET_URL = "get_share_url"

        /**
         * Stores the title under both KEY_TITLE, which this class reads, and KEY_WEB_VIEW_TITLE.
         * The web view URL and parent value are stored under plain string keys, and the new
         * screens opened above use those same keys.
         */
        fun newInstance(title: String?, valWebViewURL: String?, valFromParent: String?,
                        shareUrl: String?, shareTitle: String?,
                        catUrlTitle: String?): HoroWebviewContentFragment {
            val fragment = HoroWebviewContentFragment()
            val bundle = Bundle()
            bundle.putString("webview_url", valWebViewURL)
            bundle.putString("from_parent", valFromParent)
            bundle.putString(KEY_TITLE, title)
            bundle.putString(KEY_WEB_VIEW_TITLE, title)
            bundle.putString(KEY_SHARE_URL, shareUrl)
            bundle.putString(KEY_CAT_URL_TITLE, catUrlTitle)
            bundle.putString(KEY_SHARE_TITLE, shareTitle)
            fragment.arguments = bundle
            return fragment
        }
    }
}
