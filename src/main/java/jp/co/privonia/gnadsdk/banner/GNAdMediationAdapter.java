/*
 * Adapts AdMob's custom-event banner interface to GNAdMediationView. requestBannerAd parses the
 * server parameter as "appId[,logLevel]", validates it, maps the requested size to the closest
 * standard AdMob size, and creates the view with a listener that forwards its events to AdMob. The
 * view's ad loop stops on the first received ad, and that view is handed to AdMob. onDestroy stops
 * the loop and clears the view. The mAdView and log fields are shared between requestBannerAd and
 * the listener callbacks.
 */
package jp.co.privonia.gnadsdk.banner;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import jp.co.privonia.gnadsdk.common.GNAdLogger;

/**
 * GNAdMediationAdapter class.<br>
 * Interface Wrapper to connect GNADSDK Library for Android.<br>
 * Please make this class to be instantiated on the mediation of Admob.(using
 * mediation Custom Event feature)
 *
 */
public class GNAdMediationAdapter implements CustomEventBanner {

	/** TAG Name */
	private static final String TAG = "GNAdMediationAdapter-2.0.0";
	/** Log Level */
	private int nLogLevel = Integer.MAX_VALUE;
	/** Debug variable */
	private static final String LOG_TAG = TAG;
	/** GNAdMediationView */
	private GNAdMediationView mAdView;
	/** Log Utility class */
	private GNAdLogger log;

	/*
	 * @see
	 * com.google.android.gms.ads.mediation.customevent.CustomEvent#onDestroy()
	 */
	public void onDestroy() {
		// mAdView stays null when requestBannerAd returned before creating the view.
		if (mAdView != null) {
			mAdView.stopAdLoop();
			mAdView.clearAdView();
		}

	}

	/*
	 * @see com.google.android.gms.ads.mediation.customevent.CustomEvent#onPause
	 * ()
	 */
	public void onPause() {
	}

	/*
	 * @see
	 * com.google.android.gms.ads.mediation.customevent.CustomEvent#onResume()
	 */
	public void onResume() {
	}

	/*
	 * @see com.google.android.gms.ads.mediation.customevent.
	 * CustomEventBanner#requestBannerAd(android.content.Context,
	 * com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener
	 * , java.lang.String, com.google.android.gms.ads.AdSize,
	 * com.google.android.gms.ads.mediation.MediationAdRequest,
	 * android.os.Bundle)
	 */
	public void requestBannerAd(Context context,
			final CustomEventBannerListener listener, String serverParameter,
			AdSize adSize, MediationAdRequest mediationAdRequest, Bundle bundle) {

		if (serverParameter == null || serverParameter.length() == 0) {
			Log.e(LOG_TAG, "requestBannerAd :  Mediation Parameter AppId is empty.");
			listener.onAdFailedToLoad(1);
			return;
		}

		// For example, "12345,warn" gives app id "12345" at level WARN, and "12345" alone gives
		// Integer.MAX_VALUE.
		String[] str = serverParameter.split(",");

		String str_appId = "";
		String str_loglevel = "";

		if (str.length > 0) {
			str_appId = str[0];
		}

		if (str.length > 1) {
			str_loglevel = str[1];
		}

		if (str_loglevel == null || str_loglevel.length() == 0) {
			nLogLevel = Integer.MAX_VALUE;
		} else {
			// An unrecognised level string leaves nLogLevel at its current value.
			if (str_loglevel.equalsIgnoreCase("info")) {
				nLogLevel = android.util.Log.INFO;
			} else if (str_loglevel.equalsIgnoreCase("warn")) {
				nLogLevel = android.util.Log.WARN;
			} else if (str_loglevel.equalsIgnoreCase("none")) {
				nLogLevel = Integer.MAX_VALUE;
			}
		}

		// Only the int check matters; the parsed value is discarded. A non-digit id or one above
		// 2147483647 fails with code 1.
		try {
			Integer.parseInt(str_appId);
		} catch (NumberFormatException nfex) {
			Log.e(LOG_TAG, "requestBannerAd :  Mediation Parameter AppId is not number:" + str_appId);
			listener.onAdFailedToLoad(1);
			return;
		}

		// The logger is created only after validation, so the earlier errors go through
		// android.util.Log directly.
		this.log = new GNAdLogger(LOG_TAG, nLogLevel);

		if (adSize != null) {
			log.i(LOG_TAG, "requestBannerAd :  AdSize="
					+ adSize.toString() + " AppId=" + str_appId + " start.");
		}

		// AdMob's FULL_WIDTH and AUTO_HEIGHT sizes use negative dimensions, so they are rejected
		// here.
		if (adSize.getWidth() < 0 || adSize.getHeight() < 0) {
			Log.e(LOG_TAG, "requestBannerAd :  Invalid GNAdSize.");
			listener.onAdFailedToLoad(1);
			return;
		}

		// Returns null when no standard size falls within 0.8 to 1.25 of the requested width and
		// height.
		AdSize bestAdSize = findBestSize(adSize);
		if (bestAdSize == null) {
			Log.e(LOG_TAG, "requestBannerAd :  Can not find best size for AdSize.");
			listener.onAdFailedToLoad(1);
			return;
		}

		log.i(LOG_TAG, "requestBannerAd : bestAdSize:"
						+ bestAdSize.getWidth() + "x"
						+ bestAdSize.getHeight());

		// The view uses the chosen standard size, not the requested one.
		mAdView = new GNAdMediationView(context,
				GNAdSize.fromValue(bestAdSize.getWidth(),
						bestAdSize.getHeight()), GNTouchType.TAP);

		mAdView.setLogPriority(nLogLevel);

		mAdView.setAppId(str_appId);

		mAdView.setListener(new GNAdEventListener() {

			public boolean onShouldStartInternalBrowserWithClick(
					String clickUrl) {
				return false;
			}

			public void onTerminateInternalBrowser(GNAdView view) {
				log.i(LOG_TAG,
						"onTerminateInternalBrowser :  InternalBrowser Terminate.");
				listener.onAdClosed();

			}

			public void onStartInternalBrowser(GNAdView view) {
				log.i(LOG_TAG,
						"onStartInternalBrowser :  InternalBrowser Startup for Ad clicked.");
				// Opening the internal browser counts as a click plus an open; closing it reports
				// onAdClosed.
				listener.onAdClicked();
				listener.onAdOpened();
			}

			public void onStartExternalBrowser(GNAdView view) {
				log.i(LOG_TAG,
						"onStartExternalBrowser :  ExternalBrowser Startup for Ad clicked.");
				listener.onAdClicked();
				listener.onAdLeftApplication();
			}

			public void onReceiveAd(GNAdView view) {
				// Stops the loop when an ad arrives, then hands this same view to AdMob.
				mAdView.stopAdLoop();
				log.i(LOG_TAG, "onReceiveAd :  Received Ad.");
				listener.onAdLoaded(mAdView);
			}

			public void onFaildToReceiveAd(GNAdView view) {
				log.i(LOG_TAG, "onFaildToReceiveAd :  Failed to receive Ad.");
				// Every failure in this adapter uses error code 1.
				listener.onAdFailedToLoad(1);
			}

		});

		// Loading begins here, and the result arrives only through the listener above.
		mAdView.startAdLoop();

	}

	/**
	 * find best appropriate AdSize.
	 *
	 * @param sourceAdSize
	 *            AdSize requested by Admob's SDK.
	 * @return AdSize if found. otherwise null.
	 */
	public AdSize findBestSize(AdSize sourceAdSize) {

		AdSize[] arrExistAdSizes = new AdSize[6];
		arrExistAdSizes[0] = AdSize.BANNER;
		arrExistAdSizes[1] = AdSize.FULL_BANNER;
		arrExistAdSizes[2] = AdSize.LARGE_BANNER;
		arrExistAdSizes[3] = AdSize.LEADERBOARD;
		arrExistAdSizes[4] = AdSize.MEDIUM_RECTANGLE;
		arrExistAdSizes[5] = AdSize.WIDE_SKYSCRAPER;

		AdSize bestAdSize = null;
		// Ratios fall in (0, 1], so the first appropriate candidate always beats 0 and an equal
		// later ratio does not replace it.
		float fMinimumFactor = 0.f;

		float fWidthSource = sourceAdSize.getWidth();
		float fHeightSource = sourceAdSize.getHeight();

		for (int ii = 0; ii < arrExistAdSizes.length; ii++) {
			AdSize sizeCandidate = arrExistAdSizes[ii];
			int iWidthCandidate = sizeCandidate.getWidth();
			int iHeightCandidate = sizeCandidate.getHeight();
			if (isSizeAppropriate(sourceAdSize, iWidthCandidate,
					iHeightCandidate) == false) {
				continue;
			}
			// For example, a 340x60 request (area 20400) passes only BANNER 320x50, giving 16000 /
			// 20400 ≈ 0.784.
			float fRatio = (float) (iWidthCandidate * iHeightCandidate)
					/ (fWidthSource * fHeightSource);

			// Inverting makes a candidate twice the area and one half the area score the same,
			// 0.5.
			if (fRatio > 1.f) {
				fRatio = 1.f / fRatio;
			}

			if (fRatio > fMinimumFactor) {
				fMinimumFactor = fRatio;
				bestAdSize = sizeCandidate;
			}
		}

		return bestAdSize;

	}

	/**
	 * Check whether the size is appropriate one
	 *
	 * @param sizeSource
	 *            AdSize requested by Admob's SDK.
	 * @param iWidthCandidate
	 *            Width candidate
	 * @param iHeightCandidate
	 *            Height candidate
	 * @return true:the size is appropriate one. false:not appropriate one.
	 */
	public boolean isSizeAppropriate(AdSize sizeSource, int iWidthCandidate,
			int iHeightCandidate) {

		int iWidthSource = sizeSource.getWidth();
		int iHeightSource = sizeSource.getHeight();

		// Bounds are inclusive; a 320-wide request accepts widths from 256 to 400.
		if (iWidthCandidate <= iWidthSource * 1.25F && iWidthCandidate >= iWidthSource * 0.8F) {
			if (iHeightCandidate <= iHeightSource * 1.25F && iHeightCandidate >= iHeightSource * 0.8F) {
				return true;
			}
		}
		return false;
	}

}
