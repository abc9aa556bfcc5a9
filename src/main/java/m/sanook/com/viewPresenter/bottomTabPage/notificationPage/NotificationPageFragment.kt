/*
 * Shows the notification list tab as the view side of a NotificationPresenter. onCreate makes the
 * presenter. onTabCreate logs screen views, then wires the adapter, recycler and swipe refresh
 * before starting the presenter. The presenter reports back through the show and hide callbacks.
 * Tab pause and resume time each visit, and a changed privacy setting rebuilds the list. Ad
 * placeholder items are inserted into each delivered list before the adapter receives it.
 */
package m.sanook.com.viewPresenter.bottomTabPage.notificationPage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.util.Date

import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.databinding.NotificationFragmentBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.manager.error_page.ErrorPageManager
import m.sanook.com.manager.error_page.ErrorPageManagerInterface
import m.sanook.com.model.BaseNotificationModel
import m.sanook.com.model.NotificationAdsDfpNative3Model
import m.sanook.com.model.NotificationAdsDfpNative7Model
import m.sanook.com.model.NotificationModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.tab.TabChildFragment
import m.sanook.com.viewPresenter.bottomTabPage.Tab
import m.sanook.com.viewPresenter.notificationPage.NotificationAdapter
import m.sanook.com.viewPresenter.notificationPage.NotificationContract
import m.sanook.com.viewPresenter.notificationPage.NotificationListener
import m.sanook.com.viewPresenter.notificationPage.NotificationPresenter

/**
 * Bottom tab page listing the user's notifications.
 */
class NotificationPageFragment : TabChildFragment<Tab, BaseFragment>(),
        NotificationContract.View, NotificationListener, ErrorPageManagerInterface,
        SwipeRefreshLayout.OnRefreshListener {

    private var _binding: NotificationFragmentBinding? = null
    /**
     * The !! throws if this is read before onCreateView sets _binding.
     */
    private val binding get() = _binding!!
    var mAdapter: NotificationAdapter? = null

    var mPresenter: NotificationContract.Presenter? = null
    /**
     * Set on every tab resume and read on tab pause to report how long the page was shown.
     */
    private var startInPage: Date? = null

    /**
     * These are the indexes where the two ad items are inserted; the second index counts the first
     * ad, because it is applied after that insertion.
     */
    private val dfpNativePosition = 2
    private val dfpNativePosition2 = 6

    override fun getTab(): Tab {
        return Tab.NOTIFICATION_TAB
    }

    override fun setPresenter(presenter: NotificationContract.Presenter?) {
        mPresenter = presenter

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is created here; setPresenter may later replace it.
        mPresenter = NotificationPresenter(this)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        _binding = NotificationFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onTabCreate() {
        TrackingAnalytics.getInstance().screenView(
            "page_notification",
            "PageNotification")
        TrackingAnalytics.getInstance().customScreenView(
            "page_notification",
           "NotificationPageFragment"
        )

        super.onTabCreate()
        setupAdapterAndPresenter()
    }

    override fun onTabPause() {
        super.onTabPause()
        val instance = TrackingAnalytics.getInstance()
        instance.timeSpentEnd("page_notification", startInPage!!,
            "PageNotification"
        )
    }

    override fun onTabResume() {
        super.onTabResume()
        startInPage = Date()

        // If the privacy setting changed, the adapter is rebuilt and the presenter restarted; the
        // flag is then cleared so the rebuild happens once per change.
        if (UserLocal.getInstance().isChangePrivacySetting) {
            setupAdapterAndPresenter()
            UserLocal.getInstance().isChangePrivacySetting = false
        }

    }

    /**
     * Each call builds a new adapter, which drops the old items; the presenter is started last so
     * its callbacks find the adapter already attached.
     */
    private fun setupAdapterAndPresenter() {
        mAdapter = NotificationAdapter(activity)
        mAdapter!!.listener = this
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = mAdapter
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        mPresenter!!.start()

    }

    override fun showNoContent() {
        binding.noContentLayout.root.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    override fun showProgressDialog() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgressDialog() {
        binding.progressBar.visibility = View.GONE
    }

    override fun onRetryClick() {
        mPresenter!!.loadData()
    }

    override fun showErrorPage() {
        ErrorPageManager.showErrorPage(binding.parentLayout, this)
    }

    override fun showNoInternetPage() {
        ErrorPageManager.showNoInternetPage(binding.parentLayout, this)
    }

    override fun showNotification(dataModel: List<BaseNotificationModel<*>>) {
        binding.noContentLayout.root.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE

        // The cast keeps the same list object, so the ad items are inserted into the caller's list
        // itself.
        val list = dataModel as ArrayList<BaseNotificationModel<*>?>

        if (UserLocal.getInstance().featureModel != null && UserLocal.getInstance().featureModel.isShowAds) {
            // With 5 items, the first ad goes at index 2 and the size becomes 6; the second ad
            // then goes at index 6, at the end. With 4 items, the size becomes 5 and the second ad
            // is skipped. With 1 item, no ad is added.
            if (list.size >= dfpNativePosition) {
                list.add(dfpNativePosition, NotificationAdsDfpNative3Model())
            }
        }
        if (UserLocal.getInstance().featureModel != null && UserLocal.getInstance().featureModel.isShowAds) {
            if (list.size >= dfpNativePosition2) {
                list.add(dfpNativePosition2, NotificationAdsDfpNative7Model())
            }
        }

        // dataModel is the same object as list, so this copy already holds the ads; the adapter
        // gets a separate snapshot.
        val newList = dataModel.toList()

        mAdapter!!.replaceData(newList)
    }

    override fun onNotificationClick(notificationModels: ArrayList<NotificationModel>, position: Int) {
        // The click is tracked before the presenter is asked to mark the item read.
        TrackingAnalytics.getInstance().clickContent(
            "page_notification",
            notificationModels!![position]!!
        )
        mPresenter!!.readNotification(notificationModels, position)
    }

    override fun onRefresh() {
        mPresenter!!.loadData()
    }

    override fun hideSwipeRefreshLayout() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun notifyReadNotification(readEntryId: List<String>) {
        // The adapter's read IDs are replaced and every row is rebound so the read state shows.
        mAdapter!!.readedEntryId = readEntryId
        mAdapter!!.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending loads and the read-notification subscription are stopped when the fragment is
        // destroyed.
        mPresenter!!.cancelLoadData()
        mPresenter!!.unsubscribeReadNotification()
    }

    companion object {

        fun newInstance(): NotificationPageFragment {
            // The arguments bundle is left empty.
            val bundle = Bundle()

            val fragment = NotificationPageFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
