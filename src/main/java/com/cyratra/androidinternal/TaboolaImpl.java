/*
 * Default ITaboolaImpl behind the static Taboola facade. internalGlobalInit builds the shared
 * subcomponents from the application context, init stores the publisher info, and later calls are
 * routed to those objects. Component lookup maps an integer code to a widget, JS or API component,
 * and event reporting keeps only TaboolaMobileEvent instances before passing them to the events
 * manager. Several members read fields set by internalGlobalInit, so calling them earlier sees
 * null fields. getGuehImpl is the hook that subclasses override to supply a different exception
 * handler.
 */
package com.cyratra.androidinternal;

import android.content.Context;

import com.cyratra.androidinternal.api.TaboolaApi;
import com.cyratra.androidinternal.global_components.advertisingid.AdvertisingIdInfo;
import com.cyratra.androidinternal.global_components.configuration.ConfigManager;
import com.cyratra.androidinternal.global_components.eventsmanager.EventsManager;
import com.cyratra.androidinternal.global_components.eventsmanager.SessionInfo;
import com.cyratra.androidinternal.global_components.eventsmanager.events.TaboolaEvent;
import com.cyratra.androidinternal.global_components.eventsmanager.events.TaboolaMobileEvent;
import com.cyratra.androidinternal.global_components.gueh.GlobalUncaughtExceptionHandler;
import com.cyratra.androidinternal.global_components.gueh.TaboolaExceptionHandler;
import com.cyratra.androidinternal.global_components.gueh.impl.ProductionGuehImpl;
import com.cyratra.androidinternal.global_components.network.NetworkManager;
import com.cyratra.androidinternal.js.TaboolaJs;
import com.cyratra.androidinternal.utils.ExtraProperty;
import com.cyratra.androidinternal.utils.Logger;

import java.util.ArrayList;
import java.util.Map;

class TaboolaImpl implements ITaboolaImpl {
	private static final String TAG = TaboolaImpl.class.getSimpleName();

	// Sub Components of Taboola
	private NetworkManager mNetworkManager;
	private EventsManager mEventsManager;
	private GlobalUncaughtExceptionHandler mGlobalExceptionHandler;
	private PublisherInfo mPublisherInfo;
	private ConfigManager mConfigManager;
	private AdvertisingIdInfo mAdvertisinIdInfo;
	private Context mContext;

	TaboolaImpl() {
		Logger.d(TAG, "TaboolaImpl constructed.");
	}

	public void internalGlobalInit(Context applicationContext){
		Logger.d(TAG, "TaboolaImpl | init called..");
		mContext = applicationContext;
		mAdvertisinIdInfo = new AdvertisingIdInfo(applicationContext);
		mNetworkManager = new NetworkManager(applicationContext);
		// The events manager needs the network manager, and the config manager needs the network
		// manager, exception handler and events manager, so these constructions must stay in this
		// order.
		mEventsManager = new EventsManager(applicationContext, mNetworkManager);
		// Goes through the overridable getGuehImpl, so a subclass such as TaboolaSwapperImpl
		// starts its own handler here instead of the production one.
		mGlobalExceptionHandler = getGuehImpl(mNetworkManager, applicationContext);
		mConfigManager = new ConfigManager(mNetworkManager, mGlobalExceptionHandler, mEventsManager);
	}

	public void init(PublisherInfo publisherInfo) {
		mPublisherInfo = publisherInfo;
	}

	public TaboolaInterfaceComponent getComponent(int componentType) {
		switch (componentType) {
		case 1: // widget
			// Each call builds a new widget bound to the stored context, which is null before
			// internalGlobalInit; codes 2 and 3 return the JS and API singletons instead.
			return new TaboolaWidget(mContext);
		case 2: // js
			return TaboolaJs.getInstance();
		case 3: // api
			return TaboolaApi.getInstance();
		default:
			// Any other code, for example 0 or 4, throws rather than returning null.
			throw new RuntimeException("Must be of type extending TaboolaInterfaceComponent.");
		}
	}

	/**
	 * Exposes the events manager instance.
	 *
	 * @return mEventsManager
	 */
	public EventsManager getEventsManager(){
		return mEventsManager;
	}

	public void reportTaboolaEvent(SessionInfo sessionInfo, TaboolaEvent... taboolaEvents){
		// Internal Event
		reportTaboolaEvent(mPublisherInfo, sessionInfo, taboolaEvents);
	}

	public void reportTaboolaEvent(PublisherInfo publisherInfo, SessionInfo sessionInfo, TaboolaEvent... taboolaEvents) {
		// A null array is ignored; null elements fail the instanceof check and are only logged.
		if(taboolaEvents != null) {
			ArrayList<TaboolaMobileEvent> taboolaMobileEvents = new ArrayList<>();
			for(TaboolaEvent taboolaEvent : taboolaEvents) {
				if(taboolaEvent instanceof TaboolaMobileEvent) {
					taboolaMobileEvents.add((TaboolaMobileEvent) taboolaEvent);
				} else {
					Logger.e(TAG, "Taboola event type is unrecognizable.");
				}
			}
			// Nothing is sent when no element was a mobile event. Reaching the call requires
			// mEventsManager to have been created by internalGlobalInit.
			if(!taboolaMobileEvents.isEmpty()) {
				mEventsManager.reportTaboolaMobileEvent(publisherInfo, sessionInfo, taboolaMobileEvents.toArray(new TaboolaMobileEvent[0]));
			}
		}
	}

	/**
	 * Override point: When the SDK is performing global initialization, it will
	 * call this function to retrieve an instance of global exception handler.
	 *
	 * @param networkManager to communicate error report with Taboola
	 * @return GlobalUncaughtExceptionHandler
	 */
	public GlobalUncaughtExceptionHandler getGuehImpl(NetworkManager networkManager, Context context) {
		// start() is called before returning, so the handler is already running when
		// internalGlobalInit stores it.
		return new ProductionGuehImpl(networkManager, context).start();
	}

	public void registerTaboolaExceptionHandler(TaboolaExceptionHandler handler) {
		if (mGlobalExceptionHandler != null) {
			mGlobalExceptionHandler.registerExceptionHandler(handler);
		} else {
			Logger.d(TAG, "registerTaboolaExceptionHandler | not registering handler, mGlobalExceptionHandler is null.");
		}
	}

	public GlobalUncaughtExceptionHandler getGlobalExceptionHandler() {
		return mGlobalExceptionHandler;
	}

	/**
	 * Set extra properties to the SDK
	 *
	 * @param extraProperties - Map of properties
	 */
	public void setExtraProperties(Map<String, String> extraProperties) {
		// Each key is mapped to an ExtraProperty, and the map must not be null. A property without
		// a case below has no effect.
		for (String key : extraProperties.keySet()){
			String value = extraProperties.get(key);
			ExtraProperty extraProperty = ExtraProperty.getExtraProperty(key);
			switch (extraProperty) {
				case SET_GUEH:
					if(mGlobalExceptionHandler != null) {
						// The value is parsed as a boolean and passed with the config key
						// "setGUEH"; whatever the config manager returns, not the raw value,
						// toggles the handler.
						mGlobalExceptionHandler.toggle(mConfigManager.getConfigValue("setGUEH", Boolean.parseBoolean(value)));
					} else {
						Logger.e(TAG, "Trying to enable/disable GUEH before initialization. mGlobalExceptionHandler = null.");
					}
					break;
				case EVENTS_MANAGER_ENABLE:
					if (mEventsManager != null) {
						mEventsManager.toggleEventsManager(mConfigManager.getConfigValue("eventsManagerEnable", Boolean.parseBoolean(value)));
					}
					break;
				case EVENTS_MANAGER_MAX_QUEUE_SIZE:
					if (mEventsManager != null){
						// Integer.parseInt throws NumberFormatException for a non-numeric value
						// such as "ten", which also stops the remaining keys from being applied.
						mEventsManager.setsQueueMaxSize(mConfigManager.getConfigValue("eventsManagerMaxQueue", Integer.parseInt(value)));
					}
					break;
			}
		}
	}

	public NetworkManager getNetworkManager() {
		return mNetworkManager;
	}

	public ConfigManager loadAndGetConfigManager() {
		// The config is reloaded on every call before the manager is returned.
		mConfigManager.loadConfig();
		return mConfigManager;
	}

	/**
	 * Is kill switch for a specific config enabled
	 *
	 * @param configKey config key
	 * @return enable or disable based on configuration
	 */
	public boolean isKillSwitchEnabled(String configKey) {
		if (mConfigManager != null) {
			// Without a config manager, that is before internalGlobalInit, every kill switch reads
			// as disabled.
			return mConfigManager.getConfigValue(configKey, "killSwitch", false);
		} else {
			return false;
		}
	}

	/**
	 * Getter for advertisingIdInfo
	 *
	 * @return AdvertisingIdInfo
	 */
	public AdvertisingIdInfo getAdvertisingIdInfo() {
		return mAdvertisinIdInfo;
	}

	@Override
	public int getImplementationId() {
		// Identifies the variant: 0 here, 1 for TaboolaSwapperImpl and -1 for TaboolaTestImpl.
		return 0;
	}
}
