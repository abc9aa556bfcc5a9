/*
 * Shows a campaign's H5 page in a WebView inside a swipe-refresh fragment. onCreate reads the
 * campaign model from the arguments, and onViewCreated configures the WebView and the refresh
 * gesture. loadPage runs on page resume, on swipe and on scroll-to-top requests; it either loads
 * h5Url or shows a no-internet page whose retry calls loadPage again. CustomWebViewClient
 * intercepts link taps, sending http(s) links to WebViewContentActivity and other schemes to
 * external apps.
 */
package m.sanook.com.viewPresenter.widget.webviewWidget

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import m.sanook.com.activity.WebViewContentActivity
import m.sanook.com.databinding.WebviewContentDataFragmentBinding
import m.sanook.com.fragment.baseFragment.BaseSwipeFragment
import m.sanook.com.manager.error_page.ErrorPageManager
import m.sanook.com.model.CategoryCampaignModel
import m.sanook.com.utility.InternetConnection

class WebViewContentDataFragment() : BaseSwipeFragment() {

    private var _binding: WebviewContentDataFragmentBinding? = null
    /**
     * The getter throws NullPointerException while _binding is null, so it must only be used after
     * onCreateView has assigned it.
     */
    private val binding get() = _binding!!

    /**
     * This is set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mCategoryCampaignModel: CategoryCampaignModel

    companion object {
        private const val KEY_CATEGORY_CAMPAIGN = "categoryCampaign"

        fun newInstance(categoryCampaignModel: CategoryCampaignModel): WebViewContentDataFragment {
            return WebViewContentDataFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_CATEGORY_CAMPAIGN, categoryCampaignModel)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes a missing campaign fail at creation rather than later inside loadPage.
        mCategoryCampaignModel = requireArguments().getParcelable(KEY_CATEGORY_CAMPAIGN)!!
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = WebviewContentDataFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.apply {
            settings.apply {
                loadWithOverviewMode = true
                useWideViewPort = true
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                builtInZoomControls = false
                domStorageEnabled = true
                // With LOAD_NO_CACHE, every load, including each refresh, goes to the network
                // instead of the cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            isHapticFeedbackEnabled = false
            // This lets an https page load some http subresources instead of blocking all of them.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
            webChromeClient = WebChromeClient()
            // Link navigation is routed through CustomWebViewClient, so taps open elsewhere and
            // this WebView stays on the campaign page.
            webViewClient = CustomWebViewClient()
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            // The spinner is cleared at once, not when the page finishes loading.
            binding.swipeRefreshLayout.isRefreshing = false
            loadPage()
        }
    }

    override fun onPageResume() {
        super.onPageResume()
        // Because the page reloads on every resume, returning to it shows fresh content scrolled
        // to the top.
        loadPage()
    }

    private fun loadPage() {
        if (InternetConnection.isConnection()) {
            binding.webView.loadUrl(mCategoryCampaignModel.h5Url!!)
            // Resets the scroll position, because the WebView instance is reused across reloads.
            binding.webView.scrollTo(0, 0)
        } else {
            // The retry calls loadPage again, so if the device is still offline the error page is
            // shown again.
            ErrorPageManager.showNoInternetPage(binding.container) {
                loadPage()
            }
        }
    }

    override fun setSmoothScrollToPosition() {
        // A scroll-to-top request reloads the page instead of only scrolling.
        loadPage()
    }

    class CustomWebViewClient : WebViewClient() {
        /**
         * Both overloads are overridden: this String form is used on older API levels, and the
         * request form on newer ones.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return handleUri(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // The request's Uri is converted to a String so that both overloads share handleUri.
            return handleUri(view, request?.url.toString())
        }

        // Web links open in the in-app browser; other schemes are handed to external apps.
        private fun handleUri(view: WebView?, url: String?): Boolean {
            if (url != null) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view?.context?.startActivity(Intent(view.context, WebViewContentActivity::class.java).apply {
                        putExtra("webview_url", url)
                    })
                } else {
                    try {
                        view?.context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Returning true stops the WebView from navigating itself; returning false for a
                // null url lets it proceed normally.
                return true
            }
            return false
        }
    }
}
