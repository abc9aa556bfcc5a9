/*
 * Forwards SDK activity such as logs, network calls, placement lifecycle steps and page html to a
 * service in a separate monitor package through a bound Messenger. One shared instance is kept;
 * every public send method builds a Bundle and funnels it through sendMessage, which stamps the
 * application name and either sends at once or queues the message. bindService starts the
 * connection, and onServiceConnected flushes the queue in arrival order before marking the manager
 * bound, so messages sent before binding are delivered rather than dropped. unbindService releases
 * the connection; later messages queue again until a new bind connects.
 */
package com.cyratra.androidinternal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.androidinternal.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class MonitorManager {

	/**
	 * Each code goes into Message.what and identifies which kind of bundle the message carries.
	 */
	public static final int MSG_LOG = 190;
	public static final int MSG_GET_FEATURE_SET = 232;
	public static final int MSG_NETWORK_CALL_CALLS = 233;

	// API
	public static final int MSG_API_PLACEMENT_RECEIVED = 121;
	public static final int MSG_API_PLACEMENT_AVAILABLE = 122;
	public static final int MSG_API_PLACEMENT_VISIBLE = 123;
	public static final int MSG_API_PLACEMENT_CLICKED = 124;
	public static final int MSG_API_PROPERTIES = 128;

	// Web Monitor
	public static final int MSG_WEB_RENDER_SUCCESSFUL = 131;
	public static final int MSG_WEB_RENDER_FAILED = 132;
	public static final int MSG_WEB_PLACEMENT_CLICKED = 133;
	public static final int MSG_WEB_PLACEMENT_FETCH = 134;
	public static final int MSG_WEB_PLACEMENT_DATA = 138;
	public static final int MSG_WEB_PLACEMENT_HTML = 139;
	public static final int MSG_WEB_EDIT_PROPERTIES = 231;


 public static final int MSG_HIGHLIGHT_PLACEMENT = 291;

	// Bundle Keys
	public static final String LOG_MESSAGE_BUNDLE_KEY = "LOG_MESSAGE_BUNDLE_KEY";
	public static final String APPLICATION_NAME_BUNDLE_KEY = "APPLICATION_NAME_BUNDLE_KEY";
	public static final String PLACEMENT_ID_BUNDLE_KEY = "PLACEMENT_ID_BUNDLE_KEY";
	public static final String PLACEMENT_NAME_BUNDLE_KEY = "PLACEMENT_NAME_BUNDLE_KEY";
	public static final String PLACEMENT_TYPE_BUNDLE_KEY = "PLACEMENT_TYPE_BUNDLE_KEY";
	public static final String PLACEMENT_PROPERTIES_BUNDLE_KEY = "PLACEMENT_PROPERTIES_BUNDLE_KEY";
	public static final String NETWORK_CALL_URL = "NETWORK_CALL_URL";
	public static final String NETWORK_CALL_TIMESTAMP = "NETWORK_CALL_TIMESTAMP";
	public static final String SDK_DETAILS = "SDK_DETAILS";
	public static final String MONITOR_FEATURE_SET_LIST = "MONITOR_FEATURE_SET_LIST";

	// Web Reporting Bundle Keys
	public static final String WEB_PLACEMENT_DATA_JSON_BUNDLE_KEY = "WEB_PLACEMENT_DATA_JSON_BUNDLE_KEY";
	public static final String WEB_PLACEMENT_HTML_CHUNK_BUNDLE_KEY = "WEB_PLACEMENT_HTML_CHUNK_BUNDLE_KEY";
	public static final String WEB_PLACEMENT_HTML_CHUNK_ID_BUNDLE_KEY = "WEB_PLACEMENT_HTML_CHUNK_ID_BUNDLE_KEY";
	/**
	 * Number of chunks sendWebPlacementHtml always splits the html into, one message each.
	 */
	public static final int WEB_PLACEMENT_HTML_CHUNK_AMOUNT = 10;
	public static final String WEB_NEW_PROPERTIES_JSON_BUNDLE_KEY = "WEB_NEW_PROPERTIES_JSON_BUNDLE_KEY";

	private static final String TAG = MonitorManager.class.getSimpleName();
	private static MonitorManager ourInstance;

	private Messenger mServiceMessenger = null;
	private String mApplicationName;
	/**
	 * Messages built while no service is bound, held in FIFO order until onServiceConnected.
	 */
	private Queue<Message> mPendingMessages = new LinkedList<>();
	/**
	 * Becomes true only in onServiceConnected, not in bindService, so sends between bind and
	 * connect are queued.
	 */
	private boolean mIsBound = false;

	private MonitorManager(String applicationName) {
		mApplicationName = applicationName;
	}

	/**
	 * Only the first call's applicationName is used; later calls return the existing instance
	 * unchanged.
	 */
	public static MonitorManager getInstance(String applicationName) {
		if (ourInstance == null) {
			ourInstance = new MonitorManager(applicationName);
		}
		return ourInstance;
	}

	public void bindService(Context ctx) {
		if (!mIsBound) {
			// Binds by explicit package plus action; BIND_AUTO_CREATE starts the service if
			// needed, and the application context keeps the binding apart from the caller's
			// lifetime.
			Intent intent = new Intent("com.cyratra.taboolasdkmonitor.ACTION_BIND");
			intent.setPackage("com.cyratra.taboolasdkmonitor");
			ctx.getApplicationContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
		}
	}

	public void unbindService(Context ctx) {
		if (mIsBound) {
			// Clearing mIsBound here routes later messages to the queue instead of the released
			// messenger.
			ctx.getApplicationContext().unbindService(mConnection);
			mIsBound = false;
		}
	}

	public void sendLogMessage(String message) {
		Bundle bundle = new Bundle();
		bundle.putString(LOG_MESSAGE_BUNDLE_KEY, message);
		sendMessage(MSG_LOG, bundle);
	}

	public void sendGetFeatureSet(Messenger replyto, String sdkDetails) {
		Bundle bundle = new Bundle();
		// An empty or null sdkDetails is left out of the bundle rather than stored.
		if (!TextUtils.isEmpty(sdkDetails)) {
			bundle.putString(SDK_DETAILS, sdkDetails);
		}
		// replyto is attached as Message.replyTo so the service has a Messenger to answer on.
		sendMessage(MSG_GET_FEATURE_SET, bundle, replyto);
	}

	public void sendNetworkCall(long timestamp, String networkCallUrl) {
		Bundle bundle = new Bundle();
		bundle.putString(NETWORK_CALL_URL, networkCallUrl);
		bundle.putLong(NETWORK_CALL_TIMESTAMP, timestamp);
		sendMessage(MSG_NETWORK_CALL_CALLS, bundle);
	}

	// region api

	public void sendApiReceived(String placementId, String placementName, Messenger callback) {
        Bundle bundle = new Bundle();
        bundle.putString(PLACEMENT_ID_BUNDLE_KEY, placementId);
        // The type is a fixed label on this path, unlike the web methods which take it as a
        // parameter.
        bundle.putString(PLACEMENT_TYPE_BUNDLE_KEY, "Taboola Android SDK - API");
        bundle.putString(PLACEMENT_NAME_BUNDLE_KEY, placementName);
        sendMessage(MonitorManager.MSG_API_PLACEMENT_RECEIVED, bundle, callback);
    }

	public void sendApiAvailable(String placementId) {
		Bundle bundle = new Bundle();
		bundle.putString(PLACEMENT_ID_BUNDLE_KEY, placementId);
		sendMessage(MonitorManager.MSG_API_PLACEMENT_AVAILABLE, bundle);
	}

	public void sendApiVisible(String placementId) {
		Bundle bundle = new Bundle();
		bundle.putString(PLACEMENT_ID_BUNDLE_KEY, placementId);
		sendMessage(MonitorManager.MSG_API_PLACEMENT_VISIBLE, bundle);
	}

	public void sendApiClicked(String placementId) {
		Bundle bundle = new Bundle();
		bundle.putString(PLACEMENT_ID_BUNDLE_KEY, placementId);
		sendMessage(MonitorManager.MSG_API_PLACEMENT_CLICKED, bundle);
	}

	public void sendApiProperties(String placementId, HashMap<String, String> properties) {
		Bundle bundle = new Bundle();
		bundle.putString(PLACEMENT_ID_BUNDLE_KEY, placementId);
		bundle.putSerializable(PLACEMENT_PROPERTIES_BUNDLE_KEY, properties);
		sendMessage(MonitorManager.MSG_API_PROPERTIES, bundle);
	}

	// endregion

	// region web monitor

	public void sendWebPlacementFetchContent(String placementId, String placementType, String placementName, HashMap<String, String> pageProperties) {
		Bundle bundle = new Bundle();
		bundle.putString(PLACEMENT_ID_BUNDLE_KEY, placementId);
		bundle.putString(PLACEMENT_TYPE_BUNDLE_KEY, placementType);
		bundle.putString(MonitorManager.PLACEMENT_NAME_BUNDLE_KEY, placementName);
		bundle.putSerializable(PLACEMENT_PROPERTIES_BUNDLE_KEY, pageProperties);
		sendMessage(MonitorManager.MSG_WEB_PLACEMENT_FETCH, bundle);
	}

	public void sendWebPlacementRenderSuccess(String placementId, String placementType, String placementName, Messenger callback) {
		Bundle bundle = new Bundle();
		bundle.putString(PLACEMENT_ID_BUNDLE_KEY, placementId);
		bundle.putString(PLACEMENT_TYPE_BUNDLE_KEY, placementType);
		bundle.putString(MonitorManager.PLACEMENT_NAME_BUNDLE_KEY, placementName);
		sendMessage(MonitorManager.MSG_WEB_RENDER_SUCCESSFUL, bundle, callback);
	}

	public void sendWebPlacementRenderFailed(String placementId, String placementType, String placementName, Messenger callback) {
		Bundle bundle = new Bundle();
		bundle.putString(PLACEMENT_ID_BUNDLE_KEY, placementId);
		bundle.putString(PLACEMENT_TYPE_BUNDLE_KEY, placementType);
		bundle.putString(MonitorManager.PLACEMENT_NAME_BUNDLE_KEY, placementName);
		sendMessage(MonitorManager.MSG_WEB_RENDER_FAILED, bundle, callback);
	}

	public void sendWebPlacementClicked(String placementId) {
		Bundle bundle = new Bundle();
		bundle.putString(PLACEMENT_ID_BUNDLE_KEY, placementId);
		sendMessage(MonitorManager.MSG_WEB_PLACEMENT_CLICKED, bundle);
	}

	/**
	 * Sends the impressions JSON first, then the html as ten numbered chunk messages, all under
	 * the same placement id.
	 */
	public void sendWebPlacementMonitorData(String placementId, String placementImpressionsJson, String html) {
		sendWebPlacementData(placementId, placementImpressionsJson);
		sendWebPlacementHtml(placementId, html);
	}

	private void sendWebPlacementData(String placementId, String impressionsJson) {
		Bundle bundle = new Bundle();
		bundle.putString(PLACEMENT_ID_BUNDLE_KEY, placementId);
		bundle.putString(MonitorManager.WEB_PLACEMENT_DATA_JSON_BUNDLE_KEY, impressionsJson);
		sendMessage(MonitorManager.MSG_WEB_PLACEMENT_DATA, bundle);
	}

	private void sendWebPlacementHtml(String placementId, String fullHtml) {

		final List<String> htmlChunks = new ArrayList<>(WEB_PLACEMENT_HTML_CHUNK_AMOUNT);
		// fullHtml must be non-null because its length is read directly.
		int length = fullHtml.length();
		// For 100 characters chunkSize is 11: nine chunks of 11 cover 0 to 99 and the final
		// substring holds the last character; for 25 characters chunkSize is 3, the ninth chunk is
		// clamped to 24 to 25 and the tenth is empty.
		int chunkSize = (length / WEB_PLACEMENT_HTML_CHUNK_AMOUNT) + 1;

		int fromIndex = 0;
		int toIndex = 0;
		for (int i = 0; i < WEB_PLACEMENT_HTML_CHUNK_AMOUNT - 1; i++) {
			// Clamp to the html length so short html doesn't overrun
			fromIndex = Math.min(chunkSize * i, length);
			toIndex = Math.min(chunkSize * (i+1), length);
			htmlChunks.add(fullHtml.substring(fromIndex, toIndex));
		}
		// toIndex still holds the end of the ninth chunk, so the remainder from there becomes the
		// tenth; the list always has exactly ten entries, some possibly empty, and empty html
		// yields ten empty strings.
		htmlChunks.add(fullHtml.substring(toIndex));
		sendWebPlacementDataInChunks(placementId, htmlChunks);
	}

	private void sendWebPlacementDataInChunks(String placementId, List<String> htmlSteps) {
		for (int chunkId = 0; chunkId < htmlSteps.size(); chunkId++) {
			Bundle bundle = new Bundle();
			bundle.putString(PLACEMENT_ID_BUNDLE_KEY, placementId);
			bundle.putString(MonitorManager.WEB_PLACEMENT_HTML_CHUNK_BUNDLE_KEY, htmlSteps.get(chunkId));
			// Each message carries its chunk index, 0 to 9, alongside the text.
			bundle.putInt(MonitorManager.WEB_PLACEMENT_HTML_CHUNK_ID_BUNDLE_KEY, chunkId);
			sendMessage(MonitorManager.MSG_WEB_PLACEMENT_HTML, bundle);
		}
	}

	// endregion

	private ServiceConnection mConnection = new ServiceConnection() {

		public void onServiceConnected(ComponentName className, IBinder service) {
			mServiceMessenger = new Messenger(service);
			Logger.d(TAG, "onServiceConnected");
			// Queued messages are flushed first, then mIsBound is set so later sends bypass the
			// queue.
			sendPendingMessages();
			mIsBound = true;
		}

		public void onServiceDisconnected(ComponentName className) {
			Logger.d(TAG, "onServiceDisconnected");
			// Dropping the messenger and the flag makes later sends queue until a reconnect
			// flushes them.
			mServiceMessenger = null;
			mIsBound = false;
		}
	};

	private void sendMessage(int msg, Bundle data) {

		sendMessage(msg, data, null);
	}

	private void sendMessage(int msg, Bundle data, Messenger replyToMessenger) {

		// Every message carries the application name, overwriting any value a caller put under
		// that key.
		data.putString(APPLICATION_NAME_BUNDLE_KEY, mApplicationName);
		// No target Handler is set and both int args are zero; the code travels in what and the
		// fields in the bundle.
		Message message = Message.obtain(null, msg, 0, 0);
		message.replyTo = replyToMessenger;
		message.setData(data);

		// Until bound, the message is queued rather than dropped; while bound, a RemoteException
		// is only logged and the message is not retried.
		if (!mIsBound) {
			mPendingMessages.add(message);
		}
		else {
			try {
				mServiceMessenger.send(message);
			} catch (RemoteException e) {
				Log.e(TAG, "sendMessage", e);
			}
		}
	}

	private void sendPendingMessages() {

		// Drains the whole queue in FIFO order; poll removes each message before sending, so one
		// that fails with RemoteException is logged and not requeued.
		while (mPendingMessages.size() > 0) {
			try {
				mServiceMessenger.send(mPendingMessages.poll());
			} catch (RemoteException e) {
				Log.e(TAG, "sendPendingMessage", e);
			}
		}
	}
}
