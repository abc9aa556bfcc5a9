package com.cyratra.android.plus.notifications.push.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyratra.android.plus.common.utils.UrlCleanupUtil;

/**
 * Parcelable content of one breaking-news push, carried in the notification's intents.
 */
public class BreakingNotificationContent implements Parcelable {

    private final String title;
    private final String description;
    private final String image;
    private final String url;
    private final String brand;
    private final int id;

    public BreakingNotificationContent(String title, String description, String image, String url, String brand, int id) {
        this.title = title;
        this.description = description;
        this.image = image;
        this.url = url;
        this.brand = brand;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getBrand() {
        return brand;
    }

    public int getId() {
        return id;
    }

    public String getIdAsString() {
        return String.valueOf(id);
    }

    /**
     * The destination URL with any ad-click wrapper removed; "" for a missing URL.
     */
    public String getCleanUrl() {
        return UrlCleanupUtil.cleanAndDecodeUrl(url);
    }

    // <editor-fold defaultstate="collapsed" desc="Parcelable Implementation">
    private BreakingNotificationContent(Parcel in) {
        // Same order as writeToParcel.
        title = in.readString();
        description = in.readString();
        image = in.readString();
        url = in.readString();
        brand = in.readString();
        id = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(title);
        out.writeString(description);
        out.writeString(image);
        out.writeString(url);
        out.writeString(brand);
        out.writeInt(id);
    }

    public static final Creator<BreakingNotificationContent> CREATOR = new Creator<BreakingNotificationContent>() {
        @Override
        public BreakingNotificationContent createFromParcel(Parcel in) {
            return new BreakingNotificationContent(in);
        }

        @Override
        public BreakingNotificationContent[] newArray(int size) {
            return new BreakingNotificationContent[size];
        }
    };
    // </editor-fold>

    @Override
    public String toString() {
        return "BreakingNotificationContent{title='" + title + "', url='" + url + "', id=" + id + '}';
    }
}
