/*
 * Describes one placement within a recommendations request. Public builder-style setters cover
 * name, recommendation count, target type and thumbnail size. Package code assigns the id, the
 * visibility flag and the batch counter. generatePlacementQueryParameters turns these into
 * "placement<id>.*" query entries and requires a non-zero id, so setId must be called before it.
 * The object round-trips through a Parcel in a fixed field order.
 */
package com.cyratra.androidinternal.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class TBPlacementRequest implements PublicApi.PublicTBPlacementRequest, Parcelable
{
    private String mName;
    private int mRecCount;
    private String mTargetType;
    private int mThumbnailWidth;
    private int mThumbnailHeight;
    private boolean mIsVisible;
    private boolean mIsAvailable;
    /**
     * Zero means unassigned; generatePlacementQueryParameters throws while it stays zero.
     */
    private int mId = 0;
    /**
     * Stays 0 for the first batch; each incrementBatchCounter raises it, and any non-zero value is
     * appended to the name sent in the query.
     */
    private int mBatchCounter = 0;

    /**
     * Reads fields in the same order writeToParcel writes them; the two must change together.
     */
    protected TBPlacementRequest(Parcel in)
    {
        mId = in.readInt();
        mBatchCounter = in.readInt();
        mName = in.readString();
        mRecCount = in.readInt();
        mTargetType = in.readString();
        mThumbnailWidth = in.readInt();
        mThumbnailHeight = in.readInt();
        mIsVisible = in.readByte() != 0;
        mIsAvailable = in.readByte() != 0;
    }

    public TBPlacementRequest(String name, int recCount)
    {
        // Defaults run first, so the arguments are applied after them. Thumbnail size stays 0x0
        // and is therefore left out of the query until setThumbnailSize is called.
        initDefaultValues();
        setRecCount(recCount);
        setName(name);
    }

    @Override
    public TBPlacementRequest setName(String name)
    {
        mName = name;
        return this;
    }

    @Override
    public TBPlacementRequest setRecCount(int recCount)
    {
        mRecCount = recCount;
        return this;
    }

    public int getRecCount()
    {
        return mRecCount;
    }

    @Override
    public TBPlacementRequest setTargetType(String targetType)
    {
        mTargetType = targetType;
        return this;
    }

    @Override
    public TBPlacementRequest setThumbnailSize(int width, int height)
    {
        mThumbnailWidth = width;
        mThumbnailHeight = height;
        return this;
    }

    public TBPlacementRequest setAvailable(boolean available)
    {
        mIsAvailable = available;
        return this;
    }


    TBPlacementRequest setVisible(boolean isVisible)
    {
        mIsVisible = isVisible;
        return this;
    }

    TBPlacementRequest setId(int id)
    {
        mId = id;
        return this;
    }

    String getName()
    {
        return mName;
    }

    int getId()
    {
        return mId;
    }

    int getThumbnailWidth()
    {
        return mThumbnailWidth;
    }

    int getThumbnailHeight()
    {
        return mThumbnailHeight;
    }

    boolean getAvailable()
    {
        return mIsAvailable;
    }

    TBPlacementRequest incrementBatchCounter()
    {
        ++mBatchCounter;
        return this;
    }

    int getBatchCounter()
    {
        return mBatchCounter;
    }

    /**
     * Example: id 2, batch counter 1, name "feed", count 4, defaults, no thumbnail gives
     * placement2.name="feed 1", placement2.rec-count="4", placement2.organic-type="mix",
     * placement2.visible="false", placement2.available="true", with no thumbnail keys.
     */
    Map<String, String> generatePlacementQueryParameters()
    {
        if(mId == 0) // mId must be set
        {
            throw new IllegalArgumentException("Placement id is not set");
        }

        Map<String, String> theMap = new HashMap<>();
        if(mBatchCounter == 0)
        {
            theMap.put("placement" + mId + ".name", mName);
        }
        else
        {
            theMap.put("placement" + mId + ".name", mName + " " + mBatchCounter);
        }
        theMap.put("placement" + mId + ".rec-count", String.valueOf(mRecCount));
        theMap.put("placement" + mId + ".organic-type", mTargetType);
        // Both dimensions must be non-zero; setting only one of them sends neither key.
        if(mThumbnailWidth != 0 && mThumbnailHeight != 0)
        {
            theMap.put("placement" + mId + ".thumbnail.width", String.valueOf(mThumbnailWidth));
            theMap.put("placement" + mId + ".thumbnail.height", String.valueOf(mThumbnailHeight));
        }

        theMap.put("placement" + mId + ".visible", String.valueOf(mIsVisible));
        theMap.put("placement" + mId + ".available", String.valueOf(mIsAvailable));

        return theMap;
    }

    private void initDefaultValues()
    {
        // Defaults: target type "mix", not visible, available.
        setTargetType("mix");
        setVisible(false);
        setAvailable(true);

    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Order must mirror the Parcel constructor: id and batch counter first, then the remaining
        // fields.
        dest.writeInt(mId);
        dest.writeInt(mBatchCounter);
        dest.writeString(mName);
        dest.writeInt(mRecCount);
        dest.writeString(mTargetType);
        dest.writeInt(mThumbnailWidth);
        dest.writeInt(mThumbnailHeight);
        dest.writeByte((byte) (mIsVisible ? 1 : 0));
        dest.writeByte((byte) (mIsAvailable ? 1 : 0));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<TBPlacementRequest> CREATOR = new Creator<TBPlacementRequest>()
    {
        @Override
        public TBPlacementRequest createFromParcel(Parcel in)
        {
            return new TBPlacementRequest(in);
        }

        @Override
        public TBPlacementRequest[] newArray(int size)
        {
            return new TBPlacementRequest[size];
        }
    };
}
