/*
 * Binds a standard content row from a list entry, and also binds horoscope items into the same
 * layout. The four-argument bindViewHolder delegates all view filling to the three-argument
 * overload and then installs the click handler; the overload itself sets no handler. The horoscope
 * path reads differently named fields of a HoroDataModel, formats the time only with
 * getFormatNormal, and reports clicks to a separate listener along with an extra description and
 * category. Both filling methods print any exception and stop binding at that point.
 */
package m.sanook.com.viewPresenter.widget.contentDataWidget.viewHolder;

import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import m.sanook.com.R;
import m.sanook.com.databinding.ContentItemLayoutBinding;
import m.sanook.com.manager.ImageLoaderManager;
import m.sanook.com.model.BaseContentDataModel;
import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.model.HoroDataModel;
import m.sanook.com.utility.DateTimeUtils;
import m.sanook.com.utility.NumberUtils;
import m.sanook.com.utility.OptionalUtils;
import m.sanook.com.utility.StringUtils;
import m.sanook.com.viewPresenter.horoContentPage.HoroDetailContentAdapterListener;
import m.sanook.com.viewPresenter.widget.contentDataWidget.ContentDataListener;

public class ContentDataViewHolder extends RecyclerView.ViewHolder {

    private final ContentItemLayoutBinding binding;

    public ContentDataViewHolder(ContentItemLayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bindViewHolder(List<BaseContentDataModel> model,
                               int position,
                               boolean isHighlightTime,
                               ContentDataListener contentDataListener) {

        // The overload takes isHighlightTime before position, unlike this method's own parameter
        // order.
        bindViewHolder(model,isHighlightTime,position);

        // Installed after filling even if filling failed, since the overload catches its own
        // exceptions, so the row stays clickable with the same list and position.
        binding.getRoot().setOnClickListener( v -> OptionalUtils.ifPresent(contentDataListener, contentDataListener1 ->{
            contentDataListener1.onContentClick(model,position);
        }));
    }

    public void bindViewHolder(List<BaseContentDataModel> model,
                               boolean isHighlightTime,int position) {
        // Any failure, such as a non-ContentDataModel entry or a missing field, is printed and
        // ends this bind; views not yet reached keep what a previous bind left in them.
        try{
            ContentDataModel data = (ContentDataModel) model.get(position);

            // Visibility is set in both branches because a recycled holder carries the previous
            // row's state.
            if (!StringUtils.isEmpty(data.thumbnail)) {
                binding.thumbnailLayout.setVisibility(View.VISIBLE);

                ImageLoaderManager.getInstance().loadImage(data.thumbnail,
                        binding.thumbnailImageView,
                        binding.thumbnailImageView.widthDisplayMetric,
                        binding.thumbnailImageView.heightDisplayMetric,
                        R.color.backgroundGrey);
            } else {
                binding.thumbnailLayout.setVisibility(View.GONE);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.titleTextView.setText(Html.fromHtml(data.title, Html.FROM_HTML_MODE_LEGACY));
            } else {
                binding.titleTextView.setText(Html.fromHtml(data.title));
            }

            // Highlighted rows use getFormatNormal with flag false, others use getFormat; both
            // take the same pattern.
            if (isHighlightTime) {
                String createDateText = DateTimeUtils.getFormatNormal(data.getData().createDate, "yyyy-MM-dd'T'HH:mm:ss", false);
                Log.e("ContentDataViewHolder", "createDate: "+data.getData().title);
                Log.e("ContentDataViewHolder", "createDate: "+data.getData().createDate);
                Log.e("ContentDataViewHolder", "createDateText: "+createDateText);
                binding.timeTextView.setText(createDateText);
            } else {
                binding.timeTextView.setText(DateTimeUtils.getFormat(data.getData().createDate,
                        "yyyy-MM-dd'T'HH:mm:ss"));
            }

            // The view count is turned into a string before NumberUtils.koolFormat builds the
            // displayed form.
            binding.viewTextView.setText(NumberUtils.koolFormat(String.valueOf(data.viewCount)));
        } catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * The entry at position must be a HoroDataModel; this path uses thumbnail_app, create_date and
     * view_count in place of the ContentDataModel fields.
     */
    public void bindViewHolderHoro(List<BaseContentDataModel> model,
                               int position,
                               HoroDetailContentAdapterListener horoDetailContentAdapterListener,
                               String desc,
                               CategoryModel categoryModel) {

        try{
            HoroDataModel data = (HoroDataModel) model.get(position);

            String thumbnail_app = data.thumbnail_app;

            if (!StringUtils.isEmpty(thumbnail_app)) {
                binding.thumbnailLayout.setVisibility(View.VISIBLE);

                ImageLoaderManager.getInstance().loadImage(thumbnail_app,
                        binding.thumbnailImageView,
                        binding.thumbnailImageView.widthDisplayMetric,
                        binding.thumbnailImageView.heightDisplayMetric,
                        R.color.backgroundGrey);
            } else {
                binding.thumbnailLayout.setVisibility(View.GONE);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.titleTextView.setText(Html.fromHtml(data.title, Html.FROM_HTML_MODE_LEGACY));
            } else {
                binding.titleTextView.setText(Html.fromHtml(data.title));
            }

            binding.timeTextView.setText(DateTimeUtils.getFormatNormal(data.create_date, "yyyy-MM-dd'T'HH:mm:ss",false));

            binding.viewTextView.setText(NumberUtils.koolFormat(String.valueOf(data.view_count)));

            // Installed only when every earlier step succeeds; on failure any handler from a prior
            // bind stays in place.
            binding.getRoot().setOnClickListener(v -> OptionalUtils.ifPresent(horoDetailContentAdapterListener, contentDataListener1 -> contentDataListener1.onContentClick(model, position, desc, categoryModel)));

        } catch (Exception e){
            e.printStackTrace();
        }

    }
}
