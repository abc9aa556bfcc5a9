/*
 * RecyclerView adapter for a horoscope detail list that mixes horoscope and content rows, gallery
 * and video rows, and ad slots. Each model's getType() picks the row kind, onCreateViewHolder
 * turns that kind into a holder, and onBindViewHolder fills it from mData. Callers fill mData
 * through replaceData or addData, and both trigger a full refresh. The category, fromParent and
 * listener held by the adapter are passed to every horoscope or content row when it is bound.
 */
package m.sanook.com.viewPresenter.horoContentPage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import m.sanook.com.R;
import m.sanook.com.databinding.AdsFrekoutItemLayoutBinding;
import m.sanook.com.databinding.ContentAdsMobBinding;
import m.sanook.com.databinding.ContentGalleryItemLayoutBinding;
import m.sanook.com.databinding.ContentHoroLayoutFirstBinding;
import m.sanook.com.databinding.ContentItemLayoutBinding;
import m.sanook.com.databinding.ContentVideoItemLayoutBinding;
import m.sanook.com.helper.recyclerView.ProgressViewHolder;
import m.sanook.com.model.BaseContentDataModel;
import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.ContentAdsMobModel;
import m.sanook.com.model.ContentDataDfpNativePosition3AdsModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.utility.OptionalUtils;
import m.sanook.com.viewPresenter.widget.adsWidget.AdsDFPViewHolder;
import m.sanook.com.viewPresenter.widget.contentDataWidget.ContentDataListener;
import m.sanook.com.viewPresenter.widget.contentDataWidget.viewHolder.AdsMobViewHolder;
import m.sanook.com.viewPresenter.widget.contentDataWidget.viewHolder.ContentDataGalleryViewHolder;
import m.sanook.com.viewPresenter.widget.contentDataWidget.viewHolder.ContentDataViewHolder;
import m.sanook.com.viewPresenter.widget.contentDataWidget.viewHolder.ContentDataViewHolderHoro;
import m.sanook.com.viewPresenter.widget.contentDataWidget.viewHolder.VideoViewHolder;

public class HoroDetailContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes that come back from each model's getType(); besides these named ones, the
     * literals 4 and 8 mark native ad slots and 5 marks an ad-mob slot.
     */
    public static final int CUSTOM_TYPE = 7;
    public static final int CONTENT_TYPE = 0;
    /**
     * Name of the private preferences file whose "horo_type" entry sets how the first horoscope
     * row is laid out.
     */
    private static final String MY_PREFS = "my_sanook7";
    public static final int CONTENT_GALLERY_TYPE = 1;
    public static final int VIDEO_TYPE = 2;
    public static final int FOOTER_TYPE = 6;
    /**
     * Backing list for every row, ads and footers included; replaceData swaps in the caller's list
     * itself, so it is not a copy.
     */
    protected List<BaseContentDataModel> mData = new ArrayList<>();
    Activity mActivity;
    /**
     * Opaque tag passed unchanged to each content bind and on to the click listener.
     */
    private String fromParent;
    private boolean endOfLoadmore;
    private boolean isFailToLoadMore;
    private boolean isNoInternetToLoadMore;
    private HoroDetailContentAdapterListener listener;
    /**
     * Category handed to every horoscope or content row so that a click can report it.
     */
    private CategoryModel mCategoriesModel;

    public HoroDetailContentAdapter(Activity mActivity, CategoryModel mCategoriesModel, String fromParent) {
        this.mCategoriesModel = mCategoriesModel;
        this.fromParent = fromParent;
        this.mActivity = mActivity;
    }

    @Override
    public int getItemCount() {
        // Each model is exactly one row, so ad and footer rows appear only when the model list
        // holds entries for them.
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind is taken from the model itself, so the list order alone decides where ads
        // and content appear.
        return mData.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 3, and any other value not listed here, falls through to the null return below.
        switch (viewType) {
            case FOOTER_TYPE: {
                return onCreateFooterView(parent);
            }
            case CONTENT_TYPE: {
                return onCreateContentViewHolder(parent);
            }
            case CONTENT_GALLERY_TYPE: {
                return onCreateContentGalleryViewHolder(parent);
            }
            case 5: {
                return onCreateAdvertiseDFPViewHolder(parent);
            }
            case VIDEO_TYPE: {
                return onCreateVideoViewHolder(parent);
            }
            case 4: {
                return onCreateAdsDFPNative3ViewHolder(parent);
            }
            case CUSTOM_TYPE: {
                return onCreateCustom(parent);
            }
            case 8: {
                return onCreateAdsDFPNative7ViewHolder(parent);
            }
        }

        return null;
    }

    public List<BaseContentDataModel> getAllData() {
        // Returns the live list, so a caller's changes show up only after the next notify call.
        return mData;
    }

    public void replaceData(List<BaseContentDataModel> modelList) {
        // The caller's list is adopted by reference, and later addData calls append into that same
        // object.
        mData = modelList;
        // Full refresh, because the new list may differ in length and order from the old one.
        notifyDataSetChanged();
    }

    public void addData(List<BaseContentDataModel> modelList) {
        // Appends to the end, yet rebinds every row rather than only the new range.
        mData.addAll(modelList);
        notifyDataSetChanged();
    }

    protected RecyclerView.ViewHolder onCreateCustom(ViewGroup parent) {
        RecyclerView.ViewHolder viewHolder;

        // The preference is read once per holder, when the holder is created. A holder that is
        // recycled keeps the type it was given at construction.
        SharedPreferences prefs = parent.getContext().getSharedPreferences(MY_PREFS, Context.MODE_PRIVATE);
        // Falls back to "day" when the preference has never been written.
        String type = prefs.getString("horo_type", "day");

        // attachToRoot is false because RecyclerView attaches the row itself.
        ContentHoroLayoutFirstBinding view = ContentHoroLayoutFirstBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        viewHolder = new ContentDataViewHolderHoro(view, type);
        return viewHolder;
    }

    protected RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        RecyclerView.ViewHolder viewHolder;
        ContentItemLayoutBinding view = ContentItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        viewHolder = new ContentDataViewHolder(view);
        return viewHolder;
    }

    private ProgressViewHolder onCreateFooterView(ViewGroup parent) {
        // Plain loading-indicator row, built straight from a layout resource without a binding
        // class.
        return new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_view, parent, false));
    }

    protected RecyclerView.ViewHolder onCreateContentGalleryViewHolder(ViewGroup parent) {
        RecyclerView.ViewHolder viewHolder;
        ContentGalleryItemLayoutBinding view = ContentGalleryItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        viewHolder = new ContentDataGalleryViewHolder(view);
        return viewHolder;
    }

    protected RecyclerView.ViewHolder onCreateVideoViewHolder(ViewGroup parent) {
        RecyclerView.ViewHolder viewHolder;

        ContentVideoItemLayoutBinding view = ContentVideoItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        viewHolder = new VideoViewHolder(view);
        return viewHolder;
    }

    private RecyclerView.ViewHolder onCreateAdsDFPNative3ViewHolder(ViewGroup parent) {
        AdsFrekoutItemLayoutBinding binding = AdsFrekoutItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The unit id is read from the global ad settings at creation time, so a recycled holder
        // keeps the id it started with.
        return new AdsDFPViewHolder(binding, UserLocal.getInstance().getGlobalAds().subHoroDfpNative3UnitId);
    }

    private RecyclerView.ViewHolder onCreateAdsDFPNative7ViewHolder(ViewGroup parent) {
        AdsFrekoutItemLayoutBinding binding = AdsFrekoutItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Same layout as the type-4 slot, but it uses the native-7 unit id.
        return new AdsDFPViewHolder(binding, UserLocal.getInstance().getGlobalAds().dfpNative7UnitId);
    }

    private RecyclerView.ViewHolder onCreateAdvertiseDFPViewHolder(ViewGroup parent) {
        ContentAdsMobBinding view = ContentAdsMobBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Holder for type 5; its model is cast to ContentAdsMobModel when the row is bound.
        return new AdsMobViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Types 4, 5, 7, 0, gallery and video are bound here. Type 8 and footer rows get no
        // per-position data after creation. Gallery and video rows take no click listener, since
        // the horoscope listener only opens horoscope items.
        switch (getItemViewType(position)) {
            case 4: {
                onBindADSFrekOutViewHolder(holder, mData.get(position));
                break;
            }
            case 5: {
                onBindADSDFPViewHolder(holder, mData.get(position));
                break;
            }
            case CUSTOM_TYPE: {
                onBindContentViewHolderCustom(holder, mData, position, listener, mCategoriesModel);
                break;
            }
            case CONTENT_TYPE: {
                onBindContentViewHolder(holder, mData, position, listener);
                break;
            }
            case CONTENT_GALLERY_TYPE: {
                ((ContentDataGalleryViewHolder) holder).bindViewHolder(mData, position, false, null);
                break;
            }
            case VIDEO_TYPE: {
                ((VideoViewHolder) holder).bindViewHolder(mData.get(position), false, null);
                break;
            }
        }
    }

    //special for ADS Frekout
    private void onBindADSFrekOutViewHolder(RecyclerView.ViewHolder holder, BaseContentDataModel<ContentDataDfpNativePosition3AdsModel> model) {
        AdsDFPViewHolder viewHolder = (AdsDFPViewHolder) holder;
    }

    private void onBindADSDFPViewHolder(RecyclerView.ViewHolder holder, BaseContentDataModel<ContentAdsMobModel> model) {
        AdsMobViewHolder viewHolder = (AdsMobViewHolder) holder;
        // The model itself is cast to ContentAdsMobModel, so every type-5 entry in mData must be
        // an instance of that class.
        viewHolder.bindViewHolder((ContentAdsMobModel) model);
    }

    private void onBindContentViewHolderCustom(RecyclerView.ViewHolder holder, List<BaseContentDataModel> modelList, int position, HoroDetailContentAdapterListener listener, CategoryModel categoryModel) {
        ContentDataViewHolderHoro viewHolder = (ContentDataViewHolderHoro) holder;
        // Passes the whole list and the position rather than a single item, so the holder can look
        // at neighbouring entries and hand the full list to the listener.
        viewHolder.bindViewHolderHoroFirst(modelList, position, listener, fromParent, categoryModel);
    }

    private void onBindContentViewHolder(RecyclerView.ViewHolder holder, List<BaseContentDataModel> modelList, int position, HoroDetailContentAdapterListener listener) {
        ContentDataViewHolder viewHolder = (ContentDataViewHolder) holder;
        // Uses the horoscope-specific bind so that a click goes to the horoscope listener along
        // with fromParent and the adapter's category.
        viewHolder.bindViewHolderHoro(modelList, position, listener, fromParent, mCategoriesModel);
    }

    private void onBindFooterViewHolder(RecyclerView.ViewHolder holder, ContentDataListener listener) {
        ProgressViewHolder footerView = (ProgressViewHolder) holder;
        if (isNoInternetToLoadMore) {
            footerView.setFooterError(footerView.itemView.getContext().getString(R.string.load_more_no_internet));
            footerView.itemView.setOnClickListener(v -> {
                this.isNoInternetToLoadMore = false;
                notifyDataSetChanged();
                OptionalUtils.ifPresent(listener, ContentDataListener::onLoadMoreClick);
            });
        } else if (isFailToLoadMore) {
            footerView.setFooterError(footerView.itemView.getContext().getString(R.string.load_more_something_wrong));
            footerView.itemView.setOnClickListener(v -> {
                this.isFailToLoadMore = false;
                notifyDataSetChanged();
                OptionalUtils.ifPresent(listener, ContentDataListener::onLoadMoreClick);
            });
        } else {
            footerView.hideFooterError();
        }
    }
}
