/*
 * Opens a url either in a Custom Tab served by the fixed browser package in
 * CUSTOM_TAB_PACKAGE_NAME or through a plain ACTION_VIEW intent, and manages the service binding
 * that lets a tab start faster. The constructor decides once whether Custom Tabs are available;
 * when they are not, the context is never stored and every other action method returns without
 * acting. bindCustomTabsService should run before a tab opens: its connection stores the client,
 * getSession lazily turns that client into a session, and openChromeTab hands the session to the
 * intent builder. unbindCustomTabsService drops connection, session and client together, and the
 * launched flag blocks repeat tabs until a caller resets it.
 */
package com.cyratra.androidinternal;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import com.cyratra.androidinternal.listeners.MediationEventListener;
import com.cyratra.androidinternal.utils.Logger;
import com.cyratra.androidinternal.utils.OnClickHelper;

/**
 * Handles Chrome Custom Tab binding and unbinding, and opens urls in a Chrome Custom Tab or the native browser.
 */
public class CCTabHandler {
	private static final String TAG = CCTabHandler.class.getSimpleName();
	private static final String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";

	/**
	 * Fixed in the constructor and checked first by each action method and by getSession.
	 */
	private boolean mIsCustomTabsSupported;
	/**
	 * Set when a tab launches and cleared only through setChromeTabLaunched, so a handler opens
	 * one tab until the caller resets it.
	 */
	private boolean mIsChromeTabLaunched = false;
	/**
	 * Decides both which open path runs and whether unbindService is called.
	 */
	private boolean mIsContextActivity = false;
	private Context mContext;

	private CustomTabsClient mCustomTabsClient = null;
	private CustomTabsSession mCustomTabsSession = null;
	private CustomTabsServiceConnection mCustomTabsServiceConnection = null;

	public CCTabHandler(Context context) {
		if (!OnClickHelper.areChromeCustomTabsSupported(context)) {
			mIsCustomTabsSupported = false;
			Logger.d(TAG, "CCTabHelper cannot be activated without CCTab code compiled with app.");
		} else {
			mIsCustomTabsSupported = true;
			this.mContext = context;
			mIsContextActivity = (context instanceof Activity);

			if (!mIsContextActivity) {
				Logger.w(TAG, "Widget should be created using Activity context if possible");
			}
		}
	}

	public void bindCustomTabsService() {
		if (!mIsCustomTabsSupported) {
			return;
		}

		try {
			mCustomTabsServiceConnection = new CustomTabsServiceConnection() {
				@Override
				public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
					// Kept for getSession; while the client is null, getSession returns null.
					mCustomTabsClient = customTabsClient;
					if (mCustomTabsClient != null) {
						try {
							// Warmup failures are logged and ignored so the connection still keeps
							// its client.
							mCustomTabsClient.warmup(0L);
						} catch (Exception ex) {
							Logger.e(TAG, "CustomTabs warmup issue: " + ex.getMessage());
						}
					}
				}

				@Override
				public void onServiceDisconnected(ComponentName name) {
					// With the client cleared, the next getSession also discards the cached
					// session.
					mCustomTabsClient = null;
				}
			};
			CustomTabsClient.bindCustomTabsService(mContext, CUSTOM_TAB_PACKAGE_NAME, mCustomTabsServiceConnection);
		} catch (Exception ex) {
			Logger.e(TAG, "bindCustomTabsService :: failed bind custom tab service : " + ex.toString());
		}
	}

	public void unbindCustomTabsService() {
		if (!mIsCustomTabsSupported) {
			return;
		}

		if (mCustomTabsServiceConnection == null) {
			return;
		}

		// Only an Activity context is unbound here; the fields below are cleared either way so a
		// later bind starts from nothing.
		if (mIsContextActivity){
			try {
            	mContext.unbindService(mCustomTabsServiceConnection);
			} catch (Exception ex) {
				Logger.e(TAG, "unbindCustomTabsService :: failed to unbind custom tab service : " + ex.toString());
			}
        }

		mCustomTabsServiceConnection = null;
		mCustomTabsSession = null;
		mCustomTabsClient = null;
	}

	private CustomTabsSession getSession() {
		if (!mIsCustomTabsSupported){
			return mCustomTabsSession;
		}

		// The session is created lazily from the current client and reused on later calls; when no
		// client is connected the cached session is discarded and null is returned.
		if (mCustomTabsClient == null) {
			mCustomTabsSession = null;
		} else if (mCustomTabsSession == null) {
			mCustomTabsSession = mCustomTabsClient.newSession(null);
		}
		return mCustomTabsSession;
	}

	private void openUrlInTabsOrBrowser(final String url, final MediationEventListener mediationEventListener) {
		if (!mIsCustomTabsSupported) {
			return;
		}

		try {
			boolean isCustomTabsEnabled = mIsCustomTabsSupported;
			// A tab is launched only from an Activity context; any other context takes the browser
			// path, which adds FLAG_ACTIVITY_NEW_TASK as Android requires for starts from a
			// non-Activity context.
			if (isCustomTabsEnabled && mIsContextActivity) {
				openChromeTab(url, mediationEventListener);
			} else {
				openNativeBrowser(url, mediationEventListener);
			}
		} catch (Exception ex) {
			Logger.e(TAG, "openUrlInTabsOrBrowser :: failed to open url " + ex.toString());
		}
	}

	private void openChromeTab(final String url, final MediationEventListener mediationEventListener) {

		if (!mIsCustomTabsSupported) {
			return;
		}

		// While the flag is set, neither a second tab nor a second onAdOpened happens.
		if (mIsChromeTabLaunched) {
			return;
		}

		if (mediationEventListener != null) {
			mediationEventListener.onAdOpened();
		}

		Logger.d(TAG, "openChromeTab :: opening ad in a ChromeTab");
		mIsChromeTabLaunched = true;
		// With no bound client getSession returns null and the tab opens without a session.
		CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder(getSession()).build();
		customTabsIntent.launchUrl(mContext, Uri.parse(url));
	}

	private void openNativeBrowser(final String url, final MediationEventListener mediationEventListener) {

		if (!mIsCustomTabsSupported) {
			return;
		}

		if (mediationEventListener != null) {
			// The listener is told the user is leaving the app before the browser activity is
			// started.
			mediationEventListener.onAdLeftApplication();
		}

		Logger.d(TAG, "openNativeBrowser :: opening add");
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		if (!mIsContextActivity) {
			browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Logger.d(TAG, "Widget is not using Activity context, so browser will be opened with Intent.FLAG_ACTIVITY_NEW_TASK flag");
		}
		mContext.startActivity(browserIntent);
	}

	public boolean isCustomTabsSupported() {
		return mIsCustomTabsSupported;
	}

	public boolean isChromeTabLaunched() {
		return mIsChromeTabLaunched;
	}

	public void setChromeTabLaunched(boolean chromeTabLaunched) {
		this.mIsChromeTabLaunched = chromeTabLaunched;
	}
}
