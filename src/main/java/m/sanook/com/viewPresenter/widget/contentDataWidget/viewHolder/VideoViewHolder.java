/*
 * Binds a video content row from a single wrapped ContentDataModel, filling the thumbnail, HTML
 * title, creation time and view count, and reports taps as a video click carrying the unwrapped
 * model.
 */
package m.sanook.com.viewPresenter.widget.contentDataWidget.viewHolder;

import android.os.Build;
import android.text.Html;

import androidx.recyclerview.widget.RecyclerView;

import m.sanook.com.R;
import m.sanook.com.databinding.ContentVideoItemLayoutBinding;
import m.sanook.com.manager.ImageLoaderManager;
import m.sanook.com.model.BaseContentDataModel;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.utility.DateTimeUtils;
import m.sanook.com.utility.NumberUtils;
import m.sanook.com.utility.OptionalUtils;
import m.sanook.com.viewPresenter.widget.contentDataWidget.ContentDataListener;

public class VideoViewHolder extends RecyclerView.ViewHolder {

    private final ContentVideoItemLayoutBinding binding;

    public VideoViewHolder(ContentVideoItemLayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Takes the entry itself rather than a list and position; isHighlightTime is a boxed Boolean,
     * so a null value throws NullPointerException when unboxed at the highlight check.
     */
    public void bindViewHolder(BaseContentDataModel<ContentDataModel> data, Boolean isHighlightTime, ContentDataListener dataHomeAdapterListener) {

        // The thumbnail is loaded on every bind, with no empty check or visibility toggle as in
        // the other row holders.
        ImageLoaderManager.getInstance().loadImage(data.getData().thumbnail,
                binding.thumbnailImageView,
                binding.thumbnailImageView.widthDisplayMetric,
                binding.thumbnailImageView.heightDisplayMetric,
                R.color.backgroundGrey);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.titleTextView.setText(Html.fromHtml(data.getData().title, Html.FROM_HTML_MODE_LEGACY));
        } else {
            binding.titleTextView.setText(Html.fromHtml(data.getData().title));
        }

        // Highlighted rows use getFormatNormal with flag false, others use getFormat; both take
        // the same pattern.
        if (isHighlightTime) {
            binding.timeTextView.setText(DateTimeUtils.getFormatNormal(data.getData().createDate, "yyyy-MM-dd'T'HH:mm:ss",false));
        } else {
            binding.timeTextView.setText(DateTimeUtils.getFormat(data.getData().createDate, "yyyy-MM-dd'T'HH:mm:ss"));
        }

        binding.viewTextView.setText(NumberUtils.koolFormat(String.valueOf(data.getData().viewCount)));

        // The listener receives data.getData(), the ContentDataModel itself, instead of a list and
        // position.
        binding.getRoot().setOnClickListener(v -> OptionalUtils.ifPresent(dataHomeAdapterListener, dataHomeAdapterListener1 -> dataHomeAdapterListener1.onVideoClick(data.getData())));

    }

}
