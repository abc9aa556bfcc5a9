/*
 * Holds the title, description, image link, target link and extra string pairs of one push
 * notification, and lets Android carry it between components as a Parcelable. The parcel
 * constructor must read the fields in the same order that writeToParcel writes them: four strings,
 * then the map. Change both together, or fields will land in the wrong slots. CREATOR is what the
 * platform calls to rebuild instances and arrays from a parcel.
 */
package com.cyratra.android.plus.notifications.push.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class TBPushRawData implements Parcelable {

    private String title = "";
    private String description = "";
    private String imageUrl = "";
    private String url = "";
    /**
     * Starts as an empty map, so an instance made with the no-argument constructor returns an
     * empty map from getCustomData.
     */
    private Map<String, String> customData = new HashMap<>();

    TBPushRawData() {
    }

    public TBPushRawData(String title, String description, String imageUrl, String url, Map<String, String> customData) {
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.url = url;
        // The caller's map reference is stored as given, with no copy. Later changes the caller
        // makes to that map show through getCustomData.
        this.customData = customData;
    }

    // <editor-fold defaultstate="collapsed" desc="Getters">
    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getCustomData() {
        return customData;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Parcelable Implementation">
    @SuppressWarnings("unchecked")
    private TBPushRawData(Parcel in) {
        title = in.readString();
        description = in.readString();
        imageUrl = in.readString();
        url = in.readString();
        // A fresh HashMap receives the entries that readMap reads back, in the form writeToParcel
        // wrote them.
        customData = new HashMap<>();
        in.readMap(customData, String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(title);
        out.writeString(description);
        out.writeString(imageUrl);
        out.writeString(url);
        out.writeMap(customData);
    }

    public static final Creator<TBPushRawData> CREATOR = new Creator<TBPushRawData>() {
        @Override
        public TBPushRawData createFromParcel(Parcel in) {
            return new TBPushRawData(in);
        }

        @Override
        public TBPushRawData[] newArray(int size) {
            return new TBPushRawData[size];
        }
    };
    // </editor-fold>

    @Override
    public String toString() {
        return "TBPushRawData{" +
                "title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", url='" + url + '\'' +
                ", customData=" + customData.toString() +
                '}';
    }
}
