package jp.co.privonia.gnadsdk.banner;

/**
 * Events of a GNAdView.
 */
public interface GNAdEventListener {

	/**
	 * @return true when the app opens the click URL itself, false to open it in the external
	 *         browser.
	 */
	boolean onShouldStartInternalBrowserWithClick(String clickUrl);

	void onTerminateInternalBrowser(GNAdView view);

	void onStartInternalBrowser(GNAdView view);

	void onStartExternalBrowser(GNAdView view);

	/**
	 * Called after the ad's markup has been loaded into the view.
	 */
	void onReceiveAd(GNAdView view);

	/**
	 * Also called when the answer holds no ad with markup.
	 */
	void onFaildToReceiveAd(GNAdView view);
}
