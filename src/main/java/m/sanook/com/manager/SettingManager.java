package m.sanook.com.manager;

import m.sanook.com.R;

/**
 * Reads the user's settings stored in the package preferences.
 */
public class SettingManager {

    public static final String LOGTAG = "SettingManager";

    private static SettingManager instance;

    public static SettingManager Instance() {
        if (instance == null) {
            instance = new SettingManager();
        }
        return instance;
    }

    /**
     * The "receive notifications" switch; on while never set, as the push service reads it.
     */
    public boolean NotificationStatus() {
        String key = ContextManager.getInstance().getContext().getString(R.string.key_txt_notification);
        // The key is the preference string resource, so this reads the same entry the settings
        // screen writes. The default true gives notifications to a device where the setting was
        // never changed.
        return ContextManager.getInstance().getSharedPreference().getBoolean(key, true);
    }
}
