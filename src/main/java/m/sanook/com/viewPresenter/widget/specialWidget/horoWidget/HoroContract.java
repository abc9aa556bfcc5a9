/*
 * Defines how the horoscope screen and its presenter talk. The presenter loads a header list and
 * pages of content and reports back through the View's progress, error and no-internet callbacks.
 * Load-more has its own callbacks, so a paging failure is reported apart from the first load.
 */
package m.sanook.com.viewPresenter.widget.specialWidget.horoWidget;

import java.util.List;

import m.sanook.com.BasePresenter;
import m.sanook.com.BaseView;
import m.sanook.com.model.ContentDataModel;

public interface HoroContract {

    interface View extends BaseView<Presenter> {

        void showErrorPage();

        void showHoroscope(List mHoroDataModel);

        void showProgressDialog();

        void hideProgressDialog();

        void showNoInternet();

        void showErrorPageLoadMore();

        void showNoInternetLoadMore();

        void showLoadMoreHoroscope(List mHoroDataModel);

    }

    interface Presenter extends BasePresenter {

        void loadHeaderData();

        void loadData(List mData);

        void loadMoreData();

        void contentClick(List<ContentDataModel> dataModel, int positionPage, String fromPage);
        void subscribeBirthDay();
        void unsubscribeBirthDay();

        void cancelLoadData();
    }

}
