/*
 * Shows a list of podcast programs as the view half of a presenter pair. The presenter arrives
 * through setPresenter. Once the activity exists, the fragment builds the list, registers
 * load-more and pull-to-refresh, and asks the presenter to start. The presenter reports back
 * through the show, hide and finish methods, which replace the list, append pages or set adapter
 * flags for load-more states. Tapping a row opens the program detail screen.
 */
package m.sanook.com.viewPresenter.podcastsProgramListPage

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import m.sanook.com.api.graphql.model.PodCastTrackModel
import m.sanook.com.databinding.PodcastsProgramListPageBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.helper.recyclerView.LoadMoreRecyclerView
import m.sanook.com.manager.ContextManager
import m.sanook.com.manager.error_page.ErrorPageManager
import m.sanook.com.manager.error_page.ErrorPageManagerInterface
import m.sanook.com.viewPresenter.podcastsProgramDetailPage.PodcastsProgramDetailActivity

class PodcastsProgramListFragment : BaseFragment(), PodcastsProgramListContract.View, LoadMoreRecyclerView.OnRecyclerViewLoadMore, SwipeRefreshLayout.OnRefreshListener, ErrorPageManagerInterface, PodcastsProgramListListener {

    /**
     * Must be set through setPresenter before onActivityCreated; otherwise the null-safe start
     * call is skipped and nothing loads.
     */
    var mPresenter: PodcastsProgramListContract.Presenter? = null
    var mAdapter: PodcastsProgramListAdapter? = null
    private var _binding: PodcastsProgramListPageBinding? = null

    /**
     * Throws if read before onCreateView has inflated the layout, so every view access below
     * depends on that order.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(): PodcastsProgramListFragment {
            return PodcastsProgramListFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PodcastsProgramListPageBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance(view)
    }

    private fun initInstance(view: View) {
        binding.podcastsProgramPageBackButton.setOnClickListener {
            onBack()
        }
    }

    private fun onBack(){
        activity?.finish()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (binding.podcastsProgramListRecyclerView).layoutManager = LinearLayoutManager(context)

        // The adapter gets this fragment as its row-click listener before it is attached to the
        // list.
        mAdapter = PodcastsProgramListAdapter().also {
            it.listener = this
        }

        (binding.podcastsProgramListRecyclerView).adapter = mAdapter
        // Load-more callbacks arrive in onLoadMore, which forwards to the presenter, which uses
        // its stored offset.
        LoadMoreRecyclerView.setOnLoadMore(binding.podcastsProgramListRecyclerView, this)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        mPresenter?.start()
    }

    override fun showProgressDialog() {
        binding.progressLoadingLayout.visibility = View.VISIBLE
    }

    override fun hideProgressDialog() {
        binding.progressLoadingLayout.visibility = View.GONE
    }

    /**
     * Handles a fresh first page: it stops the refresh spinner and shows the list again after
     * onRefresh hid it.
     */
    override fun showProgramList(programList: ArrayList<PodCastTrackModel>) {
        binding.swipeRefreshLayout.isRefreshing = false
        mAdapter?.replaceData(programList)
        (binding.podcastsProgramListRecyclerView).visibility = View.VISIBLE
    }

    override fun showErrorPage() {
        // Uses the same page as showNoInternet; this fragment is passed as the
        // ErrorPageManagerInterface, and its onRetryClick reloads the first page.
        ErrorPageManager.showNoInternetPage((binding.podcastsProgramListPage as ViewGroup), this)
    }

    override fun showNoInternet() {
        ErrorPageManager.showNoInternetPage((binding.podcastsProgramListPage as ViewGroup), this)
    }

    override fun showLoadmoreProgramList(programList: ArrayList<PodCastTrackModel>) {
        // Ends the load-more state before appending and clears both failure flags, so the footer
        // drops any error left from an earlier attempt.
        LoadMoreRecyclerView.onLoadMoreFinish(binding.podcastsProgramListRecyclerView)
        mAdapter?.isNoInternetToLoadMore = false
        mAdapter?.isFailToLoadMore = false
        mAdapter?.addData(programList)
        (binding.podcastsProgramListRecyclerView).visibility = View.VISIBLE
    }

    override fun showNoInternetLoadMore() {
        // Only flags the adapter and redraws; the list and the presenter's offset are unchanged,
        // so a later load-more resumes from the same point.
        mAdapter?.isNoInternetToLoadMore = true
        mAdapter?.notifyDataSetChanged()
    }

    override fun showErrorPageLoadMore() {
        mAdapter?.isFailToLoadMore = true
        mAdapter?.notifyDataSetChanged()
    }

    override fun onLoadMore() {
        mPresenter?.loadmoreData()
    }

    override fun finishLoadmore() {
        // Reached when the presenter gets an empty page; onRefresh clears this flag again.
        mAdapter?.isHideLoadMore = true
        mAdapter?.notifyDataSetChanged()
    }

    override fun setPresenter(presenter: PodcastsProgramListContract.Presenter) {
        this.mPresenter = presenter
    }

    override fun onRefresh() {
        // The list stays hidden until showProgramList shows it; isHideLoadMore, set by
        // finishLoadmore, is cleared and the load-more listener is registered again so paging
        // restarts after the reload.
        binding.podcastsProgramListRecyclerView.visibility = View.GONE
        mPresenter?.loadData()
        mAdapter?.isHideLoadMore = false
        LoadMoreRecyclerView.setOnLoadMore(binding.podcastsProgramListRecyclerView, this)
    }

    override fun onRetryClick() {
        mPresenter?.loadData()
    }

    override fun onProgramItemClick(programId: String) {
        val intent = Intent(ContextManager.getInstance().context, PodcastsProgramDetailActivity::class.java)
        intent.putExtra("program_id", programId)
        startActivity(intent)
    }

}
