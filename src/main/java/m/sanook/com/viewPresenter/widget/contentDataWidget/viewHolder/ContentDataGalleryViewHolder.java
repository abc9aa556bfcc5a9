/*
 * Binds a gallery-style content row: an optional thumbnail, three preview images from the item's
 * gallery, an HTML title, a formatted creation time, a compact view count and a "+N" count badge.
 * The adapter passes the whole list with a position, and the holder reads its item by casting the
 * entry at that position. The same list and position are handed back to the listener on clicks.
 * All four click handlers are replaced on each bind, so a recycled holder reports the item of its
 * latest bind.
 */
package m.sanook.com.viewPresenter.widget.contentDataWidget.viewHolder;

import android.os.Build;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import m.sanook.com.R;
import m.sanook.com.databinding.ContentGalleryItemLayoutBinding;
import m.sanook.com.manager.ImageLoaderManager;
import m.sanook.com.model.BaseContentDataModel;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.utility.DateTimeUtils;
import m.sanook.com.utility.NumberUtils;
import m.sanook.com.utility.OptionalUtils;
import m.sanook.com.utility.StringUtils;
import m.sanook.com.viewPresenter.widget.contentDataWidget.ContentDataListener;

public class ContentDataGalleryViewHolder extends RecyclerView.ViewHolder {

    private final ContentGalleryItemLayoutBinding binding;

    public ContentDataGalleryViewHolder(ContentGalleryItemLayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * The entry at position must be a ContentDataModel or the cast throws ClassCastException;
     * nothing here catches it.
     */
    public void bindViewHolder(List<BaseContentDataModel> model,
                               int position,
                               boolean isHighlightTime,
                               ContentDataListener contentDataListener) {

        ContentDataModel data = (ContentDataModel) model.get(position);

        // Visibility is set in both branches because a recycled holder may still carry the
        // previous item's state.
        if (StringUtils.isEmpty(data.thumbnail)) {
            binding.thumbnailLayout.setVisibility(View.GONE);
        } else {
            binding.thumbnailLayout.setVisibility(View.VISIBLE);

            ImageLoaderManager.getInstance().loadImage(data.thumbnail,
                    binding.thumbnailImageView,
                    binding.thumbnailImageView.widthDisplayMetric,
                    binding.thumbnailImageView.heightDisplayMetric,
                    R.color.backgroundGrey);
        }

        // Images 0, 1 and 2 are read unconditionally, so the gallery must hold at least three
        // images; fewer raises IndexOutOfBoundsException.
        ImageLoaderManager.getInstance().loadSmallImage(data.gallery.images.get(0).src,
                binding.firstGalleryImageView,
                binding.firstGalleryImageView.widthDisplayMetric,
                binding.firstGalleryImageView.heightDisplayMetric,
                R.color.backgroundGrey);

        ImageLoaderManager.getInstance().loadSmallImage(data.gallery.images.get(1).src,
                binding.secondGalleryImageView,
                binding.secondGalleryImageView.widthDisplayMetric,
                binding.secondGalleryImageView.heightDisplayMetric,
                R.color.backgroundGrey);

        ImageLoaderManager.getInstance().loadSmallImage(data.gallery.images.get(2).src,
                binding.thirdGalleryImageView,
                binding.thirdGalleryImageView.widthDisplayMetric,
                binding.thirdGalleryImageView.heightDisplayMetric,
                R.color.backgroundGrey);

        // On API 24 and later, fromHtml takes a mode flag, and the legacy mode is used; older
        // versions only have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.titleTextView.setText(Html.fromHtml(data.title, Html.FROM_HTML_MODE_LEGACY));
        } else {
            binding.titleTextView.setText(Html.fromHtml(data.title));
        }

        // Highlighted rows use getFormatNormal with its flag false, others use getFormat; both
        // parse createDate with the same pattern.
        if (isHighlightTime) {
            binding.timeTextView.setText(DateTimeUtils.getFormatNormal(data.getData().createDate,
                    "yyyy-MM-dd'T'HH:mm:ss",
                    false));
        } else {
            binding.timeTextView.setText(DateTimeUtils.getFormat(data.getData().createDate,
                    "yyyy-MM-dd'T'HH:mm:ss"));
        }

        binding.viewTextView.setText(NumberUtils.koolFormat(String.valueOf(data.viewCount)));

        // Counts below 4 hide the badge; otherwise it shows the count minus two, so 4 gives "+2"
        // and 7 gives "+5".
        if (data.galleryImageCount < 4) {
            binding.galleryCountLayout.setVisibility(View.GONE);
        } else {
            binding.galleryCountLayout.setVisibility(View.VISIBLE);
            binding.galleryCountTextView.setText("+"+(data.galleryImageCount - 2));
        }

        itemView.setOnClickListener(v -> OptionalUtils.ifPresent(contentDataListener, contentDataListener1 -> contentDataListener1.onContentClick(model, position)));

        // The third argument is the tapped image's gallery index, matching the image loaded into
        // that view above.
        binding.firstGalleryImageView.setOnClickListener(v -> OptionalUtils.ifPresent(contentDataListener, contentDataListener1 -> contentDataListener1.onGalleryClick(model, position, 0)));

        binding.secondGalleryImageView.setOnClickListener(v -> OptionalUtils.ifPresent(contentDataListener, contentDataListener1 -> contentDataListener1.onGalleryClick(model, position, 1)));

        binding.thirdGalleryImageView.setOnClickListener(v -> OptionalUtils.ifPresent(contentDataListener, contentDataListener1 -> contentDataListener1.onGalleryClick(model, position, 2)));

    }

}
