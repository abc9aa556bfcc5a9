/*
 * Pairs the horoscope detail screen's view and presenter: the presenter loads the list, opens the
 * reader on a click, and drives the view through progress, content, no-internet and error states.
 */
package m.sanook.com.viewPresenter.horoContentPage;

import java.util.List;

import m.sanook.com.BasePresenter;
import m.sanook.com.BaseView;
import m.sanook.com.model.BaseContentDataModel;
import m.sanook.com.model.CategoryModel;

public class HoroDetailContentContract
{
    interface View extends BaseView<Presenter>
    {
        void showProgressDialog();

        void hideProgressDialog();

        /**
         * Raw List, because the shown list mixes horoscope models with ad placeholder models.
         */
        void showHoro(List models);

        void showNoInternet();

        void showNoInternetLoadMore();

        void showErrorPage();

        void back();
    }

    interface Presenter extends BasePresenter {
        void contentClickDetail(List<BaseContentDataModel> modelList, int position, String fromParent, CategoryModel categoryModel);

        void setType(String type);

        void loadData();

        void cancelLoadData();

    }
}
