/*
 * Declares the two halves of the grid gallery screen: the calls the presenter makes on the view to
 * show the gallery, the loading and error states and the adult warning, and the calls the view
 * makes on the presenter to load, cancel and check.
 */
package m.sanook.com.viewPresenter.gridGallery;

import java.util.ArrayList;

import m.sanook.com.BasePresenter;
import m.sanook.com.BaseView;
import m.sanook.com.model.ContentDataModel;

public class GridGalleryContract {

    interface View extends BaseView<Presenter> {
        void showGridGallery(ArrayList<ContentDataModel> contentDataModels, int position);
        void showProgressDialog();
        void hideProgressDialog();
        void showFullScreen(ContentDataModel contentDataModel, int position);
        void readMore(ArrayList<ContentDataModel> contentDataModels, int position, String fromParent);
        void showErrorPage();
        void showNoInternet();
        void show18Plus();
    }

    /**
     * start comes from BasePresenter; in the presenter it runs check18Plus and then loadGallery.
     */
    interface Presenter extends BasePresenter {
        void loadGallery();
        void share(ContentDataModel contentDataModel);
        void cancelLoadGallery();
        void shareFacebook(ContentDataModel contentDataModel);
        void check18Plus();
    }

}
