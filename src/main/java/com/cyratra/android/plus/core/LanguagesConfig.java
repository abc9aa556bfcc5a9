/*
 * Carries a config cache expiry time and a map of localized publisher names, and can be built from
 * deserialized config or passed between Android components as a Parcelable. The outer object
 * writes its expiry as a long and then the nested Languages object, whose map is written as a
 * whole. Each read constructor must consume the parcel in that same order.
 */
package com.cyratra.android.plus.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyratra.android.plus.common.global_components.blison.SerializedName;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LanguagesConfig implements Parcelable {

    private static final String CONFIG_CACHE_EXPIRATION_TIME_MS = "configCacheExpirationTimeMs";
    private static final String LANGUAGES = "languages";
    private static final String PUBLISHER = "publisher";
    public static final String DEFAULT_NAME = "default";

    @SerializedName(CONFIG_CACHE_EXPIRATION_TIME_MS)
    private long configCacheExpirationTimeMs = TimeUnit.DAYS.toMillis(1);

    @SerializedName(LANGUAGES)
    private Languages languages;

    public LanguagesConfig() {
    }

    public static class Languages implements Parcelable {

        @SerializedName(PUBLISHER)
        private Map<String, String> localizedPublisherMap = new HashMap<>();

        public Languages() {
        }

        Languages(Parcel in) {
            // Fills the map created by the field initializer rather than replacing it, so an
            // instance built from a parcel has a non-null map.
            in.readMap(localizedPublisherMap, String.class.getClassLoader());
        }

        public static final Creator<Languages> CREATOR = new Creator<Languages>() {
            @Override
            public Languages createFromParcel(Parcel in) {
                return new Languages(in);
            }

            @Override
            public Languages[] newArray(int size) {
                return new Languages[size];
            }
        };

        public Map<String, String> getLocalizedPublisherMap() {
            return localizedPublisherMap;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeMap(localizedPublisherMap);
        }
    }


    public long getConfigCacheExpirationTimeMs() {
        return configCacheExpirationTimeMs;
    }

    public Languages getLanguages() {
        return languages;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: expiry first, then languages.
     */
    protected LanguagesConfig(Parcel in) {
        configCacheExpirationTimeMs = in.readLong();
        languages = in.readParcelable(Languages.class.getClassLoader());
    }

    public static final Creator<LanguagesConfig> CREATOR = new Creator<LanguagesConfig>() {
        @Override
        public LanguagesConfig createFromParcel(Parcel in) {
            return new LanguagesConfig(in);
        }

        @Override
        public LanguagesConfig[] newArray(int size) {
            return new LanguagesConfig[size];
        }
    };

    @Override
    public String toString() {
        return "LanguagesConfig{" +
                "configCacheExpirationTimeMs=" + configCacheExpirationTimeMs +
                ", languages=" + languages +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(configCacheExpirationTimeMs);
        dest.writeParcelable(languages, flags);
    }

}
