/*
 * Callback contract for discussion requests on a read page. Each of the three requests (count, top
 * discussions, list) has one success and one fail callback. Every callback receives the read-page
 * content model the request was made for.
 */
package m.sanook.com.widget.readpageWidget;

import m.sanook.com.model.APIDiscussionResponse;
import m.sanook.com.model.DiscussionCountModel;
import m.sanook.com.model.ReadPageContentDataModel;
import m.sanook.com.widget.ContentInterface;

import retrofit2.Call;

public interface DiscussionInterface extends ContentInterface {
    void getDiscussionCountSuccess(ReadPageContentDataModel dataModel, DiscussionCountModel countModel);
    void getDiscussionCountFail(ReadPageContentDataModel dataModel);
    void getDiscussionTopSuccess(ReadPageContentDataModel dataModel, DiscussionCountModel countModel, APIDiscussionResponse responseModel);
    void getDiscussionTopFail(ReadPageContentDataModel dataModel);
    void getDiscussionListSuccess(ReadPageContentDataModel dataModel, DiscussionCountModel countModel, APIDiscussionResponse responseModel);
    void getDiscussionListFail(ReadPageContentDataModel dataModel);
    /**
     * Receives each Retrofit call right after it is started, alongside the copy the presenter
     * keeps for itself.
     */
    void setNewCall(Call call);
}
