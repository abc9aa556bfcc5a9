/*
 * Feeds a RecyclerView from a list of BaseContentDataModel rows. It picks each row's layout and
 * view holder from the integer type the model reports, and adds one footer row after the data
 * whenever a list is set. Callers fill the list through replaceData and then addData.
 * addSliderData, addPreCheckLotto, addReferer and addInterestModel only store state that the
 * recommend header row reads when it is bound. Row taps go out to the three public listener
 * fields. Ad load failures come back through AdsListener and reorder the list in place.
 */
package m.sanook.com.viewPresenter.widget.contentDataWidget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.IntStreams;
import java8.util.stream.StreamSupport;

import m.sanook.com.R;
import m.sanook.com.databinding.AdsFrekoutItemLayoutBinding;
import m.sanook.com.databinding.ContentAdsMobBinding;
import m.sanook.com.databinding.ContentGalleryItemLayoutBinding;
import m.sanook.com.databinding.ContentInterestItemLayoutBinding;
import m.sanook.com.databinding.ContentItemLayoutBinding;
import m.sanook.com.databinding.ContentTrendingItemLayoutBinding;
import m.sanook.com.databinding.ContentVideoItemLayoutBinding;
import m.sanook.com.databinding.NotificationAdsFrekoutItemBinding;
import m.sanook.com.databinding.RecommendHeaderLayoutBinding;
import m.sanook.com.helper.recyclerView.ProgressViewHolder;
import m.sanook.com.model.BaseContentDataModel;
import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.ContentAdsMobModel;
import m.sanook.com.model.ContentDataDfpNativePosition3AdsModel;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.model.InterestModel;
import m.sanook.com.model.RecommendModel;
import m.sanook.com.model.TrendingModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.utility.OptionalUtils;
import m.sanook.com.viewPresenter.notificationPage.viewHolder.NotificationAdsDfpNativeViewHolder;
import m.sanook.com.viewPresenter.widget.adsWidget.AdsDFPViewHolder;
import m.sanook.com.viewPresenter.widget.adsWidget.AdsListener;
import m.sanook.com.viewPresenter.widget.contentDataWidget.viewHolder.AdsMobViewHolder;
import m.sanook.com.viewPresenter.widget.contentDataWidget.viewHolder.ContentDataGalleryViewHolder;
import m.sanook.com.viewPresenter.widget.contentDataWidget.viewHolder.ContentDataViewHolder;
import m.sanook.com.viewPresenter.widget.contentDataWidget.viewHolder.ContentSmallThumbnailViewHolder;
import m.sanook.com.viewPresenter.widget.contentDataWidget.viewHolder.InterestViewHolder;
import m.sanook.com.viewPresenter.widget.contentDataWidget.viewHolder.RecommendGalleryViewHolder;
import m.sanook.com.viewPresenter.widget.contentDataWidget.viewHolder.TrendingViewHolder;
import m.sanook.com.viewPresenter.widget.contentDataWidget.viewHolder.VideoViewHolder;
import m.sanook.com.viewPresenter.widget.recommendWidget.RecommendAdapterListener;

/**
 * Holds the row list plus the flags that decide how the recommend header and the footer are drawn.
 * It is also the AdsListener handed to position-3 ad holders, so their failures reach
 * onAdsLoadFailed.
 */
public class ContentDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdsListener {
    /**
     * Row type codes. They are returned by each model's getType and matched in both
     * onCreateViewHolder and onBindViewHolder. The values are not contiguous, and 3 is unused
     * here, so a new type needs a distinct number and a case in both switches.
     */
    public static final int CONTENT_TYPE = 0;
    public static final int CONTENT_GALLERY_TYPE = 1;
    public static final int VIDEO_TYPE = 2;
    public static final int ADVERTISE_TYPE_DFP = 5;
    /**
     * No model carries this code: getItemViewType returns it only for the slot one past the last
     * data row.
     */
    public static final int FOOTER_TYPE = 6;
    public static final int RECOMMEND_GALLERY_TYPE = 7;
    public static final int CONTENT_SMALL_THUMBNAIL_TYPE = 9;
    public static final int TRENDING_TYPE        = 12;
    public static final int INTEREST_TYPE        = 13;
    /**
     * The position-3 code reads its ad unit id from the category's ad settings in
     * onCreateViewHolder, and the position-7 code reads it from UserLocal's global ads. The SMALL
     * variants build the notification ad holder instead.
     */
    public static final int ADVERTISE_TYPE_DFP_POSITION_3 = 4;
    public static final int ADVERTISE_TYPE_DFP_POSITION_7 = 8;
    public static final int ADVERTISE_TYPE_SMALL_DFP_POSITION_3 = 10;
    public static final int ADVERTISE_TYPE_SMALL_DFP_POSITION_7 = 11;

    /**
     * Backing list of rows, null until replaceData sets it. While it is null the adapter reports
     * zero items and addData does nothing. The adapter edits this same object in place (header
     * insert, appended pages, ad swaps), so the list the caller passed in changes too.
     */
    protected List<BaseContentDataModel> mData;
    /**
     * Given to the recommend header holder both when it is created and on every bind; set through
     * addSliderData.
     */
    private boolean showBanner = false;
    /**
     * Turned on by addPreCheckLotto and never turned off here; only the recommend header bind
     * reads it.
     */
    private boolean showPreBanner = false;
    /**
     * Forwarded at bind time to the content, gallery, video and small-thumbnail holders.
     */
    public boolean isRecommend;
    /**
     * Footer error flags read by onBindFooterViewHolder. The no-internet state wins when both are
     * true, and tapping the footer clears whichever flag it showed.
     */
    public boolean isNoInternetToLoadMore;
    public boolean isFailToLoadMore;
    public ContentDataListener listener;
    /**
     * When true, the footer shows its finished state whatever the two error flags say.
     */
    public boolean isHideLoadMore;
    /**
     * Receives trending and interest card taps, plus the referrer layout tap from the recommend
     * header.
     */
    public CardDataListener cardDataListener;
    /**
     * Receives the pre-check lotto banner tap and the interest highlight taps from the recommend
     * header.
     */
    public RecommendAdapterListener recommendAdapterListener;
    /**
     * Set by addInterestModel and handed to the recommend header. This is separate from
     * InterestModel rows inside mData, which onBindInterestViewHolder takes from the list.
     */
    private InterestModel interestModel;
    private boolean showRefererBanner = false;
    /**
     * Empty until addPreCheckLotto runs. It is passed to the header, and back to
     * onPreCheckLottoClick when the banner is tapped.
     */
    private String dateLotto = "";
    /**
     * While true, the header's interest views get no click listeners in onBindRecommendViewHolder.
     */
    public boolean isLoadInterest = false;
    private String catUrlTitle;
    private CategoryModel categoryModel;
    /**
     * Header row model. replaceRecommend inserts it at index 0, and the recommend holder also
     * reads it on creation and bind.
     */
    protected RecommendModel recommendModel;

    /**
     * catUrlTitle and categoryModel are handed to the recommend header. categoryModel must carry
     * adsModel, because creating a position-3 ad holder reads its dfpNativeUnitId3.
     */
    public ContentDataAdapter(String catUrlTitle, CategoryModel categoryModel) {
        this.catUrlTitle = catUrlTitle;
        this.categoryModel = categoryModel;
    }

    @Override
    public int getItemCount() {
        // one extra item for the footer
        return mData == null ? 0 : mData.size() + 1;
    }

    /**
     * Relies on mData being set, which holds whenever getItemCount is above zero. For example,
     * with three models, positions 0 to 2 take their model's type and position 3 returns
     * FOOTER_TYPE.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == mData.size()) {
            return FOOTER_TYPE;
        }
        return mData.get(position)
                .getType();
    }

    /**
     * Maps each type code to its inflating factory; codes with no case reach the default branch,
     * which returns null. Ad unit ids for the position-3, position-7 and SMALL ad rows are read
     * here, at creation, rather than at bind.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (i) {
            case CONTENT_TYPE:
                return onCreateContentViewHolder(viewGroup);
            case CONTENT_GALLERY_TYPE:
                return onCreateContentGalleryViewHolder(viewGroup);
            case VIDEO_TYPE:
                return onCreateVideoViewHolder(viewGroup);
            case ADVERTISE_TYPE_DFP:
                return onCreateAdvertiseDFPViewHolder(viewGroup);
            case ADVERTISE_TYPE_DFP_POSITION_3:
                return onCreateAdsDFPViewHolder(viewGroup, categoryModel.adsModel.dfpNativeUnitId3);
            case ADVERTISE_TYPE_DFP_POSITION_7:
                // Uses the overload that takes a boolean, passing false, so position-7 holders are
                // not given this adapter as their listener.
                return onCreateAdsDFPViewHolder(viewGroup, UserLocal.getInstance().getGlobalAds().dfpNative7UnitId, false);
            case FOOTER_TYPE:
                return onCreateFooterView(viewGroup);
            case RECOMMEND_GALLERY_TYPE:
                return onCreateRecommendGalleryViewHolder(viewGroup);
            case ADVERTISE_TYPE_SMALL_DFP_POSITION_3:
                return onCreateNotificationDfpNative3ViewHolder(viewGroup);
            case ADVERTISE_TYPE_SMALL_DFP_POSITION_7:
                return onCreateNotificationDfpNative7ViewHolder(viewGroup);
            case CONTENT_SMALL_THUMBNAIL_TYPE:
                return onCreateSmallThumbnailViewHolder(viewGroup);
            case TRENDING_TYPE:
                return onCreateTrendingViewHolder(viewGroup);
            case INTEREST_TYPE:
                return onCreateInterestViewHolder(viewGroup);
            default:
                return null;
        }
    }

    /**
     * Returns the backing list itself, so a caller that edits it must notify the adapter.
     */
    public List<BaseContentDataModel> getAllData() {
        return mData;
    }

    /**
     * Adopts the given list as it is, then runs replaceRecommend so an already supplied header
     * reappears at index 0 of the new list.
     */
    public void replaceData(List<BaseContentDataModel> contentDataModels) {
        mData = contentDataModels;
        replaceRecommend();
        notifyDataSetChanged();
    }

    /**
     * May arrive before or after the list. If mData is still null or empty the model is only
     * stored, and the next replaceData inserts it.
     */
    public void addSliderData(RecommendModel recommendModel, boolean showBanner) {
        this.recommendModel = recommendModel;
        this.showBanner = showBanner;
        replaceRecommend();
    }

    /**
     * Only header state changes, so a full refresh is used to rebind the header row with the new
     * date and flag.
     */
    public void addPreCheckLotto(String date){
        dateLotto = date;
        showPreBanner = true;
        notifyDataSetChanged();
    }

    public void addReferer(){
        showRefererBanner = true;
        notifyDataSetChanged();
    }

    public void addInterestModel(InterestModel interestModel) {
        this.interestModel = interestModel;
        notifyDataSetChanged();
    }

    /**
     * Inserts recommendModel at index 0 unless the first row already reports
     * RECOMMEND_GALLERY_TYPE, which keeps repeated calls from stacking headers. It does nothing
     * for a null, empty or null-headed list. For example, [A, B] with no header becomes [header,
     * A, B], and a second call leaves that unchanged.
     */
    public void replaceRecommend() {
        if (recommendModel != null) {
            List<BaseContentDataModel> data = mData;
            if (data != null && data.size() != 0 && data.get(0) != null) {
                if (data.get(0)
                        .getType() == RECOMMEND_GALLERY_TYPE) {
                    mData.get(0);
                } else {
                    // Needs mData to be a modifiable list, since the insert goes into the caller's
                    // own list.
                    mData.add(0, recommendModel);
                }
            }
        }
        // Runs whether or not an insert happened, so addSliderData also refreshes header state
        // such as showBanner.
        notifyDataSetChanged();
    }

    /**
     * Appends a page after the existing rows, ahead of the footer slot. It is ignored until
     * replaceData has set a list, so the first page must come through replaceData.
     */
    public void addData(List<BaseContentDataModel> contentDataModels) {
        List<BaseContentDataModel> data = mData;
        if (data == null) {
            return;
        }
        data.addAll(contentDataModels);
        notifyDataSetChanged();
    }

    private RecyclerView.ViewHolder onCreateSmallThumbnailViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_content_related, viewGroup, false);
        return new ContentSmallThumbnailViewHolder(view);
    }

    private RecyclerView.ViewHolder onCreateRecommendGalleryViewHolder(ViewGroup viewGroup) {
        // The header holder receives its state at creation as well as on each bind in
        // onBindRecommendViewHolder.
        RecommendHeaderLayoutBinding binding = RecommendHeaderLayoutBinding.inflate(LayoutInflater.from(viewGroup.getContext()),
                viewGroup, false);
        return new RecommendGalleryViewHolder(binding, recommendModel, catUrlTitle, categoryModel, showBanner);
    }

    private RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup viewGroup) {
        ContentItemLayoutBinding binding = ContentItemLayoutBinding.inflate(LayoutInflater.from(viewGroup.getContext()),
                viewGroup, false);
        return new ContentDataViewHolder(binding);
    }

    /**
     * Inflated from a plain layout rather than a data binding; its error text and finished state
     * are set in onBindFooterViewHolder.
     */
    private ProgressViewHolder onCreateFooterView(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_loading_view, viewGroup, false);
        return new ProgressViewHolder(view);
    }

    /**
     * Passes this adapter as the AdsListener, which lets the holder call onAdsLoadFailed.
     */
    private RecyclerView.ViewHolder onCreateAdsDFPViewHolder(ViewGroup viewGroup, String id) {
        AdsFrekoutItemLayoutBinding binding = AdsFrekoutItemLayoutBinding.inflate(LayoutInflater.from(viewGroup.getContext()),
                viewGroup, false);
        return new AdsDFPViewHolder(binding, id, this);
    }

    private RecyclerView.ViewHolder onCreateTrendingViewHolder(ViewGroup viewGroup) {
        ContentTrendingItemLayoutBinding binding = ContentTrendingItemLayoutBinding.inflate(LayoutInflater.from(viewGroup.getContext()),
                viewGroup, false);
        return new TrendingViewHolder(binding);
    }

    private RecyclerView.ViewHolder onCreateInterestViewHolder(ViewGroup viewGroup) {
        ContentInterestItemLayoutBinding binding = ContentInterestItemLayoutBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new InterestViewHolder(binding);
    }

    /**
     * Overload used for position-7 rows: the holder gets an isRecommend flag in place of a
     * listener.
     */
    private RecyclerView.ViewHolder onCreateAdsDFPViewHolder(ViewGroup viewGroup, String id, boolean isRecommend) {
        AdsFrekoutItemLayoutBinding binding = AdsFrekoutItemLayoutBinding.inflate(LayoutInflater.from(viewGroup.getContext()),
                viewGroup, false);
        return new AdsDFPViewHolder(binding, id, isRecommend);
    }

    private RecyclerView.ViewHolder onCreateContentGalleryViewHolder(ViewGroup viewGroup) {
        ContentGalleryItemLayoutBinding binding = ContentGalleryItemLayoutBinding.inflate(LayoutInflater.from(viewGroup.getContext()),
                viewGroup, false);
        return new ContentDataGalleryViewHolder(binding);
    }

    private RecyclerView.ViewHolder onCreateVideoViewHolder(ViewGroup viewGroup) {
        ContentVideoItemLayoutBinding binding = ContentVideoItemLayoutBinding.inflate(LayoutInflater.from(viewGroup.getContext()),
                viewGroup, false);
        return new VideoViewHolder(binding);
    }

    private RecyclerView.ViewHolder onCreateAdvertiseDFPViewHolder(ViewGroup viewGroup) {
        ContentAdsMobBinding binding = ContentAdsMobBinding.inflate(LayoutInflater.from(viewGroup.getContext()),
                viewGroup, false);
        return new AdsMobViewHolder(binding);
    }

    public RecyclerView.ViewHolder onCreateNotificationDfpNative3ViewHolder(ViewGroup viewGroup) {
        NotificationAdsFrekoutItemBinding binding = NotificationAdsFrekoutItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()),
                viewGroup, false);

        // Falls back to an empty unit id when UserLocal holds no global ads.
        String id = UserLocal.getInstance().getGlobalAds() == null ? "" :     UserLocal.getInstance().getGlobalAds().subHoroDfpNative3UnitId;

        return new NotificationAdsDfpNativeViewHolder(binding, id);
    }

    public RecyclerView.ViewHolder onCreateNotificationDfpNative7ViewHolder(ViewGroup viewGroup) {
        NotificationAdsFrekoutItemBinding binding = NotificationAdsFrekoutItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()),
                viewGroup, false);

        // Same fallback as the position-3 factory, reading the position-7 id instead.
        String id = UserLocal.getInstance().getGlobalAds() == null ? "" :     UserLocal.getInstance().getGlobalAds().subHoroDfpNative7UnitId;

        return new NotificationAdsDfpNativeViewHolder(binding, id);
    }

    /**
     * Switches on getItemViewType again, and each helper casts the holder, so the holder class
     * must match what onCreateViewHolder built for that code. The SMALL position-3 and position-7
     * types have no case, so their holders get no binding here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case CONTENT_TYPE:
                // Content and gallery holders receive the whole list and the index rather than a
                // single model.
                onBindContentViewHolder(holder, mData, position, listener);
                break;
            case CONTENT_GALLERY_TYPE:
                onBindContentGalleryViewHolder(holder, mData, position, listener);
                break;
            case VIDEO_TYPE:
                onBindVideoViewHolder(holder, mData.get(position), listener);
                break;
            case ADVERTISE_TYPE_DFP:
                onBindADSDFPViewHolder(holder, mData.get(position));
                break;
            case ADVERTISE_TYPE_DFP_POSITION_3:
                onBindADSFreakOutViewHolder(holder, mData.get(position));
                break;
            case FOOTER_TYPE:
                onBindFooterViewHolder(holder, listener);
                break;
            case TRENDING_TYPE:
                onBindTrendingViewHolder(holder, mData.get(position), position);
                break;
            case INTEREST_TYPE:
                onBindInterestViewHolder(holder, mData.get(position), position);
                break;
            case RECOMMEND_GALLERY_TYPE:
                onBindRecommendViewHolder(holder);
                break;
            case ADVERTISE_TYPE_DFP_POSITION_7:
                onBindADSDFP7ViewHolder(holder, mData.get(position));
                break;
            case CONTENT_SMALL_THUMBNAIL_TYPE:
                onBindContentSmallThumbnailViewHolder(holder, mData, position);
                break;
        }
    }

    /**
     * The close button reports the position captured at bind time. Each trending view's tap
     * reports its own model and its index in the holder's view list; for example, the third view
     * reports index 2.
     */
    private void onBindTrendingViewHolder(RecyclerView.ViewHolder holder, BaseContentDataModel dataModel, int position) {
        TrendingViewHolder trendingViewHolder = (TrendingViewHolder) holder;
        TrendingModel trendingModel = (TrendingModel) dataModel;
        trendingViewHolder.onBindTrendingViewHolder(trendingModel);

        trendingViewHolder.mCloseImageView
                             .setOnClickListener(view -> OptionalUtils.ifPresent(cardDataListener,
                                                                                               listener -> listener.onRemoveTrendingClick(position)));
        IntStreams.range(0,trendingViewHolder.getMTrendingView().size()).forEach(i -> {
            // The view list is read again on each tap instead of capturing the view, so the tap
            // sends whatever trendingSearchModel that view holds at that moment.
            trendingViewHolder.getMTrendingView().get(i)
                                  .setOnClickListener(view -> OptionalUtils.ifPresent(cardDataListener,
                                                                                                    listener -> listener.onTrendingClick(trendingViewHolder.getMTrendingView().get(i).trendingSearchModel,
                                                                                                                                         i)));
        });
    }

    private void onBindInterestViewHolder(RecyclerView.ViewHolder holder,
                                          BaseContentDataModel dataModel, int position) {
        InterestViewHolder interestViewHolder = (InterestViewHolder) holder;
        InterestModel interestModel = (InterestModel) dataModel;
        // Close passes the model and the position captured at bind time to onRemoveInterestClick.
        interestViewHolder.mCloseImageView
                              .setOnClickListener(view -> OptionalUtils.ifPresent(cardDataListener,
                                                                                                listener -> listener.onRemoveInterestClick(interestModel,
                                                                                                                                           position)));
        interestViewHolder.onBindInterestViewHolder(interestModel);
        // Loops over the model's mInterestViewModels count rather than the holder's view count, so
        // the holder must have at least that many interest views.
        IntStreams.range(0, interestModel.mInterestViewModels.size())
                  .forEach(i -> interestViewHolder.getMInterestView()
                                                                         .get(i)
                                                                         .setOnClickListener(view -> OptionalUtils.ifPresent(cardDataListener,
                                                                                                                                           listener -> listener.onInterestClick(interestModel,
                                                                                                                                                                                    i))));
    }

    /**
     * The cast assumes every row of this type is a ContentDataModel. The tap hands the whole list
     * and the bound position to onContentClick.
     */
    private void onBindContentSmallThumbnailViewHolder(RecyclerView.ViewHolder holder, List<BaseContentDataModel> data, int position) {
        ContentSmallThumbnailViewHolder contentSmallThumbnailViewHolder = (ContentSmallThumbnailViewHolder) holder;
        contentSmallThumbnailViewHolder.bindViewHolder(((ContentDataModel) data.get(position)), isRecommend);
        contentSmallThumbnailViewHolder.itemView.setOnClickListener(view -> OptionalUtils.ifPresent(listener,
                                                                                              listener -> listener.onContentClick(data,
                                                                                                                                   position)));
    }

    /**
     * The model argument is not passed on, because the holder's bindViewHolder takes no arguments.
     */
    private void onBindADSDFP7ViewHolder(RecyclerView.ViewHolder holder, BaseContentDataModel<ContentDataDfpNativePosition3AdsModel> dataModel) {
        AdsDFPViewHolder adsDFPViewHolder = (AdsDFPViewHolder) holder;
        adsDFPViewHolder.bindViewHolder();
    }

    /**
     * Casts the model itself to ContentAdsMobModel, so ADVERTISE_TYPE_DFP rows must be instances
     * of that class.
     */
    private void onBindADSDFPViewHolder(RecyclerView.ViewHolder holder, BaseContentDataModel<ContentAdsMobModel> dataModel) {
        AdsMobViewHolder adsMobViewHolder = (AdsMobViewHolder) holder;
        adsMobViewHolder.bindViewHolder((ContentAdsMobModel) dataModel);
    }

    private void onBindADSFreakOutViewHolder(RecyclerView.ViewHolder holder, BaseContentDataModel<ContentDataDfpNativePosition3AdsModel> dataModel) {
    }

    /**
     * Passes all header state on each bind, so changes made through addPreCheckLotto, addReferer
     * or addInterestModel appear after the refresh those methods request.
     */
    private void onBindRecommendViewHolder(RecyclerView.ViewHolder holder) {
        RecommendGalleryViewHolder recommendGalleryViewHolder = (RecommendGalleryViewHolder) holder;
        recommendGalleryViewHolder.onBindViewHolder(recommendModel, catUrlTitle, categoryModel, showBanner, showPreBanner, showRefererBanner, dateLotto, interestModel,isLoadInterest);
        recommendGalleryViewHolder.preCheckBannerLottoTextView.setOnClickListener(view -> OptionalUtils.ifPresent(recommendAdapterListener,
                listener -> recommendAdapterListener.onPreCheckLottoClick(dateLotto)));
        // Highlight listeners are attached only while isLoadInterest is false. Each one reports
        // the adapter's stored interestModel and the index of the tapped view.
        if (!isLoadInterest){
            IntStreams.range(0, recommendGalleryViewHolder.getMInterestView().size())
                      .forEach(i -> recommendGalleryViewHolder.getMInterestView()
                                                            .get(i)
                                                            .setOnClickListener(view -> OptionalUtils.ifPresent(recommendAdapterListener,
                                                                                                              listener -> recommendAdapterListener.onInterestHighLightClick(interestModel,
                                                                                                                                                                            i))));
        }
        // The referrer layout tap goes to cardDataListener, not to recommendAdapterListener.
        recommendGalleryViewHolder.mReferrerLayout.setOnClickListener(view -> cardDataListener.onCampaignClick());
    }

    private void onBindVideoViewHolder(RecyclerView.ViewHolder holder, BaseContentDataModel<ContentDataModel> dataModel, ContentDataListener listener) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        videoViewHolder.bindViewHolder(dataModel, isRecommend, listener);
    }

    private void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, List<BaseContentDataModel> contentDataModel, int position, ContentDataListener listener) {
        ContentDataViewHolder contentDataViewHolder = (ContentDataViewHolder) viewHolder;
        contentDataViewHolder.bindViewHolder(contentDataModel, position, isRecommend, listener);
    }

    private void onBindContentGalleryViewHolder(RecyclerView.ViewHolder viewHolder, List<BaseContentDataModel> contentDataModel, int position, ContentDataListener listener) {
        ContentDataGalleryViewHolder galleryViewHolder = (ContentDataGalleryViewHolder) viewHolder;
        galleryViewHolder.bindViewHolder(contentDataModel, position, isRecommend, listener);
    }

    /**
     * Picks the footer state in priority order: finished when isHideLoadMore is true, then the
     * no-internet message, then the failure message, otherwise a loading view with no error. For
     * example, with both error flags true, only the no-internet text shows.
     */
    private void onBindFooterViewHolder(RecyclerView.ViewHolder holder, ContentDataListener listener) {
        ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
        if (!isHideLoadMore) {
            if (isNoInternetToLoadMore) {
                progressViewHolder.setFooterError(progressViewHolder.itemView.getContext()
                        .getString(R.string.load_more_no_internet));
                // Clears the flag and refreshes before calling onLoadMoreClick, so the footer
                // falls back to its loading look for the retry.
                progressViewHolder.itemView.setOnClickListener(view -> {
                    isNoInternetToLoadMore = false;
                    notifyDataSetChanged();
                    OptionalUtils.ifPresent(listener, ContentDataListener::onLoadMoreClick);
                });
            } else if (isFailToLoadMore) {
                progressViewHolder.setFooterError(progressViewHolder.itemView.getContext()
                        .getString(R.string.load_more_something_wrong));
                // Same retry path as the no-internet case, clearing the failure flag instead.
                progressViewHolder.itemView.setOnClickListener(view -> {
                    isFailToLoadMore = false;
                    notifyDataSetChanged();
                    OptionalUtils.ifPresent(listener, ContentDataListener::onLoadMoreClick);
                });
            } else {
                progressViewHolder.hideFooterError();
            }
        } else {
            progressViewHolder.loadMoreFinish();
        }
    }

    /**
     * Moves the first position-7 ad row one place down by swapping it with the row after it; for
     * example, [A, ad, B] becomes [A, B, ad]. No notify is issued here, so the new order shows on
     * the next refresh.
     */
    @Override
    public void onAdsLoadFailed() {
        // Collects every position-7 row but uses only the first. indexOf matches by equals, so
        // equal duplicates resolve to the earliest one.
        List<BaseContentDataModel> adsDataModels = StreamSupport.stream(mData)
                .filter(data -> data.getType() == ADVERTISE_TYPE_DFP_POSITION_7)
                .collect(Collectors.toList());
        if (adsDataModels != null && !adsDataModels.isEmpty()
                && mData.indexOf(adsDataModels.get(0)) + 1 < mData.size()) {
            // If the ad is the last data item there is no item after it, so it stays in place.
            Collections.swap(mData, mData.indexOf(adsDataModels.get(0)), mData.indexOf(adsDataModels.get(0)) + 1);
        }
    }
}
