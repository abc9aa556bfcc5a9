/*
 * Builds one slide of an image slider from a content item, showing its title, thumbnail and
 * formatted creation date, and opens the swipeable reading screen when tapped. Each getView call
 * inflates a new binding and fills it from the stored model. The click listener first calls the
 * subclass's sendClickStat, then starts the reader with the whole list, the tapped position and
 * the category. Subclasses supply only that click statistic.
 */
package m.sanook.com.view.sliderGallery;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;

import m.sanook.com.R;
import m.sanook.com.activity.SwipeReadPageActivity;
import m.sanook.com.databinding.RecommendItemBinding;
import m.sanook.com.manager.ContextManager;
import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.utility.DateTimeUtils;
import m.sanook.com.utility.DateTimeUtilsNew;
import m.sanook.com.utility.StringUtils;

public abstract class SliderView extends BaseSliderView {
    ContentDataModel mContentDataModel;
    ArrayList<ContentDataModel> arrayList;
    int position;
    String fromParent;
    CategoryModel categoryModel;

    /**
     * The category is stored as returned by CategoryModel.replaceFirstPageCategory, so the reader
     * gets that value rather than the argument itself.
     */
    public SliderView(Context context, ContentDataModel dataModel, ArrayList<ContentDataModel> arrayList, int position, String fromParent, CategoryModel mCategoryModel) {
        super(context);
        this.mContentDataModel = dataModel;
        this.arrayList = arrayList;
        this.position = position;
        this.fromParent = fromParent;
        this.categoryModel = CategoryModel.replaceFirstPageCategory(mCategoryModel);
    }


    String galleryThumb;

    private RecommendItemBinding binding;

    @Override
    public View getView() {
        binding = RecommendItemBinding.inflate(LayoutInflater.from(getContext()));


        String date;
        // The flag-taking Html.fromHtml exists only from API 24, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.titleTextView.setText(Html.fromHtml(mContentDataModel.title, Html.FROM_HTML_MODE_LEGACY));
        } else {
            binding.titleTextView.setText(Html.fromHtml(mContentDataModel.title));
        }
        binding.titleTextView.setLines(2);
        // The thumbnail is preferred, and galleryThumbnail is used only when it is empty by
        // StringUtils.isEmpty.
        if (!StringUtils.isEmpty(mContentDataModel.thumbnail)) {
            galleryThumb = mContentDataModel.thumbnail;
        } else {
            galleryThumb = mContentDataModel.galleryThumbnail;
        }
        Glide.with(getContext())
                .load(galleryThumb)
                .placeholder(R.color.backgroundGrey)
                .into(binding.thumbnailImageView);


        // Both branches use the same pattern and flag, so only the SDK level picks the helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            date = DateTimeUtilsNew.INSTANCE.getFormatNormal(mContentDataModel.createDate, "yyyy-MM-dd'T'HH:mm:ss", false);
        } else {
            date = DateTimeUtils.getFormatNormal(mContentDataModel.createDate, "yyyy-MM-dd'T'HH:mm:ss", false);
        }
        binding.timeTextView.setText(date);

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendClickStat();
                // The app-wide context from ContextManager is not an activity, so
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from it.
                Intent i = new Intent(ContextManager.getInstance().getContext(), SwipeReadPageActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                i.putExtra("position", position);
                // The list is passed as one string made by ContentDataModel.ListToString.
                i.putExtra("listDataModel", ContentDataModel.ListToString(arrayList));
                i.putExtra("notLoadmore", false);
                i.putExtra("fromParent", fromParent);
                i.putExtra("key_categories", categoryModel);

                ContextManager.getInstance().getContext().startActivity(i);
            }
        });
        return binding.getRoot();
    }

    /**
     * Runs on every tap, before the reading screen is started.
     */
    abstract void sendClickStat();
}
