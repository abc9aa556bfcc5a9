/*
 * Shows one category's content feed in a RecyclerView with pull-to-refresh and paged loading, and
 * leaves fetching to a presenter that each subclass supplies through createPresenter. The
 * lifecycle order matters: onCreate reads the category and builds the presenter, onCreateView
 * inflates the binding, and onPageCreate builds the adapter, wires the listeners and calls
 * mPresenter.start(). The presenter reports back through the View methods: showRecommend replaces
 * the list, showLoadMoreRecommend appends to it, and the other methods set adapter flags that
 * change the footer. Adapter clicks go to the presenter or open gallery activities, and analytics
 * calls run on page create, refresh, load-more, and from resume to pause.
 */
package m.sanook.com.viewPresenter.widget.contentDataWidget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import m.sanook.com.analytic.TrackingAnalytics;
import m.sanook.com.databinding.ContentWidgetFragmentBinding;
import m.sanook.com.fragment.baseFragment.BaseSwipeFragment;
import m.sanook.com.helper.recyclerView.LoadMoreRecyclerView;
import m.sanook.com.helper.shareCenter.ShareCenterHelper;
import m.sanook.com.manager.ContextManager;
import m.sanook.com.manager.error_page.ErrorPageManager;
import m.sanook.com.manager.error_page.ErrorPageManagerInterface;
import m.sanook.com.model.BaseContentDataModel;
import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.model.InterestModel;
import m.sanook.com.model.TrendingModel;
import m.sanook.com.model.TrendingSearchModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.utility.OptionalUtils;
import m.sanook.com.utility.Utils;
import m.sanook.com.viewPresenter.gridGallery.GridGalleryActivity;
import m.sanook.com.viewPresenter.swipeGallery.SwipeGalleryActivity;

public abstract class BaseContentDataFragment extends BaseSwipeFragment implements ContentDataContract.View, LoadMoreRecyclerView.OnRecyclerViewLoadMore, SwipeRefreshLayout.OnRefreshListener, ContentDataListener, ErrorPageManagerInterface, CardDataListener {
    /**
     * Argument key for the Parcelable CategoryModel; onCreate reads it without a check, so the
     * fragment needs arguments that hold this key.
     */
    public static final String KEY_CATEGORY = "mCategory";

    /**
     * Wrapped around catUrlTitle to build fromParent; for example, catUrlTitle "news" gives
     * "feed_news_page".
     */
    public static final String TXT_FROM_PARENT_1 = "feed_";
    public static final String TXT_FROM_PARENT_2 = "_page";
    protected ContentDataAdapter mAdapter;
    protected ContentDataContract.Presenter mPresenter;

    private ContentWidgetFragmentBinding binding;
    private Activity mActivity;

    protected CategoryModel mCategoryModel;
    /**
     * Source label passed with presenter clicks, gallery intents and shares; it is set in
     * onCreate.
     */
    private String fromParent = "";
    private String nativeAdMobID = "";

    /**
     * Set back to 1 on page create and on refresh, and raised by one on each scroll-triggered
     * onLoadMore.
     */
    public int listRows = 1;
    private int admobIndex = 6;

    /**
     * Set in onPageResume and read in onPagePause to report time spent on the page.
     */
    private Date startInPage;

    /**
     * Counts load-more pages appended since the last refresh; after two appended pages, the
     * "loadmore" event carries the label "2".
     */
    public int mPage = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only an Activity context is kept; mActivity is the context for the slideshow intent and
        // for sharing.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs both the arguments and the category's adsModel to be non-null, or this line
        // throws.
        mCategoryModel = getArguments().getParcelable(KEY_CATEGORY);
        nativeAdMobID = mCategoryModel.adsModel.admobUnitId;
        fromParent = TXT_FROM_PARENT_1 + mCategoryModel.catUrlTitle + TXT_FROM_PARENT_2;
        // The presenter is created before the view exists, and it is not started until
        // onPageCreate.
        mPresenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ContentWidgetFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Only valid after onCreateView has set binding.
     */
    public RecyclerView mRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onPageCreate() {
        super.onPageCreate();

        // Updates the stored interest-expiry timestamp each time the page is created.
        UserLocal.getInstance().setExpireInterest(Utils.getTimestamp());
        TrackingAnalytics.Companion.getInstance().screenView(getCategory(), getGroupScreenName());
        TrackingAnalytics.Companion.getInstance().customScreenView(getCategory(), "MainActivity");

        // The adapter is rebuilt on every page create, so the list stays empty until the presenter
        // delivers data after start().
        mAdapter = new ContentDataAdapter(mCategoryModel.catUrlTitle, mCategoryModel);
        mAdapter.listener = this;
        mAdapter.cardDataListener = this;

        LinearLayoutManager layoutManager = new LinearLayoutManager(ContextManager.getInstance().getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(mAdapter);
        // Calls onLoadMore when scrolling reaches the end; onLoadMoreFinish has to clear that
        // state before the next trigger.
        LoadMoreRecyclerView.setOnLoadMore(binding.recyclerView, this);
        binding.swipeRefreshLayout.setOnRefreshListener(this);

        listRows = 1;
        mPresenter.start();
    }

    @Override
    public void showProgressDialog() {
        binding.progressLoadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressDialog() {
        binding.progressLoadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showErrorPage() {
        ErrorPageManager.showErrorPage(binding.parentLayout, this);
    }

    @Override
    public void showNoInternet() {
        ErrorPageManager.showNoInternetPage(binding.parentLayout, this);
    }

    /**
     * A retry from the full error page reloads the first page, not the next one.
     */
    @Override
    public void onRetryClick() {
        mPresenter.loadData();
    }

    @Override
    public void showLoadMoreRecommend(List contentDataModelList) {
        // Ends the load-more state so that a later scroll can trigger again, and clears both error
        // flags so the footer goes back to normal.
        LoadMoreRecyclerView.onLoadMoreFinish(binding.recyclerView);
        mAdapter.isNoInternetToLoadMore = false;
        mAdapter.isFailToLoadMore = false;

        mAdapter.addData(contentDataModelList);
        binding.recyclerView.setVisibility(View.VISIBLE);

        TrackingAnalytics.Companion.getInstance().screenView(getCategory(), getGroupScreenName());
        TrackingAnalytics.Companion.getInstance().customScreenView(getCategory(), "MainActivity");

        // Counted after the data is appended, so the event reports how many pages are loaded so
        // far.
        mPage++;
        TrackingAnalytics.Companion.getInstance().event(getCategory(), "loadmore",
                String.valueOf(mPage),
                contentDataModelList.size());
    }

    /**
     * Replaces the whole list, stops the swipe spinner and shows the load-more footer again, even
     * after an earlier end-of-list.
     */
    @Override
    public void showRecommend(List contentDataModelList) {
        mAdapter.isHideLoadMore = false;
        LoadMoreRecyclerView.onLoadMoreFinish(binding.recyclerView);
        binding.swipeRefreshLayout.setRefreshing(false);
        mAdapter.isHideLoadMore = false;

        mAdapter.replaceData(contentDataModelList);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishLoadMore() {
        // Hides the footer once no more pages exist; notifyDataSetChanged rebinds it because the
        // adapter only reads the flag when binding.
        mAdapter.isHideLoadMore = true;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(ContentDataContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onCampaignClick() {

    }

    @Override
    public void setSmoothScrollToPosition() {
        // Posted so that it runs after any pending layout; an exception is printed and the scroll
        // is skipped.
        binding.recyclerView.post(() -> {
            try {
                mAdapter.notifyDataSetChanged();
                binding.recyclerView.smoothScrollToPosition(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void showNoInternetLoadMore() {
        // Makes the adapter draw a no-internet footer in place of the loading row.
        mAdapter.isNoInternetToLoadMore = true;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onInterestClick(InterestModel interestModel, int position) {

    }

    @Override
    public void onRemoveInterestClick(InterestModel interestModel, int position) {

    }

    @Override
    public void showInterest(InterestModel interestModel, int position) {

    }

    @Override
    public void onTrendingClick(TrendingSearchModel trendingSearchModel, int idx) {

    }

    @Override
    public void onRecommendTrendingClick(TrendingSearchModel trendingSearchModel) {

    }

    @Override
    public void onRemoveTrendingClick(int position) {

    }

    @Override
    public void showTrending(TrendingModel trendingModel, int position) {

    }

    /**
     * Resets the paging counters and hides the list, which stays hidden until showRecommend makes
     * it visible again.
     */
    @Override
    public void onRefresh() {
        TrackingAnalytics.Companion.getInstance().screenView(getCategory(), getGroupScreenName());
        TrackingAnalytics.Companion.getInstance().event(getCategory(), "refresh", "");
        TrackingAnalytics.Companion.getInstance().customScreenView(getCategory(), "MainActivity");
        listRows = 1;

        mPage = 0;
        binding.recyclerView.setVisibility(View.GONE);
        mPresenter.loadData();
    }

    @Override
    public void onLoadMore() {
        // Only scroll-triggered loads raise listRows; a tap on the footer in onLoadMoreClick
        // requests the next page without changing it.
        listRows++;

        mPresenter.loadMoreData();
    }

    @Override
    public void onLoadMoreClick() {
        mPresenter.loadMoreData();
    }

    @Override
    public void onVideoClick(ContentDataModel contentDataModel) {
        mPresenter.videoClick(contentDataModel, fromParent);
    }

    /**
     * Filters the mixed list into contentList, keeping only ContentDataModel items, and maps the
     * adapter position to an index in that list. splitContentData trims the list around that index
     * using DEDUCT, and splitContentDataPosition gives the clicked item's index in the trimmed
     * list. An imageSize of 2 opens the grid gallery; any other value opens the swipe slideshow.
     */
    @Override
    public void onGalleryClick(List<BaseContentDataModel> contentDataModelList, int positionItemClick, int imageSize) {
        ArrayList<ContentDataModel> contentList = new ArrayList<>();

        int positionClickAdj = CategoryModel.getPositionContentOnly(positionItemClick, contentDataModelList, contentList);
        List<ContentDataModel> contentDataModelListAdj = ContentDataModel.splitContentData(positionClickAdj, BaseContentDataPresenter.DEDUCT, contentList);
        int positionPageAdj = ContentDataModel.splitContentDataPosition(positionClickAdj, BaseContentDataPresenter.DEDUCT, contentList);

        if (imageSize == 2) {
            // grid
            try {
                // Tracking errors, such as a bad index, are caught so that the gallery still
                // opens.
                TrackingAnalytics.Companion.getInstance().clickGallery(getCategory(), contentDataModelListAdj.get(positionPageAdj), mCategoryModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The grid intent is built with the application context from ContextManager, and the
            // slideshow intent with mActivity.
            Intent intent = new Intent(ContextManager.getInstance().getContext(), GridGalleryActivity.class);
            intent.putExtra("contentDataModel", ContentDataModel.ListToString(contentDataModelListAdj));
            intent.putExtra("key_categories", mCategoryModel);
            intent.putExtra("position", positionPageAdj);
            intent.putExtra("fromParent", fromParent);
            startActivity(intent);
        } else {
            // slide
            try {
                TrackingAnalytics.Companion.getInstance().clickImage(getCategory(), contentDataModelListAdj.get(positionPageAdj), mCategoryModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent slideShow = new Intent(mActivity, SwipeGalleryActivity.class);
            // The slideshow gets the clicked item on its own, plus the whole trimmed list, both
            // serialized as strings.
            slideShow.putExtra("contentData", ContentDataModel.contentDataModelToString(contentDataModelListAdj.get(positionPageAdj)));
            slideShow.putExtra("contentDataModelList", ContentDataModel.ListToString(contentDataModelListAdj));
            // Passes imageSize itself under the "positionImage" key.
            slideShow.putExtra("positionImage", imageSize);
            slideShow.putExtra("position", positionPageAdj);
            slideShow.putExtra("fromParent", fromParent);
            slideShow.putExtra("gridClickNotFinish", true);
            slideShow.putExtra("key_categories", mCategoryModel);
            startActivity(slideShow);
        }

    }

    @Override
    public void onContentClick(List<BaseContentDataModel> contentDataModelList, int positionItemClick) {
        ArrayList<ContentDataModel> contentList = new ArrayList<>();
        // Uses the same content-only position mapping as onGalleryClick, but the presenter gets
        // the full list, not a trimmed one.
        int positionClick = CategoryModel.getPositionContentOnly(positionItemClick, contentDataModelList, contentList);
        mPresenter.contentClick(contentList, positionClick, fromParent);
    }

    @Override
    public void showErrorPageLoadMore() {
        // Makes the adapter draw a failed-load footer that the user can tap to retry through
        // onLoadMoreClick.
        mAdapter.isFailToLoadMore = true;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void scrollToTop() {
        binding.recyclerView.scrollToPosition(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's pending loads through OptionalUtils.ifPresent when the fragment
        // is destroyed.
        OptionalUtils.ifPresent(mPresenter, ContentDataContract.Presenter::cancelLoadData);
    }

    @Override
    public void onShareVideoClick(ContentDataModel contentDataModel) {
        shareVideo(contentDataModel);
    }


    @Override
    public void shareVideo(ContentDataModel contentDataModel) {
        // Shares the item's title and display URL, along with fromParent, the category title, the
        // entry id and the keyword for tracking.
        ShareCenterHelper.localShare(mActivity, contentDataModel.title, contentDataModel.urlDisplay, fromParent
                , mCategoryModel.catUrlTitle, contentDataModel.entryId, contentDataModel.keyword);
    }

    @Override
    protected void onPagePause() {
        super.onPagePause();
        // Reports the time from the startInPage set in the last onPageResume.
        TrackingAnalytics.Companion.getInstance().timeSpentEnd(getCategory(), startInPage, getGroupScreenName());
    }

    @Override
    protected void onPageResume() {
        super.onPageResume();
        startInPage = new Date();
    }

    /**
     * Called once from onCreate; the presenter it returns drives all loading for this fragment.
     */
    public abstract ContentDataContract.Presenter createPresenter();

    /**
     * getCategory and getGroupScreenName supply the labels for every analytics call in this class.
     */
    public abstract String getCategory();

    public abstract String getGroupScreenName();

    @Override
    public void endOfLoadMore() {
        // Has the same effect as finishLoadMore: the footer is hidden and the rows are rebound.
        mAdapter.isHideLoadMore = true;
        mAdapter.notifyDataSetChanged();
    }
}
