/*
 * Builds the banner shown by the mediation adapter and drives its refresh cycle on the main
 * thread. startAdLoop posts loadRunnable, which runs loadAd. loadAd hands the first banner of the
 * loader's answer to showBanner, and only then, while looping is set, re-posts itself one interval
 * later. showBanner puts the markup into one reused WebView. Every navigation out of that WebView
 * becomes a click, handled by openClickUrl. The view keeps its state in the looping flag, the
 * lazily built loader and the WebView, and clearAdView is what disposes of that WebView.
 */
package jp.co.privonia.gnadsdk.banner;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;

import jp.co.privonia.gnadsdk.common.GNAdLogger;

/**
 * Banner view used by the AdMob mediation adapter: loads the ad of its app id through GNAdLoader,
 * shows its markup in a WebView and, while the ad loop runs, loads a new ad each interval. A tap
 * on the ad (GNTouchType.TAP, the only type) opens the click URL.
 */
public class GNAdMediationView extends GNAdView {

	/** TAG Name */
	private static final String TAG = "GNAdMediationView";
	/** Interval of the ad loop */
	private static final long AD_LOOP_INTERVAL_MS = 60000;

	/**
	 * Bound to the main looper, so loads are started on the main thread, and removeCallbacks can
	 * cancel a pending loop step.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Integer.MAX_VALUE is above every Log priority, so nothing is logged until setLogPriority
	 * lowers it.
	 */
	private GNAdLogger log = new GNAdLogger(TAG, Integer.MAX_VALUE);
	/**
	 * Created on the first loadAd and reused afterwards, so appId is read only at that moment.
	 */
	private GNAdLoader loader;
	private String appId;
	private GNAdEventListener listener;
	private WebView webView;
	private boolean looping;

	private final Runnable loadRunnable = new Runnable() {
		@Override
		public void run() {
			loadAd();
		}
	};

	/**
	 * Sizes are in dp and are turned into pixels with the screen density. A negative width maps to
	 * MATCH_PARENT and a negative height to WRAP_CONTENT. For example, 320x50 at density 2.0
	 * becomes 640x100 px.
	 */
	public GNAdMediationView(Context context, GNAdSize adSize, GNTouchType touchType) {
		super(context);
		float density = getResources().getDisplayMetrics().density;
		setLayoutParams(new ViewGroup.LayoutParams(
				adSize.w < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : Math.round(adSize.w * density),
				adSize.h < 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : Math.round(adSize.h * density)));
	}

	public void setLogPriority(int priority) {
		log = new GNAdLogger(TAG, priority);
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setListener(GNAdEventListener listener) {
		this.listener = listener;
	}

	/**
	 * Loads an ad now and, after each ad received, the next one an interval later.
	 */
	public void startAdLoop() {
		looping = true;
		// Dropping any queued run first means a second start does not leave two loads chained.
		handler.removeCallbacks(loadRunnable);
		handler.post(loadRunnable);
	}

	public void stopAdLoop() {
		looping = false;
		handler.removeCallbacks(loadRunnable);
	}

	public void clearAdView() {
		removeAllViews();
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
	}

	private void loadAd() {
		if (loader == null) {
			loader = new GNAdLoader(log, getContext());
			loader.setAppId(appId);
			loader.setUaStr(WebSettings.getDefaultUserAgent(getContext()));
			loader.setAdTagRequestURL();
		}
		loader.loadAd(new GNAdLoadEventListener() {
			@Override
			public void loadFinished(ArrayList<GNBanner> banners) {
				// An empty answer counts as a failure. Because only the success path re-posts
				// loadRunnable, a failure ends the loop until startAdLoop is called again.
				if (banners.isEmpty()) {
					loadFailed();
					return;
				}
				showBanner(banners.get(0));
				if (listener != null) {
					listener.onReceiveAd(GNAdMediationView.this);
				}
				// Checked when the answer arrives, so a stopAdLoop during a load still keeps the
				// next one from being queued.
				if (looping) {
					handler.postDelayed(loadRunnable, AD_LOOP_INTERVAL_MS);
				}
			}

			@Override
			public void loadFailed() {
				log.w(TAG, "loadAd : no ad received.");
				if (listener != null) {
					listener.onFaildToReceiveAd(GNAdMediationView.this);
				}
			}
		});
	}

	private void showBanner(GNBanner banner) {
		// Built once and reused for every later banner. After clearAdView destroys it, the next
		// showBanner builds a new one.
		if (webView == null) {
			webView = new WebView(getContext());
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Any page the ad markup navigates to is treated as a click. Returning true
					// keeps the WebView itself from loading it.
					openClickUrl(url);
					return true;
				}
			});
			addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		webView.loadDataWithBaseURL("http://a-mobile.genieesspv.jp/", banner.html, "text/html", "UTF-8", null);
	}

	private void openClickUrl(String url) {
		log.i(TAG, "openClickUrl : " + url);
		// A listener that returns true takes over the URL, so no browser is started and
		// onStartExternalBrowser is not sent.
		if (listener != null && listener.onShouldStartInternalBrowserWithClick(url)) {
			return;
		}
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			// Needed because getContext() need not be an Activity, and starting an activity from
			// another context requires a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(intent);
			if (listener != null) {
				listener.onStartExternalBrowser(this);
			}
		} catch (ActivityNotFoundException e) {
			log.w(TAG, "openClickUrl : no browser.", e);
		}
	}
}
