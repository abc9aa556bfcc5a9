/*
 * Declares the contract between the search screen and its presenter: Presenter lists the actions
 * the screen can ask for, such as loading results for a keyword, loading more, cancelling a load
 * and managing recent searches, while View lists the display changes the presenter can drive. View
 * extends BaseView typed with this Presenter, which ties each view implementation to this
 * presenter interface.
 */
package m.sanook.com.viewPresenter.searchPage;

import java.util.ArrayList;
import java.util.List;

import m.sanook.com.BasePresenter;
import m.sanook.com.BaseView;
import m.sanook.com.model.ContentDataModel;

public interface SearchContentContract {
    interface Presenter extends BasePresenter {

        void loadData(String keyword, boolean isRemoveLast);

        void cancelLoadData();

        void loadLastData();

        void loadMoreData();

        void saveRecentSearch(String keyword);

        void removeAllRecentSearch();

        void removeRecentSearch(String keyword);
    }

    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showDefaultSearch();

        void showErrorPage();

        void hideDefault();

        void selectText(String text);

        void hideKeyboard();

        void showSearchData(ArrayList<ContentDataModel> dataContents, String recentSearchContent);

        void showTrending(String text);

        void showSearchLoadMoreData(List<ContentDataModel> contentDataModels);

        void readContent(ArrayList<ContentDataModel> dataContents, int position);

        void showFailLoadMore();

        void endOfLoadMore();


        void showKeyboard();

        void showSearchNotFound(String text);

        void showSearch();

        void focusEditText();

        void showNoInternet();

        void hideFailLoadMore();

        void back();

        void loadMoreFinish();

        void showKeyboardManager();

        void hideSearch();


        void hideFailureView();

        void hideImageSearch();
    }
}
