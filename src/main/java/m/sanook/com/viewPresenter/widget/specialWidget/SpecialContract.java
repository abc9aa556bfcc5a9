/*
 * Defines the view and presenter pair for a paged special-content list. The presenter loads a
 * first page and further pages, and can cancel a load. The view shows progress, replaced or
 * appended data, footer or full-page errors, and the end of paging.
 */
package m.sanook.com.viewPresenter.widget.specialWidget;

import java.util.List;

import m.sanook.com.BasePresenter;
import m.sanook.com.BaseView;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.model.SpecialDataModel;

public interface SpecialContract {

    interface View<T extends Presenter, R extends SpecialDataModel> extends BaseView<T> {


        void showProgressDialog();

        void hideProgressDialog();

        void hideSwipeRefreshLayout();

        void showData(List<R> data);

        void showLoadMoreData(List<R> data);

        void showNoInternetLoadMore();

        void showNoInternet();

        void showErrorPage();

        void showFailLoadMore();

        void endOfLoadMore();

        void showGallerySlider(List<ContentDataModel> slideList);

        void share(R model);
    }

    interface Presenter<H extends SpecialDataModel> extends BasePresenter {

        void loadData();

        void loadMoreData();

        /**
         * In SpecialPresenter, page counts successful load-more results, starting at 1.
         */
        void sendStat(int page, List<H> data);

        void cancelLoadData();
    }

}
