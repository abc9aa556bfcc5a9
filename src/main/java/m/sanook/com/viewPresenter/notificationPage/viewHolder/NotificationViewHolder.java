/*
 * Fills a notification row with a thumbnail from the image loader, an HTML-formatted title and a
 * formatted creation time, and picks the row background by whether the item's entry ID appears in
 * the given list of strings.
 */
package m.sanook.com.viewPresenter.notificationPage.viewHolder;

import android.os.Build;
import android.text.Html;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import m.sanook.com.R;
import m.sanook.com.databinding.NotificationItemBinding;
import m.sanook.com.manager.ImageLoaderManager;
import m.sanook.com.model.NotificationModel;
import m.sanook.com.utility.DateTimeUtils;
import m.sanook.com.utility.ResourceUtils;

public class NotificationViewHolder extends RecyclerView.ViewHolder {
    private final NotificationItemBinding binding;


    public NotificationViewHolder(NotificationItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void onBindView(NotificationModel notificationModel, List<String> viewModels) {
        ImageLoaderManager.getInstance().loadSmallImage(notificationModel.thumbnail, binding.contentImageView, binding.contentImageView.widthDisplayMetric, binding.contentImageView.heightDisplayMetric, R.color.backgroundGrey);

        // The flags overload of Html.fromHtml exists from API 24 (N); older versions fall back to
        // the one-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            binding.titleTextView.setText(Html.fromHtml(notificationModel.title, Html.FROM_HTML_MODE_LEGACY));
        } else {
            binding.titleTextView.setText(Html.fromHtml(notificationModel.title));
        }
        // createDate is handed to the helper with the pattern yyyy-MM-dd HH:mm:ss, and the
        // helper's result becomes the time text.
        binding.timeTextView.setText(DateTimeUtils.getFormatHistory(notificationModel.createDate, "yyyy-MM-dd HH:mm:ss"));

        // Both branches set a color, so a recycled row never keeps the previous item's background;
        // colors are read from theme attributes, so they follow the active theme.
        if (NotificationModel.containEntryIdInList(viewModels, notificationModel.entryID)) {
            itemView.setBackgroundColor(ResourceUtils.getColorTheme(itemView.getContext(), R.attr.notification_item_active_background));
        } else {
            itemView.setBackgroundColor(ResourceUtils.getColorTheme(itemView.getContext(),R.attr.notification_item_unactive_background));
        }
    }
}
