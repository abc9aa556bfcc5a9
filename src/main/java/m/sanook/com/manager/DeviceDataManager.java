package m.sanook.com.manager;

import android.provider.Settings;

import m.sanook.com.utility.DeviceUtils;

/**
 * Device facts for the stats and the update check.
 */
public class DeviceDataManager {

    private static DeviceDataManager instance;

    public static DeviceDataManager instance() {
        if (instance == null) {
            instance = new DeviceDataManager();
        }
        return instance;
    }

    /**
     * The short app version of DeviceUtils, "2.3.1" giving "2.31".
     */
    public String getAppVersion() {
        return DeviceUtils.INSTANCE.getAppVersion();
    }

    /**
     * The raw ANDROID_ID, not hashed.
     */
    public String getAndroidId() {
        // Reads through ContextManager's context, which must be set first. On Android 8 and later
        // the value differs per app signing key and user.
        return Settings.Secure.getString(ContextManager.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
