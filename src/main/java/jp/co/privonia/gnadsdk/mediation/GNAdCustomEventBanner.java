package jp.co.privonia.gnadsdk.mediation;

import android.content.Context;
import android.os.Bundle;

import jp.co.privonia.gnadsdk.banner.GNAdSize;

/**
 * A banner of another ad network shown through the GN SDK's mediation.
 */
public interface GNAdCustomEventBanner {

	/**
	 * The method returns nothing; the outcome comes back through listener.
	 */
	void requestBannerAd(Context context, GNAdCustomEventBannerListener listener, String placementID, String parameter, GNAdSize adSize, Bundle extras);

	void onDestroy();

	void onPause();

	void onResume();
}
