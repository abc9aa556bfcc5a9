package com.cyratra.androidinternal;

import android.content.Context;

import com.cyratra.androidinternal.global_components.eventsmanager.events.TaboolaMobileEvent;
import com.cyratra.androidinternal.global_components.gueh.TaboolaExceptionHandler;

import java.util.Map;

/**
 * Main Taboola SDK class used to initialise Taboola functionality.
 * After initialisation, use this class' (static) methods to retrieve specific Taboola components requiring different functionalities
 */
public class Taboola {
	private static final String TAG = Taboola.class.getSimpleName();
	/**
	 * Instance of the general public SDK implementation.
	 */
	static   ITaboolaImpl sTaboolaImpl = new TaboolaImpl();

	/**
	 * @return returns created taboola implementation
	 */
	public static ITaboolaImpl getTaboolaImpl() {
		return sTaboolaImpl;
	}

	/**
	 * Global initialisation. Includes creation of the network manager, ad-id retriever (general initializations).
	 * Occurs automatically from the TaboolaContextProvider's onCreate.
	 * @param appContext application context
	 */
	public static void internalGlobalInit(Context appContext) {
		sTaboolaImpl.internalGlobalInit(appContext);
	}

	/**
	 * Method for Taboola init, saves publisher general info for future usages.
	 * @param publisherInfo publisher info
	 */
	public static void init(PublisherInfo publisherInfo) {
		sTaboolaImpl.init(publisherInfo);
	}

	/**
	 * Return a Taboola Component.
	 *
	 * @param componentType Component type: 1 widget, 2 js, 3 api.
	 * @param <T> Type of the returned component.
	 * @return If componentType matches an implemented component, that component is returned.
	 * If not, a RuntimeException is thrown.
	 */
	public static <T extends TaboolaInterfaceComponent> T getComponent(int componentType) {
		// Unchecked cast: a type argument that does not match the component returned for
		// componentType fails with ClassCastException at the caller.
		return (T) sTaboolaImpl.getComponent(componentType);
	}

	/**
	 * Report Taboola Event.
	 * @param json Event JSON
	 * @param extraProperties Extra params to add as dimensions; should be null if none.
	 */
	public static void reportTaboolaEvent(String json, Map<String, String>extraProperties) {
		// The event is reported with a null session, and the implementation fills in the publisher
		// info saved by init.
		TaboolaMobileEvent taboolaMobileEvent = new TaboolaMobileEvent(json, extraProperties);
		sTaboolaImpl.reportTaboolaEvent(null, taboolaMobileEvent);
	}

	/**
	 * Register TaboolaExceptionHandler
	 * @param handler handler
	 */
	public static void registerTaboolaExceptionHandler(TaboolaExceptionHandler handler) {
		sTaboolaImpl.registerTaboolaExceptionHandler(handler);
	}

	/**
	 * Set extra properties
	 *
	 * @param extraProperties - Map of properties
	 */
	public static void setExtraProperties(Map<String, String> extraProperties) {
		sTaboolaImpl.setExtraProperties(extraProperties);
	}
}
