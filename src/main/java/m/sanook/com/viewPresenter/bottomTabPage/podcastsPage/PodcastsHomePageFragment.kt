/*
 * Shows the podcasts tab home page as one list: the first row holds highlights, the second holds
 * programs, and each later row holds one program-track entry. The fragment is the view half of a
 * presenter pair. onCreate builds PodcastsHomePagePresenter with this fragment, setPresenter
 * stores the presenter, and onTabCreate attaches the adapter before calling start. The presenter
 * then pushes data back through the show methods, which write into fixed adapter slots and refresh
 * the list. Reaching the end of the list asks for more tracks, using the current track count as
 * the offset, and each row click logs an analytics event before opening a detail activity.
 */
package m.sanook.com.viewPresenter.bottomTabPage.podcastsPage

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.util.Date

import java8.util.stream.Collectors
import java8.util.stream.StreamSupport

import m.sanook.com.R
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.api.graphql.model.PodCastHighLightModel
import m.sanook.com.api.graphql.model.PodCastProgramModel
import m.sanook.com.api.graphql.model.PodCastProgramTracksModel
import m.sanook.com.api.graphql.model.PodCastTrackModel
import m.sanook.com.api.graphql.model.TrackModel
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.helper.recyclerView.LoadMoreRecyclerView
import m.sanook.com.manager.error_page.ErrorPageManager
import m.sanook.com.tab.TabChildFragment
import m.sanook.com.viewPresenter.bottomTabPage.Tab
import m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.PodcastsHomePageAdapter
import m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.PodcastsHomePageAdapterListener
import m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.model.PodCastsProgramTrackHomePageModel
import m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.model.PodcastsHighLightHomePageModel
import m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.model.PodcastsProgramsHomePageModel
import m.sanook.com.viewPresenter.podcastTrackFullPage.PodcastTrackFullPageActivity
import m.sanook.com.viewPresenter.podcastsProgramDetailPage.PodcastsProgramDetailActivity

import retrofit2.Call

/**
 * Implements the contract view, the load-more callback and the adapter's click listener, so the
 * presenter, the scroll helper and the adapter all call back into this one object.
 */
class PodcastsHomePageFragment : TabChildFragment<Tab, BaseFragment>(), PodcastsHomePageContract.View,
        LoadMoreRecyclerView.OnRecyclerViewLoadMore, PodcastsHomePageAdapterListener {

    /**
     * Null until setPresenter runs, and every call goes through ?., so calls made before then do
     * nothing.
     */
    var mPresenter: PodcastsHomePageContract.Presenter? = null
    /**
     * Created in onTabCreate, so a show method or onLoadMore that runs before the tab is created
     * throws an uninitialized-property error.
     */
    private lateinit var mAdapter: PodcastsHomePageAdapter
    /**
     * Set on each onTabResume and read in onTabPause to report time spent on the page; a pause
     * without an earlier resume throws.
     */
    private lateinit var startInPage: Date
    /**
     * View references are filled in onViewCreated and used with ?. throughout.
     */
    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var parentLayout: RelativeLayout? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var mCallTrackList: Call<*>? = null
    private var mCallTrackItem: Call<*>? = null
    private var mCallProgramItem: Call<*>? = null

    override fun getTab(): Tab {
        return Tab.PODCASTS_TAB
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.podcasts_home_page, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The presenter receives this view; mPresenter is set only through setPresenter, never
        // from the result of this call.
        PodcastsHomePagePresenter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.recyclerView)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        progressBar = view.findViewById(R.id.progressBar)
        parentLayout = view.findViewById(R.id.parentLayout)
    }

    override fun onTabCreate() {
        super.onTabCreate()
        TrackingAnalytics.getInstance().screenView("page_podcast_main", "")
        TrackingAnalytics.getInstance().customScreenView("page_podcast_main", PodcastsHomePageFragment::class.java.simpleName)


        recyclerView?.layoutManager = LinearLayoutManager(context)
        mAdapter = PodcastsHomePageAdapter()
        mAdapter.listener = this
        recyclerView?.adapter = mAdapter

        // start runs only after the adapter is attached, because the data callbacks write straight
        // into mAdapter.
        mPresenter?.start()

        // A pull to refresh reloads the whole page, and hideProgressbar later clears the refresh
        // spinner.
        swipeRefreshLayout?.setOnRefreshListener {
            mPresenter?.loadPage()
        }
    }

    override fun setPresenter(presenter: PodcastsHomePageContract.Presenter?) {
        mPresenter = presenter
    }

    /**
     * The list is hidden while loading, and hideProgressbar brings it back.
     */
    override fun showProgressbar() {
        progressBar?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
    }

    /**
     * Slot 0 of the adapter list must already hold a PodcastsHighLightHomePageModel; the data is
     * set on that object in place and no row is added.
     */
    override fun showHighLight(podcastsHighLightModel: PodCastHighLightModel?) {
        hideProgressbar()

        (mAdapter.mPodcastsHomePageModels[0] as PodcastsHighLightHomePageModel).podcastsHighLightModel = podcastsHighLightModel

        mAdapter.notifyDataSetChanged()
    }

    /**
     * Slot 1 must already hold a PodcastsProgramsHomePageModel; the programs are set on it in
     * place.
     */
    override fun showPrograms(podCastProgramModel: PodCastProgramModel?) {
        hideProgressbar()

        (mAdapter.mPodcastsHomePageModels[1] as PodcastsProgramsHomePageModel).podcastsProgramsModel = podCastProgramModel

        mAdapter.notifyDataSetChanged()
    }

    override fun showProgramsTrack(podCastProgramTracksModel: PodCastProgramTracksModel?) {
        hideProgressbar()

        // Any exception is printed and swallowed, so the list can be left partly updated.
        try {
            // Everything from index 2 on is the track section, and it is cleared before the new
            // tracks are added so a refresh does not pile up rows; with 7 items, the sub-list
            // covers indices 2 to 6.
            val subList = mAdapter.mPodcastsHomePageModels.subList(2, mAdapter.mPodcastsHomePageModels.size)
            mAdapter.mPodcastsHomePageModels.removeAll(subList)

            // Each track becomes its own row model, in the order the response gives.
            val data = StreamSupport.stream(podCastProgramTracksModel?.podcastsTrackListData).map {
                PodCastsProgramTrackHomePageModel().apply {
                    podCastTrackModel = it
                }
            }.collect(Collectors.toList())
            mAdapter.mPodcastsHomePageModels.addAll(data)

            mAdapter.notifyDataSetChanged()

            // Load-more is registered only after the first page of tracks has been shown.
            LoadMoreRecyclerView.setOnLoadMore(recyclerView, this)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun showLoadMoreProgramsTrack(podCastProgramTracksModel: PodCastProgramTracksModel?) {
        // Tells the load-more helper the request finished before the new rows are appended.
        LoadMoreRecyclerView.onLoadMoreFinish(recyclerView)

        val data = StreamSupport.stream(podCastProgramTracksModel?.podcastsTrackListData).map {
            PodCastsProgramTrackHomePageModel().apply {
                podCastTrackModel = it
            }
        }.collect(Collectors.toList())
        mAdapter.mPodcastsHomePageModels.addAll(data)

        // A page arrived, so the adapter is told more pages may follow.
        mAdapter.endOfLoadMore = false

        mAdapter.notifyDataSetChanged()
    }

    override fun showErrorLoadMore() {

    }

    override fun showInternetErrorLoadMore() {

    }

    override fun hideProgressbar() {
        // Also stops the swipe-refresh spinner, so a pull to refresh ends when any data callback
        // arrives.
        swipeRefreshLayout?.isRefreshing = false

        progressBar?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
    }

    override fun showErrorLoadPage() {
        // The retry action reloads the whole page.
        ErrorPageManager.showErrorPage(parentLayout) { mPresenter?.loadPage() }
    }

    override fun showInternetErrorLoadPage() {
        ErrorPageManager.showNoInternetPage(parentLayout) { mPresenter?.loadPage() }
    }

    override fun onLoadMore() {
        // The two fixed rows are left out, so the offset is the number of track rows shown; with
        // 12 items the presenter receives "10".
        mPresenter?.loadMoreProgramTracks((mAdapter.mPodcastsHomePageModels.size - 2).toString())
    }

    override fun endOfLoadMore() {
        // The adapter reads this flag to know that no further pages will come.
        mAdapter.endOfLoadMore = true

        mAdapter.notifyDataSetChanged()
    }

    /**
     * The highlight track and its parent podcast are both passed to the full-page player.
     */
    override fun onHighlightClick(trackModel: TrackModel, podcastTrackModel: PodCastTrackModel) {
        TrackingAnalytics.getInstance().event("page_podcast_highlight",
                "track_click",
                "podcast_${podcastTrackModel.slug}_${trackModel.id}")

        val intent = Intent(context, PodcastTrackFullPageActivity::class.java)
        intent.putExtra("PodCastTrackModel", podcastTrackModel)
        intent.putExtra("trackModel", trackModel)
        startActivity(intent)
    }

    /**
     * Analytics positions are one-based, so position 0 is logged as banner_podcastchannel_click_1.
     */
    override fun onProgramClick(podcastProgramModel: PodCastTrackModel, position: Int) {
        TrackingAnalytics.getInstance().event("page_podcast_main",
                "banner_podcastchannel_click_${position + 1}",
                "podcast_program_${podcastProgramModel.slug}")

        val intent = Intent(context, PodcastsProgramDetailActivity::class.java)
        intent.putExtra("program_id", podcastProgramModel.id)
        startActivity(intent)
    }

    /**
     * position indexes into the program's track list; the !! throws if trackModels is null.
     */
    override fun onProgramTrackClick(podcastTrackModel: PodCastTrackModel, position: Int) {
        TrackingAnalytics.getInstance().event("page_podcast_main",
                "track_click",
                "podcast_${podcastTrackModel.slug}_${podcastTrackModel.trackModels!![position].id}")

        val intent = Intent(context, PodcastTrackFullPageActivity::class.java)
        intent.putExtra("PodCastTrackModel", podcastTrackModel)
        intent.putExtra("trackModel", podcastTrackModel.trackModels!![position])
        startActivity(intent)
    }

    /**
     * Opens the same program detail screen as onProgramClick, keyed by the program id.
     */
    override fun onAllProgramTrackClick(podcastTrackModel: PodCastTrackModel) {
        TrackingAnalytics.getInstance().event("page_podcast_main",
                "button_click_more",
                "podcast_program_${podcastTrackModel.slug}")

        val intent = Intent(context, PodcastsProgramDetailActivity::class.java)
        intent.putExtra("program_id", podcastTrackModel.id)
        startActivity(intent)
    }

    override fun onTabPause() {
        super.onTabPause()
        // Reports the time from the last onTabResume to now.
        TrackingAnalytics.getInstance().timeSpentEnd("page_podcast", startInPage, "")
    }

    override fun onTabResume() {
        super.onTabResume()
        startInPage = Date()
    }

    override fun onDestroy() {
        super.onDestroy()

        mCallTrackItem?.cancel()
        mCallTrackList?.cancel()
    }

    override fun onResume() {
        super.onResume()
    }
}
