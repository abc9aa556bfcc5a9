/*
 * Holds the core section of the remote configuration: blison fills the fields from JSON by their
 * @SerializedName keys, and Android passes the object between components as a Parcelable.
 * getRequiredFields names the keys CoreConfigValidator checks before the JSON is parsed into this
 * class. The field initializers give a freshly built instance its starting values. The parcel
 * constructor and writeToParcel must keep the same field order, because a Parcel carries the
 * values in sequence with no names.
 */
package com.cyratra.android.plus.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyratra.android.plus.common.BaseConfig;
import com.cyratra.android.plus.common.global_components.blison.SerializedName;
import com.cyratra.android.plus.core.kill_switch.KillSwitchConfig;

import java.util.ArrayList;
import java.util.Arrays;

public class CoreConfig extends BaseConfig implements Parcelable {

    private static final String CONFIG_VERSION = "_configVersion";
    private static final String CONFIG_VARIANT = "configVariant";
    private static final String TABOOLA_API_KEY = "taboolaApiKey";
    private static final String CONFIG_CACHE_EXPIRATION_TIME_MS = "configCacheExpirationTimeMs";
    private static final String CONFIG_REFRESH_JOB_TRIGGER_INTERVAL_MS = "configRefreshJobTriggerIntervalMs";
    private static final String KUSTO_REPORT_FREQUENCY = "kustoReportFrequency";
    /**
     * Package-private rather than private so CoreConfigValidator can pull the nested kill switch
     * object out of the raw JSON by the same key.
     */
    static final String KILL_SWITCH = "killSwitch";


    @SerializedName(CONFIG_VERSION)
    private String configVersion;

    @SerializedName(CONFIG_VARIANT)
    private String configVariant;

    @SerializedName(TABOOLA_API_KEY)
    private String taboolaApiKey;

    @SerializedName(CONFIG_CACHE_EXPIRATION_TIME_MS)
    private long configCacheExpirationTimeMs = (long) 24 * 60 * 60 * 1000;

    @SerializedName(CONFIG_REFRESH_JOB_TRIGGER_INTERVAL_MS)
    private long configRefreshJobTriggerIntervalMs;

    @SerializedName(KUSTO_REPORT_FREQUENCY)
    private float kustoReportFrequency = 0.100f; // default of 10%

    @SerializedName(KILL_SWITCH)
    private KillSwitchConfig killSwitch;

    public CoreConfig() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value.
     */
    CoreConfig(Parcel inputParcel) {
        configVersion = inputParcel.readString();
        configCacheExpirationTimeMs = inputParcel.readLong();
        configRefreshJobTriggerIntervalMs = inputParcel.readLong();
        kustoReportFrequency = inputParcel.readFloat();
        configVariant = inputParcel.readString();
        taboolaApiKey = inputParcel.readString();
        // KillSwitchConfig's class loader is given so the nested Parcelable can be rebuilt; a null
        // written by writeToParcel comes back as null.
        killSwitch = inputParcel.readParcelable(KillSwitchConfig.class.getClassLoader());
    }

    public final static String CORE_CONFIG = "core";

    /**
     * Builds a new list on each call, so a caller may change it without affecting other callers.
     * The API key, cache expiration and report frequency keys are optional, so validation passes
     * without them.
     */
    public static ArrayList<String> getRequiredFields() {
        return new ArrayList<>(
                Arrays.asList(
                        CONFIG_VERSION,
                        CONFIG_REFRESH_JOB_TRIGGER_INTERVAL_MS,
                        CONFIG_VARIANT,
                        KILL_SWITCH));
    }

    public String getConfigVersion() {
        return configVersion;
    }

    public long getConfigCacheExpirationTimeMs() {
        return configCacheExpirationTimeMs;
    }

    public long getConfigRefreshJobTriggerIntervalMs() {
        return configRefreshJobTriggerIntervalMs;
    }

    public float getKustoReportFrequency() {
        return kustoReportFrequency;
    }

    public String getConfigVariant() {
        return configVariant;
    }

    public String getTaboolaApiKey() {
        return taboolaApiKey;
    }

    public KillSwitchConfig getKillSwitch(){
        return killSwitch;
    }

    // Parcelable

    public static final Creator<CoreConfig> CREATOR = new Creator<CoreConfig>() {
        @Override
        public CoreConfig createFromParcel(Parcel in) {
            // Delegates to the parcel constructor, which reads the values back in write order.
            return new CoreConfig(in);
        }

        @Override
        public CoreConfig[] newArray(int size) {
            return new CoreConfig[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in CoreConfig(Parcel); any one-sided
        // change shifts every later value.
        dest.writeString(configVersion);
        dest.writeLong(configCacheExpirationTimeMs);
        dest.writeLong(configRefreshJobTriggerIntervalMs);
        dest.writeFloat(kustoReportFrequency);
        dest.writeString(configVariant);
        dest.writeString(taboolaApiKey);
        dest.writeParcelable(killSwitch, flags);
    }
}
