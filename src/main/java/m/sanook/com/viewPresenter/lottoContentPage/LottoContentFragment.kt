/*
 * Shows one lottery result followed by a growing list of related content in a three-column grid,
 * and acts as the view for a presenter injected through setPresenter. If arguments carry a result,
 * onActivityCreated builds the grid itself and calls start; otherwise it calls refreshData and
 * showLotto builds the grid when data arrives. The presenter then calls back to show the result,
 * append related items, mark the end of loading or show error states, and most callbacks return
 * early once onDestroyView has cleared the binding. Scroll position drives the host activity's top
 * and down buttons, and time on page is measured from onResume to onPause.
 */
package m.sanook.com.viewPresenter.lottoContentPage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import java.util.ArrayList
import java.util.Date
import m.sanook.com.activity.SwipeReadPageActivity
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.databinding.LottoContentFragmentBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.helper.recyclerView.LoadMoreRecyclerView
import m.sanook.com.helper.recyclerView.LoadMoreRecyclerView.OnRecyclerViewLoadMore
import m.sanook.com.helper.shareCenter.ShareCenterHelper
import m.sanook.com.manager.ContextManager
import m.sanook.com.manager.error_page.ErrorPageManager
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.ContentDataModel
import m.sanook.com.model.LottoDataModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.DateTimeUtils
import m.sanook.com.utility.OptionalUtils
import m.sanook.com.viewPresenter.lottoSearchPage.LottoSearchActivity

/**
 * A simple [Fragment] subclass.
 */
class LottoContentFragment : BaseFragment(), LottoContentContract.View, OnRefreshListener, LottoContentListener,
    OnRecyclerViewLoadMore, LottoContentFragmentListener {
    /**
     * Holds the view binding only between onCreateView and onDestroyView; binding throws outside
     * that window, which is why presenter callbacks check _binding first.
     */
    private var _binding: LottoContentFragmentBinding? = null
    private val binding get() = _binding!!
    private var mAdapter: LottoContentAdapter? = null
    /**
     * Set in onAttach only when the host is a BaseLottoContentActivity; the scroll listener
     * dereferences it, so the fragment expects that host.
     */
    private var baseLottoContentActivity: BaseLottoContentActivity? = null
    /**
     * Must be injected through setPresenter before onActivityCreated, which calls it without a
     * null check.
     */
    private var mPresenter: LottoContentContract.Presenter? = null
    /**
     * Null when no result came in the arguments; showLotto then records the first result, and
     * onPause and onSearchLottoClick read its createDate for tracking labels.
     */
    private var mLottoDataModel: LottoDataModel? = null
    private val pageView = ""

    /**
     * Start time for the time-spent measurement, set in onResume and read in onPause.
     */
    private var startInPage: Date? = null
    /**
     * Taken from arguments or, in showLotto, derived from the user's stored categories; passed on
     * to sharing and to the read page.
     */
    private var categoryModel: CategoryModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseLottoContentActivity) {
            baseLottoContentActivity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keys must match those written by newInstance; KEY_LOTTO_DATA is "lottoData".
        mLottoDataModel = requireArguments().getParcelable(KEY_LOTTO_DATA)
        categoryModel = requireArguments().getParcelable("key_categories_model")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = LottoContentFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Stops any pending refresh so no callbacks target the dying view; exceptions are
            // logged and ignored so teardown still completes.
            mPresenter?.cancelRefreshData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // After this the guarded view methods become no-ops until a new view is created.
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerView.setHasFixedSize(true)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        LoadMoreRecyclerView.setOnLoadMore(binding.recyclerView, this)
        // With a passed-in result the grid is built here and the presenter is started; without one
        // only a refresh is requested.
        if (mLottoDataModel != null) {
            val context = ContextManager.getInstance().context
            val manager = GridLayoutManager(context, 3).apply {
                // The lookup decides, per position, how many of the three columns an item spans,
                // based on the lotto model.
                spanSizeLookup= LottoContentSpanSizeLookup(mLottoDataModel!!)
            }
            binding.recyclerView.layoutManager = manager
            mAdapter = LottoContentAdapter().apply {
                listener = this@LottoContentFragment
            }
            binding.recyclerView.adapter = mAdapter
            LoadMoreRecyclerView.onLoadMore(binding.recyclerView)
            mPresenter!!.start()
        } else  mPresenter!!.refreshData()
        // Once the last visible item reaches the related-content position the host shows its top
        // button, otherwise its down button; for example, with the related position at 12, a last
        // visible index of 12 shows the top button.
        binding.recyclerView.addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                if (lastVisibleItem >= mAdapter!!.getRelatePosition()) {
                    baseLottoContentActivity!!.visibleTopButton()
                } else {
                    baseLottoContentActivity!!.visibleDownButton()
                }
            }
        })
    }

    override fun setPresenter(presenter: LottoContentContract.Presenter) {
        mPresenter = presenter
    }

    override fun onResume() {
        super.onResume()
        startInPage = Date()
    }

    override fun onPause() {
        super.onPause()
        // Reported only when a result model exists, labelled with its creation date as
        // year-month-day; startInPage is set because onResume runs before every onPause.
        OptionalUtils.ifPresent(mLottoDataModel) { model: LottoDataModel ->
            TrackingAnalytics.getInstance().timeSpentEnd(
                "page_lotto_result",
                "lotto_round_" + DateTimeUtils.formatYYYY_MM_DD(model.createDate),
                startInPage!!, "PageLotto"
            )
        }
    }

    override fun onRefresh() {
        // Shows the progress bar and reloads the page through the presenter.
        showProgressDialog()
        mPresenter!!.refreshData()
    }

    override fun showProgressDialog() {
        if(_binding == null) return
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgressDialog() {
        if(_binding == null) return
        binding.progressBar.visibility = View.GONE
    }

    override fun hideSwipeRefresh() {
        if(_binding == null) return
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * The first branch runs only when no model came from arguments and keeps the result for later
     * tracking. Afterwards a fresh grid and adapter are always installed and filled with
     * replaceData, so related items appended to any earlier adapter are dropped.
     */
    override fun showLotto(dataModel: LottoDataModel?) {
        if(_binding == null) return
        if (mLottoDataModel == null) {
            val context = ContextManager.getInstance().context
            val manager = GridLayoutManager(context, 3).apply {
                spanSizeLookup= LottoContentSpanSizeLookup(dataModel!!)
            }
            binding.recyclerView.layoutManager = manager
            mAdapter = LottoContentAdapter().apply {
                listener = this@LottoContentFragment
            }
            binding.recyclerView.adapter = mAdapter
            mLottoDataModel = dataModel
        }
        if (dataModel != null) {
            // Falls back to the lotto category built from the category list saved for the user.
            if (this.categoryModel == null) {
                this.categoryModel = CategoryModel.getLottoModel(
                    CategoryModel.createCategory(UserLocal.getInstance().getCategory())
                )
            }
            val pageView = "page_lotto_result_" + DateTimeUtils.formatYYYY_MM_DD(
                dataModel.createDate
            )
            TrackingAnalytics.getInstance().screenView(pageView, "PageLotto")
            // Sends a second, custom screen view one second after the standard one, on the main
            // thread.
            Handler(Looper.getMainLooper())
                .postDelayed({
                    TrackingAnalytics.getInstance()
                        .customScreenView(pageView, "LottoContentFragment")
                }, 1000L)
        }
        binding.progressBar.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        val context = ContextManager.getInstance().context
        val manager = GridLayoutManager(context, 3).apply {
            spanSizeLookup= LottoContentSpanSizeLookup(dataModel!!)
        }
        binding.recyclerView.layoutManager = manager
        mAdapter = LottoContentAdapter().apply {
            listener = this@LottoContentFragment
        }
        binding.recyclerView.adapter = mAdapter
        mAdapter!!.replaceData(dataModel)
    }

    override fun hideLottoView() {
        if(_binding == null) return
        binding.recyclerView.visibility = View.GONE
    }

    override fun showErrorPage() {
        if(_binding == null) return
        // Both error pages are drawn inside parentLayout and retry by calling refreshData.
        ErrorPageManager.showErrorPage(binding.parentLayout) {
            mPresenter!!.refreshData()
        }
    }

    override fun showNoInternet() {
        if(_binding == null) return
        ErrorPageManager.showNoInternetPage(binding.parentLayout) {
            mPresenter!!.refreshData()
        }
    }

    /**
     * Builds the share tag from the model's keywords; urlTitle is "lotto" unless a category
     * supplies catUrlTitle, and the date is passed in yyyy-MM-dd form.
     */
    override fun share(dataModel: LottoDataModel?) {
        var urlTitle: String? = "lotto"
        if (categoryModel != null)
            urlTitle = categoryModel!!.catUrlTitle
        var tag = ""
        try {
            tag = ""
            // A null keyword list is caught below and leaves the tag empty, so sharing still
            // proceeds.
            val size = dataModel!!.keywords!!.size
            for (i in 0 until size) {
                // The first keyword is added bare and each later one after a comma, so
                // ["a","b","c"] gives "a,b,c".
                tag = if (tag == "") {
                    tag + dataModel.keywords!![i]
                } else {
                    "$tag,${dataModel.keywords!![i]}"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        TrackingAnalytics.getInstance().event(
            "page_lotto",
            "button_click_share",
            "lotto_round_" + DateTimeUtils.formatYYYY_MM_DD(dataModel!!.createDate)
        )
        Log.d("LottoDataModel", "share: ${dataModel.shareTitle} ${dataModel.urlShort} $pageView $urlTitle" +
                " ${DateTimeUtils.getDate(dataModel.createDate, "yyyy-MM-dd")}")
        ShareCenterHelper.localShare(
            baseLottoContentActivity, dataModel.shareTitle,
            dataModel.urlShort, pageView, urlTitle, DateTimeUtils.getDate(dataModel.createDate, "yyyy-MM-dd"), tag
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Cancels again at destruction; OptionalUtils skips the call when no presenter was
            // set.
            OptionalUtils.ifPresent(mPresenter) { presenter: LottoContentContract.Presenter ->
                presenter.cancelRefreshData()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSearchLottoClick(lottoDataModel: LottoDataModel?) {
        // The tracking label uses this fragment's own result date, while the search screen
        // receives the clicked model under "lottoModel".
        TrackingAnalytics.getInstance().event(
            "page_lotto_result",
            "button_click_search",
            "lotto_round_" + DateTimeUtils.formatYYYY_MM_DD(mLottoDataModel!!.createDate)
        )
        val intent = Intent(baseLottoContentActivity, LottoSearchActivity::class.java)
        intent.putExtra("lottoModel", lottoDataModel)
        startActivity(intent)
    }

    /**
     * Opens the reader at the clicked index with the whole list serialized to a string, the
     * category and LOTTO_PAGE as origin, so the reader can page through neighbouring items.
     */
    override fun onRelateLottoClick(contentDataModels: ArrayList<ContentDataModel>?, position: Int) {
        TrackingAnalytics.getInstance().relateLottoContent(contentDataModels!![position], mLottoDataModel!!)
        val swipeReadPageActivityIntent = Intent(context, SwipeReadPageActivity::class.java)
        swipeReadPageActivityIntent.putExtra("key_categories", categoryModel)
        swipeReadPageActivityIntent.putExtra("listDataModel", ContentDataModel.ListToString(contentDataModels))
        swipeReadPageActivityIntent.putExtra("position", position)
        swipeReadPageActivityIntent.putExtra("fromParent", LOTTO_PAGE)
        startActivity(swipeReadPageActivityIntent)
    }

    override fun onLoadMore() {
        // Scroll-triggered loading stops once endOfLoadMore is set; onLoadMoreClick calls the
        // presenter without this check.
        if (!mAdapter!!.endOfLoadMore)
            mPresenter!!.loadMoreData()
    }

    /**
     * Setting endOfLoadMore makes onLoadMore skip further presenter requests, and the helper is
     * told that the end was reached.
     */
    override fun endOfLoadMore() {
        if(_binding == null) return
        mAdapter!!.isHideLoadMore = true
        mAdapter!!.endOfLoadMore = true
        mAdapter!!.notifyDataSetChanged()
        LoadMoreRecyclerView.onEndOfLoadMore(binding.recyclerView, true)
    }

    override fun showRelated(contentData: ArrayList<ContentDataModel>) {
        if(_binding == null) return
        // Both append paths reset the end and failure flags, so loading can continue after an
        // earlier failure.
        LoadMoreRecyclerView.onEndOfLoadMore(binding.recyclerView, false)
        mAdapter!!.isNoInternetToLoadMore = false
        mAdapter!!.isFailToLoadMore = false
        mAdapter!!.endOfLoadMore = false
        mAdapter!!.addRelateContent(contentData)
    }

    override fun showLoadMoreData(listDataModel: List<ContentDataModel>) {
        if(_binding == null) return
        LoadMoreRecyclerView.onEndOfLoadMore(binding.recyclerView, false)
        mAdapter!!.isNoInternetToLoadMore = false
        mAdapter!!.isFailToLoadMore = false
        mAdapter!!.endOfLoadMore = false
        mAdapter!!.addLoadMoreRelateContent(listDataModel)
        binding.recyclerView.visibility = View.VISIBLE
    }

    override fun loadMoreFinish() {
        if(_binding == null) return
        LoadMoreRecyclerView.onLoadMoreFinish(binding.recyclerView)
    }

    override fun showNoInternetLoadMore() {
        // These flags stay set until the next successful append in showRelated or showLoadMoreData
        // clears them.
        mAdapter!!.isNoInternetToLoadMore = true
        mAdapter!!.notifyDataSetChanged()
    }

    override fun showErrorPageLoadMore() {
        mAdapter!!.isFailToLoadMore = true
        mAdapter!!.notifyDataSetChanged()
    }

    override fun onDownButtonClick() {
        // Scrolls to five items past the related position; does nothing before the adapter exists.
        if (mAdapter != null) binding.recyclerView.smoothScrollToPosition(mAdapter!!.getRelatePosition() + 5)
    }

    override fun onLoadMoreClick() {
        mPresenter!!.loadMoreData()
    }

    override fun onTopButtonClick() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    companion object {
        private const val KEY_LOTTO_DATA = "lottoData"
        const val LOTTO_PAGE = "lottoPage"

        /**
         * Packs the values onCreate reads back; "key_from_parent" is stored but not read in this
         * class.
         */
        fun newInstance(
            lottoDataModel: LottoDataModel?,
            categoryModel: CategoryModel?,
            fromParent: String?
        ): LottoContentFragment {
            val bundle = Bundle()
            bundle.putParcelable("lottoData", lottoDataModel)
            bundle.putParcelable("key_categories_model", categoryModel)
            bundle.putString("key_from_parent", fromParent)
            return LottoContentFragment().apply {
                arguments = bundle
            }
        }
    }
}
