/*
 * Shows a RecyclerView list that mixes sub-horoscope category rows with two native ad slots.
 * replaceItem inserts ad marker models into the incoming list at fixed indices, keeps that list
 * and refreshes everything. getItemViewType maps each element's class to a view type, and
 * onCreateViewHolder inflates the matching holder. onBindViewHolder binds only category rows and
 * forwards their clicks to the listener.
 */
package m.sanook.com.viewPresenter.horoForetellPage;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import m.sanook.com.databinding.AdsFrekoutItemLayoutBinding;
import m.sanook.com.databinding.HoroForetellFragmentContentItemBinding;
import m.sanook.com.model.ContentDataDfpNativePosition3AdsModel;
import m.sanook.com.model.ContentDataDfpNativePosition7AdsModel;
import m.sanook.com.model.SubHoroCategory;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.utility.OptionalUtils;
import m.sanook.com.viewPresenter.horoForetellPage.viewHolder.HoroForetellViewHolder;
import m.sanook.com.viewPresenter.widget.adsWidget.AdsDFPViewHolder;

public class HoroForetellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public HoroForetellAdapterListener listener;
    /**
     * Raw list of SubHoroCategory items and ad marker models; null until replaceItem runs, which
     * getItemCount reports as zero items.
     */
    public List subHoroModels;
    private static int SUB_HORO_TYPE = 0;
    private static int ADS_DFP_TYPE = 1;
    private static int ADS_DFP_2_TYPE = 2;
    /**
     * Indices where replaceItem inserts the two ad markers; the second is applied after the first
     * insertion, so it counts the first ad.
     */
    private static int DFP_ADS_POSITION = 2;
    private static int DFP_ADS_POSITION2 = 6;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SUB_HORO_TYPE) {
            HoroForetellFragmentContentItemBinding binding = HoroForetellFragmentContentItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HoroForetellViewHolder(binding);
        }else if (viewType == ADS_DFP_TYPE){
            return onCreateAdsDfpNative3ViewHolder(parent);
        }else if (viewType == ADS_DFP_2_TYPE){
            return onCreateAdsDfpNative7ViewHolder(parent);
        }
        return null;
    }

    private RecyclerView.ViewHolder onCreateAdsDfpNative7ViewHolder(ViewGroup parent) {
        AdsFrekoutItemLayoutBinding binding = AdsFrekoutItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The ad unit id comes from UserLocal's global ads each time a holder is created; this
        // holder serves the second ad slot.
        return new AdsDFPViewHolder(binding, UserLocal.getInstance().getGlobalAds().dfpNative7UnitId);
    }

    private RecyclerView.ViewHolder onCreateAdsDfpNative3ViewHolder(ViewGroup parent) {
        AdsFrekoutItemLayoutBinding binding = AdsFrekoutItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AdsDFPViewHolder(binding, UserLocal.getInstance().getGlobalAds().subHoroDfpNative3UnitId);
    }

    @Override
    public int getItemViewType(int position) {
        if (subHoroModels.get(position) instanceof SubHoroCategory) {
            return SUB_HORO_TYPE;
        }else if (subHoroModels.get(position) instanceof ContentDataDfpNativePosition3AdsModel){
            return ADS_DFP_TYPE;
        }else if (subHoroModels.get(position) instanceof ContentDataDfpNativePosition7AdsModel){
            return ADS_DFP_2_TYPE;
        }else {
            return -1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad holders get no binding here; only category rows receive data and a click handler.
        if(getItemViewType(position) == SUB_HORO_TYPE) {
            SubHoroCategory subHoroCategory = (SubHoroCategory) subHoroModels.get(position);
            HoroForetellViewHolder viewHolder = (HoroForetellViewHolder) holder;
            viewHolder.onBindView(subHoroCategory);
            viewHolder.itemView.setOnClickListener(v -> {
                // this.listener is read when the click happens, so a listener set after binding
                // still gets it; while it is null the click does nothing.
                OptionalUtils.ifPresent(this.listener, listener -> listener.onContainClick(subHoroCategory));
            });
        }
    }

    @Override
    public int getItemCount() {
        return subHoroModels == null ? 0 : subHoroModels.size();
    }

    /**
     * Adds the ad markers to the caller's own list, so it must be mutable, and passing the same
     * list again adds more markers. Example: five categories get an ad at index 2 (size 6), then 6
     * >= 6 appends the second ad at index 6; two categories get only the first ad, appended at
     * index 2.
     */
    public void replaceItem(List subHoroModels) {
        if (subHoroModels.size() >= DFP_ADS_POSITION) {
            subHoroModels.add(DFP_ADS_POSITION, new ContentDataDfpNativePosition3AdsModel());
        }

        if (subHoroModels.size() >= DFP_ADS_POSITION2) {
            subHoroModels.add(DFP_ADS_POSITION2, new ContentDataDfpNativePosition7AdsModel());
        }
        this.subHoroModels = subHoroModels;
        notifyDataSetChanged();
    }
}
