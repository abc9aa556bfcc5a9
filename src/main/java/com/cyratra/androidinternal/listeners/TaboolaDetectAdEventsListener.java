package com.cyratra.androidinternal.listeners;

import com.cyratra.androidinternal.TaboolaWidget;

/**
 * Hooks for ad-level events; both methods are part of the public contract even if unused here.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public interface TaboolaDetectAdEventsListener {

	// When there was a failure in the receive of the Ad. You can hide the TaboolaView or do anything else you would like then.
	// errorMessage will explain the reason of the failure
	void onTaboolaDidFailAd(String errorMessage);

	// When an Ad item was received, and now is on the View. You could decide to change also the TaboolaView layout according to a fired TaboolaView height.
	// `taboolaWidget` will contain the TaboolaWidget that was found.
	void onTaboolaDidReceiveAd(TaboolaWidget taboolaWidget);
}
