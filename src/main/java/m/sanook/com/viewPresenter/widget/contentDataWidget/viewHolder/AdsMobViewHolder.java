/*
 * Hosts a prebuilt ad view inside a list row: the model supplies the view, and binding moves it
 * into this holder's container after detaching it from any earlier parent.
 */
package m.sanook.com.viewPresenter.widget.contentDataWidget.viewHolder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import m.sanook.com.databinding.ContentAdsMobBinding;
import m.sanook.com.model.ContentAdsMobModel;

public class AdsMobViewHolder extends RecyclerView.ViewHolder {

    private final ContentAdsMobBinding binding;

    public AdsMobViewHolder(ContentAdsMobBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bindViewHolder(ContentAdsMobModel data) {
        // Clearing first keeps a single ad in the container when the holder is recycled.
        binding.lnAdsMob.removeAllViews();
        View adsView = data.getAdsView();
        // A view can have only one parent, and addView throws IllegalStateException if the ad is
        // still attached elsewhere.
        if (adsView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adsView.getParent()).removeView(adsView);
        }
        binding.lnAdsMob.addView(adsView);
    }
}
