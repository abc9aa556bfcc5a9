/*
 * Binds a row to an ad view the model already holds, moving that same view into this row's
 * container.
 */
package m.sanook.com.viewPresenter.notificationPage.viewHolder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import m.sanook.com.databinding.NotificationAdsMobItemBinding;
import m.sanook.com.model.NotificationAdsMobModel;

public class NotificationAdsMobViewHolder extends RecyclerView.ViewHolder {
    private final NotificationAdsMobItemBinding binding;

    public NotificationAdsMobViewHolder(NotificationAdsMobItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void onBindView(NotificationAdsMobModel data) {
        binding.lnAdsMob.removeAllViews();
        View adsView = data.getAdsView();
        // A view can have only one parent, and addView throws if it is still attached elsewhere,
        // for example to a row that showed it before being recycled.
        if (adsView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adsView.getParent()).removeView(adsView);
        }
        binding.lnAdsMob.addView(adsView);
    }
}
