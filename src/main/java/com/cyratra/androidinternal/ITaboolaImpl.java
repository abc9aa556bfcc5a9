/*
 * Declares the contract for the SDK implementation object that callers use to initialize it, fetch
 * the shared network, configuration and events managers, look up components by an int type, query
 * per-feature kill switches and report events. Only signatures are given here; the interface
 * itself fixes no call order.
 */
package com.cyratra.androidinternal;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cyratra.androidinternal.global_components.advertisingid.AdvertisingIdInfo;
import com.cyratra.androidinternal.global_components.configuration.ConfigManager;
import com.cyratra.androidinternal.global_components.eventsmanager.EventsManager;
import com.cyratra.androidinternal.global_components.eventsmanager.SessionInfo;
import com.cyratra.androidinternal.global_components.eventsmanager.events.TaboolaEvent;
import com.cyratra.androidinternal.global_components.gueh.GlobalUncaughtExceptionHandler;
import com.cyratra.androidinternal.global_components.gueh.TaboolaExceptionHandler;
import com.cyratra.androidinternal.global_components.network.NetworkManager;

import java.util.Map;

/**
 * Defines the implementation responsible for everyday SDK logic (events, network, configuration, exception handling).
 */

public interface ITaboolaImpl {
    void init(PublisherInfo publisherInfo);

    void internalGlobalInit(Context context);

    NetworkManager getNetworkManager();

    ConfigManager loadAndGetConfigManager();

    void registerTaboolaExceptionHandler(TaboolaExceptionHandler taboolaExceptionHandler);

    /**
     * componentType must be one of the values allowed by ComponentTypes.AvailableComponents.
     */
    TaboolaInterfaceComponent getComponent(@ComponentTypes.AvailableComponents int componentType);

    AdvertisingIdInfo getAdvertisingIdInfo();

    boolean isKillSwitchEnabled(String featureName);

    GlobalUncaughtExceptionHandler getGuehImpl(@NonNull NetworkManager networkManager, @NonNull Context context);

    GlobalUncaughtExceptionHandler getGlobalExceptionHandler();

    EventsManager getEventsManager();

    void setExtraProperties(Map<String, String> extraProperties);

    /**
     * Takes any number of events, including none, in one call.
     */
    void reportTaboolaEvent(SessionInfo sessionInfo, TaboolaEvent... taboolaEvents);

    /**
     * Same as above but also receives the publisher the events belong to.
     */
    void reportTaboolaEvent(PublisherInfo publisherInfo, SessionInfo sessionInfo, TaboolaEvent... taboolaEvents);

    int getImplementationId();
}
