/*
 * Holds the top-level SDK+ configuration that Blison builds from JSON: a required "core" section,
 * an optional push-notifications JSON object and a list of localization strings. The class is also
 * Parcelable. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them: the core parcelable, the notification JSON as a string, then the list. Changing the order
 * on one side without the other breaks unparcelling.
 */
package com.cyratra.android.plus.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cyratra.android.plus.common.BaseConfig;
import com.cyratra.android.plus.common.LocalizationStrings;
import com.cyratra.android.plus.common.global_components.blison.SerializedName;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

public class SdkPlusConfig extends BaseConfig implements Parcelable
{
    private static final String PUSH_NOTIFICATIONS_CONFIG = "pushNotifications";
    private static final String LOCALIZATION_STRINGS = "localizationStrings";

    @SerializedName("core")
    private CoreConfig coreConfig;

    @SerializedName("pushNotifications")
    private JSONObject pushNotificationsConfig;

    @SerializedName(LOCALIZATION_STRINGS)
    private ArrayList<LocalizationStrings> localizationStrings = new ArrayList<>();

    /**
     * Builds a new mutable list on every call, so a caller such as the validator can change it
     * without affecting later calls; "core" is the only required key.
     */
    public static ArrayList<String> getRequiredFields()
    {
        return new ArrayList<>(Collections.singletonList("core"));
    }

    protected SdkPlusConfig(Parcel in)
    {
        coreConfig = in.readParcelable(CoreConfig.class.getClassLoader());
        String notificationConfigStr = in.readString();
        // An empty string is how writeToParcel encodes a null notification config, so it maps back
        // to null. Text that fails to parse also becomes null instead of aborting the whole
        // unparcel.
        if (!TextUtils.isEmpty(notificationConfigStr))
        {
            try {
                pushNotificationsConfig = new JSONObject(notificationConfigStr);
            } catch (Exception e) {
                pushNotificationsConfig = null;
            }
        }
        else
        {
            pushNotificationsConfig = null;
        }

        // readList appends into the list it is given, so a new empty list is made first to receive
        // the parcelled entries.
        localizationStrings = new ArrayList<>();
        in.readList(localizationStrings, LocalizationStrings.class.getClassLoader());

    }

    public SdkPlusConfig() {
    }

    public CoreConfig getCoreConfig() {
        return coreConfig;
    }

    public JSONObject getPushNotificationsConfig() {
        return pushNotificationsConfig;
    }

    public ArrayList<LocalizationStrings> getLocalizationStrings() {
        return localizationStrings;
    }

    public static final Creator<SdkPlusConfig> CREATOR = new Creator<SdkPlusConfig>()
    {
        @Override
        public SdkPlusConfig createFromParcel(Parcel in)
        {
            return new SdkPlusConfig(in);
        }

        @Override
        public SdkPlusConfig[] newArray(int size)
        {
            return new SdkPlusConfig[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(coreConfig, flags);
        // A null config is still written as a string ("") so that the reader always finds a string
        // at this position before the list.
        if(pushNotificationsConfig != null)
        {
            dest.writeString(pushNotificationsConfig.toString());
        }
        else
        {
            dest.writeString("");
        }
        dest.writeList(localizationStrings);

    }
}
