package com.cyratra.androidinternal.listeners;

import com.cyratra.androidinternal.TaboolaWidget;

// Use this listener in order to get notify when a click event happened, or when the webView height been changed, when more items were fetched.
public interface TaboolaEventListener {

	/**
	 * The height is the updated WebView height; the listener may resize its own layout to match.
	 */
	void taboolaViewResizeHandler(TaboolaWidget current, int height);              // Called when the Taboola WebView height been changed, and returns the current WebView and the updated Height

	/**
	 * Returning true means the app handles the click itself and default navigation is skipped.
	 */
	boolean taboolaViewItemClickHandler(String clickUrl, boolean isOrganic);  // Called when an Item of the Taboola WebView been clicked
																		// This will return boolean if you wanted to override/ handle the currentClicked element,
																		// Thus you will be able to prevent from navigating out of the app
																		// By implementing this as TRUE
}
