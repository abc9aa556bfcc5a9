package com.cyratra.android.plus.common;

import android.content.Context;
import android.text.TextUtils;

import com.cyratra.android.plus.common.global_components.blison.Blison;
import com.cyratra.android.plus.common.network.SdkPlusNetworkManager;
import com.cyratra.android.plus.core.ConfigManager;
import com.cyratra.android.plus.core.SdkPlusConfig;
import com.cyratra.android.plus.core.SdkPlusExecutors;
import com.cyratra.androidinternal.global_components.advertisingid.AdvertisingIdInfo;
import com.cyratra.androidinternal.global_components.eventsmanager.events.TaboolaMobileEvent;

/**
 * Interface class for SDK Plus core, holding the important components of SDK Plus
 */
@SuppressWarnings("unused")
public abstract class ISdkPlusCore {

    /**
     * Gets SDK Plus version name
     */
    public static String getVersionName() {
        // Fixed string returned on every call, not read from any build metadata.
        return "0.2.0";
    }

    /**
     * Gets SDK Plus build type
     */
    public static String getBuildType() {
        return "release";
    }

    /**
     * Checks if SDK current build type is debug type
     */
    public static boolean isDebug() {
        // Returns true only when getBuildType() yields exactly "debug"; with "release" returned
        // above, it is always false.
        return TextUtils.equals(getBuildType(), "debug");
    }

    /**
     * @return returns application context
     */
    public abstract Context getApplicationContext();

    /**
     * @return returns network manager instance
     */
    public abstract SdkPlusNetworkManager getSdkPlusNetworkManager();

    /**
     * @return returns blison instance
     */
    public abstract Blison getBlison();

    /**
     * @return returns shared local storage instance
     */
    public abstract SharedLocalStorage getSharedLocalStorage();

    /**
     * @return returns config manager instance
     */
    public abstract ConfigManager getConfigManager();

    /**
     * @return returns app localized publisher name
     */
    public abstract String getLocalizedPublisherName();

    /**
     * @return returns SDK plus config instance
     */
    public abstract SdkPlusConfig getSdkPlusConfig();

    /**
     * @return returns SDK Plus executors instance
     */
    public abstract SdkPlusExecutors getSdkPlusExecutors();

    /**
     * Reports mobile events
     */
    public abstract void reportMobileEvent(TaboolaMobileEvent... mobileEvents);

    /**
     * Reschedules the config job if needed
     */
    public abstract void rescheduleConfigJobIfNeeded();

    /**
     * Declared without a description; each implementation supplies the advertising id details.
     */
    public abstract AdvertisingIdInfo getAdvertisingIdInfo();
}
