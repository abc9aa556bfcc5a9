/*
 * Holds the four settings that decide when repeated crashes block notifications: an on/off flag,
 * how many exceptions are allowed, the window they are counted over and how long a block lasts.
 * The fields carry Blison SerializedName keys for JSON mapping, and the class is Parcelable so it
 * can be passed in a Parcel. Values are exposed only through getters.
 */
package com.cyratra.android.plus.core.kill_switch;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyratra.android.plus.common.global_components.blison.SerializedName;

public class FrequentCrashBlockConfig implements Parcelable {

    public static final Creator<FrequentCrashBlockConfig> CREATOR = new Creator<FrequentCrashBlockConfig>() {
        @Override
        public FrequentCrashBlockConfig createFromParcel(Parcel in) {
            return new FrequentCrashBlockConfig(in);
        }

        @Override
        public FrequentCrashBlockConfig[] newArray(int size) {
            return new FrequentCrashBlockConfig[size];
        }
    };
    private static final String IS_FREQUENT_CRASH_BLOCK_ENABLED = "isFrequentCrashBlockEnabled";
    private static final String EXCEPTION_COUNT_THRESHOLD = "exceptionCountThreshold";
    private static final String EXCEPTION_COUNT_PERIOD_MS = "exceptionCountPeriodMs";
    private static final String KILL_SWITCH_DURATION_MS = "killSwitchDurationMs";
    @SerializedName(IS_FREQUENT_CRASH_BLOCK_ENABLED)
    private boolean isFrequentCrashBlockEnabled = true;
    /**
     * The default of 5 is compared with a strict greater-than in SdkPlusExceptionHandler, so the
     * sixth exception inside the window is what starts a block.
     */
    @SerializedName(EXCEPTION_COUNT_THRESHOLD)
    private long exceptionCountThreshold = 5;
    /**
     * The counting window defaults to 86_400_000 ms, which is 24 hours.
     */
    @SerializedName(EXCEPTION_COUNT_PERIOD_MS)
    private long exceptionCountPeriodMs = 86_400_000;
    /**
     * A block lasts 259_200_000 ms, which is 72 hours, by default.
     */
    @SerializedName(KILL_SWITCH_DURATION_MS)
    private long killSwitchDurationMs = 259_200_000;

    public FrequentCrashBlockConfig() {
        super();
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: the flag byte, then three
     * longs. Changing one order without the other corrupts every value after the change.
     */
    protected FrequentCrashBlockConfig(Parcel in) {
        isFrequentCrashBlockEnabled = in.readByte() != 0;
        exceptionCountThreshold = in.readLong();
        exceptionCountPeriodMs = in.readLong();
        killSwitchDurationMs = in.readLong();
    }

    public boolean isFrequentCrashBlockEnabled() {
        return isFrequentCrashBlockEnabled;
    }

    public long getExceptionCountThreshold() {
        return exceptionCountThreshold;
    }

    public long getExceptionCountPeriodMs() {
        return exceptionCountPeriodMs;
    }

    public long getKillSwitchDurationMs() {
        return killSwitchDurationMs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as a single byte, 1 or 0, because the parcel constructor treats any
        // non-zero byte as true.
        dest.writeByte((byte) (isFrequentCrashBlockEnabled ? 1 : 0));
        dest.writeLong(exceptionCountThreshold);
        dest.writeLong(exceptionCountPeriodMs);
        dest.writeLong(killSwitchDurationMs);
    }
}
