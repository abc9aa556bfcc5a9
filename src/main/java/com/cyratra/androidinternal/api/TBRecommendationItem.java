/*
 * Represents one recommendation read from JSON (the SerializedName/Expose fields). It builds the
 * title, branding, description and thumbnail views for the item and remembers each through a weak
 * reference, so repeated calls return the same view while it is still alive. Visibility, click and
 * event reports go to the item's placement or to the publisher API looked up by mPublisherId.
 * onViewVisible records when the item was first seen and stops visibility checks on every
 * remembered view; onViewClick forwards a click only after that, and only once the ignore time has
 * passed. The visibility, availability and click paths dereference mPlacement, so setPlacement
 * must come first; the Parcel constructor reads fields in exactly the order writeToParcel writes
 * them.
 */
package com.cyratra.androidinternal.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.android.plus.common.global_components.blicasso.Blicasso;
import com.cyratra.android.plus.common.global_components.blicasso.callbacks.BlicassoCallback;
import com.cyratra.android.plus.common.global_components.blison.Expose;
import com.cyratra.android.plus.common.global_components.blison.SerializedName;
import com.cyratra.androidinternal.utils.Logger;
import com.cyratra.androidinternal.utils.UrlUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"InnerClassMayBeStatic", "unused"})
public class TBRecommendationItem implements PublicApi.PublicTBRecommendationItem, Parcelable {
    private static final String TAG = TBRecommendationItem.class.getSimpleName();
    private static final String CUSTOM_DATA_KEY = "custom_data";

    // Not written to the parcel, so an item rebuilt from a Parcel has no placement until
    // setPlacement is called again.
    private transient TBPlacement mPlacement;

    // Starts as an empty list; getImageUrl uses only the first entry's url.
    @SerializedName("thumbnail") @Expose
    private List<Thumbnail> thumbnail = new ArrayList<>();
    @SerializedName("name") @Expose
    private String name;
    @SerializedName("branding") @Expose
    private String branding;
    @SerializedName("description") @Expose
    private String description;
    @SerializedName("id") @Expose
    private String id;
    @SerializedName("url") @Expose
    private String url;
    @SerializedName("type") @Expose
    private String type;
    @SerializedName("origin") @Expose
    private String origin;

    // Selects the TaboolaApi instance used for image loading, initialization checks and click
    // reporting; it travels through the parcel.
    private String mPublisherId;
    // Zero means the item has never been seen; onViewVisible sets it once and later calls keep the
    // first value.
    private long onVisibleTimestamp = 0;
    // Gate for onViewClick: clicks are ignored until onViewVisible has set this.
    private boolean wasRecommendationItemVisible;

    // The "c" key holds the click tracking pixels passed to onItemClick; in the parcel it is
    // written as a count followed by key and list pairs.
    private Map<String, List<String>> trackingPixelMap;

    // The custom_data entry is forwarded with clicks; in the parcel it is carried inside a Bundle
    // as a Serializable.
    private HashMap<String, String> extraDataMap;

    // Views are cached without keeping them alive; once one has been collected, the next getter
    // call builds a fresh view.
    private transient WeakReference<TBTextView> mTitleView;
    private transient WeakReference<TBTextView> mBrandingView;
    private transient WeakReference<TBTextView> mDescriptionView;
    private transient WeakReference<TBImageView> mThumbnailView;

    // Must mirror writeToParcel field for field. A written count of zero leaves trackingPixelMap
    // null, so an empty map that was written also comes back as null.
    protected TBRecommendationItem(Parcel in) {
        extraDataMap = (HashMap<String, String>) in.readBundle().getSerializable("extraDataMap");
        thumbnail = in.createTypedArrayList(Thumbnail.CREATOR);
        name = in.readString();
        mPublisherId = in.readString();
        branding = in.readString();
        description = in.readString();
        id = in.readString();
        url = in.readString();
        type = in.readString();
        origin = in.readString();
        onVisibleTimestamp = in.readLong();
        wasRecommendationItemVisible = in.readByte() != 0;
        int mapSize = in.readInt();
        if(mapSize > 0){
            trackingPixelMap = new HashMap<>(mapSize);
            addTrackingPixelParcel(in, mapSize);
        }
    }

    // Expects trackingPixelMap to exist already and reads exactly mapSize key and list pairs; each
    // value is read back as an ArrayList.
    private void addTrackingPixelParcel(Parcel in, int mapSize) {
        for(int pixelMapIndex = 0; pixelMapIndex < mapSize; pixelMapIndex ++){
            String key = in.readString();
            ArrayList<String> value = in.createStringArrayList();
            trackingPixelMap.put(key, value);
        }
    }

    /**
     * @param context     the activity context
     * @param height      the desired <b>height</b> in pixels of the thumbnail, <br>
     *                    this is not a layout int constant so if you're in an Activity
     *                    you'll need to convert dips to pixels using
     *                    getResources().getDisplayMetrics().density
     * @param width       the desired <b>width</b> in pixels of the thumbnail, <br>
     *                    this is not a layout int constant so if you're in an Activity
     *                    you'll need to convert dips to pixels using
     *                    getResources().getDisplayMetrics().density
     * @return a ready to use TBImageView
     */
    public TBImageView getThumbnailView(Context context, int height, int width) {
        return getThumbnailView(context, height, width, null);
    }

    // A live cached view is returned as is, ignoring the new height and width: after a 200 by 100
    // call, a 400 by 300 call returns the same view with its earlier minimum size. A zero size
    // only logs a warning and is still applied as the minimum.
    private TBImageView getThumbnailView(Context context, int height, int width, BlicassoCallback callbackFromUser) {

        if (mThumbnailView != null && mThumbnailView.get() != null) {
            return mThumbnailView.get();
        }

        TBImageView thumbnailImage = new TBImageView(context, mPublisherId);

        if(height == 0 || width == 0) {
            Log.w(TAG, "getThumbnailView() called with zero width or height: "
                    + " height = [" + height + "], width = [" + width + "]");
        }

        thumbnailImage.setMinimumWidth(width);
        thumbnailImage.setMinimumHeight(height);

        String overrideUrl = getImageUrl();
        try {
            // If the rewrite throws, the assignment never happens and the unmodified URL from
            // getImageUrl is loaded instead.
            overrideUrl = UrlUtils.replaceImageSizeInUrl(overrideUrl, height, width);
        } catch (Exception e){
            Logger.e(TAG, "fail to create override url with updated width & height, url = " + overrideUrl + ", " + e.toString(), e);
        }

        loadImageViewUrl(thumbnailImage, overrideUrl, callbackFromUser);
        return thumbnailImage;
    }

    @Override
    public TBImageView getThumbnailView(Context context) {

        if (mThumbnailView != null && mThumbnailView.get() != null) {
            return mThumbnailView.get();
        }

        TBImageView thumbnailImage = new TBImageView(context, mPublisherId);

        // Size hints come from the first request of the next batch only; a zero height or width
        // leaves the view's minimum size untouched. Without a placement no size hints are
        // applied.
        if(mPlacement != null && mPlacement.getNextBatchRequest() != null) {
            // Takes whichever request the placement-request map's iteration returns first.
            TBPlacementRequest request = mPlacement.getNextBatchRequest().getPlacementRequests()
                    .values().iterator().next();
            if (request != null) {
                int placementHeight = request.getThumbnailHeight();
                int placementWidth = request.getThumbnailWidth();

                if (placementHeight != 0 && placementWidth != 0) {
                    thumbnailImage.setMinimumWidth(placementWidth);
                    thumbnailImage.setMinimumHeight(placementHeight);
                }
            }
        }
        // Unlike the sized overload, the URL is loaded as given, with no size rewriting.
        loadImageViewUrl(thumbnailImage, getImageUrl(), null);
        return thumbnailImage;
    }

    // Loads through Blicasso and passes the placeholder flag only when a placeholder is
    // configured. An empty URL is reported to the error listener with Uri.EMPTY. The view is
    // cached after every branch, including when loading is overridden, but an exception leaves it
    // uncached, so the next call builds a new one.
    private void loadImageViewUrl(final TBImageView thumbnailImage, final String imageUrl, final BlicassoCallback callbackFromUser) {
        try {
            thumbnailImage.setAdjustViewBounds(true);
            thumbnailImage.setRecommendationItem(this);
            // when image loading is overridden the view is still remembered, but nothing is loaded into it
            if(!TaboolaApi.getInstance(mPublisherId).isOverrideImageLoad()) {
                if(!TextUtils.isEmpty(imageUrl)) {
                    Drawable placeholder = TaboolaApi.getInstance(mPublisherId).getImagePlaceholder();
                    Blicasso.getInstance().setUrlInImageView(imageUrl, thumbnailImage, placeholder != null, placeholder, callbackFromUser);
                } else {
                    TBImageErrorListener errorListener = TaboolaApi.getInstance().getImageErrorListener();
                    if(errorListener != null) {
                        try {
                            // Exceptions from the listener are caught so that a failing listener
                            // cannot stop the log line and the view caching that follow.
                            errorListener.onImageLoadFailed(Uri.EMPTY, new Exception("image URL is empty"));
                        } catch (Exception e) {
                            Logger.e(TAG, e.getMessage(), e);
                        }
                    }

                    Logger.e(TAG, "image URL is empty");
                }
            }
            mThumbnailView = new WeakReference<>(thumbnailImage);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }

    // Returns "" for a missing or empty list, but returns null if the first thumbnail has no url;
    // TextUtils.isEmpty treats both as empty downstream.
    private String getImageUrl(){
        if(thumbnail == null || thumbnail.isEmpty()){
            Logger.e(TAG, "thumbnail is null or empty - returning empty image url");
            return "";
        }
        return thumbnail.get(0).getUrl();
    }

    @Override
    public TBTextView getTitleView(Context context) {

        if (mTitleView != null && mTitleView.get() != null) {
            return mTitleView.get();
        }

        TBTextView text = new TBTextView(context, mPublisherId);
        text.setRecommendationItem(this);
        text.setText(name);
        text.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        text.setTextSize(16);
        text.setTextColor(Color.BLACK);
        mTitleView = new WeakReference<>(text);
        return text;
    }

    @Override
    public TBTextView getBrandingView(Context context) {
        if (mBrandingView != null && mBrandingView.get() != null) {
            return mBrandingView.get();
        }

        if(!TextUtils.isEmpty(branding)) {
            TBTextView text = new TBTextView(context, mPublisherId);
            text.setRecommendationItem(this);
            text.setText(branding);
            text.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            text.setTextSize(11);
            text.setTextColor(Color.rgb(153, 153, 153));
            mBrandingView = new WeakReference<>(text);
            return text;
        }else{
            return null;
        }
    }

    @Override
    public TBTextView getDescriptionView(Context context) {
        if (mDescriptionView != null && mDescriptionView.get() != null) {
            return mDescriptionView.get();
        }

        if(!TextUtils.isEmpty(description)) {
            TBTextView text = new TBTextView(context, mPublisherId);
            text.setRecommendationItem(this);
            text.setText(description);
            text.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            text.setTextSize(11);
            text.setTextColor(Color.rgb(153, 153, 153));
            mDescriptionView = new WeakReference<>(text);
            return text;
        }else{
            return null;
        }
    }

    @Override
    public void prefetchThumbnail() {
        if(TaboolaApi.getInstance(mPublisherId).isOverrideImageLoad()) {
            return;
        }
        String imageUrl = getImageUrl();
        if(!TextUtils.isEmpty(imageUrl)) {
            Blicasso.getInstance().cacheImageFromUrl(imageUrl, new BlicassoCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                }

                @Override
                public void onFailure(String error) {
                }
            });
        }
    }

    @Override
    public void handleClick(Context context) {
        TBPublisherApi publisherApi = TaboolaApi.getInstance(mPublisherId);
        if(publisherApi.isInitialized()) {
            String widgetName = mPlacement.getName();
            String widgetId = mPlacement.getId();
            String itemId = this.id;
            String clickUrl = this.url;
            boolean organic = isOrganic();
            String clickType = this.type;
            List<String> clickTrackingPixels = trackingPixelMap == null ? null : trackingPixelMap.get("c");
            String customData = extraDataMap == null ? null : extraDataMap.get(CUSTOM_DATA_KEY);

            publisherApi.onItemClick(context, widgetName, widgetId, itemId,
                    clickUrl, organic, clickType, clickTrackingPixels, customData);
        } else {
            reportErrorNotInitialized();
        }
    }

    private void reportErrorNotInitialized() {
        Logger.e(TAG, "TBPublisherApi is not initialized, mPublisherId =  " + mPublisherId, new Exception());
    }


    public HashMap<String, String> getExtraDataMap() {
        return extraDataMap;
    }

    // Public entry points that check initialization before calling the package-private handlers;
    // otherwise they only log an error.
    public void notifyAvailable() {
        if(TaboolaApi.getInstance(mPublisherId).isInitialized()) {
            onViewAvailable();
        } else {
            reportErrorNotInitialized();
        }
    }

    public void notifyVisible() {
        if(TaboolaApi.getInstance(mPublisherId).isInitialized()) {
            onViewVisible();
        } else {
            reportErrorNotInitialized();
        }
    }

    public TBPlacement getPlacement() {
        return mPlacement;
    }

    void onViewAvailable(){
        //report view available for relevant placement
        mPlacement.onItemAvailable();
    }

    void onViewVisible(){
        Logger.d(TAG, "RecommendationItemVisible: " + id);

        //set item visibility timestamp if not set yet
        if(onVisibleTimestamp == 0){
            onVisibleTimestamp = System.currentTimeMillis();
        }

        //set item visible
        wasRecommendationItemVisible = true;

        //report view visible for relevant placement
        mPlacement.onItemVisible();

        //stop getRecommendation item visibility tracking
        stopVisibilityCheck();
    }

    // Example with an ignore time of 500 ms and the item first seen at 10,000: a click at 10,400
    // is ignored, and a click at exactly 10,500 is also ignored because the test is strict, while
    // a click at 10,600 is forwarded.
    void onViewClick(Context context) {
        if(wasRecommendationItemVisible){
            TBPublisherApi publisherApi = TaboolaApi.getInstance(mPublisherId);
            if(publisherApi.isInitialized()) {
                //check if was visibleMs long enough -> click can be registered

                int onClickIgnoreTimeMs = publisherApi.getOnClickIgnoreTimeMs();

                if(onVisibleTimestamp + onClickIgnoreTimeMs < System.currentTimeMillis()) {
                    String widgetName = mPlacement.getName();
                    String widgetId = mPlacement.getId();
                    String itemId = this.id;
                    String clickUrl = this.url;
                    boolean organic = isOrganic();
                    String clickType = this.type;
                    List<String> clickTrackingPixels = trackingPixelMap == null ? null : trackingPixelMap.get("c");
                    String customData = extraDataMap == null ? null : extraDataMap.get(CUSTOM_DATA_KEY);

                    publisherApi.onItemClick(context, widgetName, widgetId, itemId,
                            clickUrl, organic, clickType, clickTrackingPixels, customData);
                }
                else{
                    Logger.d(TAG, "onViewClick: click ignored, because item was visible for less than " + onClickIgnoreTimeMs + " ms");
                }
            } else {
                reportErrorNotInitialized();
            }
        }
        else{
            Logger.d(TAG, "onViewClick: click ignored, because item is not considered visible");
        }
    }

    // Only views still held by their weak references are told to stop; collected or never-built
    // views are skipped.
    private void stopVisibilityCheck() {
        if(mThumbnailView != null && mThumbnailView.get() != null){
            mThumbnailView.get().stopVisibilityCheck();
        }
        if(mTitleView != null && mTitleView.get() != null){
            mTitleView.get().stopVisibilityCheck();
        }
        if(mBrandingView != null && mBrandingView.get() != null){
            mBrandingView.get().stopVisibilityCheck();
        }
        if(mDescriptionView != null && mDescriptionView.get() != null){
            mDescriptionView.get().stopVisibilityCheck();
        }
    }

    public void setPlacement(TBPlacement placement) {
        mPlacement = placement;
    }

    void setExtraDataMap(HashMap<String, String> extraDataMap) {
        this.extraDataMap = extraDataMap;
    }

    // Compares case-insensitively; a null origin yields false.
    boolean isOrganic(){
        return "organic".equalsIgnoreCase(origin);
    }

    void setHighlighted(boolean shouldHighlightItem) {
        // 0x000000 has zero alpha, so un-highlighting makes the background fully transparent
        // rather than black; highlighting paints opaque green.
        int paintColor = 0x000000;
        if (shouldHighlightItem) {
            paintColor = 0xFF00FF00;
        }

        // A view that was never created is skipped. The description view is never highlighted.
        TBImageView thumbViewImpl = mThumbnailView == null ? null : mThumbnailView.get();
        TBTextView titleViewImpl = mTitleView == null ? null : mTitleView.get();
        TBTextView brandingViewImpl = mBrandingView == null ? null : mBrandingView.get();

        if (thumbViewImpl != null) {
            thumbViewImpl.setBackgroundColor(paintColor);
        }
        if (titleViewImpl != null) {
            titleViewImpl.setBackgroundColor(paintColor);
        }
        if (brandingViewImpl != null) {
            brandingViewImpl.setBackgroundColor(paintColor);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public String getPublisherId() {
        return mPublisherId;
    }

    void setPublisherId(String _publisherId) {
        mPublisherId = _publisherId;
    }

    public static final Creator<TBRecommendationItem> CREATOR = new Creator<TBRecommendationItem>() {
        @Override
        public TBRecommendationItem createFromParcel(Parcel in) {
            return new TBRecommendationItem(in);
        }

        @Override
        public TBRecommendationItem[] newArray(int size) {
            return new TBRecommendationItem[size];
        }
    };

    // The placement handles the event when present; otherwise it goes straight to the publisher
    // API tagged with this item's id, which requires initialization.
    public void reportEvent(String eventName, Map<String, String> eventDataMap, String eventId) {
        if (mPlacement != null) {
            mPlacement.reportEvent(eventName, eventDataMap, eventId);
        } else {
            TBPublisherApi publisherApi = TaboolaApi.getInstance(mPublisherId);
            if (publisherApi.isInitialized()) {
                publisherApi.reportClientEvent(eventName, eventDataMap, eventId, id);
            } else {
                reportErrorNotInitialized();
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Field order must match the Parcel constructor exactly; a null tracking map is written as a
    // count of zero.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        // A null extraDataMap is stored as null in the Bundle and read back as null.
        bundle.putSerializable("extraDataMap", extraDataMap);

        dest.writeBundle(bundle);
        dest.writeTypedList(thumbnail);
        dest.writeString(name);
        dest.writeString(mPublisherId);
        dest.writeString(branding);
        dest.writeString(description);
        dest.writeString(id);
        dest.writeString(url);
        dest.writeString(type);
        dest.writeString(origin);
        dest.writeLong(onVisibleTimestamp);
        dest.writeByte((byte) (wasRecommendationItemVisible ? 1 : 0));
        if(trackingPixelMap != null) {
            dest.writeInt(this.trackingPixelMap.size());
            for (Map.Entry<String, List<String>> entry : trackingPixelMap.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeStringList(entry.getValue());
            }
        } else {
            dest.writeInt(0);
        }
    }

    // Carries only the image url, both from JSON and through the parcel.
    private static class Thumbnail implements Parcelable{
        @SerializedName("url") @Expose
        private String url;


        protected Thumbnail(Parcel in) {
            url = in.readString();
        }

        String getUrl(){
            return url;
        }

        public static final Creator<Thumbnail> CREATOR = new Creator<Thumbnail>() {
            @Override
            public Thumbnail createFromParcel(Parcel in) {
                return new Thumbnail(in);
            }

            @Override
            public Thumbnail[] newArray(int size) {
                return new Thumbnail[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
        }
    }

    Map<String, List<String>> getTrackingPixelMap(){
        return trackingPixelMap;
    }

    // Stores the caller's map reference directly; later changes made by the caller are visible to
    // click reporting.
    void setTrackingPixelMap(Map<String, List<String>> map){
        this.trackingPixelMap = map;
    }
}
