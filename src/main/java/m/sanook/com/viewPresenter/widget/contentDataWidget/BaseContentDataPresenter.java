/*
 * Drives a paged article feed for a category: loadData resets paging state and fetches the first
 * page, loadMoreData appends later pages, and both hand results to the view. The two loaders share
 * a cursor (mStartPoint, ref, lastContentDate and the offset taken from mContent), so loadMoreData
 * depends on a successful loadData first. The first page gets two native ad placeholders, and
 * after it the trending and interest cards are requested for slot 3. Impressions are reported in
 * blocks of LIMIT items, either on a content click or when the next page arrives, gated by the
 * subclass's sendImpression. Trending, interest and content calls are kept so they can be
 * cancelled before being reissued.
 */
package m.sanook.com.viewPresenter.widget.contentDataWidget;

import android.content.Intent;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import m.sanook.com.activity.SwipeReadPageActivity;
import m.sanook.com.analytic.TrackingAnalytics;
import m.sanook.com.api.API;
import m.sanook.com.api.request.GetDataContentRequest;
import m.sanook.com.api.request.GetInterestRequest;
import m.sanook.com.api.request.GetTrendingRequest;
import m.sanook.com.application.MainApplication;
import m.sanook.com.fragment.baseFragment.Pager;
import m.sanook.com.manager.ContextManager;
import m.sanook.com.model.APIListResponse;
import m.sanook.com.model.BaseAPTrendingResponse;
import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.ContentDataDfpNativePosition3AdsModel;
import m.sanook.com.model.ContentDataDfpNativePosition7AdsModel;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.model.InterestModel;
import m.sanook.com.model.TrendingModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.utility.InternetConnection;
import m.sanook.com.utility.OptionalUtils;
import m.sanook.com.utility.StringUtils;
import m.sanook.com.widget.videoContentWidget.VideoContentInterface;
import m.sanook.com.widget.videoContentWidget.VideoContentPresenter;

import retrofit2.Call;

public abstract class BaseContentDataPresenter implements
        ContentDataContract.Presenter,
        VideoContentInterface {

    public static final String KEYWORD_SEARCH = "keyword_search";

    public static final String KEY_CATEGORIES = "key_categories";
    public static final String KEY_CAT_NAME_DISPLAY = "catNameDisplay";
    public static final String KEY_CAT_URL_TITLE = "catURLTitle";
    public static final String KEY_TITLE = "keyTitle";
    public static final String KEY_CHANNEL_ID = "keyChannelID";
    public static final String KEY_CAT_ID = "keyCatID";
    public static final String KEY_URL_DISPLAY = "KeyURLDisplay";
    public static final String KEY_LIST_DATA_MODEL = "listDataModel";
    public static final String KEY_FROM_PARENT = "fromParent";
    public static final String KEY_POSITION = "position";
    public static final String KEY_DATA_MODEL = "dataModel";

    /**
     * Page size sent to the server, and also the block size used to work out impression ranges in
     * contentClick and loadMoreData.
     */
    protected static final int LIMIT = 12;
    /**
     * Passed unchanged to the ContentDataModel split helpers in contentClick.
     */
    public static final int DEDUCT = 24;
    private final String TAG = "BaseContentDataPst";

    /**
     * Insertion indexes for the two ad placeholders on the first page; the second index counts the
     * first ad already inserted.
     */
    public static final int dfpNativeAdsPosition = 2;
    public static final int dfpNativeAdsPosition2 = 6;

    protected final ContentDataContract.View mView;
    protected CategoryModel mCategory;
    /**
     * Paging cursor: the last item's create date, or the page counter for the suggestion function
     * (see getCreateDateFromList).
     */
    private String mStartPoint;
    protected Call mCall;
    protected Call mCallTrending;
    private Call mCallInterest;
    private VideoContentInterface videoContentInterface;

    private int page = 0;
    private boolean isShuffle;
    /**
     * Items of the latest page without ads; the pool whose not-yet-reported entries are sent as
     * impressions.
     */
    private List<ContentDataModel> mLastContentDataModels = new ArrayList<>();
    /**
     * Every loaded article without ads; its size is the offset sent by loadMoreData, so ads never
     * shift paging.
     */
    private List<ContentDataModel> mContent = new ArrayList<>();
    /**
     * Number of list positions already reported as impressions; clicks at or below it report
     * nothing new.
     */
    private int mLastImpressive = 0;
    /**
     * Offset inside the current LIMIT block up to which impressions were already sent by clicks.
     */
    private int mLastClickInList = 0;
    private int MAX_INTEREST_ITEM = 5;
    private boolean mShowInterest = false;
    /**
     * Server-supplied value echoed back on the next request; reset to 0 on a fresh load.
     */
    private int ref = 0;
    /**
     * Entry id of the very first item ever loaded; loadData does not reset it, so a later reload
     * starting with the same entry is treated as repeated content and shuffled.
     */
    private String firstEntryId = "";
    private String lastContentDate = "";
    /**
     * Accumulates the first page as shown, ads included; cleared on every fresh load.
     */
    private List<ContentDataModel> contentDataModels = new ArrayList<>();

    public BaseContentDataPresenter(ContentDataContract.View mView, CategoryModel category) {
        this.mView = mView;
        this.mCategory = category;
        // Video clicks build a VideoContentPresenter that reports back to this presenter.
        this.videoContentInterface = this;
    }

    @Override
    public void start() {
        loadData();
    }

    @Override
    public void loadData() {
        if (InternetConnection.isConnection()) {
            mView.showProgressDialog();
            // Resetting the cursor, counters and lists makes the request below a true first page,
            // so impression offsets start again at zero.
            mStartPoint = "";
            page = 0;
            mLastImpressive = 0;
            mLastClickInList = 0;
            contentDataModels.clear();
            mShowInterest = false;
            ref = 0;
            mContent.clear();

            // Pending content, trending and interest calls are cancelled so a late response cannot
            // append to the freshly reset state.
            cancelLoadData();
            cancelTrending();
            cancelLoadInterest();

            mCall = API.getContent(mCategory, mStartPoint, UserLocal.getInstance().getExcludeEntryId(), LIMIT, 0, ref, "",
                    new GetDataContentRequest.Listener() {
                        @Override
                        public void onFailure() {
                            // request fail
                            mView.hideProgressDialog();
                            mView.showErrorPage();
                        }

                        @Override
                        public void onSuccess(int code, int statusCode, APIListResponse<ContentDataModel> response) {
                            mView.hideProgressDialog();

                            if (statusCode == API.CODE_OK) {
                                ref = response.ref;
                                page++;

                                // For the feed function, a first item equal to firstEntryId means
                                // the server returned the same feed again. The list is then
                                // shuffled and isShuffle stays on for load-more pages;
                                // lastContentDate is read before shuffling so it stays the true
                                // last item.
                                if (mCategory.function.equals("feed")) {
                                    if (response.list.size() > 0 && (firstEntryId.equals(response.list.get(0).entryId))) {
                                        isShuffle = true;
                                        lastContentDate = response.list.get(response.list.size() - 1).createDate;
                                        Collections.shuffle(response.list);
                                    } else {
                                        if (response.list.size() > 0) {
                                            lastContentDate = response.list.get(response.list.size() - 1).createDate;
                                        }
                                        isShuffle = false;
                                    }
                                }

                                // Only set once; an empty first page leaves it empty so the next
                                // non-empty load sets it.
                                if (StringUtils.isEmpty(firstEntryId) && response.list.size() > 0) {
                                    firstEntryId = response.list.get(0).entryId;
                                }

                                // mContent and mLastContentDataModels copy the items before ads
                                // are inserted, because list is the same object as response.list
                                // and the inserts below modify it.
                                mContent.addAll(response.list);

                                mStartPoint = getCreateDateFromList(response.list);
                                List list = response.list;

                                mLastContentDataModels.clear();
                                mLastContentDataModels.addAll(response.list);

                                // Example: 12 items get an ad at index 2 (13 items), then 13 >= 6
                                // adds a second ad at index 6, giving 14. With fewer than 2 items
                                // no ad is added, and with 2 to 4 items only the first.
                                if (list.size() >= dfpNativeAdsPosition) {
                                    list.add(dfpNativeAdsPosition, new ContentDataDfpNativePosition3AdsModel());
                                }

                                if (list.size() >= dfpNativeAdsPosition2) {
                                    list.add(dfpNativeAdsPosition2, new ContentDataDfpNativePosition7AdsModel());
                                }

                                contentDataModels.addAll(list);

                                mView.showRecommend(list);
                                // After the first page the trending and interest cards are
                                // requested for list position 3.
                                loadCard(3);
                            } else
                                mView.showErrorPage();
                        }
                    });
        } else {
            mView.hideProgressDialog();
            mView.showNoInternet();
        }
    }

    /**
     * For the suggestion function the cursor is the page counter, already incremented by the
     * caller, so after the first page it is "1". Otherwise it is the last item's create date, or
     * "" for an empty list.
     */
    private String getCreateDateFromList(List<ContentDataModel> list) {
        if (!mCategory.function.equals(Pager.SUGGESTION_FUNCTION)) {
            if (list.size() > 0)
                return list.get(list.size() - 1).getData().createDate;
        } else {
            return String.valueOf(page);
        }
        return "";
    }

    @Override
    public void loadMoreData() {
        // Uses mContent.size() as the offset and lastContentDate as the date bound, both left by
        // earlier loads.
        if (InternetConnection.isConnection())
            mCall = API.getContent(mCategory, mStartPoint, UserLocal.getInstance().getExcludeEntryId(), LIMIT, mContent.size(), ref, lastContentDate,
                    new GetDataContentRequest.Listener() {
                        @Override
                        public void onFailure() {
                            mView.hideProgressDialog();
                            mView.showErrorPageLoadMore();
                        }

                        @Override
                        public void onSuccess(int code, int statusCode, APIListResponse<ContentDataModel> response) {
                            mView.hideProgressDialog();
                            if (statusCode == API.CODE_OK) {
                                page++;
                                ref = response.ref;

                                // An empty page ends loading without touching the cursor or
                                // impression state.
                                if (response.list.size() == 0) {
                                    mView.finishLoadMore();
                                } else {
                                    // lastContentDate is taken before any shuffle so it marks the
                                    // server's real last item.
                                    if (isShuffle) {
                                        lastContentDate = response.list.get(response.list.size() - 1).createDate;
                                        Collections.shuffle(response.list);
                                    } else {
                                        lastContentDate = response.list.get(response.list.size() - 1).createDate;
                                    }

                                    mContent.addAll(response.list);

                                    mStartPoint = getCreateDateFromList(response.list);
                                    mView.showLoadMoreRecommend(response.list);

                                    // Arrival of a new page means the rest of the previous block
                                    // was seen: mLastImpressive advances by the new page size, and
                                    // the items from mLastClickInList up to LIMIT are reported.
                                    if (sendImpression()) {
                                        mLastImpressive += response.list.size();

                                        try {
                                            // If the previous page held fewer than LIMIT items,
                                            // subList throws. The exception is caught and that
                                            // impression report is skipped, but the reset below
                                            // still runs.
                                            final String entryIds = StreamSupport.stream(mLastContentDataModels.subList(mLastClickInList, LIMIT))
                                                    .map(model -> model.entryId + "_" + model.siteName).collect(Collectors.joining(","));
                                            TrackingAnalytics.Companion.getInstance()
                                                    .imp(getCategory(), String.valueOf(mLastContentDataModels.size()), entryIds);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // The new page becomes the impression pool and click
                                        // tracking restarts at its beginning.
                                        mLastContentDataModels.clear();
                                        mLastContentDataModels.addAll(response.list);
                                        mLastClickInList = 0;
                                    }
                                }
                            } else if (statusCode == 400) {
                                final String entryIds = StreamSupport.stream(mLastContentDataModels)
                                        .map(model -> model.entryId + "_" + model.siteName).collect(Collectors.joining(","));
                                TrackingAnalytics.Companion.getInstance()
                                        .imp(getCategory(), String.valueOf(mLastContentDataModels.size()), entryIds);
                                mLastContentDataModels.clear();

                                mView.endOfLoadMore();
                            } else if (statusCode == 404) {
                                TrackingAnalytics.Companion.getInstance().event("feed_recommend", "auto_refresh", "");

                                final String entryIds = StreamSupport.stream(mLastContentDataModels)
                                        .map(model -> model.entryId + "_" + model.siteName).collect(Collectors.joining(","));
                                TrackingAnalytics.Companion.getInstance()
                                        .imp(getCategory(), String.valueOf(mLastContentDataModels.size()), entryIds);
                                mLastContentDataModels.clear();

                                mView.finishLoadMore();
                                mView.scrollToTop();
                                // ของเก่าหมด ดึงเรื่องใหม่เพิ่มอัตโนมัติ
                                loadData();
                            } else {
                                mView.showErrorPageLoadMore();
                            }
                        }
                    });
        else
            mView.showNoInternetLoadMore();
    }

    private void toastMessage(String message) {
        Toast.makeText(MainApplication.Companion.getInstance().getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void videoClick(ContentDataModel dataModel, String fromParent) {
        VideoContentPresenter mVideoContentPresenter = new VideoContentPresenter(dataModel, this.videoContentInterface, fromParent);
        mVideoContentPresenter.requestVideoContent();
    }

    /**
     * Reports impressions up to the clicked item, records the click, then opens the swipe reader
     * with the chunk of the list chosen by the ContentDataModel split helpers.
     */
    @Override
    public void contentClick(List<ContentDataModel> listDataModel, int position, String fromParent) {

        if (sendImpression()) {
            // Example: with position 15 and mLastClickInList 0, clickEnd is 15 % 12 + 1 = 4 and
            // pageStart is 12. Entries 12 to 15 are reported, mLastImpressive becomes 16 and
            // mLastClickInList becomes 4. A later click at 14 then reports nothing.
            if (position + 1 > mLastImpressive) {
                int clickEnd = (position % LIMIT) + 1;

                if (clickEnd > mLastClickInList) {
                    final int pageStart = position - (position % LIMIT);
                    final String entryIds = StreamSupport.stream(listDataModel.subList(pageStart + mLastClickInList, pageStart + clickEnd))
                            .map(model -> model.entryId + "_" + model.siteName).collect(Collectors.joining(","));

                    TrackingAnalytics.Companion.getInstance().imp(getCategory(), String.valueOf(position + 1), entryIds);
                    mLastImpressive = position + 1;
                    mLastClickInList = clickEnd;
                }
            }
        }

        // splitList, the index inside it and the page value all come from the split helpers with
        // DEDUCT; the reader receives the chunk rather than the whole list.
        final int splitPage = ContentDataModel.splitPage(position);
        final List<ContentDataModel> splitList = ContentDataModel.splitContentData(position, DEDUCT, listDataModel);
        final int splitContentDataPosition = ContentDataModel.splitContentDataPosition(position, DEDUCT, listDataModel);

        TrackingAnalytics.Companion.getInstance().clickContent(getCategory(), splitList.get(splitContentDataPosition), mCategory);

        // FLAG_ACTIVITY_NEW_TASK is set because the activity is started from the context held by
        // ContextManager.
        Intent intent = new Intent(ContextManager.getInstance().getContext(), SwipeReadPageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_POSITION, splitContentDataPosition);
        intent.putExtra(KEY_LIST_DATA_MODEL, ContentDataModel.ListToString(splitList));
        intent.putExtra(KEY_CATEGORIES, mCategory);
        intent.putExtra(KEY_FROM_PARENT, fromParent);
        intent.putExtra("page", splitPage);

        returnIntentContent(intent);
    }

    @Override
    public void cancelLoadData() {
        // Each call is cancelled only when present, so this is harmless before any request was
        // made.
        OptionalUtils.ifPresent(mCall, Call::cancel);
        OptionalUtils.ifPresent(mCallTrending, Call::cancel);
        OptionalUtils.ifPresent(mCallInterest, Call::cancel);
    }

    @Override
    public void returnIntentContent(Intent intent) {
        ContextManager.getInstance().getContext().startActivity(intent);
    }

    @Override
    public void setNewCall(Call call) {
        mCall = call;
    }

    @Override
    public void loadTrending(int position) {
        // Only one trending request is kept; a newer one cancels the previous. Failures show
        // nothing.
        cancelTrending();
        mCallTrending = API.getTrending(new GetTrendingRequest.TrendingListener() {
            @Override
            public void onSuccess(int code, BaseAPTrendingResponse response) {
                if (API.isResponseSuccess(code)) {
                    TrendingModel trendingModel = new TrendingModel();
                    // On success the trending terms are copied into a new model and shown at the
                    // requested list position.
                    trendingModel.mTrendingSearch.addAll(response.trending);
                    mView.showTrending(trendingModel, position);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void cancelTrending() {
        OptionalUtils.ifPresent(mCallTrending, Call::cancel);
    }

    @Override
    public void loadInterest(String categoryInterest, int position) {
        cancelLoadInterest();

        // "top10" or an empty interest means no interest card is requested; any earlier request is
        // still cancelled above.
        if (!categoryInterest.equals("top10") && !categoryInterest.isEmpty()) {
            mCallInterest = GetInterestRequest.request(categoryInterest,
                    new GetInterestRequest.TrendingListener() {
                        @Override
                        public void onSuccess(int code, APIListResponse<ContentDataModel> response) {
                            if (API.isResponseSuccess(code) && !response.list.isEmpty()) {
                                InterestModel interestModel = new InterestModel();
                                // The interest's category is looked up in the user's full category
                                // list, giving both the model and its display name.
                                interestModel.mCategoryModel = CategoryModel.getCategory(UserLocal.getInstance().mAllCategory, categoryInterest);
                                interestModel.interest = CategoryModel.getCategory(UserLocal.getInstance().mAllCategory, categoryInterest).catNameDisplay;
                                // The card shows at most the first 10 items, while mInterestModels
                                // keeps the full response list.
                                interestModel.mInterestViewModels = StreamSupport.stream(response.list)
                                        .limit(10)
                                        .collect(Collectors.toList());
                                interestModel.mInterestModels = response.list;

                                mView.showInterest(interestModel, position);
                            }
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
        }
    }

    @Override
    public void cancelLoadInterest() {
        OptionalUtils.ifPresent(mCallInterest, Call::cancel);
    }

    @Override
    public void loadCard(int position) {
        // The trending card shares the slot unless the user closed it and its expiry has not passed.
        if (UserLocal.getInstance().showTrendingCard()) loadTrending(position);
        // The interest card is requested every time; loadInterest decides whether that category
        // applies.
        final String interest = UserLocal.getInstance().getInterestInBox();
        loadInterest(interest, position);
    }

    /**
     * Subclasses decide whether impressions are tracked; when this is false, clicks and load-more
     * pages report none and the impression counters do not move.
     */
    public abstract boolean sendImpression();

}
