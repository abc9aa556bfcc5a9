/*
 * Fetches discussion data for one read-page item and reports each outcome through
 * DiscussionInterface. There are three requests: a count, the top discussions, and a first page of
 * the list. Each request first checks connectivity, and when offline it calls the matching fail
 * callback at once without touching the network. When online it starts the call through API,
 * stores it in mCall and passes it to setNewCall. The count request uses the model given at
 * construction. Top and list use the model and count passed in, and echo them back on success.
 */
package m.sanook.com.widget.readpageWidget;

import m.sanook.com.api.API;
import m.sanook.com.api.request.GetDiscussionCountRequest;
import m.sanook.com.api.request.GetDiscussionListRequest;
import m.sanook.com.api.request.GetDiscussionTopRequest;
import m.sanook.com.model.APIDiscussionResponse;
import m.sanook.com.model.DiscussionCountModel;
import m.sanook.com.model.ReadPageContentDataModel;
import m.sanook.com.utility.InternetConnection;
import m.sanook.com.utility.OptionalUtils;

import retrofit2.Call;

public class DiscussionPresenter {
    private DiscussionInterface discussionInterface;
    /**
     * Passed as the limit together with offset 0, so the list request only ever asks for the first
     * page.
     */
    private static final int LIMIT = 12;
    /**
     * Overwritten by every request, so it holds only the latest started call.
     */
    private Call mCall;
    private ReadPageContentDataModel readPageContentDataModel;

    public DiscussionPresenter(ReadPageContentDataModel readPageContentDataModel, DiscussionInterface discussionInterface) {
        this.readPageContentDataModel = readPageContentDataModel;
        this.discussionInterface = discussionInterface;
    }


    /**
     * Uses the constructor's model. The resulting count is typically fed into requestDiscussionTop
     * or requestDiscussionList by the receiver.
     */
    public void requestDiscussionCount() {
        if (InternetConnection.isConnection()) {
            mCall = API.getDiscussionCount(readPageContentDataModel.entryId, readPageContentDataModel.siteName, new GetDiscussionCountRequest.DiscussionCountListener() {
                @Override
                public void onFailure() {
                    discussionInterface.getDiscussionCountFail(readPageContentDataModel);
                }

                @Override
                public void onSuccess(int httpCode, int resultCode, DiscussionCountModel responseModel) {
                    discussionInterface.getDiscussionCountSuccess(readPageContentDataModel, responseModel);
                }
            });
            discussionInterface.setNewCall(mCall);
        } else {
            // Offline case reports failure synchronously, before this method returns.
            discussionInterface.getDiscussionCountFail(readPageContentDataModel);
        }
    }

    /**
     * The parameter shadows the field of the same name, and the callbacks capture the parameter.
     * The count model is not fetched here; it is forwarded unchanged to getDiscussionTopSuccess.
     */
    public void requestDiscussionTop(final ReadPageContentDataModel readPageContentDataModel, final DiscussionCountModel discussionCountModel) {
        if (InternetConnection.isConnection()) {
            mCall = API.getDiscussionTop(readPageContentDataModel.entryId, readPageContentDataModel.siteName, new GetDiscussionTopRequest.DiscussionTopListener() {
                @Override
                public void onFailure() {
                    discussionInterface.getDiscussionTopFail(readPageContentDataModel);

                }

                @Override
                public void onSuccess(int httpCode, int resultCode, APIDiscussionResponse responseModel) {
                    discussionInterface.getDiscussionTopSuccess(readPageContentDataModel, discussionCountModel, responseModel);
                }
            });
            discussionInterface.setNewCall(mCall);
        } else {
            discussionInterface.getDiscussionTopFail(readPageContentDataModel);
        }
    }

    /**
     * Same shape as requestDiscussionTop, but asks for a paged list (offset 0, LIMIT entries)
     * instead of the top discussions.
     */
    public void requestDiscussionList(final ReadPageContentDataModel readPageContentDataModel, final DiscussionCountModel discussionCountModel) {
        if (InternetConnection.isConnection()) {
            mCall = API.getDiscussionList(readPageContentDataModel.entryId, readPageContentDataModel.siteName, 0, LIMIT, new GetDiscussionListRequest.DiscussionListListener() {
                @Override
                public void onFailure() {
                    discussionInterface.getDiscussionListFail(readPageContentDataModel);
                }

                @Override
                public void onSuccess(int httpCode, int resultCode, APIDiscussionResponse responseModel) {
                    discussionInterface.getDiscussionListSuccess(readPageContentDataModel, discussionCountModel, responseModel);
                }
            });
            discussionInterface.setNewCall(mCall);
        } else {
            discussionInterface.getDiscussionListFail(readPageContentDataModel);
        }
    }

    public void cancelCall() {
        // Cancels only the most recently started request, because each request replaces mCall.
        OptionalUtils.ifPresent(mCall, Call::cancel);
    }
}
