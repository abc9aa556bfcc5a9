package jp.co.privonia.gnadsdk.banner;

import java.util.ArrayList;

/**
 * Result of GNAdLoader.loadAd, on the main thread.
 */
interface GNAdLoadEventListener {

	/**
	 * GNAdMediationView treats an empty list as a failed load.
	 */
	void loadFinished(ArrayList<GNBanner> banners);

	void loadFailed();
}
