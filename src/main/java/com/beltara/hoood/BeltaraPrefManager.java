/*
 * Persists SDK state as static get/set pairs over one private SharedPreferences file, reached
 * through a Context stored by setSharedPreferences. That call must come first. Until then every
 * setter does nothing and every getter returns its fallback, such as an empty string, 0, false, or
 * true for the first-launch flag. All writes use apply(), so they are asynchronous. A few getters
 * also write: they store a generated or supplied value the first time they find nothing saved.
 */
package com.beltara.hoood;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

public class BeltaraPrefManager {

    /**
     * Preference keys; each one backs exactly one getter/setter pair below.
     */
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

    /**
     * Shared by every method; a null context is how the class detects that it has not been set up.
     */
    private static Context mContext;

    static void setSharedPreferences(Context context) {
        mContext = context;
    }

    /**
     * Opens the same named, app-private file on every call; returns null when no context has been
     * set.
     */
    protected static SharedPreferences getSharedPreferences() {

        if (mContext == null) {
            return null;
        }

        return mContext.getSharedPreferences("beltara_shared_preferences", Context.MODE_PRIVATE);

    }

    /**
     * Stores false, so after this call isAppFirstLaunch returns false for good.
     */
    public static void setAppFirstLaunch() {

        SharedPreferences prefs = getSharedPreferences();
        if (null != prefs) {
            prefs.edit().putBoolean(FIRST_LAUNCH, false).apply();
        }
    }

    /**
     * The default of true covers both a fresh install and the state before a context is set.
     */
    public static boolean isAppFirstLaunch() {

        SharedPreferences prefs = getSharedPreferences();

        if (null != prefs) {
            return prefs.getBoolean(FIRST_LAUNCH, true);
        }

        return true;
    }

    public static void setUtm(String utm) {

        SharedPreferences prefs = getSharedPreferences();
        if (null != prefs) {
            prefs.edit().putString(UTM, utm).apply();
        }
    }

    /**
     * Like the other string getters, this returns an empty string both when nothing is stored and
     * when no context is set, so callers cannot tell the two apart.
     */
    public static String getUtm() {

        String utm = "";

        SharedPreferences prefs = getSharedPreferences();
        if (null != prefs) {
            utm = prefs.getString(UTM, "");
        }

        return utm;
    }

    public static void setZoneTrackId(String zoneTrackId) {

        SharedPreferences prefs = getSharedPreferences();
        if (null != prefs) {
            prefs.edit().putString(ZONE_TRACK_ID_KEY, zoneTrackId).apply();
        }

    }

    public static String getZoneTrackId() {

        String zoneTrackId = "";

        SharedPreferences prefs = getSharedPreferences();
        if (null != prefs) {
            zoneTrackId = prefs.getString(ZONE_TRACK_ID_KEY, "");
        }

        return zoneTrackId;
    }

    public static void setUtmObject(String utmObject) {

        SharedPreferences prefs = getSharedPreferences();
        if (null != prefs) {
            prefs.edit().putString(UTM_OBJECT, utmObject).apply();
        }

    }

    public static String getUtmObject() {

        String utmObject = "";

        SharedPreferences prefs = getSharedPreferences();
        if (null != prefs) {
            utmObject = prefs.getString(UTM_OBJECT, "");
        }

        return utmObject;
    }

    public static void setToken(String token) {

        SharedPreferences prefs = getSharedPreferences();
        if (null != prefs) {
            prefs.edit().putString(TOKEN, token).apply();
        }

    }

    public static String getToken() {

        String token = "";

        SharedPreferences prefs = getSharedPreferences();
        if (null != prefs) {
            token = prefs.getString(TOKEN, "");
        }

        return token;
    }

    public static void setPushInitialized(boolean initialized) {

        SharedPreferences prefs = getSharedPreferences();
        if (null != prefs) {
            prefs.edit().putBoolean(PUSH_INIT, initialized).apply();
        }
    }

    public static boolean isPushInitialized() {

        SharedPreferences prefs = getSharedPreferences();
        boolean init = false;

        if (null != prefs) {
            init = prefs.getBoolean(PUSH_INIT, false);
        }

        return init;
    }

    public static void setNotificationsToStore(String storedNotifications) {

        SharedPreferences prefs = getSharedPreferences();
        if (null != prefs) {
            prefs.edit().putString(STORED_NOTIFICATIONS, storedNotifications).apply();
        }

    }

    public static String getStoredNotifications() {

        String storedNotifications = "";

        SharedPreferences prefs = getSharedPreferences();
        if (null != prefs) {
            storedNotifications = prefs.getString(STORED_NOTIFICATIONS, "");
        }

        return storedNotifications;
    }

    public static void setTrackerMap(String trackerMap) {

        SharedPreferences prefs = getSharedPreferences();
        if (null != prefs) {
            prefs.edit().putString(TRACKER_MAP, trackerMap).apply();
        }
    }

    public static String getTrackerMap() {

        String trackerMap = "";

        SharedPreferences prefs = getSharedPreferences();
        if (null != prefs) {
            trackerMap = prefs.getString(TRACKER_MAP, "");
        }

        return trackerMap;
    }

    public static void setTrackerSuccess(boolean success) {

        SharedPreferences prefs = getSharedPreferences();
        if (null != prefs) {
            prefs.edit().putBoolean(TRACKER_SUCCESS, success).apply();
        }
    }

    /**
     * Short-circuits to false when no context is set, instead of reading a default.
     */
    public static boolean getTrackerSuccess() {

        SharedPreferences prefs = getSharedPreferences();
        return null != prefs && prefs.getBoolean(TRACKER_SUCCESS, false);
    }

    public static void setScheduledNotificationWorker(long customTimestamp) {

        SharedPreferences prefs = getSharedPreferences();

        if (null != prefs) {
            prefs.edit().putLong(SCHEDULED_NOTIFICATION_WORKER, customTimestamp).apply();
        }
    }

    /**
     * Treats a stored 0 as unset: the first call stores the argument and returns it, and later
     * calls return that first value whatever argument they pass. For example, a call with 5000 and
     * then one with 9000 both return 5000.
     */
    public static long getScheduledNotificationWorker(long timestamp) {

        SharedPreferences prefs = getSharedPreferences();

        if (null != prefs) {
            long value = prefs.getLong(SCHEDULED_NOTIFICATION_WORKER, 0);
            if (value == 0) {
                setScheduledNotificationWorker(timestamp);
                return timestamp;
            }
            return value;
        }

        // Without a context nothing is stored, so the argument is returned as is.
        return timestamp;
    }

    /**
     * Returns the persisted client id, creating and saving one on first use.
     */
    public static String getSessionClientId() {

        SharedPreferences prefs = getSharedPreferences();
        // Built as epoch seconds, a dot, and a random number from 1000000000 to 9999999999 (floor
        // of [0,1) × 9000000000 gives 0–8999999999, plus 1000000000). For example, 12345 seconds
        // with a random draw of 0.5 gives "12345.5500000000".
        String cid = ((System.currentTimeMillis() / 1000L)) + "." + ((long) Math.floor(Math.random() * 9000000000L) + 1000000000L);

        if (null != prefs) {
            String sci = prefs.getString(SESSION_CLIENT_ID, "");

            if (null != sci && !sci.isEmpty()) {
                return sci;
            } else {
                setSessionClientId(cid);
            }
        }

        // Without a context the candidate is not saved, so each call returns a different id.
        return cid;

    }

    protected static void setSessionClientId(String id) {

        SharedPreferences prefs = getSharedPreferences();
        if (null != prefs) {
            prefs.edit().putString(SESSION_CLIENT_ID, id).apply();
        }
    }

    /**
     * Returns 0 when unset or when no context is set.
     */
    public static int getSessionCounter() {

        SharedPreferences prefs = getSharedPreferences();
        int counter = 0;

        if (null != prefs) {
            counter = prefs.getInt(SESSION_COUNTER, 0);
        }

        return counter;
    }

    public static void resetSessionCounter() {
        setSessionCounter(0);
    }

    /**
     * Skips the write when the value already matches the stored one; resetSessionCounter therefore
     * writes only if the stored count is not 0.
     */
    protected static void setSessionCounter(int counter) {

        SharedPreferences prefs = getSharedPreferences();
        if (null != prefs && getSessionCounter() != counter) {
            prefs.edit().putInt(SESSION_COUNTER, counter).apply();
        }
    }

    /**
     * Writes the title and then the description, each falling back to its string resource when
     * empty.
     */
    public static void setCustomNotificationTexts(String title, String description) {

        setCustomNotificationTitle(title);
        setCustomNotificationDescription(description);

    }

    public static void setCustomNotificationTitle(String title) {


        SharedPreferences prefs = getSharedPreferences();
        if (null != prefs) {

            // An empty title is replaced by the resource text, so the stored value is never an
            // empty string. The argument must not be null, because isEmpty is called on it.
            final String newTitle = title.isEmpty() ? mContext.getString(R.string.beltara_custom_notification_title) : title;

            prefs.edit().putString(SCHEDULED_NOTIFICATION_TITLE, newTitle).apply();
        }

    }

    public static void setCustomNotificationDescription(String description) {

        SharedPreferences prefs = getSharedPreferences();
        if (null != prefs) {

            final String newDesc = description.isEmpty() ? mContext.getString(R.string.beltara_custom_notification_description) : description;

            prefs.edit().putString(SCHEDULED_NOTIFICATION_DESCRIPTION, newDesc).apply();
        }
    }

    public static String getCustomNotificationTitle() {

        SharedPreferences prefs = getSharedPreferences();
        // The resource default is resolved on every call and returned when no title has been
        // stored.
        final String defaultTitle = mContext.getString(R.string.beltara_custom_notification_title);

        if (null != prefs) {
            return prefs.getString(SCHEDULED_NOTIFICATION_TITLE, defaultTitle);
        }

        return defaultTitle;
    }

    public static String getCustomNotificationDescription() {

        SharedPreferences prefs = getSharedPreferences();
        final String defaultDesc = mContext.getString(R.string.beltara_custom_notification_description);

        if (null != prefs) {
            return prefs.getString(SCHEDULED_NOTIFICATION_DESCRIPTION, defaultDesc);
        }

        return defaultDesc;
    }

    /**
     * Called by BeltaraConfig.parseResponse after a successful parse; shouldFetchNewData reads
     * this stored time.
     */
    protected static void setRemoteConfigFetchTime() {

        SharedPreferences prefs = getSharedPreferences();
        if (null != prefs) {
            prefs.edit().putLong(REMOTE_CONFIG_FETCH_TIME, System.currentTimeMillis()).apply();
        }

    }

    protected static long getRemoteConfigFetchTime() {

        SharedPreferences prefs = getSharedPreferences();
        long value = 0;

        if (null != prefs) {
            value = prefs.getLong(REMOTE_CONFIG_FETCH_TIME, 0);
        }

        return value;

    }

    /**
     * True when no context is set, when nothing has been fetched yet (stored time 0), or when the
     * last fetch is more than 30 seconds old. For example, after a fetch at time T ms, this is
     * false at T+20000 and true at T+31000.
     */
    protected static boolean shouldFetchNewData() {

        SharedPreferences prefs = getSharedPreferences();
        return null == prefs || ((getRemoteConfigFetchTime() + TimeUnit.MILLISECONDS.convert(30, TimeUnit.SECONDS)) < System.currentTimeMillis());

    }

    /**
     * Holds the raw response text that BeltaraConfig.parseResponse saves.
     */
    public static void setRemoteConfig(String config) {

        final SharedPreferences prefs = getSharedPreferences();
        if (null != prefs) {
            prefs.edit().putString(REMOTE_CONFIG, config).apply();
        }
    }

    public static String getRemoteConfig() {

        String remoteConfig = "";

        SharedPreferences prefs = getSharedPreferences();
        if (null != prefs) {
            remoteConfig = prefs.getString(REMOTE_CONFIG, "");
        }

        return remoteConfig;
    }

    public static void setPartnerKeyId(String partnerKeyId) {

        SharedPreferences prefs = getSharedPreferences();
        if (null != prefs) {
            prefs.edit().putString(PARTNER_KEY_ID, partnerKeyId).apply();
        }
    }

    public static String getPartnerKeyId() {

        String partnerKeyId = "";

        SharedPreferences prefs = getSharedPreferences();
        if (null != prefs) {
            partnerKeyId = prefs.getString(PARTNER_KEY_ID, "");
        }

        return partnerKeyId;
    }

    public static void setCustomerUserId(String customerUserId) {

        final SharedPreferences prefs = getSharedPreferences();
        if (null != prefs) {
            prefs.edit().putString(CUSTOM_USER_ID, customerUserId).apply();
        }
    }

    public static String getCustomerUserId() {

        String customerUserId = "";

        SharedPreferences prefs = getSharedPreferences();
        if (null != prefs) {
            customerUserId = prefs.getString(CUSTOM_USER_ID, "");
        }

        return customerUserId;
    }

    /**
     * Stores the given value without checking it; getDayOfYear returns 0 when nothing has been
     * stored.
     */
    public static void setDayOfYear(int day) {

        final SharedPreferences prefs = getSharedPreferences();
        if (null != prefs) {
            prefs.edit().putInt(DAY_OF_YEAR, day).apply();
        }
    }

    public static int getDayOfYear() {

        int day = 0;

        SharedPreferences prefs = getSharedPreferences();
        if (null != prefs) {
            day = prefs.getInt(DAY_OF_YEAR, 0);
        }

        return day;
    }
}
