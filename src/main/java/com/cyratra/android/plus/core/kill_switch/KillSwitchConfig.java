/*
 * Top-level kill-switch settings: a nested frequent-crash configuration and a list of device names
 * for which the feature is turned off. Both fields start as non-null defaults and are mapped by
 * Blison keys. The Parcel constructor and writeToParcel must keep the same order: the nested
 * config first, then the string list.
 */
package com.cyratra.android.plus.core.kill_switch;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyratra.android.plus.common.global_components.blison.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KillSwitchConfig implements Parcelable {
    private static final String FREQUENT_CRASH_BLOCK = "frequentCrashBlock";
    private static final String BLOCKED_DEVICES = "blockedDevices";
    public static final Creator<KillSwitchConfig> CREATOR = new Creator<KillSwitchConfig>() {
        @Override
        public KillSwitchConfig createFromParcel(Parcel in) {
            return new KillSwitchConfig(in);
        }

        @Override
        public KillSwitchConfig[] newArray(int size) {
            return new KillSwitchConfig[size];
        }
    };

    /**
     * Returns a new, modifiable list that holds only the frequentCrashBlock key; the
     * blockedDevices key is not in it.
     */
    public static ArrayList<String> getRequiredFields() {
        return new ArrayList<>(Collections.singletonList(FREQUENT_CRASH_BLOCK));
    }

    @SerializedName(FREQUENT_CRASH_BLOCK)
    private FrequentCrashBlockConfig frequentCrashBlockConfig = new FrequentCrashBlockConfig();

    /**
     * Entries are compared by exact string match against the device name in
     * KillSwitchUtil.isDeviceSupported.
     */
    @SerializedName(BLOCKED_DEVICES)
    private List<String> blockedDevices = new ArrayList<>();

    public KillSwitchConfig() {
        super();
    }

    protected KillSwitchConfig(Parcel in) {
        // Passing FrequentCrashBlockConfig's class loader lets readParcelable find that type's
        // CREATOR.
        frequentCrashBlockConfig = in.readParcelable(FrequentCrashBlockConfig.class.getClassLoader());
        blockedDevices = in.createStringArrayList();
    }

    public FrequentCrashBlockConfig getFrequentCrashBlockConfig() {
        return frequentCrashBlockConfig;
    }

    public List<String> getBlockedDevices() {
        return blockedDevices;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(frequentCrashBlockConfig, flags);
        dest.writeStringList(blockedDevices);
    }
}
