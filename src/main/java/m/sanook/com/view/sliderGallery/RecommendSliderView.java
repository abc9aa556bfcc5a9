/*
 * Page of the recommend feed's top slider: content and layout come from SliderView, and only the
 * click statistic is its own.
 */
package m.sanook.com.view.sliderGallery;

import android.content.Context;

import java.util.ArrayList;

import m.sanook.com.analytic.TrackingAnalytics;
import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.ContentDataModel;

/**
 * Slide of the recommend feed's top slider.
 */
public class RecommendSliderView extends SliderView {
    public RecommendSliderView(Context context, ContentDataModel dataModel, ArrayList<ContentDataModel> arrayList, int position, String fromParent, CategoryModel mCategoryModel) {
        super(context, dataModel, arrayList, position, fromParent, mCategoryModel);
    }

    @Override
    void sendClickStat() {
        // Reports the tap under the recommend_slide label with the slide's content and category.
        TrackingAnalytics.Companion.getInstance().clickContent("recommend_slide", mContentDataModel, categoryModel);
    }
}
