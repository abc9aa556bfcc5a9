/*
 * Thin facade over the shared ITaboolaImpl instance taken from Taboola at construction time. Each
 * method forwards to that instance. The getters return whatever the implementation holds, which
 * for TaboolaImpl is null until internalGlobalInit has run.
 */
package com.cyratra.androidinternal;

import com.cyratra.androidinternal.global_components.advertisingid.AdvertisingIdInfo;
import com.cyratra.androidinternal.global_components.eventsmanager.events.TaboolaMobileEvent;
import com.cyratra.androidinternal.global_components.gueh.TaboolaExceptionHandler;
import com.cyratra.androidinternal.global_components.network.NetworkManager;

import java.util.Map;

/**
 * Provides access to SDK core resources and subcomponents.
 */

public class SdkCore {

	private final ITaboolaImpl taboolaImpl;

	public SdkCore() {
		taboolaImpl = Taboola.getTaboolaImpl();
	}

	public void registerTaboolaExceptionHandler(TaboolaExceptionHandler taboolaExceptionHandler) {
		taboolaImpl.registerTaboolaExceptionHandler(taboolaExceptionHandler);
	}

	public void setExtraProperties(Map<String, String> properties) {
		taboolaImpl.setExtraProperties(properties);
	}

	public NetworkManager getSdkNetworkManager() {
		return taboolaImpl.getNetworkManager();
	}

	public AdvertisingIdInfo getAdvertisingIdInfo() {
		return taboolaImpl.getAdvertisingIdInfo();
	}

	/**
	 * Passes a null session info, so these events carry only the given publisher info.
	 */
	public void reportMobileEvent(PublisherInfo publisherInfo, TaboolaMobileEvent... events) {
		taboolaImpl.reportTaboolaEvent(publisherInfo, null, events);
	}
}
