/*
 * Runs the search screen and serves as the View side of SearchContentContract. Typed keywords,
 * recent-search taps and load-more or retry events are forwarded to the presenter. The show and
 * hide overrides switch between the recent list, the default or not-found description, the loading
 * layout, the result list and the failure view. The trending argument picks the analytics labels,
 * and startInPage marks the start of the current time-spent interval, which closes whenever the
 * visible page changes. setPresenter must be called before onActivityCreated, because the
 * presenter and adapter are used with !! throughout.
 */
package m.sanook.com.viewPresenter.searchPage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import java.util.Date
import m.sanook.com.R
import m.sanook.com.activity.SwipeReadPageActivity
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.databinding.SearchFragmentBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.helper.recyclerView.LoadMoreRecyclerView
import m.sanook.com.manager.ContextManager
import m.sanook.com.model.ContentDataModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.OptionalUtils
import m.sanook.com.utility.ResourceUtils
import m.sanook.com.utility.StringUtils
import m.sanook.com.view.FailureView
import m.sanook.com.view.SearchActionBarView
import m.sanook.com.viewPresenter.alertDialogController.AlertDialogFragment

/**
 * Each listener interface it implements is wired in onActivityCreated or
 * onConfirmRemoveAllRecentSearch, and most callbacks end in a presenter call or a redraw of the
 * recent list.
 */
class SearchContentFragment : BaseFragment(), SearchContentContract.View,
        SearchActionBarView.SearchActionBarListener,
        SearchContentAdapterListener, AlertDialogFragment.OnDialogListener,
        LoadMoreRecyclerView.OnRecyclerViewLoadMore, FailureView.OnRetryListener,
        SearchRecentAdapterListener {

    companion object {
        private const val TRENDING = "trending"
        const val TXT_SEARCH_PAGE = "search_page"

        /**
         * The value goes into the arguments Bundle because onCreate reads it back with
         * requireArguments, which throws if the fragment has no arguments. A null or empty value
         * means plain search mode in every isEmpty check below.
         */
        fun newInstance(trending: String?): SearchContentFragment {
            val bundle = Bundle()
            bundle.putString(TRENDING, trending)
            val fragment = SearchContentFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Used as the log tag and as the screen name passed to customScreenView.
     */
    private val TAG = "SearchContentFragment"

    /**
     * Assigned only in onAttach when the context is an Activity. hideKeyboard, showKeyboard and
     * back throw UninitializedPropertyAccessException if it was never set.
     */
    private lateinit var mActivity: Activity
    private var mAdapter: SearchContentAdapter? = null
    private var mPresenter: SearchContentContract.Presenter? = null
    private var mRecentAdapter: SearchRecentAdapter? = null

    private var _binding: SearchFragmentBinding? = null
    /**
     * Valid only from onCreateView until onDestroy clears _binding; any access outside that window
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Start of the time-spent interval now being measured. onResume sets it, and it is reset
     * whenever showSearchData, showSearchNotFound or showRecentSearch closes an interval. onPause
     * reads it with !!.
     */
    private var startInPage: Date? = null
    /**
     * Last keyword searched or picked from the recent list; it is handed to the reader activity as
     * "keyword_search".
     */
    private var keywordSearch: String = ""
    private var trending: String? = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            mActivity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trending = requireArguments().getString(TRENDING)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = SearchFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // In search mode the label is "page_search". With trending "abc" it becomes
        // "page_trending_abc". The plain screen view is sent at once and the custom one 1000 ms
        // later on the main looper.
        if (StringUtils.isEmpty(trending)) {
            TrackingAnalytics.getInstance().screenView("page_search", "PageSearch")
            Handler(Looper.getMainLooper()).postDelayed({
                TrackingAnalytics.getInstance().customScreenView("page_search", TAG)
            }, 1000)
        } else {
            TrackingAnalytics.getInstance().screenView("page_trending_" + trending, "PageSearch")
            Handler(Looper.getMainLooper()).postDelayed({
                TrackingAnalytics.getInstance().customScreenView("page_trending_" + trending, TAG)
            }, 1000)
        }

        binding.backImageView.setOnClickListener {
            requireActivity().finish()
        }

        binding.clearRecentSearch.setOnClickListener {
            onConfirmRemoveAllRecentSearch()
        }

        binding.searchActionBarView.onSearchListener = this
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = SearchContentAdapter()
        binding.recyclerView.adapter = mAdapter
        mAdapter!!.listener = this

        // Any change of scroll state, including the start of a drag, hides the keyboard.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                hideKeyboard()
            }
        })

        binding.failureView.setOnRetryListener(this)
        binding.leftImageView.setOnClickListener {
            closeKeyboardManager()
            back()
            requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }

        binding.parentLayout.setOnClickListener {
            hideKeyboard()
        }

        // The adapter and listeners are set up first because the View methods the presenter may
        // call dereference mAdapter with !!.
        mPresenter!!.start()
        LoadMoreRecyclerView.setOnLoadMore(binding.recyclerView, this)
    }

    /**
     * The dialog reports back through setOnDialogListener to onPositiveButtonClick or
     * onNegativeButtonClick, and both redraw the recent list.
     */
    private fun onConfirmRemoveAllRecentSearch() {
        closeKeyboardManager()
        val fragment = AlertDialogFragment.Builder()
                .setMessage(R.string.clear_recent_search_message)
                .setPosition(R.string.clear_recent_search_ok)
                .setNegative(R.string.clear_recent_search_cancel).build()
        fragment.show(requireFragmentManager(), "clear_recent_search")
        fragment.setOnDialogListener(this)
    }

    override fun setPresenter(presenter: SearchContentContract.Presenter?) {
        mPresenter = presenter
    }

    override fun readContent(dataModels: ArrayList<ContentDataModel>?, position: Int) {

    }

    /**
     * Selection 0 places the caret at the start of the existing text.
     */
    override fun focusEditText() {
        binding.searchActionBarView.searchEditText().requestFocus()
        binding.searchActionBarView.searchEditText().setSelection(0)
        binding.searchActionBarView.setFocusEditText(activity)
    }

    /**
     * Reads the recent list from UserLocal on every call, so each redraw reflects what is stored
     * at that moment.
     */
    private fun showRecentSearch() {
        val recentSearchData = UserLocal.getInstance().recentSearch
        // A hidden recent layout, without the default description showing, means the results page
        // was showing. The interval spent there is closed under "page_search_result" and a new one
        // begins.
        val defaultShowing = binding.searchDescriptionLayout.visibility == View.VISIBLE &&
                binding.searchDescriptionDefault.visibility == View.VISIBLE
        if (binding.searchRecentLayout.visibility == View.GONE && !defaultShowing) {
            // Runs only when startInPage is set. For example, results are shown, the user edits
            // the text, onTextSearchChange calls showDefaultSearch and ends up here, closing the
            // results interval and starting a new one.
            OptionalUtils.ifPresent(startInPage) {
                TrackingAnalytics.getInstance().timeSpentEnd("page_search_result", it!!, "PageSearch")
                startInPage = Date()
            }
        }

        // A new adapter is built from the fresh list on every call. An empty list instead shows
        // the default description and hides the not-found text.
        if (recentSearchData.isNotEmpty()) {
            binding.recentSearchRecyclerView.layoutManager = LinearLayoutManager(context)
            mRecentAdapter = SearchRecentAdapter(recentSearchData)
            mRecentAdapter!!.mListener = this
            binding.recentSearchRecyclerView.adapter = mRecentAdapter
            binding.searchDescriptionLayout.visibility = View.GONE
            binding.searchRecentLayout.visibility = View.VISIBLE
        } else {
            binding.searchRecentLayout.visibility = View.GONE
            binding.searchDescriptionLayout.visibility = View.VISIBLE
            binding.searchDescriptionNotFound.visibility = View.GONE
            binding.searchDescriptionDefault.visibility = View.VISIBLE
        }
    }

    override fun back() {
        mActivity.finish()
    }

    /**
     * Search mode logs a content click. Trending mode logs an event labelled
     * "content_<site>_<entryId>_from_<trending>".
     */
    override fun onContainClick(position: Int, contentDataModels: ArrayList<ContentDataModel>) {
        if (StringUtils.isEmpty(trending)) {
            TrackingAnalytics.getInstance().clickContent("page_search_result", contentDataModels[position], null)
        } else {
            TrackingAnalytics.getInstance().event("page_trending", "content_click", "content_" + contentDataModels[position].getSiteNameV2(null) + "_" + contentDataModels[position].entryId + "_from_" + trending)
        }

        try {
            // The whole result list is serialized together with the tapped position so the reader
            // can start at that item. Any exception while building or starting the intent shows
            // the error page instead.
            val intent = Intent(ContextManager.getInstance().context, SwipeReadPageActivity::class.java)
            intent.putExtra("position", position)
            intent.putExtra("listDataModel", ContentDataModel.ListToString(contentDataModels))
            intent.putExtra("keyword_search", keywordSearch)
            intent.putExtra("fromParent", TXT_SEARCH_PAGE)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            showErrorPage()
        }
    }

    /**
     * Hides the keyboard from the focused view's window, if there is one. The window soft-input
     * mode is set to hidden in either case.
     */
    override fun hideKeyboard() {
        val view = mActivity.currentFocus
        if (view != null) {
            val imm = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
        mActivity.window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    override fun showKeyboard() {
        mActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun showTrending(text: String?) {
        binding.toolbarLayout.visibility = View.GONE
        binding.trendingLayout.visibility = View.VISIBLE
        binding.trendingTextView.text = "#$text"
    }

    /**
     * toggleSoftInput flips the keyboard's current state instead of setting it, so the result
     * depends on whether the keyboard is open at the time; closeKeyboardManager toggles the same
     * way.
     */
    override fun showKeyboardManager() {
        val imm = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    private fun closeKeyboardManager() {
        val imm = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    override fun onReloadMoreClick() {
        mPresenter!!.loadMoreData()
    }

    /**
     * Only search mode logs the results screen and closes the "page_search" interval. Trending
     * mode skips both.
     */
    override fun showSearchData(dataModel: ArrayList<ContentDataModel>?, textSearch: String?) {
        Log.d(TAG, "showSearchData")
        if (StringUtils.isEmpty(trending)) {
            TrackingAnalytics.getInstance().screenView("page_search_result", textSearch!!, "PageSearch")
            TrackingAnalytics.getInstance().customScreenView("page_search_result", TAG)
            OptionalUtils.ifPresent(startInPage) {
                TrackingAnalytics.getInstance().timeSpentEnd("page_search", it!!, "PageSearch")
                startInPage = Date()
            }
        }

        // Clears the end-of-list state on both the scroll helper and the adapter so a new keyword
        // can page again after an earlier search hit its end.
        LoadMoreRecyclerView.onEndOfLoadMore(binding.recyclerView, false)
        binding.recyclerView.scrollBy(0, 0)
        binding.failureView.hideFailureView()

        mAdapter!!.endOfLoadMore = false
        mAdapter!!.replaceData(dataModel)
        mAdapter!!.notifyDataSetChanged()
        showSearch()

        hideKeyboard()
    }

    /**
     * Appends a page to the adapter's data, unlike showSearchData, which replaces it.
     */
    override fun showSearchLoadMoreData(dataModel: List<ContentDataModel>?) {
        mAdapter!!.addData(dataModel)
        mAdapter!!.notifyDataSetChanged()
    }

    override fun hideSearch() {
        binding.recyclerView.visibility = View.GONE
    }

    override fun hideImageSearch() {
        binding.searchDescriptionLayout.visibility = View.GONE
        binding.searchRecentLayout.visibility = View.GONE
    }

    override fun showSearch() {
        setEnableScrolling()
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Unlike showSearchData, this logs and closes the "page_search" interval in both modes.
     * textSearch must be non-null because of the !!.
     */
    override fun showSearchNotFound(textSearch: String?) {
        TrackingAnalytics.getInstance().screenView("page_search_result_empty", textSearch!!, "PageSearch")
        TrackingAnalytics.getInstance().customScreenView("page_search_result_empty", TAG)
        OptionalUtils.ifPresent(startInPage) {
            TrackingAnalytics.getInstance().timeSpentEnd("page_search", it!!, "PageSearch")
            startInPage = Date()
        }
        setDisableScrolling()
        hideFailureView()
        hideSearch()
        binding.searchRecentLayout.visibility = View.GONE
        binding.searchDescriptionLayout.visibility = View.VISIBLE
        binding.searchDescriptionDefault.visibility = View.GONE
        // The keyword is formatted into the not-found string resource.
        binding.searchDescriptionNotFoundTextView2.text = String.format(ResourceUtils.getString(R.string.search_not_found_2), textSearch)
        binding.searchDescriptionNotFound.visibility = View.VISIBLE
        hideKeyboard()
    }

    /**
     * Called on every text change. It hides results and failures, then shows the recent list or,
     * when the list is empty, the default description.
     */
    override fun showDefaultSearch() {
        setDisableScrolling()
        hideFailureView()
        hideSearch()
        binding.searchDescriptionTextView.text = ResourceUtils.getString(R.string.search_first)
        showRecentSearch()
    }

    /**
     * A scroll flag of 0 pins the toolbar while no result list is shown.
     */
    private fun setDisableScrolling() {
        val lp = binding.toolbar.layoutParams as AppBarLayout.LayoutParams
        lp.scrollFlags = 0
    }

    /**
     * With results, the toolbar scrolls away with the list and comes back on any upward scroll.
     */
    private fun setEnableScrolling() {
        val lp = binding.toolbar.layoutParams as AppBarLayout.LayoutParams
        lp.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
    }

    /**
     * The failure view's retry button leads to onRetry, which asks the presenter for loadLastData.
     */
    override fun showErrorPage() {
        hideImageSearch()
        hideSearch()
        hideKeyboard()
        binding.failureView.setSomethingWrong()
    }

    override fun showNoInternet() {
        hideImageSearch()
        hideSearch()
        hideKeyboard()
        binding.failureView.setWarningNoInternet()
    }

    override fun showFailLoadMore() {
        mAdapter!!.isFailToLoadMore = true
        mAdapter!!.notifyDataSetChanged()
    }

    override fun onRetry() {
        mPresenter!!.loadLastData()
    }

    override fun onResume() {
        super.onResume()
        startInPage = Date()
    }

    /**
     * In search mode, the interval label depends on whether the result list is visible:
     * "page_search_result" if it is, "page_search" otherwise. Trending mode reports
     * "page_trending" with the trending value. The !! relies on onResume having set startInPage.
     */
    override fun onPause() {
        super.onPause()
        if (StringUtils.isEmpty(trending)) {
            if (binding.recyclerView.visibility == View.VISIBLE) {
                TrackingAnalytics.getInstance().timeSpentEnd("page_search_result", startInPage!!, "PageSearch")
            } else {
                TrackingAnalytics.getInstance().timeSpentEnd("page_search", startInPage!!, "PageSearch")
            }
        } else {
            TrackingAnalytics.getInstance().timeSpentEnd("page_trending", trending!!, startInPage!!, "PageSearch")
        }
    }

    override fun onLoadMore() {
        mPresenter!!.loadMoreData()
    }

    override fun hideFailureView() {
        binding.failureView.hideFailureView()
    }

    override fun hideFailLoadMore() {
        mAdapter!!.isFailToLoadMore = false
        mAdapter!!.notifyDataSetChanged()
    }

    override fun loadMoreFinish() {
        LoadMoreRecyclerView.onLoadMoreFinish(binding.recyclerView)
    }

    /**
     * The keyword is saved to the recent list before the presenter loads results for it.
     */
    override fun onSearch(keywordSearch: String) {
        this.keywordSearch = keywordSearch
        mPresenter!!.saveRecentSearch(keywordSearch)
        mPresenter!!.loadData(keywordSearch, false)
    }

    override fun onTextSearchChange(keywordSearch: String) {
        this.keywordSearch = keywordSearch
        showDefaultSearch()
    }

    override fun hideDefault() {
        binding.searchRecentLayout.visibility = View.GONE
        binding.searchDescriptionLayout.visibility = View.GONE
        binding.searchDescriptionNotFound.visibility = View.GONE
        binding.searchDescriptionDefault.visibility = View.GONE
    }

    /**
     * The binding is released before the presenter is told to cancel loading, so any View call
     * that arrives afterwards fails on binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        mPresenter!!.cancelLoadData()
    }

    /**
     * Marks the list as complete on both the scroll helper and the adapter. showSearchData resets
     * both.
     */
    override fun endOfLoadMore() {
        LoadMoreRecyclerView.onEndOfLoadMore(binding.recyclerView, true)
        mAdapter!!.endOfLoadMore = true
        mAdapter!!.notifyDataSetChanged()
    }

    /**
     * The position indexes the current UserLocal list, which is the same source showRecentSearch
     * built the adapter from. The tap is logged, the keyword is written into the search field,
     * saved again and searched.
     */
    override fun onRecentClick(position: Int) {
        val textSearch = UserLocal.getInstance().recentSearch[position]
        TrackingAnalytics.getInstance().event("page_search", "search_history", textSearch)
        binding.searchActionBarView.searchEditText().setText(textSearch)
        keywordSearch = textSearch!!
        mPresenter!!.saveRecentSearch(textSearch)
        mPresenter!!.loadData(textSearch, false)
    }

    /**
     * Removal goes by the stored string, not by index, and the list is redrawn right after.
     */
    override fun onRemoveRecent(position: Int) {
        val recentSearch = UserLocal.getInstance().recentSearch
        mPresenter!!.removeRecentSearch(recentSearch[position])
        showRecentSearch()
    }

    /**
     * After everything is removed, the redraw finds an empty list and shows the default
     * description.
     */
    override fun onPositiveButtonClick() {
        mPresenter!!.removeAllRecentSearch()
        showRecentSearch()
        showKeyboardManager()
    }

    override fun onNegativeButtonClick() {
        showRecentSearch()
        showKeyboardManager()
    }

    /**
     * hideLoading only hides the spinner, so the caller has to show the next state itself.
     */
    override fun showLoading() {
        binding.recyclerView.visibility = View.GONE
        binding.searchRecentLayout.visibility = View.GONE
        binding.loadingLayout.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.loadingLayout.visibility = View.GONE
    }

    override fun selectText(text: String?) {
        binding.searchActionBarView.searchEditText().setText(text)
    }
}
