/*
 * Holds one placement's recommendation items and its id, ui and variant, which carry serializer
 * annotations for the JSON keys "list", "id", "ui" and "variant". It tells the TBPublisherApi
 * instance for mPublisherId when the placement's items become available or visible, and it
 * forwards client events to that instance. The whole object, including its items and the next
 * batch request, round-trips through a Parcel. On unparceling, each item gets its placement
 * back-reference again. A lazily created Handler, holding the placement weakly, toggles
 * highlighting of all items when a monitor message arrives.
 */
package com.cyratra.androidinternal.api;

import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.cyratra.android.plus.common.global_components.blison.Expose;
import com.cyratra.android.plus.common.global_components.blison.SerializedName;
import com.cyratra.androidinternal.MonitorManager;
import com.cyratra.androidinternal.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TBPlacement implements PublicApi.PublicTBPlacement, Parcelable
{
    /**
     * Starts as an empty list, so the loops in prefetchThumbnails and setHighlighted have
     * something to iterate when no list is assigned.
     */
    @Expose
    @SerializedName("list")
    private List<TBRecommendationItem> mRecommendationItems = new ArrayList<>();

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("ui")
    private String ui;

    @Expose
    @SerializedName("variant")
    private String variant;

    /**
     * Marked transient so the serializer skips it; it is also not written to the Parcel and is
     * rebuilt on demand by getApiMonitorHandler.
     */
    private transient ApiMonitorHandler mApiMonitorHandler;

    private String mPlacementName;
    private String mPlacementKey;
    private String mPublisherId;
    /**
     * One-shot guards for onItemAvailable and onItemVisible; setHasReportedAvailability can clear
     * the availability guard so it reports again.
     */
    private boolean hasReportedAvailability;
    private boolean hasReportedVisibility;
    private boolean mIsHighlighted;
    private TBRecommendationsRequest mNextBatchRequest;
    private static final String TAG = "TBPlacement";

    /**
     * Fields must be read in exactly the order writeToParcel writes them; changing one side alone
     * corrupts every later field.
     */
    protected TBPlacement(Parcel in)
    {
        id = in.readString();
        ui = in.readString();
        variant = in.readString();
        mPlacementName = in.readString();
        mPlacementKey = in.readString();
        mPublisherId = in.readString();
        mRecommendationItems = in.createTypedArrayList(TBRecommendationItem.CREATOR);
        hasReportedAvailability = in.readByte() != 0;
        hasReportedVisibility = in.readByte() != 0;
        mIsHighlighted = in.readByte() != 0;
        mNextBatchRequest = in.readParcelable(TBRecommendationsRequest.class.getClassLoader());

        // Parceled items do not carry their owning placement, so the back-reference is restored
        // here.
        for (TBRecommendationItem tbRecommendationItem : mRecommendationItems)
        {
            tbRecommendationItem.setPlacement(this);
        }
    }

    @Override
    public List<TBRecommendationItem> getItems()
    {
        return mRecommendationItems;
    }

    @Override
    public void prefetchThumbnails()
    {
        for(TBRecommendationItem tbRecommendationItem: mRecommendationItems)
        {
            tbRecommendationItem.prefetchThumbnail();
        }
    }

    public void notifyAvailable()
    {
        onItemAvailable();
    }

    /**
     * Reads the batch counter of the first placement request returned by the next batch request's
     * map iterator, minus one; a counter of 3 gives batch id 2. It needs mNextBatchRequest set and
     * its map non-empty; otherwise it throws.
     */
    public int getBatchId()
    {
        return mNextBatchRequest.getPlacementRequests().values().iterator().next().getBatchCounter() - 1;
    }

    void onItemAvailable()
    {
        if(!hasReportedAvailability)
        {
            // The flag is set before the initialization check, so a call made while the API is
            // uninitialized still uses up the single report and is not retried.
            hasReportedAvailability = true;
            TBPublisherApi tbPublisherApi = TaboolaApi.getInstance(mPublisherId);
            if(tbPublisherApi.isInitialized())
            {
                tbPublisherApi.onPlacementAvailable(id, this);
                if(tbPublisherApi.isSdkMonitorEnabled())
                {
                    tbPublisherApi.sendApiAvailable(id);
                }
            }
            else
            {
                reportErrorNotInitialized();
            }

        }
    }

    private void reportErrorNotInitialized()
    {
        // The exception is never thrown; it only supplies a stack trace to the log entry.
        Exception exception = new Exception();
        Logger.e(TAG, "TBPublisherApi is not initialized, mPublisherId =  " + mPublisherId, exception);
    }

    void onItemVisible()
    {
        Log.d(TAG, "onItemVisible() called");
        if(!hasReportedVisibility)
        {
            // The same one-shot rule as availability applies: the flag is set even when the API
            // turns out to be uninitialized.
            hasReportedVisibility = true;
            TBPublisherApi tbPublisherApi = TaboolaApi.getInstance(mPublisherId);
            if(tbPublisherApi.isInitialized())
            {
                tbPublisherApi.onPlacementVisible(id, this);
                if(tbPublisherApi.isSdkMonitorEnabled())
                {
                    tbPublisherApi.sendApiVisible(id);
                }
            }
            else
            {
                reportErrorNotInitialized();
            }
        }
    }

    /**
     * Unlike the availability and visibility reports, this has no guard and sends on every call
     * while the API is initialized.
     */
    public void reportEvent(String eventName, Map<String, String> extras, String eventComponent)
    {
        TBPublisherApi tbPublisherApi = TaboolaApi.getInstance(mPublisherId);
        if(tbPublisherApi.isInitialized())
        {
            tbPublisherApi.reportClientEvent(eventName, extras, eventComponent, id);
        }
        else
        {
            reportErrorNotInitialized();
        }
    }

    String getName()
    {
        return mPlacementName;
    }

    void setName(String name)
    {
        mPlacementName = name;
    }

    String getPlacementKey()
    {
        return mPlacementKey;
    }

    public void setPlacementKey(String placementKey)
    {
        this.mPlacementKey = placementKey;
    }

    String getPublisherId()
    {
        return mPublisherId;
    }

    void setPublisherId(String publisherId)
    {
        mPublisherId = publisherId;
    }

    String getId()
    {
        return id;
    }

    void setHasReportedAvailability(boolean hasReportedAvailability)
    {
        this.hasReportedAvailability = hasReportedAvailability;
    }

    TBRecommendationsRequest getNextBatchRequest()
    {
        return mNextBatchRequest;
    }

    void setNextBatchRequest(TBRecommendationsRequest mNextBatchRequest)
    {
        this.mNextBatchRequest = mNextBatchRequest;
    }

    private boolean isHighlighted()
    {
        return mIsHighlighted;
    }

    /**
     * Stores the state and pushes it to every current item; items added later do not receive it.
     */
    private void setHighlighted(boolean isHighlighted)
    {
        mIsHighlighted = isHighlighted;
        for(TBRecommendationItem tbRecommendationItem: mRecommendationItems)
        {
            tbRecommendationItem.setHighlighted(mIsHighlighted);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(id);
        dest.writeString(ui);
        dest.writeString(variant);
        dest.writeString(mPlacementName);
        dest.writeString(mPlacementKey);
        dest.writeString(mPublisherId);
        dest.writeTypedList(mRecommendationItems);
        dest.writeByte((byte) (hasReportedAvailability ? 1 : 0));
        dest.writeByte((byte) (hasReportedVisibility ? 1 : 0));
        dest.writeByte((byte) (mIsHighlighted ? 1 : 0));
        // Written last, so the constructor must read it last; a null request is allowed by
        // writeParcelable.
        dest.writeParcelable(mNextBatchRequest, flags);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<TBPlacement> CREATOR = new Creator<TBPlacement>()
    {
        @Override
        public TBPlacement createFromParcel(Parcel in)
        {
            return new TBPlacement(in);
        }

        @Override
        public TBPlacement[] newArray(int size)
        {
            return new TBPlacement[size];
        }
    };

    /**
     * Keeps only a weak reference so that queued messages do not keep the placement alive;
     * messages arriving after it is collected are ignored.
     */
    static class ApiMonitorHandler extends Handler
    {
        private final WeakReference<TBPlacement> mPlacementWeakReference;

        ApiMonitorHandler(TBPlacement tbPlacement)
        {
            mPlacementWeakReference = new WeakReference<>(tbPlacement);
        }

        @Override
        public void handleMessage(Message msg)
        {
            TBPlacement tbPlacement = mPlacementWeakReference.get();
            // MSG_HIGHLIGHT_PLACEMENT: toggle highlighting of this placement's items
            if(msg.what == MonitorManager.MSG_HIGHLIGHT_PLACEMENT && tbPlacement != null)
            {
                // Each highlight message flips the current state, so two messages return the items
                // to their previous state.
                tbPlacement.setHighlighted(!tbPlacement.isHighlighted());
            }
        }
    }

    ApiMonitorHandler getApiMonitorHandler()
    {
        // Created on first use; the implicit Handler() super constructor binds it to the calling
        // thread's Looper, so the first call must come from a thread that has one.
        if(mApiMonitorHandler == null)
        {
            mApiMonitorHandler = new ApiMonitorHandler(this);
        }

        return mApiMonitorHandler;
    }
}
