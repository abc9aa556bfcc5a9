/*
 * Shows a category's horoscope items in a paging list and turns the user's gestures into presenter
 * calls. onActivityCreated wires the adapter, the load-more hook and pull-to-refresh, then starts
 * the presenter. The presenter answers through the View methods: full loads replace the adapter's
 * data, paged loads append to it, and adapter flags mark load-more failures or the end of the
 * list. Item and gallery taps rebuild a content-only list around the tapped row and pass it,
 * serialized, to the reading or gallery screens.
 */
package m.sanook.com.viewPresenter.newHoroContentPage

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener

import java.util.ArrayList

import m.sanook.com.activity.SwipeReadPageActivity
import m.sanook.com.databinding.NewHoroContentFragmentBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.helper.recyclerView.LoadMoreRecyclerView
import m.sanook.com.helper.recyclerView.LoadMoreRecyclerView.OnRecyclerViewLoadMore
import m.sanook.com.manager.ContextManager
import m.sanook.com.manager.error_page.ErrorPageManager
import m.sanook.com.model.BaseContentDataModel
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.ContentDataModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.viewPresenter.gridGallery.GridGalleryActivity
import m.sanook.com.viewPresenter.swipeGallery.SwipeGalleryActivity
import m.sanook.com.viewPresenter.widget.contentDataWidget.ContentDataAdapter
import m.sanook.com.viewPresenter.widget.contentDataWidget.ContentDataListener

class NewHoroContentFragment : BaseFragment(), NewHoroContentContract.View, OnRecyclerViewLoadMore,
    OnRefreshListener, ContentDataListener {

    private var _binding: NewHoroContentFragmentBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout, so every view method depends on
     * being called after it.
     */
    private val binding get() = _binding!!

    /**
     * Only setPresenter assigns it; until then every presenter call below is a silent no-op
     * through the safe call.
     */
    var mPresenter: NewHoroContentContract.Presenter? = null

    var mCategoryModel: CategoryModel? = null

    var mFromParent: String? = null

    var mAdapter: ContentDataAdapter? = null

    override fun setPresenter(presenter: NewHoroContentContract.Presenter) {
        mPresenter = presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = NewHoroContentFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both stay null when the fragment was created without newInstance arguments, and the
        // adapter then receives a null category and title.
        mCategoryModel = arguments?.getParcelable(KEY_CATEGORY_MODEL)
        mFromParent = arguments?.getString(KEY_FROM_PARENT)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = ContentDataAdapter(mCategoryModel?.catUrlTitle, mCategoryModel)
        mAdapter?.listener = this
        binding.recyclerView.adapter = mAdapter
        LoadMoreRecyclerView.setOnLoadMore(binding.recyclerView, this)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        // Starts the presenter only after the adapter and listeners are in place, because its
        // callbacks such as showHoro write into mAdapter and binding.
        mPresenter?.start()
    }

    override fun showHoro(data: List<BaseContentDataModel<*>>) {
        LoadMoreRecyclerView.onLoadMoreFinish(binding.recyclerView)
        binding.swipeRefreshLayout.isRefreshing = false
        // Clearing the end-of-list flag lets a refreshed list page again after finishLoadMore had
        // hidden the footer.
        mAdapter?.isHideLoadMore = false
        mAdapter?.replaceData(data)
        binding.recyclerView.visibility = View.VISIBLE
    }

    override fun showLoadMoreHoro(data: List<BaseContentDataModel<*>>) {
        LoadMoreRecyclerView.onLoadMoreFinish(binding.recyclerView)
        // A successful page clears both load-more failure flags, so a footer that showed an error
        // returns to its normal state.
        mAdapter?.isNoInternetToLoadMore = false
        mAdapter?.isFailToLoadMore = false
        mAdapter?.addData(data)
        binding.recyclerView.visibility = View.VISIBLE
    }

    override fun showProgressbar() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun showErrorPage() {
        // Retrying from the error page calls loadData, a full reload, not loadMoreData.
        ErrorPageManager.showErrorPage(binding.parentLayout as ViewGroup) {
            mPresenter?.loadData()
        }
    }

    override fun showNoInternet() {
        ErrorPageManager.showNoInternetPage(binding.parentLayout as ViewGroup) {
            mPresenter?.loadData()
        }
    }

    override fun hideProgressbar() {
        binding.progressBar.visibility = View.GONE
    }

    override fun showNoInternetLoadMore() {
        // Only a flag changes here, so notifyDataSetChanged is what makes the adapter rebind and
        // show the new footer state.
        mAdapter?.isNoInternetToLoadMore = true
        mAdapter?.notifyDataSetChanged()
    }

    override fun showErrorPageLoadMore() {
        mAdapter?.isFailToLoadMore = true
        mAdapter?.notifyDataSetChanged()
    }

    override fun finishLoadMore() {
        mAdapter?.isHideLoadMore = true
        mAdapter?.notifyDataSetChanged()
    }

    override fun hideHoro() {
        binding.recyclerView.visibility = View.GONE
    }

    override fun onLoadMore() {
        mPresenter?.loadMoreData()
    }

    override fun onRefresh() {
        mPresenter?.loadData()
    }

    override fun onLoadMoreClick() {
        mPresenter?.loadMoreData()
    }

    override fun onGalleryClick(listDataModel: List<BaseContentDataModel<*>>, position: Int, positionImage: Int) {
        // Marks the stored user active if not yet so; an already active user skips the write.
        if (!UserLocal.getInstance().activeUser) {
            UserLocal.getInstance().setActiveUser(true)
        }
        val contentDataModels = ArrayList<ContentDataModel>()
        // contentDataModels starts empty and is passed to getPositionContentOnly; the position it
        // returns, the same list and DEDUCT then feed both split calls, one giving the list sent
        // on and the other the tapped item's index in that list.
        val positionContentOnly = CategoryModel.getPositionContentOnly(position, listDataModel, contentDataModels)
        val contentDataModelList = ContentDataModel.splitContentData(positionContentOnly, DEDUCT, contentDataModels) as List<ContentDataModel>
        val positionNew = ContentDataModel.splitContentDataPosition(positionContentOnly, DEDUCT, contentDataModels)
        // A positionImage of 2 opens the grid gallery; any other value opens the swipe gallery and
        // is forwarded there as positionImage.
        if (positionImage == 2) {
            val intent = Intent(ContextManager.getInstance().context, GridGalleryActivity::class.java)
            intent.putExtra("contentDataModel", ContentDataModel.ListToString(contentDataModelList))
            intent.putExtra("key_categories", mCategoryModel)
            intent.putExtra("position", positionNew)
            intent.putExtra("fromParent", mFromParent)
            startActivity(intent)
        } else {
            val intent = Intent(mActivity, SwipeGalleryActivity::class.java)
            // positionNew must index into contentDataModelList, or this lookup throws before the
            // activity starts.
            intent.putExtra("contentData", ContentDataModel.contentDataModelToString(contentDataModelList[positionNew]))
            intent.putExtra("contentDataModelList", ContentDataModel.ListToString(contentDataModelList))
            intent.putExtra("positionImage", positionImage)
            intent.putExtra("position", positionNew)
            intent.putExtra("fromParent", mFromParent)
            intent.putExtra("gridClickNotFinish", true)
            intent.putExtra("key_categories", mCategoryModel)
            startActivity(intent)
        }
    }

    /**
     * Video taps and video sharing do nothing on this screen.
     */
    override fun onShareVideoClick(dataModel: ContentDataModel?) {}

    override fun onVideoClick(dataModel: ContentDataModel?) {}

    override fun onContentClick(listDataModel: List<BaseContentDataModel<*>>, position: Int) {
        val contentDataModels = ArrayList<ContentDataModel>()
        val positionNew = CategoryModel.getPositionContentOnly(position, listDataModel, contentDataModels)
        // page is derived from the content-only position before the list is windowed and travels
        // as its own extra.
        val page = ContentDataModel.splitPage(positionNew)
        val contentDataModelList = ContentDataModel.splitContentData(positionNew, DEDUCT, contentDataModels) as List<ContentDataModel>
        // The position within the window is computed against the filtered content list, as in the
        // gallery path.
        val positionNew2 = ContentDataModel.splitContentDataPosition(positionNew, DEDUCT, contentDataModels)
        val intent = Intent(ContextManager.getInstance().context, SwipeReadPageActivity::class.java)
        // NEW_TASK is added only on this path; both gallery paths start their activities without
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("position", positionNew2)
        intent.putExtra("listDataModel", ContentDataModel.ListToString(contentDataModelList))
        intent.putExtra("key_categories", mCategoryModel)
        intent.putExtra("fromParent", mFromParent)
        intent.putExtra("page", page)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending loads on destroy, since View callbacks such as showHoro read binding and
        // mAdapter.
        mPresenter?.cancelLoadData()
    }

    companion object {
        /**
         * Passed unchanged as the second argument of every split call in both click handlers.
         */
        val DEDUCT = 12
        val KEY_CATEGORY_MODEL = "categoryModel"
        val KEY_FROM_PARENT = "fromParent"

        /**
         * Stores the category and parent tag as fragment arguments, which onCreate reads back; a
         * null fromParent reads back as null.
         */
        fun newInstance(categoryModel: CategoryModel, fromParent: String?): NewHoroContentFragment {
            val newHoroContentFragment = NewHoroContentFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_CATEGORY_MODEL, categoryModel)
            bundle.putString(KEY_FROM_PARENT, fromParent)
            newHoroContentFragment.arguments = bundle
            return newHoroContentFragment
        }
    }
}
