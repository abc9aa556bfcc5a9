/*
 * Holds localized UI strings. Each field is tied by SerializedName to a JSON key and preset to
 * English text, which stays when nothing overwrites it. LocalizationStringsBlisonAdapter fills the
 * two maps through the package-private setters after parsing: mappingCache gets every key, while
 * the mutable map keeps what is left after four keys are removed. The getDefault methods return
 * fixed text and read neither the fields nor the maps.
 */
package com.cyratra.android.plus.common;

import com.cyratra.android.plus.common.global_components.blison.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class LocalizationStrings implements Serializable {

    @SerializedName("iso_country")
    private String isoLanguage = "default";

    @SerializedName("sponsored")
    private String sponsored = "Sponsored";

    @SerializedName("push_notification_breaking_text")
    private String breaking = "Breaking";

    @SerializedName("label_now")
    private String nowLabel = "Now";

    @SerializedName("error_connection_not_available")
    private String noNetworkConnection = "No internet connection to display page";

    @SerializedName("lang")
    private String language = "en";

    private static final String ISO_COUNTRY = "iso_country";
    private static final String SPONSORED = "sponsored";
    private static final String LABEL_NOW = "label_now";
    private static final String NO_NETWORK_CONNECTION = "error_connection_not_available";
    private static final String LANGUAGE = "lang";

    private Map<String, String> mappingCache;
    /**
     * Starts as an empty map, so getLocalizationStringsMap returns a non-null empty map until the
     * adapter replaces it.
     */
    private Map<String, String> mutableLocalizationStringsHashMap = new HashMap<>();

    void setMappingCache(Map<String, String> mappingCache) {
        this.mappingCache = mappingCache;
    }

    void setMutableLocalizationStringsHashMap(Map<String, String> map) {
        mutableLocalizationStringsHashMap = map;
    }

    public String getIsoLanguage() {
        return isoLanguage;
    }

    public String getLanguage() {
        return language;
    }

    public String getSponsored() {
        return sponsored;
    }

    public String getBreaking() {
        return breaking;
    }

    public String getNowLabel() {
        return nowLabel;
    }

    public String getNoNetworkConnection() {
        return noNetworkConnection;
    }

    /**
     * Returns the stored map itself, not a copy, so one caller's changes are seen by every later
     * caller.
     */
    public Map<String, String> getLocalizationStringsMap() {
        return mutableLocalizationStringsHashMap;
    }

    public String getDefaultNotificationActionNextText() {
        return "Change";
    }

    public String getDefaultNotificationActionOpenText() {
        return "Open";
    }

    public String getDefaultNotificationActionReadMoreText() {
        return "Read More";
    }

    public String getDefaultPushNotificationBreakingText() {
        return "Breaking";
    }

    public static String getDefaultReEngagementNotificationTitle() {
        return "We miss you";
    }

    public static String getDefaultReEngagementNotificationMessage() {
        return "We haven't seen you for a while, get updated on your latest news";
    }

    public static String getDefaultDestinationNotificationTitle() {
        return "Your daily read is ready";
    }

    public static String getDefaultDestinationNotificationMessage() {
        return "";
    }
}
