/*
 * Contract between the category screen's view and its presenter: the presenter loads, saves and
 * checks for edits, and the view shows the list and a progress dialog.
 */
package m.sanook.com.viewPresenter.customCategoryPage;

import java.util.List;

import m.sanook.com.BasePresenter;
import m.sanook.com.BaseView;
import m.sanook.com.model.CategoryModel;

public interface CustomCategoryContract {

    interface View extends BaseView<Presenter> {

        void showCategory(List<CategoryModel> categoryModels);

        void showProgressDialog();

        void dismissProgressDialog();
    }

    interface Presenter extends BasePresenter {

        void loadCategory();

        void save(List<CategoryModel> categories, String birthDay);

        boolean isCategoryChange(List<CategoryModel> categories);
    }
}
