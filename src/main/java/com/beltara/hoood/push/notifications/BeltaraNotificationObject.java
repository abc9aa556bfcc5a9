/*
 * A plain holder of one push message's fields with getters and setters, made Parcelable so it can
 * travel as an intent extra. writeToParcel and the Parcel constructor move the fields in one fixed
 * order, and CREATOR rebuilds instances through that constructor. Only repeatOnClick and actions
 * turn a null argument into an empty string; the other setters store what they get.
 */
package com.beltara.hoood.push.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One parsed push message, carried in the notification intents and the receiver broadcasts.
 */
public class BeltaraNotificationObject implements Parcelable {

    private String object;
    private String customData;
    /**
     * Starts as "" and its setter maps null to "", so a built object never reports null here.
     */
    private String repeatOnClick = "";
    private int notificationId;
    /**
     * Null unless set; writeStringList and createStringArrayList carry a null list through as
     * null.
     */
    private ArrayList<String> impTrackerArray;
    private String title = "";
    private String image = "";
    private String icon = "";
    private String description = "";
    private String actions = "";
    /**
     * An int flag; isSilent treats only 1 as silent, so 0, 2 or -1 all count as not silent.
     */
    private int silent;
    private String tag = "";
    private String url;
    private ArrayList<String> clickTrackerArray;
    private String taskId;
    private boolean scheduled;

    public BeltaraNotificationObject() {
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public String getRepeatOnClick() {
        return repeatOnClick;
    }

    public void setRepeatOnClick(String repeatOnClick) {
        this.repeatOnClick = repeatOnClick == null ? "" : repeatOnClick;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public ArrayList<String> getImpTrackerArray() {
        return impTrackerArray;
    }

    public void setImpTrackerArray(ArrayList<String> impTrackerArray) {
        this.impTrackerArray = impTrackerArray;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // No null mapping here, unlike repeatOnClick and actions, so title can become null.
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The action buttons as JSON array text; "" when there are none.
     */
    public String getActions() {
        return actions;
    }

    public void setActions(String actions) {
        // Null and an absent value both read back as "".
        this.actions = actions == null ? "" : actions;
    }

    public int getSilent() {
        return silent;
    }

    public void setSilent(int silent) {
        this.silent = silent;
    }

    public boolean isSilent() {
        return silent == 1;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<String> getClickTrackerArray() {
        return clickTrackerArray;
    }

    public void setClickTrackerArray(ArrayList<String> clickTrackerArray) {
        this.clickTrackerArray = clickTrackerArray;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * True for the notifications BeltaraScheduledNotifications posts.
     */
    public boolean isScheduled() {
        return scheduled;
    }

    public void setScheduled(boolean scheduled) {
        this.scheduled = scheduled;
    }

    /**
     * A new field must be written and read at the same position in both methods, or every later
     * field is read from the wrong bytes.
     */
    protected BeltaraNotificationObject(Parcel in) {
        // Same order as writeToParcel.
        object = in.readString();
        customData = in.readString();
        repeatOnClick = in.readString();
        notificationId = in.readInt();
        impTrackerArray = in.createStringArrayList();
        title = in.readString();
        image = in.readString();
        icon = in.readString();
        description = in.readString();
        actions = in.readString();
        silent = in.readInt();
        tag = in.readString();
        url = in.readString();
        clickTrackerArray = in.createStringArrayList();
        taskId = in.readString();
        // Written as 1 or 0; any value other than 1 reads as false.
        scheduled = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(object);
        dest.writeString(customData);
        dest.writeString(repeatOnClick);
        dest.writeInt(notificationId);
        dest.writeStringList(impTrackerArray);
        dest.writeString(title);
        dest.writeString(image);
        dest.writeString(icon);
        dest.writeString(description);
        dest.writeString(actions);
        dest.writeInt(silent);
        dest.writeString(tag);
        dest.writeString(url);
        dest.writeStringList(clickTrackerArray);
        dest.writeString(taskId);
        dest.writeInt(scheduled ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this public static field; Android looks it up by name to rebuild the
     * object.
     */
    public static final Creator<BeltaraNotificationObject> CREATOR = new Creator<BeltaraNotificationObject>() {
        @Override
        public BeltaraNotificationObject createFromParcel(Parcel in) {
            return new BeltaraNotificationObject(in);
        }

        @Override
        public BeltaraNotificationObject[] newArray(int size) {
            return new BeltaraNotificationObject[size];
        }
    };
}
