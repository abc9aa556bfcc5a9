/*
 * Binds the horoscope-list row layout, either from a ContentDataModel with the generic content
 * listener or from a HoroDataModel with the horoscope listener. The type string given at
 * construction picks the category label shown by the horoscope path. Both methods wrap all binding
 * in a try whose catch is empty, so any failure ends the bind without trace and leaves the
 * remaining views as they were.
 */
package m.sanook.com.viewPresenter.widget.contentDataWidget.viewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import m.sanook.com.R;
import m.sanook.com.databinding.ContentHoroLayoutFirstBinding;
import m.sanook.com.manager.ImageLoaderManager;
import m.sanook.com.model.BaseContentDataModel;
import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.model.HoroDataModel;
import m.sanook.com.utility.DateTimeUtils;
import m.sanook.com.utility.NumberUtils;
import m.sanook.com.utility.OptionalUtils;
import m.sanook.com.viewPresenter.horoContentPage.HoroDetailContentAdapterListener;
import m.sanook.com.viewPresenter.widget.contentDataWidget.ContentDataListener;

public class ContentDataViewHolderHoro extends RecyclerView.ViewHolder {

    private final ContentHoroLayoutFirstBinding binding;
    /**
     * Public and non-final, so holders of this object may reassign it; it is read on each
     * bindViewHolderHoroFirst call.
     */
    public String type;

    public ContentDataViewHolderHoro(ContentHoroLayoutFirstBinding binding, String type) {
        super(binding.getRoot());
        this.type = type;
        this.binding = binding;
    }

    public void bindViewHolder(List<BaseContentDataModel> model,
                               int position,
                               ContentDataListener contentDataListener) {

        try {
            // The cast requires a ContentDataModel entry; a null thumbnail makes equals throw,
            // ending the bind in the empty catch.
            ContentDataModel data = (ContentDataModel) model.get(position);

            // The missing-image case uses INVISIBLE rather than GONE, so the image keeps its space
            // in the layout.
            if (!data.thumbnail.equals("") ) {
                binding.thumbnailImageView.setVisibility(View.VISIBLE);
                ImageLoaderManager.getInstance().loadImage(data.thumbnail,
                        binding.thumbnailImageView,
                        binding.thumbnailImageView.widthDisplayMetric,
                        binding.thumbnailImageView.heightDisplayMetric,
                        R.drawable.ic_thumbnail_list_home);
            } else {
                // The image is hidden here and shown again when a recycled holder binds an item
                // with a thumbnail.
                binding.thumbnailImageView.setVisibility(View.INVISIBLE);
            }

            // The title is set as plain text here, not parsed as HTML as in the other content
            // holders.
            binding.titleTextView.setText(data.title);
            // Always formatted with getFormatNormal and flag false; this method has no highlight
            // setting.
            binding.timeTextView.setText(DateTimeUtils.getFormatNormal(data.createDate, "yyyy-MM-dd'T'HH:mm:ss",false));
            binding.viewTextView.setText(NumberUtils.koolFormat(String.valueOf(data.viewCount)));
            binding.getRoot().setOnClickListener( v -> OptionalUtils.ifPresent(contentDataListener, contentDataListener1 ->{
                contentDataListener1.onContentClick(model,position);
            }));
        } catch (Exception e) {

        }

    }


    public void bindViewHolderHoroFirst(List<BaseContentDataModel> model,
                                        int position,
                                        HoroDetailContentAdapterListener horoDetailContentAdapterListener,
                                        String value,
                                        CategoryModel categoryModel) {

        try {

            // The entry must be a HoroDataModel; thumbnail is tested, but both branches make the
            // same call that loads thumbnail_img with the same placeholder.
            HoroDataModel data = (HoroDataModel) model.get(position);

            if (!data.thumbnail.equals("") ) {
                ImageLoaderManager.getInstance().loadImage(data.thumbnail_img,
                        binding.thumbnailImageView,
                        binding.thumbnailImageView.widthDisplayMetric,
                        binding.thumbnailImageView.heightDisplayMetric,
                        R.drawable.ic_thumbnail_list_home);
            } else {

                ImageLoaderManager.getInstance().loadImage(data.thumbnail_img,
                        binding.thumbnailImageView,
                        binding.thumbnailImageView.widthDisplayMetric,
                        binding.thumbnailImageView.heightDisplayMetric,
                        R.drawable.ic_thumbnail_list_home
                );
            }

            // Defaults to the daily label, so a type matching none of the cases below shows the
            // same text as "daily".
            String tmpCategory = "ดวงรายวัน";

            // type must be non-null; equals on null throws NullPointerException, and the empty
            // catch ends the bind before the title is set.
            if (type.equals("daily")) {
                tmpCategory = "ดวงรายวัน";
            } else if (type.equals("weekly")) {
                tmpCategory = "ดวงรายปักษ์";
            } else if (type.equals("7days")) {
                tmpCategory = "ดวงรายสัปดาห์";
            } else if (type.equals("monthly")) {
                tmpCategory = "ดวงรายเดือน";
            } else if (type.equals("yearly")) {
                tmpCategory = "ดวงรายปี";
            } else if (type.equals("chinese")) {
                tmpCategory = "ดวงแบบจีน";
            }

            binding.fullDateTextViewHoroList.setText(tmpCategory);

            binding.titleTextView.setText(data.title);
            binding.timeTextView.setText(DateTimeUtils.getFormatNormal(data.create_date, "yyyy-MM-dd'T'HH:mm:ss",false));
            binding.viewTextView.setText(NumberUtils.koolFormat(String.valueOf(data.view_count)));
            // The value and category given to this bind are captured and handed back on tap
            // together with the list and position.
            binding.getRoot().setOnClickListener(v -> OptionalUtils.ifPresent(horoDetailContentAdapterListener, contentDataListener1 -> contentDataListener1.onContentClick(model, position, value, categoryModel)));

        } catch (Exception e) {

        }

    }

}
