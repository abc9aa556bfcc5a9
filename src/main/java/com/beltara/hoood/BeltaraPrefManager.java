package com.beltara.hoood;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * Static wrapper over one private preferences file; writes use apply, so they are asynchronous.
 */
public class BeltaraPrefManager {

    private static final String SESSION_COUNTER = "beltara_session_counter";
    private static final String SESSION_CLIENT_ID = "beltara_session_client_id";
    private static final String ZONE_TRACK_ID_KEY = "beltara_zone_track_id";
    private static final String FIRST_LAUNCH = "beltara_first_launch";
    private static final String TRACKER_MAP = "beltara_tracker_map";
    private static final String TRACKER_SUCCESS = "beltara_tracker_success";
    private static final String SCHEDULED_NOTIFICATION_DESCRIPTION = "beltara_snd";
    private static final String SCHEDULED_NOTIFICATION_TITLE = "beltara_snt";
    private static final String SCHEDULED_NOTIFICATION_WORKER = "beltara_scheduled_notification_time";
    private static final String UTM =  "beltara_utm";
    private static final String UTM_OBJECT =  "beltara_object";
    private static final String TOKEN = "beltara_token";
    private static final String PUSH_INIT = "beltara_push_init";
    private static final String STORED_NOTIFICATIONS = "beltara_stored_notifications";

    private static final String REMOTE_CONFIG = "beltara_remote_config";
    private static final String REMOTE_CONFIG_FETCH_TIME = "beltara_remote_config_fetch_time";

    private static final String PARTNER_KEY_ID = "beltara_partner_key_id";
    private static final String CUSTOM_USER_ID = "beltara_custom_user_id";
    private static final String DAY_OF_YEAR = "beltara_day_of_year";

    private static Context mContext;

    static void setSharedPreferences(Context context) {
        mContext = context;
    }

    /**
     * Returns null until setSharedPreferences has been given a context; every accessor then falls
     * back to its default and drops writes.
     */
    protected static SharedPreferences getSharedPreferences() {

        if (mContext == null) {
            return null;
        }

        return mContext.getSharedPreferences("beltara_shared_preferences", Context.MODE_PRIVATE);

    }

    public static void setAppFirstLaunch() {

        SharedPreferences nap = getSharedPreferences();
        if (null != nap) {
            nap.edit().putBoolean(FIRST_LAUNCH, false).apply();
        }
    }

    /**
     * Reports true until setAppFirstLaunch has stored false, and also whenever preferences are
     * unavailable.
     */
    public static boolean isAppFirstLaunch() {

        SharedPreferences nap = getSharedPreferences();

        if (null != nap) {
            return nap.getBoolean(FIRST_LAUNCH, true);
        }

        return true;
    }

    public static void setUtm(String utm) {

        SharedPreferences nap = getSharedPreferences();
        if (null != nap) {
            nap.edit().putString(UTM, utm).apply();
        }
    }

    public static String getUtm() {

        String utm = "";

        SharedPreferences nap = getSharedPreferences();
        if (null != nap) {
            utm = nap.getString(UTM, "");
        }

        return utm;
    }

    public static void setZoneTrackId(String zoneTrackId) {

        SharedPreferences nap = getSharedPreferences();
        if (null != nap) {
            nap.edit().putString(ZONE_TRACK_ID_KEY, zoneTrackId).apply();
        }

    }

    public static String getZoneTrackId() {

        String zoneTrackId = "";

        SharedPreferences nap = getSharedPreferences();
        if (null != nap) {
            zoneTrackId = nap.getString(ZONE_TRACK_ID_KEY, "");
        }

        return zoneTrackId;
    }

    public static void setUtmObject(String utmObject) {

        SharedPreferences nap = getSharedPreferences();
        if (null != nap) {
            nap.edit().putString(UTM_OBJECT, utmObject).apply();
        }

    }

    public static String getUtmObject() {

        String utmObject = "";

        SharedPreferences nap = getSharedPreferences();
        if (null != nap) {
            utmObject = nap.getString(UTM_OBJECT, "");
        }

        return utmObject;
    }

    public static void setToken(String token) {

        SharedPreferences nap = getSharedPreferences();
        if (null != nap) {
            nap.edit().putString(TOKEN, token).apply();
        }

    }

    public static String getToken() {

        String token = "";

        SharedPreferences nap = getSharedPreferences();
        if (null != nap) {
            token = nap.getString(TOKEN, "");
        }

        return token;
    }

    public static void setPushInitialized(boolean initialized) {

        SharedPreferences nap = getSharedPreferences();
        if (null != nap) {
            nap.edit().putBoolean(PUSH_INIT, initialized).apply();
        }
    }

    public static boolean isPushInitialized() {

        SharedPreferences nap = getSharedPreferences();
        boolean init = false;

        if (null != nap) {
            init = nap.getBoolean(PUSH_INIT, false);
        }

        return init;
    }

    public static void setNotificationsToStore(String storedNotifications) {

        SharedPreferences nap = getSharedPreferences();
        if (null != nap) {
            nap.edit().putString(STORED_NOTIFICATIONS, storedNotifications).apply();
        }

    }

    public static String getStoredNotifications() {

        String storedNotifications = "";

        SharedPreferences nap = getSharedPreferences();
        if (null != nap) {
            storedNotifications = nap.getString(STORED_NOTIFICATIONS, "");
        }

        return storedNotifications;
    }

    public static void setTrackerMap(String trackerMap) {

        SharedPreferences nap = getSharedPreferences();
        if (null != nap) {
            nap.edit().putString(TRACKER_MAP, trackerMap).apply();
        }
    }

    public static String getTrackerMap() {

        String trackerMap = "";

        SharedPreferences nap = getSharedPreferences();
        if (null != nap) {
            trackerMap = nap.getString(TRACKER_MAP, "");
        }

        return trackerMap;
    }

    public static void setTrackerSuccess(boolean success) {

        SharedPreferences nap = getSharedPreferences();
        if (null != nap) {
            nap.edit().putBoolean(TRACKER_SUCCESS, success).apply();
        }
    }

    public static boolean getTrackerSuccess() {

        SharedPreferences nap = getSharedPreferences();
        return null != nap && nap.getBoolean(TRACKER_SUCCESS, false);
    }

    public static void setScheduledNotificationWorker(long customTimestamp) {

        SharedPreferences nap = getSharedPreferences();

        if (null != nap) {
            nap.edit().putLong(SCHEDULED_NOTIFICATION_WORKER, customTimestamp).apply();
        }
    }

    public static long getScheduledNotificationWorker(long timestamp) {

        SharedPreferences nap = getSharedPreferences();

        if (null != nap) {
            long value = nap.getLong(SCHEDULED_NOTIFICATION_WORKER, 0);
            // Zero stands for "not set", so the first caller's timestamp is stored and returned,
            // and later calls get that stored value.
            if (value == 0) {
                setScheduledNotificationWorker(timestamp);
                return timestamp;
            }
            return value;
        }

        // With no preferences nothing is stored, so the caller's timestamp comes back unchanged.
        return timestamp;
    }

    public static String getSessionClientId() {

        SharedPreferences nap = getSharedPreferences();
        // The id is the time in seconds, a dot, then a ten-digit random number from 1000000000 to
        // 9999999999, for example "1700000000.4821937465".
        String cid = ((System.currentTimeMillis() / 1000L)) + "." + ((long) Math.floor(Math.random() * 9000000000L) + 1000000000L);

        if (null != nap) {
            String sci = nap.getString(SESSION_CLIENT_ID, "");

            // A stored id is kept for good; a fresh one is saved only when none exists, and
            // without preferences a new id is returned on each call.
            if (null != sci && !sci.isEmpty()) {
                return sci;
            } else {
                setSessionClientId(cid);
            }
        }

        return cid;

    }

    protected static void setSessionClientId(String id) {

        SharedPreferences nap = getSharedPreferences();
        if (null != nap) {
            nap.edit().putString(SESSION_CLIENT_ID, id).apply();
        }
    }

    public static int getSessionCounter() {

        SharedPreferences nap = getSharedPreferences();
        int counter = 0;

        if (null != nap) {
            counter = nap.getInt(SESSION_COUNTER, 0);
        }

        return counter;
    }

    public static void resetSessionCounter() {
        // Goes through setSessionCounter, so no write happens when the counter is already 0.
        setSessionCounter(0);
    }

    protected static void setSessionCounter(int counter) {

        SharedPreferences nap = getSharedPreferences();
        // Skips the write when the stored value already matches.
        if (null != nap && getSessionCounter() != counter) {
            nap.edit().putInt(SESSION_COUNTER, counter).apply();
        }
    }

    public static void setCustomNotificationTexts(String title, String description) {

        setCustomNotificationTitle(title);
        setCustomNotificationDescription(description);

    }

    public static void setCustomNotificationTitle(String title) {


        SharedPreferences nap = getSharedPreferences();
        if (null != nap) {

            // An empty title falls back to the default resource string; a null title throws here.
            final String newTitle = title.isEmpty() ? mContext.getString(R.string.beltara_custom_notification_title) : title;

            nap.edit().putString(SCHEDULED_NOTIFICATION_TITLE, newTitle).apply();
        }

    }

    public static void setCustomNotificationDescription(String description) {

        SharedPreferences nap = getSharedPreferences();
        if (null != nap) {

            // An empty description falls back to the default resource string; a null description
            // throws here.
            final String newDesc = description.isEmpty() ? mContext.getString(R.string.beltara_custom_notification_description) : description;

            nap.edit().putString(SCHEDULED_NOTIFICATION_DESCRIPTION, newDesc).apply();
        }
    }

    public static String getCustomNotificationTitle() {

        SharedPreferences nap = getSharedPreferences();
        // The default is resolved before the null check, so this throws if no context was ever
        // set.
        final String defaultTitle = mContext.getString(R.string.beltara_custom_notification_title);

        if (null != nap) {
            return nap.getString(SCHEDULED_NOTIFICATION_TITLE, defaultTitle);
        }

        return defaultTitle;
    }

    public static String getCustomNotificationDescription() {

        SharedPreferences nap = getSharedPreferences();
        // Throws like getCustomNotificationTitle when no context is set.
        final String defaultDesc = mContext.getString(R.string.beltara_custom_notification_description);

        if (null != nap) {
            return nap.getString(SCHEDULED_NOTIFICATION_DESCRIPTION, defaultDesc);
        }

        return defaultDesc;
    }

    protected static void setRemoteConfigFetchTime() {

        SharedPreferences nap = getSharedPreferences();
        if (null != nap) {
            // Stored in epoch milliseconds, the unit shouldFetchNewData compares against.
            nap.edit().putLong(REMOTE_CONFIG_FETCH_TIME, System.currentTimeMillis()).apply();
        }

    }

    protected static long getRemoteConfigFetchTime() {

        SharedPreferences nap = getSharedPreferences();
        long value = 0;

        if (null != nap) {
            value = nap.getLong(REMOTE_CONFIG_FETCH_TIME, 0);
        }

        return value;

    }

    protected static boolean shouldFetchNewData() {

        SharedPreferences nap = getSharedPreferences();
        // Data counts as stale 30 seconds (30000 ms) after the last fetch, and always when there
        // are no preferences or no fetch has been stored (time 0).
        return null == nap || ((getRemoteConfigFetchTime() + TimeUnit.MILLISECONDS.convert(30, TimeUnit.SECONDS)) < System.currentTimeMillis());

    }

    public static void setRemoteConfig(String config) {

        final SharedPreferences nap = getSharedPreferences();
        if (null != nap) {
            nap.edit().putString(REMOTE_CONFIG, config).apply();
        }
    }

    public static String getRemoteConfig() {

        String remoteConfig = "";

        SharedPreferences nap = getSharedPreferences();
        if (null != nap) {
            remoteConfig = nap.getString(REMOTE_CONFIG, "");
        }

        return remoteConfig;
    }

    public static void setPartnerKeyId(String partnerKeyId) {

        SharedPreferences nap = getSharedPreferences();
        if (null != nap) {
            nap.edit().putString(PARTNER_KEY_ID, partnerKeyId).apply();
        }
    }

    public static String getPartnerKeyId() {

        String partnerKeyId = "";

        SharedPreferences nap = getSharedPreferences();
        if (null != nap) {
            partnerKeyId = nap.getString(PARTNER_KEY_ID, "");
        }

        return partnerKeyId;
    }

    public static void setCustomerUserId(String customerUserId) {

        final SharedPreferences nap = getSharedPreferences();
        if (null != nap) {
            nap.edit().putString(CUSTOM_USER_ID, customerUserId).apply();
        }
    }

    public static String getCustomerUserId() {

        String customerUserId = "";

        SharedPreferences nap = getSharedPreferences();
        if (null != nap) {
            customerUserId = nap.getString(CUSTOM_USER_ID, "");
        }

        return customerUserId;
    }

    public static void setDayOfYear(int day) {

        final SharedPreferences nap = getSharedPreferences();
        if (null != nap) {
            nap.edit().putInt(DAY_OF_YEAR, day).apply();
        }
    }

    public static int getDayOfYear() {

        int day = 0;

        SharedPreferences nap = getSharedPreferences();
        if (null != nap) {
            day = nap.getInt(DAY_OF_YEAR, 0);
        }

        return day;
    }
}
