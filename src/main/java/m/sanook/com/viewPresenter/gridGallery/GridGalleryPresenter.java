/*
 * Loads the gallery of one selected item in a content list and drives the view through the
 * contract. The constructor registers itself with the view, so the view holds a presenter before
 * it calls start. start checks the adult flag first and then requests the gallery when a
 * connection exists. A successful reply is copied into the selected item in the shared list before
 * the view is told to show it. The stored call lets cancelLoadGallery stop the request from
 * outside.
 */
package m.sanook.com.viewPresenter.gridGallery;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import m.sanook.com.api.API;
import m.sanook.com.api.request.GetGalleryRequest;
import m.sanook.com.manager.ContextManager;
import m.sanook.com.model.APIListResponse;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.utility.InternetConnection;
import m.sanook.com.utility.OptionalUtils;

import retrofit2.Call;

public class GridGalleryPresenter implements GridGalleryContract.Presenter {

    private final ArrayList<ContentDataModel> mDataModel;
    private final GridGalleryContract.View mView;
    private SharedPreferences sharedPreferences;
    /**
     * Index of the selected item; check18Plus and loadGallery both read this item.
     */
    private int position;
    private Call mCall;

    public GridGalleryPresenter(ArrayList<ContentDataModel> contentDataModel, int position, GridGalleryContract.View view) {
        this.mDataModel = contentDataModel;
        mView = view;
        this.position = position;

        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // Preferences are named after the app's package and opened privately.
        sharedPreferences = ContextManager.getInstance().getContext().getSharedPreferences(ContextManager.getInstance().getContext().getPackageName(), Context.MODE_PRIVATE);

        check18Plus();
        loadGallery();
    }

    @Override
    public void check18Plus() {
        // A null list returns without a check; loadGallery has no such guard and would throw on
        // the same list.
        if (mDataModel == null) return;

        ContentDataModel currentPosition = mDataModel.get(position);
        // Once the user has accepted the warning, the category test is skipped.
        if (UserLocal.getInstance().get18PlusClicked()) return;

        // The warning only shows when the category slug contains "18over"; a null slug never
        // triggers it.
        if (currentPosition.catSlug != null &&
                currentPosition.catSlug.contains("18over")) {
            mView.show18Plus();
        }
    }

    @Override
    public void loadGallery() {
        if (InternetConnection.isConnection()) {
            ContentDataModel currentPosition = mDataModel.get(position);

            mCall = API.getGallery(currentPosition.entryId, currentPosition.siteName, "10000", new GetGalleryRequest.Listener() {
                @Override
                public void onFailure() {
                    mView.showErrorPage();
                }

                @Override
                public void onSuccess(int requestCode, int responseCode, APIListResponse<ContentDataModel> response) {
                    // Both the request and response codes must be successful, and the reply must
                    // hold a non-null first item with a gallery, or the error page is shown.
                    if(API.isResponseSuccess(requestCode) && API.isResponseSuccess(responseCode) && response != null
                            && response.list != null && !response.list.isEmpty()
                            && response.list.get(0) != null && response.list.get(0).gallery != null){
                        // The reply's gallery is written into the item object held in the shared
                        // list, so the adapter reads it from that same item.
                        currentPosition.gallery = response.list.get(0).gallery;
                        currentPosition.galleryURL = response.list.get(0).galleryURL;
                        mView.showGridGallery(mDataModel, position);
                    } else {
                        mView.showErrorPage();
                    }
                }
            });
        } else {
            mView.showNoInternet();
        }
    }

    @Override
    public void cancelLoadGallery() {
        // mCall is null until the first loadGallery with a connection; OptionalUtils skips the
        // cancel then.
        OptionalUtils.ifPresent(mCall, Call::cancel);
    }

    @Override
    public void share(ContentDataModel contentDataModel) {

    }

    @Override
    public void shareFacebook(ContentDataModel contentDataModel) {

    }

}
