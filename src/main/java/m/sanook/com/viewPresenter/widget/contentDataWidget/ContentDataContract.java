/*
 * Pairs a Presenter and a View for a content list screen. The presenter loads first and later
 * pages, handles content and video taps with a category, and loads or cancels trending, interest
 * and card rows at a position. The view shows progress, error and no-internet states for the page
 * or for load-more, and places recommend, trending and interest data.
 */
package m.sanook.com.viewPresenter.widget.contentDataWidget;

import java.util.List;

import m.sanook.com.BasePresenter;
import m.sanook.com.BaseView;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.model.InterestModel;
import m.sanook.com.model.TrendingModel;

public interface ContentDataContract {
    interface Presenter extends BasePresenter {

        void loadData();

        void loadMoreData();

        void videoClick(ContentDataModel contentDataModel, String category);

        void contentClick(List<ContentDataModel> data, int position, String category);

        String getCategory();

        void loadTrending(int position);

        void cancelTrending();

        void loadInterest(String catUrlTitle, int position);

        void cancelLoadInterest();

        void cancelLoadData();

        void loadCard(int position);
    }

    interface View extends BaseView<Presenter> {

        void showProgressDialog();

        void hideProgressDialog();

        void showErrorPageLoadMore();

        void finishLoadMore();

        void endOfLoadMore();

        void showNoInternet();

        void showNoInternetLoadMore();

        void showErrorPage();

        void shareVideo(ContentDataModel contentDataModel);

        void scrollToTop();

        /**
         * Raw List types here, so the compiler does not check element types.
         */
        void showRecommend(List recommendList);

        void showLoadMoreRecommend(List data);

        void showTrending(TrendingModel flat,int position);

        void showInterest(InterestModel itemList, int position);
    }
}
