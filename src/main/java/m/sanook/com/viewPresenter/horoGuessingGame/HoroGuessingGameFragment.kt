/*
 * Shows the guessing-game content list and forwards user actions to the presenter given through
 * setPresenter. onCreate reads the arguments from newInstance, and onActivityCreated wires the
 * list and listeners and then calls the presenter's start, so the presenter must be set before
 * then. Swipe refresh and retry request a fresh load that replaces the adapter data. Reaching the
 * list end or tapping the load-more row requests the next page, which is appended. Load-more
 * failures are shown through adapter flags instead of a full error page.
 */
package m.sanook.com.viewPresenter.horoGuessingGame

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import m.sanook.com.activity.SwipeReadPageActivity
import m.sanook.com.databinding.HoroGuessingGameFragmentBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.helper.recyclerView.LoadMoreRecyclerView
import m.sanook.com.manager.error_page.ErrorPageManager
import m.sanook.com.manager.error_page.ErrorPageManagerInterface
import m.sanook.com.model.BaseContentDataModel
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.ContentDataModel
import m.sanook.com.viewPresenter.widget.contentDataWidget.ContentDataAdapter
import m.sanook.com.viewPresenter.widget.contentDataWidget.ContentDataListener

class HoroGuessingGameFragment : BaseFragment(), HoroGuessingGameContract.View,
        ContentDataListener, LoadMoreRecyclerView.OnRecyclerViewLoadMore, SwipeRefreshLayout.OnRefreshListener, ErrorPageManagerInterface {

    /**
     * Read from the arguments in onCreate; both the adapter and the read-page intent use it.
     */
    var mCategory: CategoryModel? = null
    var mFromParent: String = ""
    var mAdapter: ContentDataAdapter? = null
    var mPresenter: HoroGuessingGameContract.Presenter? = null
    /**
     * _binding is null until onCreateView, and binding throws if it is read before then.
     */
    private var _binding: HoroGuessingGameFragmentBinding? = null
    private val binding get() = _binding!!

    companion object {
        const val KEY_CATEGORY = "categoryModel"
        const val KEY_FROM_PARENT = "fromParent"

        /**
         * fromParent may be null here, but onCreate requires the stored string to be present.
         */
        fun newInstance(category: CategoryModel, fromParent: String?): HoroGuessingGameFragment {
            val fragment = HoroGuessingGameFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_CATEGORY, category)
            bundle.putString(KEY_FROM_PARENT, fromParent)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null if the bundle has no category; the adapter is then built with nulls.
        mCategory = requireArguments().getParcelable(KEY_CATEGORY)
        mFromParent = requireArguments().getString(KEY_FROM_PARENT)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = HoroGuessingGameFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(context))
        mAdapter = ContentDataAdapter(mCategory?.catUrlTitle, mCategory)
        mAdapter!!.listener = this
        binding.recyclerView.setAdapter(mAdapter)
        LoadMoreRecyclerView.setOnLoadMore(binding.recyclerView, this)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        // Runs last because the presenter's answers go through mAdapter and binding. If no
        // presenter has been set, nothing starts.
        mPresenter?.start()
    }

    override fun setPresenter(presenter: HoroGuessingGameContract.Presenter) {
        mPresenter = presenter
    }

    override fun showProgressDialog() {
        binding.progressLoadingLayout.visibility = View.VISIBLE
    }

    override fun hideProgressDialog() {
        binding.progressLoadingLayout.visibility = View.GONE
    }

    override fun showHoro(contentDataModelList: List<ContentDataModel>) {
        // Stops the spinner started by a swipe refresh, since that refresh also ends here.
        binding.swipeRefreshLayout.isRefreshing = false
        mAdapter?.replaceData(contentDataModelList)
        binding.recyclerView.visibility = View.VISIBLE
    }

    override fun showErrorPage() {
        ErrorPageManager.showNoInternetPage(binding.parentLayout, this)
    }

    override fun showNoInternet() {
        ErrorPageManager.showNoInternetPage(binding.parentLayout, this)
    }

    /**
     * Clears both load-more failure flags before appending, so the new page is not marked as
     * failed.
     */
    override fun showLoadMoreHoro(contentDataModelList: List<ContentDataModel>) {
        LoadMoreRecyclerView.onLoadMoreFinish(binding.recyclerView)
        mAdapter?.isNoInternetToLoadMore = false
        mAdapter?.isFailToLoadMore = false
        mAdapter?.addData(contentDataModelList)
        binding.recyclerView.visibility = View.VISIBLE
    }

    override fun showNoInternetLoadMore() {
        // Only the flag changes and the existing items stay; notifyDataSetChanged redraws the list
        // so the adapter can show the failure state.
        mAdapter?.isNoInternetToLoadMore = true
        mAdapter?.notifyDataSetChanged()
    }

    override fun showErrorPageLoadMore() {
        mAdapter?.isFailToLoadMore = true
        mAdapter?.notifyDataSetChanged()
    }

    override fun onLoadMore() {
        // Load More Data
        mPresenter?.loadMoreData()
    }

    override fun onRefresh() {
        // The list stays hidden until showHoro makes it visible again.
        binding.recyclerView.visibility = View.GONE
        mPresenter?.loadData()
    }

    /**
     * A tap on the adapter's load-more row repeats the same next-page request as scrolling.
     */
    override fun onLoadMoreClick() {
        mPresenter?.loadMoreData()
    }

    override fun onRetryClick() {
        mPresenter?.loadData()
    }

    /**
     * The helper fills contentDataModelList from listDataModel and returns the position to use
     * within that list. The presenter receives that list and position with mFromParent.
     */
    override fun onContentClick(listDataModel: List<BaseContentDataModel<*>>, position: Int) {
        val contentDataModelList: MutableList<ContentDataModel> = ArrayList()
        val positionContentOnly = CategoryModel.getPositionContentOnly(position, listDataModel, contentDataModelList)
        mPresenter?.contentClick(contentDataModelList, positionContentOnly, mFromParent)
    }

    override fun onGalleryClick(listDataModel: List<BaseContentDataModel<*>>, position: Int, positionImage: Int) {}

    override fun startReadPage(position: Int, contentDataModelList: List<ContentDataModel>,
                               category: CategoryModel, fromParent: String, page: Int) {
        // The list is passed as a string via ListToString, and mCategory goes under
        // key_categories. NEW_TASK is added because the start goes through the fragment's context.
        val intent = Intent(context, SwipeReadPageActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("position", position)
        intent.putExtra("listDataModel", ContentDataModel.ListToString(contentDataModelList))
        intent.putExtra("key_categories", mCategory)
        intent.putExtra("fromParent", fromParent)
        intent.putExtra("page", page)
        context?.startActivity(intent)
    }

    override fun onShareVideoClick(dataModel: ContentDataModel) {}

    override fun onVideoClick(dataModel: ContentDataModel) {}
}
