/*
 * Callback that a horoscope row fires when clicked, carrying the full list and the clicked
 * position.
 */
package m.sanook.com.viewPresenter.horoContentPage;

import java.util.List;

import m.sanook.com.model.BaseContentDataModel;
import m.sanook.com.model.CategoryModel;

public interface HoroDetailContentAdapterListener
{
    void onContentClick(List<BaseContentDataModel> modelList, int position, String fromParent, CategoryModel categoryModel);
}
