/*
 * Shows the recommend feed by extending the generic content list fragment, and also serves as the
 * recommend view and the adapter's tap listener. A base presenter made in createPresenter drives
 * the list content. A second recommend presenter, handed in through setPresenterRecommend, loads
 * the gallery slider and the interest boxes. The show callbacks put those results into the shared
 * mAdapter list. Tap handlers log a tracking event and then open search, the swipe reader, the
 * lotto pre-check page or the referrer page. Close taps remove the row and save counters and the
 * interest box in UserLocal.
 */
package m.sanook.com.viewPresenter.widget.recommendWidget

import android.content.Intent
import android.os.Bundle

import java8.util.stream.Collectors
import java8.util.stream.StreamSupport

import m.sanook.com.R
import m.sanook.com.activity.SwipeReadPageActivity
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.manager.ContextManager
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.ContentDataModel
import m.sanook.com.model.InterestModel
import m.sanook.com.model.RecommendModel
import m.sanook.com.model.TrendingModel
import m.sanook.com.model.TrendingSearchModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.OptionalUtils
import m.sanook.com.utility.Utils
import m.sanook.com.viewPresenter.preCheckLottoPage.PreCheckLottoNewActivity
import m.sanook.com.viewPresenter.referrerShareCampaign.referrerSharePage.ReferrerShareActivity
import m.sanook.com.viewPresenter.searchPage.SearchContentActivity
import m.sanook.com.viewPresenter.widget.contentDataWidget.ContentDataFragment

class RecommendFragment : ContentDataFragment(), RecommendContract.View, RecommendAdapterListener {
    /**
     * Null until setPresenterRecommend is called; onRefresh, onRetryClick and onDestroy
     * dereference it with !!, so they throw if it was never set.
     */
    private var mRecommendPresenter: RecommendContract.Presenter? = null

    override fun createPresenter(): m.sanook.com.viewPresenter.widget.contentDataWidget.ContentDataContract.Presenter {
        return RecommendPresenter(this, mCategoryModel)
    }

    protected override fun onPageCreate() {
        super.onPageCreate()
        // Registers this fragment so the adapter's interest highlight and lotto taps arrive at
        // onInterestHighLightClick and onPreCheckLottoClick.
        mAdapter.recommendAdapterListener = this
    }

    override fun setPresenterRecommend(presenter: RecommendContract.Presenter?) {
        this.mRecommendPresenter = presenter
    }

    override fun getGroupScreenName(): String =
        "FeedRecommend"

    override fun onTrendingClick(trendingSearchModel: TrendingSearchModel, position: Int) {
        // Labels are 1-based, so position 0 logs "banner_trending_click_1"; the first search term
        // is both the event value and the query, and an empty term list makes get(0) throw.
        TrackingAnalytics.getInstance().event("feed_recommend_banner", "banner_trending_click_" + (position + 1), trendingSearchModel.mSearchTrending.get(0))
        val intent = Intent(getContext(), SearchContentActivity::class.java)
        intent.putExtra(SearchContentActivity.PARAM_SEARCH, trendingSearchModel.mSearchTrending.get(0))
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun showInterest(interestModel: InterestModel, position: Int) {
        try {
            val allData = mAdapter.allData
            // insert the interest box only when the adapter data is present
            OptionalUtils.ifPresent(allData) {
                mAdapter.allData.add(position, interestModel)
                mAdapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showTrending(trendingModel: TrendingModel, position: Int) {
        try {
            // Unlike showInterest there is no presence check; an out-of-range position throws, the
            // exception is printed and the row is not added.
            mAdapter.allData.add(position, trendingModel)
            mAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onInterestClick(interestModel: InterestModel, position: Int) {
        val mCategoryModel = interestModel.mCategoryModel!!
        // position selects both the label number and the entry in the box's own content list; the
        // local mCategoryModel shadows the fragment field, so key_categories below uses
        // this.mCategoryModel, the fragment's category.
        TrackingAnalytics.getInstance().event("feed_recommend_banner", "banner_topcontent_click_" + (position + 1), "content_" + mCategoryModel.catUrlTitle + "_" + interestModel.mInterestModels.get(position).entryId)
        val intent = Intent(ContextManager.getInstance().context, SwipeReadPageActivity::class.java)
        intent.putExtra("position", position)
        intent.putExtra("key_categories", this.mCategoryModel)
        intent.putExtra("listDataModel", ContentDataModel.ListToString(interestModel.mInterestModels))
        intent.putExtra("fromParent", "")
        intent.putExtra("notLoadmore", true)
        startActivity(intent)
    }

    override fun onRemoveTrendingClick(position: Int) {
        super.onRemoveTrendingClick(position)
        var mCountCloseTrendingClick = UserLocal.getInstance().countCloseTrendingClick
        // The count is incremented and saved before the switch, so the first close sees 1.
        UserLocal.getInstance().countCloseTrendingClick = ++mCountCloseTrendingClick
        when (mCountCloseTrendingClick) {
            1 -> {
                val timestamp = Utils.getTimestamp()
                // Rounds down to the start of the current 86400-unit day and adds one day, e.g.
                // timestamp 100000: 100000 - 13600 + 86400 = 172800.
                UserLocal.getInstance().expireCloseTrendingClick = timestamp - timestamp % (60 * 60 * 24) + 60 * 60 * 24 * 1 //next day
            }
            2 -> {
                val timestamp = Utils.getTimestamp()
                // Same rounding plus seven days, e.g. 86400 + 604800 = 691200 for the timestamp
                // above.
                UserLocal.getInstance().expireCloseTrendingClick = timestamp - timestamp % (60 * 60 * 24) + 60 * 60 * 24 * 7 //next 7 day
            }
            // From the third close on, the expiry never passes; counts above 3 match no branch and
            // leave the stored expiry as it is.
            3 -> UserLocal.getInstance().expireCloseTrendingClick = java.lang.Long.MAX_VALUE
        }
        mAdapter.allData.removeAt(position)
        mAdapter.notifyDataSetChanged()
    }

    override fun onRemoveInterestClick(interestModel: InterestModel, position: Int) {
        super.onRemoveInterestClick(interestModel, position)

        mAdapter.allData.removeAt(position)
        mAdapter.notifyDataSetChanged()
        // Resets the box index to 0 when the computed modulo equals zero; otherwise it
        // steps back by one. An empty interestBox makes the modulo divide by zero.
        if (0 == UserLocal.getInstance().indexInterest % UserLocal.getInstance().interestBox.size) {
            UserLocal.getInstance().setIndexInterestBox(0)
        } else {
            UserLocal.getInstance().setIndexInterestBox(UserLocal.getInstance().indexInterest - 1)
        }
        val interestBox = UserLocal.getInstance().interestBox
        val mCategoryModel = interestModel.mCategoryModel!!
        // Removing a title that is not in the box leaves the list unchanged, and that list is
        // saved anyway.
        interestBox.remove(mCategoryModel.catUrlTitle)
        UserLocal.getInstance().setInterestBox(interestBox)
    }

    override fun hideLoadInterest() {
        // notifyDataSetChanged rebinds every row so the adapter can add or drop its interest
        // loading indicator.
        mAdapter.isLoadInterest = false
        mAdapter.notifyDataSetChanged()
    }

    override fun showLoadInterest() {
        mAdapter.isLoadInterest = true
        mAdapter.notifyDataSetChanged()
    }

    override fun showInterestRecommend(interestModel: InterestModel?) {
        mAdapter.addInterestModel(interestModel)
    }

    override fun onInterestHighLightClick(interestModel: InterestModel, position: Int) {
        val mContentDataModel = interestModel.mInterestModels.get(position)
        // Only the exact value "top10" uses the top10 event category; any other interest is logged
        // as topcontent.
        if (interestModel.interest == "top10") {
            TrackingAnalytics.getInstance().event("feed_recommend_banner_top10", "banner_top10_click_" + (position + 1), "content_" + mContentDataModel.siteNameV2FromCatSlug + "_" + mContentDataModel.entryId)
        } else {
            TrackingAnalytics.getInstance().event("feed_recommend_banner_topcontent", "banner_topcontent_click_" + (position + 1), "content_" + mContentDataModel.siteNameV2FromCatSlug + "_" + mContentDataModel.entryId)
        }
        val intent = Intent(ContextManager.getInstance().context, SwipeReadPageActivity::class.java)
        intent.putExtra("position", position)
        // Unlike onInterestClick, no category or notLoadmore extra is passed here.
        intent.putExtra("listDataModel", ContentDataModel.ListToString(interestModel.mInterestModels))
        intent.putExtra("fromParent", "")
        startActivity(intent)
    }

    override fun onRefresh() {
        TrackingAnalytics.getInstance().screenView(category, getGroupScreenName())
        TrackingAnalytics.getInstance().event(category, "refresh", "")
        TrackingAnalytics.getInstance().customScreenView(category, "MainActivity")
        // Resets paging to the first page and hides the list before only the gallery is reloaded;
        // the base content load is not called here.
        listRows = 1
        mPage = 0
        mRecyclerView().visibility = android.view.View.GONE
        mRecommendPresenter!!.loadGallerySlideData()
    }

    override fun onRetryClick() {
        // Retry reloads both the base content and the gallery.
        mPresenter.loadMoreData()
        mRecommendPresenter!!.loadGallerySlideData()
    }

    override fun showRecommend(contentDataModelList: List<*>?) {
        super<ContentDataFragment>.showRecommend(contentDataModelList)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both recommend loads are cancelled on destroy; a missing recommend presenter makes this
        // throw after super.onDestroy has run.
        mRecommendPresenter!!.cancelLoadGallerySlideData()
        mRecommendPresenter!!.cancelInterestRecommend()
    }

    override fun onRecommendTrendingClick(trendingSearchModel: TrendingSearchModel) {
        val intent = Intent(getContext(), SearchContentActivity::class.java)
        intent.putExtra(SearchContentActivity.PARAM_SEARCH, trendingSearchModel.mSearchTrending.get(0))
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun showGallery(recommendModel: RecommendModel?, showBanner: Boolean) {
        // The slider is added to the adapter before the null check on the next line, so a null
        // model reaches addSliderData and then throws at !!.
        mAdapter.isRecommend = true
        mAdapter.addSliderData(recommendModel, showBanner)
        // Builds the impression label from at most the first five items, as siteName_entryId
        // joined by commas, e.g. "a_1,b_2"; fewer items give a shorter list, while the count label
        // stays "5".
        val tracker = StreamSupport.stream(recommendModel!!.contentDataModels)
                .limit(5)
                .map { contentDataModel: ContentDataModel -> contentDataModel.siteName + "_" + contentDataModel.entryId }
                .collect(Collectors.joining(","))
        TrackingAnalytics.getInstance().imp("feed_recommend_highlight", "5", tracker!!)
    }

    override fun showPreCheckLottoBanner(dateLotto: String?) {
        mAdapter.addPreCheckLotto(dateLotto)
    }

    override fun showReferrer() {
        mAdapter.addReferer()
    }

    override fun onPreCheckLottoClick(dateLotto: String) {
        TrackingAnalytics.getInstance().event("feed_recommend_banner", "banner_lotto_AdvanceCheck_click", "")
        val intent = Intent(getContext(), PreCheckLottoNewActivity::class.java)
        // The date string reaches the pre-check page unchanged under the "lottoDate" key.
        intent.putExtra("lottoDate", dateLotto)
        startActivity(intent)
    }

    override fun onCampaignClick() {
        super.onCampaignClick()
        startActivity(Intent(getContext(), ReferrerShareActivity::class.java))
    }

    companion object {
        @JvmStatic
        fun newInstance(categoryModel: CategoryModel): ContentDataFragment {
            val bundle = Bundle()
            val fragment = RecommendFragment()
            // The category is stored in the fragment arguments under "mCategory", which Android
            // keeps when the fragment is recreated.
            bundle.putParcelable("mCategory", categoryModel)
            fragment.arguments = bundle
            return fragment
        }
    }
}
