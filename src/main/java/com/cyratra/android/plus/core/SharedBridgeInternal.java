/*
 * Static bridge that gives code outside TaboolaSdkPlus access to its core-provider setter and its
 * SdkPlusCore setter and getter. It also offers a helper that empties a fixed set of SDK
 * SharedPreferences files by name.
 */
package com.cyratra.android.plus.core;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedBridgeInternal
{
    public static void setCoreProvider(ICoreProvider coreProvider)
    {
        TaboolaSdkPlus.setCoreProvider(coreProvider);
    }

    public static void setSdkPlusCore(SdkPlusCore sdkPlusCore)
    {
        TaboolaSdkPlus.setSdkPlusCore(sdkPlusCore);
    }

    public static SdkPlusCore getSdkPlusCore()
    {
        return TaboolaSdkPlus.getSdkPlusCoreInternal();
    }

    public static void clearSdkCache(Context a_applicationContext)
    {
        // Clears each named preferences file in turn. In-memory objects that already hold values
        // read from these files, such as a live SdkPlusCore, keep those values.
        clearSharedPrefs(a_applicationContext, "com.cyratra.android.reader.SHARED_PREFERENCES_KEY");
        clearSharedPrefs(a_applicationContext, "com.cyratra.android.reader.EXCEPTION_PREFERENCES_KEY");
        clearSharedPrefs(a_applicationContext, "core_local_storage");
        clearSharedPrefs(a_applicationContext, "monitor_local_storage");
        clearSharedPrefs(a_applicationContext, "tb_notification_manager");
        clearSharedPrefs(a_applicationContext, "push_notifications_local_storage");
        clearSharedPrefs(a_applicationContext, "shared_local_storage");
        clearSharedPrefs(a_applicationContext, "SdkPlusExceptionHandler");
    }

    public static void clearSharedPrefs(Context a_applicationContext, String prefName)
    {
        SharedPreferences sp = a_applicationContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // apply() clears the in-memory preferences at once but writes to disk asynchronously, so
        // the file on disk may still hold the old data when this method returns.
        sp.edit().clear().apply();
    }
}
