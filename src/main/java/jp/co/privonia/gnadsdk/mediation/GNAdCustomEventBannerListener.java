package jp.co.privonia.gnadsdk.mediation;

import android.view.View;

/**
 * Events of a mediated banner, reported to the GN SDK.
 */
public interface GNAdCustomEventBannerListener {

	/**
	 * view is the loaded banner for the host to show.
	 */
	void onAdLoaded(View view);

	void onAdFailedToLoad(int errorCode);

	void onAdClicked();

	void onAdClosed();

	void onAdLeftApplication();

	void onAdOpened();
}
