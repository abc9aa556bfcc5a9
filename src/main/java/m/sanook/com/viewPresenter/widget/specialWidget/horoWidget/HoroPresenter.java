/*
 * Loads a horoscope screen in two stages and then pages in more content. loadHeaderData fetches
 * horoscope entries for the stored birthday and then chains into loadData, which appends the first
 * page of category content, inserts two native ad placeholders and hands the mixed list to the
 * view. mStartPoint, the create date of the last content item received, is the paging cursor that
 * loadData and loadMoreData share, and loadHeaderData clears it so each reload starts at the first
 * page. mCall holds the latest request for cancelLoadData, and start reloads the header on every
 * birthday emission.
 */
package m.sanook.com.viewPresenter.widget.specialWidget.horoWidget;

import android.content.Intent;

import io.reactivex.disposables.CompositeDisposable;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import m.sanook.com.activity.SwipeReadPageActivity;
import m.sanook.com.api.API;
import m.sanook.com.api.request.GetDataContentRequest;
import m.sanook.com.manager.ContextManager;
import m.sanook.com.model.APIListResponse;
import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.ContentDataDfpNativePosition3AdsModel;
import m.sanook.com.model.ContentDataDfpNativePosition7AdsModel;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.model.HoroDataModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.utility.InternetConnection;
import m.sanook.com.utility.OptionalUtils;
import m.sanook.com.widget.videoContentWidget.VideoContentInterface;

import retrofit2.Call;

public class HoroPresenter implements HoroContract.Presenter, VideoContentInterface {

    /**
     * Passed with the tapped position to ContentDataModel's split helpers in contentClick to cut
     * the list sent to the reader.
     */
    public static final int DEDUCT = 24;
    /**
     * Number of content items requested for every page, first or later.
     */
    private static final int LIMIT = 12;

    public static final String KEY_DATA_MODEL = "dataModel";
    public static final String KEY_LIST_DATA_MODEL = "listDataModel";
    public static final String KEY_POSITION = "position";
    public static final String KEY_FROM_PARENT = "fromParent";

    /**
     * Indexes where the two ad placeholders go; the second is inserted after the first, so its
     * index counts the first ad row.
     */
    private static int DFP_NATIVE_POSITION = 3;
    private static int DFP_NATIVE_POSITION2 = 6;

    private String mediaID = "";
    private String adsSPotId = "";
    private Call mCall;
    private final HoroContract.View mView;
    /**
     * Paging cursor, the create date of the last content item loaded; empty means no next page is
     * known.
     */
    private String mStartPoint = "";
    private CategoryModel mCategory;
    private CompositeDisposable mDisposable = new CompositeDisposable();
    private VideoContentInterface videoContentInterface;
    private boolean requestAds;
    protected boolean isAdsFrekOutLoad = false;

    public HoroPresenter(HoroContract.View view,
                         CategoryModel categoryModel, boolean requestAds, String mediaID, String adsSPotId
    ) {
        mView = view;
        mCategory = categoryModel;
        // The presenter is its own VideoContentInterface, so the returnIntentContent and
        // setNewCall below are the ones used.
        this.videoContentInterface = this;
        this.requestAds = requestAds;
        this.mediaID = mediaID;
        this.adsSPotId = adsSPotId;
    }

    @Override
    public void start() {
        // Every value the birthday stream emits triggers a full header reload; the subscription is
        // kept in mDisposable so unsubscribeBirthDay can end it.
        mDisposable.add(UserLocal.getInstance().subscribeBirthDay()
                .subscribe(value -> loadHeaderData()));
    }

    /**
     * Appends one page of content to mData, which already holds the horoscope rows from
     * loadHeaderData, and shows the combined list; without a connection it only hides the progress
     * dialog and shows the no-internet state.
     */
    @Override
    public void loadData(List mData) {
        if (InternetConnection.isConnection()) {
            mCall = API.getContent(mCategory, mStartPoint, LIMIT, new GetDataContentRequest.Listener() {
                @Override
                public void onSuccess(int code, int statusCode, APIListResponse<ContentDataModel> response) {
                    mView.hideProgressDialog();
                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        // The cursor moves to this page's last create date before the list is
                        // shown, so the next loadMoreData continues after it; an empty page sets
                        // it to empty, which stops paging.
                        mStartPoint = getCreateDateFromList(response.list);
                        for (int i = 0; i < response.list.size(); i++) {
                            ContentDataModel contentDataModel = response.list.get(i);
                            mData.add(contentDataModel);
                        }

                        // An ad goes in only when the list is long enough for its index, and >=
                        // also allows appending at the end. Example: 3 horoscope rows plus 12
                        // content rows make 15 items; an ad at index 3 makes 16, then another at
                        // index 6 makes 17.
                        if(mData.size()>=HoroPresenter.DFP_NATIVE_POSITION){
                            mData.add(HoroPresenter.DFP_NATIVE_POSITION, new ContentDataDfpNativePosition3AdsModel());
                        }

                        if(mData.size()>=HoroPresenter.DFP_NATIVE_POSITION2){
                            mData.add(HoroPresenter.DFP_NATIVE_POSITION2, new ContentDataDfpNativePosition7AdsModel());
                        }

                        mView.showHoroscope(mData);

                    } else {
                        mView.showErrorPage();
                    }
                }

                @Override
                public void onFailure() {
                    mView.hideProgressDialog();
                    mView.showErrorPage();
                }
            });
        } else {
            mView.hideProgressDialog();
            mView.showNoInternet();
        }
    }

    @Override
    public void loadHeaderData() {
        mView.showProgressDialog();
        // Clearing the cursor makes the chained loadData fetch the first content page again.
        mStartPoint = "";
        String timeStamp = UserLocal.getInstance().getBirthDay();
        // A new list for each load, so rows from an earlier load are not carried into this one.
        List mData = new ArrayList<>();
        mCall = API.getContentHoroscope(mStartPoint, timeStamp, new GetDataContentRequest.ListenerCustom() {
            @Override
            public void onSuccess(int code, int statusCode, APIListResponse<HoroDataModel> response) {
                mView.hideProgressDialog();
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    for (int i = 0; i < response.list.size(); i++) {
                        HoroDataModel horoDataModel = response.list.get(i);
                        mData.add(horoDataModel);
                    }
                    // Content is requested only after the horoscopes succeed; an error status or a
                    // failure shows the error page and loads no content.
                    loadData(mData);
                } else {
                    mView.showErrorPage();
                }
            }

            @Override
            public void onFailure() {
                mView.hideProgressDialog();
                mView.showErrorPage();
            }
        });
    }

    /**
     * Gives the create date of the last item, or empty for an empty list; that value becomes the
     * paging cursor.
     */
    private String getCreateDateFromList(List<ContentDataModel> mList) {
        if (mList.size() > 0) {
            ContentDataModel mData = mList.get(mList.size() - 1);
            return mData.getData().createDate;
        } else {
            return "";
        }
    }

    /**
     * Same lookup for horoscope items, reading their create_date field instead.
     */
    private String getCreateDateFromListCustom(List<HoroDataModel> mList) {
        if (mList.size() > 0) {
            HoroDataModel mData = mList.get(mList.size() - 1);
            return mData.getData().create_date;
        } else {
            return "";
        }
    }

    @Override
    public void loadMoreData() {
        if (InternetConnection.isConnection()) {
            // With an empty cursor no request is made and no view callback runs.
            if (!mStartPoint.equals(""))
                mCall = API.getContent(mCategory, mStartPoint, LIMIT, new GetDataContentRequest.Listener() {
                    @Override
                    public void onSuccess(int code, int statusCode, APIListResponse<ContentDataModel> response) {
                        mView.hideProgressDialog();
                        if (statusCode == HttpURLConnection.HTTP_OK) {
                            mStartPoint = getCreateDateFromList(response.list);
                            // Only the new page is passed to the view, and unlike loadData no ad
                            // rows are inserted.
                            mView.showLoadMoreHoroscope(response.list);
                        } else {
                            mView.showErrorPageLoadMore();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mView.hideProgressDialog();
                        mView.showErrorPageLoadMore();
                    }
                });
        } else {
            mView.showNoInternetLoadMore();
        }

    }

    @Override
    public void contentClick(List<ContentDataModel> dataModel, int positionPage, String fromPage) {
        // Cuts the full list around the tapped item using DEDUCT and finds the item's index within
        // the cut list; both go to the reader activity.
        List listDataModel = ContentDataModel.splitContentData(positionPage, DEDUCT, dataModel);
        int position = ContentDataModel.splitContentDataPosition(positionPage, DEDUCT, dataModel);
        new ArrayList<ContentDataModel>().addAll(dataModel);
        Intent intent = new Intent(ContextManager.getInstance().getContext(), SwipeReadPageActivity.class);
        // This flag lets startActivity run from a context that is not an Activity, which the
        // context from ContextManager may be.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_FROM_PARENT, fromPage);
        intent.putExtra("key_categories", mCategory);
        // The cut list is sent as one string extra made by ContentDataModel.ListToString.
        intent.putExtra(KEY_LIST_DATA_MODEL, ContentDataModel.ListToString(listDataModel));
        returnIntentContent(intent);
    }

    @Override
    public void subscribeBirthDay() {
        UserLocal.getInstance().subscribeBirthDay().subscribe(value -> {
        });
    }

    @Override
    public void unsubscribeBirthDay() {
        // Disposes every subscription added in start. A disposed CompositeDisposable stays
        // disposed, so anything added later is disposed at once, and start cannot resubscribe on
        // this presenter.
        mDisposable.dispose();
    }

    @Override
    public void cancelLoadData() {
        // Cancels only the most recent request, including one stored through setNewCall; does
        // nothing when none was made.
        OptionalUtils.ifPresent(mCall, Call::cancel);
    }

    @Override
    public void returnIntentContent(Intent intent) {
        ContextManager.getInstance().getContext().startActivity(intent);
    }

    /**
     * Replaces the tracked request, so cancelLoadData cancels this call instead.
     */
    @Override
    public void setNewCall(Call call) {
        mCall = call;
    }
}
