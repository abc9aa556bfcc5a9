/*
 * Hosts the history tab. The fragment wires a RecyclerView to ReadHistoryPageAdapter and forwards
 * loads, retries, pulls-to-refresh and item taps to the presenter, which calls back one of the
 * show methods. The presenter is created in onCreate and registers itself through setPresenter.
 * The views exist only after onCreateView, so onTabCreate must run after it. Time-on-page tracking
 * spans from onTabResume to onTabPause.
 */
package m.sanook.com.viewPresenter.bottomTabPage.readHistoryPage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.util.Date

import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.databinding.ReadHistoryFragmentBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.manager.error_page.ErrorPageManager
import m.sanook.com.manager.error_page.ErrorPageManagerInterface
import m.sanook.com.model.ReadHistoryItemModel
import m.sanook.com.tab.TabChildFragment
import m.sanook.com.viewPresenter.bottomTabPage.Tab
import m.sanook.com.viewPresenter.bottomTabPage.readHistoryPage.adapter.ReadHistoryPageAdapter
import m.sanook.com.viewPresenter.bottomTabPage.readHistoryPage.adapter.ReadHistoryPageAdapterListener

open class ReadHistoryPageFragment : TabChildFragment<Tab, BaseFragment>(), ReadHistoryPageContract.View,
    ReadHistoryPageAdapterListener, ErrorPageManagerInterface, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in onTabCreate. The show methods must not be called before that.
     */
    private lateinit var mAdapter: ReadHistoryPageAdapter
    private var _binding: ReadHistoryFragmentBinding? = null
    /**
     * Throws if accessed before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    /**
     * Set on every tab resume. It is read on pause to report time spent, so a pause must follow a
     * resume.
     */
    private lateinit var startInPage: Date
    var mPresenter: ReadHistoryPageContract.Presenter? = null

    override fun getTab(): Tab {
        return Tab.HISTORY_TAB
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ReadHistoryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The instance is not stored here. Its init block calls setPresenter, which fills
        // mPresenter.
        ReadHistoryPagePresenter(this)
    }

    override fun onTabCreate() {
        super.onTabCreate()
        TrackingAnalytics.getInstance().screenView("page_history", "")
        TrackingAnalytics.getInstance().customScreenView("page_history", "ReadHistoryPageFragment")
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = ReadHistoryPageAdapter()
        mAdapter.listener = this
        binding.recyclerView.adapter = mAdapter
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        // start() already triggers a load. The presenter cancels any pending call before issuing a
        // new one, so the load from the following onTabResume replaces this one.
        mPresenter?.start()
        //pull to refresh
        binding.swipeRefreshLayout.setOnRefreshListener {
            mPresenter?.loadPage()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun setPresenter(presenter: ReadHistoryPageContract.Presenter) {
        mPresenter = presenter
    }

    override fun onTabPause() {
        super.onTabPause()
        TrackingAnalytics.getInstance().timeSpentEnd("page_history", startInPage, "")
    }

    override fun onTabResume() {
        super.onTabResume()
        startInPage = Date()
        // Reloads each time the tab becomes visible, so entries read elsewhere appear on return.
        mPresenter?.loadPage()
    }

    /**
     * Replaces the whole adapter list and jumps back to the top. It also stops the refresh spinner
     * started by a pull.
     */
    override fun showContents(readHistoryList: ArrayList<ReadHistoryItemModel>) {
        binding.swipeRefreshLayout.isRefreshing = false
        binding.noContentLayout.root.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        mAdapter.mContentList = readHistoryList
        mAdapter.notifyDataSetChanged()
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * Only the empty-state layout and spinners change here. The adapter keeps whatever list it
     * last held.
     */
    override fun showNoContent() {
        binding.swipeRefreshLayout.isRefreshing = false
        binding.noContentLayout.root.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    override fun showErrorPage() {
        binding.progressBar.visibility = View.GONE
        // Both failure outcomes show the same retry page. Its retry click comes back through
        // onRetryClick.
        ErrorPageManager.showNoInternetPage(binding.parentLayout, this)
    }

    override fun showNoInternet() {
        binding.progressBar.visibility = View.GONE
        ErrorPageManager.showNoInternetPage(binding.parentLayout, this)
    }

    override fun onContentClick(readHistoryList: ArrayList<ReadHistoryItemModel>, position: Int) {
        // The label joins site and entry id; for example, site "news" and id 123 give
        // "content_news_123".
        TrackingAnalytics.getInstance().event("page_history", "content_click", "content_" + readHistoryList[position].siteName + "_" + readHistoryList[position].entryID)
        mPresenter?.contentClick(readHistoryList, position)
    }

    override fun onRetryClick() {
        mPresenter?.loadPage()
    }

    override fun onRefresh() {
        mPresenter?.loadPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any in-flight history request when the fragment is destroyed.
        mPresenter?.cancelLoadContentList()
    }
}
