/*
 * Loads the stored categories, drops those not meant for in-app display, and hands them to the
 * view, keeping a text snapshot to detect later edits. For each item in list order the snapshot
 * adds catUrlTitle, then catOrder, then catDefault, joined by commas. For example, "news" with
 * order 1 and "Yes" plus "sport" with order 2 and "No" give "news1Yes,sport2No". Because list
 * order counts, a reorder alone changes the string. save stores the birthday, then the categories
 * sorted by selection.
 */
package m.sanook.com.viewPresenter.customCategoryPage;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.local.UserLocal;

public class CustomCategoryPresenter implements CustomCategoryContract.Presenter {


    private CustomCategoryContract.View mView;
    /**
     * Stays empty until loadCategory receives a non-null list.
     */
    private String oldCategory = "";


    public CustomCategoryPresenter(CustomCategoryContract.View view) {

        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

        loadCategory();
    }

    @Override
    public void loadCategory() {

        List<CategoryModel> categoryModels = CategoryModel.removeCategoryNotDisplayInApp(CategoryModel.createCategory(UserLocal.getInstance().getCategory()));
        // On a null list the snapshot stays empty and the view receives null, which the adapter
        // shows as zero items.
        if (categoryModels != null) {

            oldCategory = StreamSupport.stream(categoryModels)
                    .map(categoryModel -> categoryModel.catUrlTitle.concat(String.valueOf(categoryModel.catOrder)).concat(categoryModel.catDefault))
                    .collect(Collectors.joining(","));
        }

        mView.showCategory(categoryModels);
    }

    @Override
    public void save(List<CategoryModel> categories, String birthDay) {

        // The birthday is stored even when it is still null because no day was picked.
        UserLocal.getInstance().setBirthDay(birthDay);
        List<CategoryModel> sortedCategories = CategoryModel.sortBySelected(categories);
        UserLocal.getInstance().setCategory(sortedCategories);

        mView.dismissProgressDialog();
    }


    @Override
    public boolean isCategoryChange(List<CategoryModel> categories) {

        // A null list is reported as unchanged.
        if (categories == null) return false;

        String newCategory = StreamSupport.stream(categories)
                .map(categoryModel -> categoryModel.catUrlTitle.concat(String.valueOf(categoryModel.catOrder)).concat(categoryModel.catDefault))
                .collect(Collectors.joining(","));

        return !newCategory.equals(oldCategory);

    }

}
