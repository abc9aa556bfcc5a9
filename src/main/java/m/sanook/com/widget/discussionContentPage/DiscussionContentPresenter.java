/*
 * Presenter for a discussion page that loads comments for one content entry and pushes the results
 * to its view. start() shows the header and requests the top comments; only when that request
 * succeeds or reports no result does loadDiscussion() fetch the first page of the list, and
 * loadMoreDiscussion() then pages on from the shared offset start. Each request checks
 * connectivity first and routes HTTP failures, empty results and errors to separate view methods.
 * cancelLoadData() cancels the stored top request and the latest list request.
 */
package m.sanook.com.widget.discussionContentPage;

import m.sanook.com.api.API;
import m.sanook.com.api.request.GetDiscussionListRequest;
import m.sanook.com.api.request.GetDiscussionTopRequest;
import m.sanook.com.model.APIDiscussionResponse;
import m.sanook.com.model.ContentDiscussionModel;
import m.sanook.com.utility.InternetConnection;
import m.sanook.com.utility.OptionalUtils;

import java.util.ArrayList;

import retrofit2.Call;

public class DiscussionContentPresenter implements DiscussionContentContract.Presenter{

    /**
     * mCall is reused by both loadDiscussion and loadMoreDiscussion, so it always refers to
     * whichever list request was started last.
     */
    private Call mCall, mTopCall;
    private DiscussionContentContract.View mView;
    /**
     * Offset of the next page to request, grown by the size of each successful list response;
     * pages are requested 12 at a time.
     */
    private int start = 0;
    private ContentDiscussionModel mContentDataModel;

    /**
     * Registers itself on the view right away, so the view can call back into this presenter
     * before start() runs.
     */
    public DiscussionContentPresenter(DiscussionContentContract.View view, ContentDiscussionModel contentDataModel) {
        mView = view;
        mView.setPresenter(this);
        mContentDataModel = contentDataModel;
    }

    @Override
    public void start() {
        mView.showHeader(mContentDataModel);
        // The full list is not requested here; loadTopDiscussion starts it from its own callback.
        loadTopDiscussion();
    }

    @Override
    public void loadDiscussion() {
        if (InternetConnection.isConnection()) {
            mView.showProgressDialog();
            mCall = API.getDiscussionList(mContentDataModel.entryId, mContentDataModel.siteName, start, 12, new GetDiscussionListRequest.DiscussionListListener() {
                @Override
                public void onSuccess(int httpStatusCode, int statusCode, APIDiscussionResponse response) {
                    mView.hideProgressDialog();
                    // Both the HTTP status and the API's own status code must pass; a success in
                    // only one of them falls through to the no-result or error branches.
                    if (API.isResponseSuccess(httpStatusCode) && API.isResponseSuccess(statusCode)) {
                        // Example: a first page of 12 items sets start to 12, so the next
                        // load-more asks from offset 12.
                        start += response.listDiscussion.size();
                        mView.showDiscussion(response.listDiscussion);
                    } else if (API.isResponseNoResult(statusCode)) {
                        mView.showDiscussion(new ArrayList<>());
                        mView.endOfLoadMore();
                    } else {
                        mView.showDiscussionErrorPage();
                    }
                }

                @Override
                public void onFailure() {
                    mView.hideProgressDialog();
                    mView.showDiscussionErrorPage();
                }
            });
        } else {
            mView.showDiscussionNoInternet();
        }
    }

    @Override
    public void loadTopDiscussion() {
        if (InternetConnection.isConnection()) {
            mView.showProgressDialog();
            mTopCall = API.getDiscussionTop(mContentDataModel.entryId, mContentDataModel.siteName, new GetDiscussionTopRequest.DiscussionTopListener() {
                @Override
                public void onSuccess(int httpStatusCode, int statusCode, APIDiscussionResponse response) {
                    mView.hideProgressDialog();
                    if (API.isResponseSuccess(httpStatusCode) && API.isResponseSuccess(statusCode)) {
                        // The list request is started before the top items are handed to the view;
                        // on a no-result answer the list still loads, but on an error or failure
                        // it is never requested.
                        loadDiscussion();
                        mView.showTopDiscussion(response.listDiscussion);
                    } else if (API.isResponseNoResult(statusCode)) {
                        loadDiscussion();
                    } else {
                        mView.showTopDiscussionErrorPage();
                    }
                }

                @Override
                public void onFailure() {
                    mView.hideProgressDialog();
                    mView.showTopDiscussionErrorPage();
                }
            });
        } else {
            mView.showTopDiscussionNoInternet();
        }
    }

    @Override
    public void loadMoreDiscussion() {
        if (InternetConnection.isConnection()) {
            mCall = API.getDiscussionList(mContentDataModel.entryId, mContentDataModel.siteName, start, 12, new GetDiscussionListRequest.DiscussionListListener() {
                @Override
                public void onSuccess(int httpStatusCode, int statusCode, APIDiscussionResponse response) {
                    if (API.isResponseSuccess(httpStatusCode) && API.isResponseSuccess(statusCode)) {
                        start += response.listDiscussion.size();
                        mView.showLoadMoreDiscussion(response.listDiscussion);
                        // A short page means the server has no more. Example: start 12 and a page
                        // of 5 gives start 17 and ends paging, while a full page of 12 keeps it
                        // open.
                        if (response.listDiscussion.size() < 12) {
                            mView.endOfLoadMore();
                        }
                    } else if (API.isResponseNoResult(statusCode)) {
                        // Unlike the first page, no-result here only ends paging and adds nothing
                        // to the view.
                        mView.endOfLoadMore();
                    } else {
                        // Load-more failures go to the footer rather than replacing the page, and
                        // no progress dialog is shown for them.
                        mView.showFailLoadMore();
                    }
                }

                @Override
                public void onFailure() {
                    mView.showFailLoadMore();
                }
            });
        } else {
            mView.showNoInternetLoadMore();
        }
    }

    @Override
    public void cancelLoadData(){
        // Each stored call is cancelled through OptionalUtils.ifPresent; an earlier list call
        // replaced in mCall is not reachable here.
        OptionalUtils.ifPresent(mCall, Call::cancel);
        OptionalUtils.ifPresent(mTopCall, Call::cancel);
    }

}
