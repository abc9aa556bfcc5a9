package com.cyratra.android.plus.notifications.push;

import android.content.Context;

import com.cyratra.android.plus.common.AbstractLocalStorage;

/**
 * SharedPreferences-backed storage for push notification state, kept in its own prefs file.
 */
public class PushNotificationsLocalStorage extends AbstractLocalStorage {

    PushNotificationsLocalStorage(Context context) {
        this(context, PUSH_NOTIFICATIONS_SHARED_PREFS_FILE_NAME);
    }

    private PushNotificationsLocalStorage(Context context, String path) {
        super(context, path);
    }

    // Shared Prefs Consts (Versioning):
    public static final String PUSH_NOTIFICATIONS_SHARED_PREFS_FILE_NAME = "push_notifications_local_storage";
    /**
     * Key under which the schema version of this storage file is recorded.
     */
    public static final String PUSH_NOTIFICATIONS_LOCAL_STORAGE_SCHEMA_VERSION = "push_notifications_storage_schema_version";

    // Shared Prefs Consts:
    private static final String SHARED_PREFS_KEY_TB_ICON_ID = "push_notifications_notification_icon_id";
    private static final String SHARED_PREFS_KEY_APPLICATION_NAME = "push_notifications_application_name";
    private static final String SHARED_PREFS_KEY_FIREBASE_TOKEN = "push_notifications_firebase_token";
    private static final String SHARED_PREFS_KEY_PUSH_DELIVERY_ACTIVE = "push_notifications_delivery_active";

    /**
     * set resource id of application icon in drawable folder
     * @param icon resource id of app icon
     */
    public void setNotificationAppIconId(int icon) {
        putInt(SHARED_PREFS_KEY_TB_ICON_ID, icon);
    }

    /**
     * get resource id of application icon in drawable folder
     *
     * @return resource id of app icon
     */
    public int getNotificationAppIconId() {
        // The value returned when the key was never set comes from the getInt default in
        // AbstractLocalStorage.
        return getInt(SHARED_PREFS_KEY_TB_ICON_ID);
    }

    /**
     * remove app icon from shared preferences
     */
    public void removeNotificationIcon() { removeKey(SHARED_PREFS_KEY_TB_ICON_ID); }

    /**
     * get notification appName label from shared preferences
     * @return appName label
     */
    public String getNotificationAppNameLabel() {
        return getString(SHARED_PREFS_KEY_APPLICATION_NAME);
    }

    /**
     * save notification appName label to shared preferences
     * @param label appName
     */
    public void setNotificationAppNameLabel(String label) {
        putString(SHARED_PREFS_KEY_APPLICATION_NAME, label);
    }

    void setFirebaseToken(String token) {
        putString(SHARED_PREFS_KEY_FIREBASE_TOKEN, token);
    }

    String getFirebaseToken() {
        return getString(SHARED_PREFS_KEY_FIREBASE_TOKEN);
    }

    public void setPushDeliveryActive(boolean isPushActive) {
        putBoolean(SHARED_PREFS_KEY_PUSH_DELIVERY_ACTIVE, isPushActive);
    }

    public boolean isPushDeliveryActive() {
        // Defaults to true, so delivery counts as active until it is explicitly set to false.
        return getBoolean(SHARED_PREFS_KEY_PUSH_DELIVERY_ACTIVE, true);
    }

}
