/*
 * Connects one WebView to a JavaScript page through an injected native interface and an event
 * channel that evaluates script in the page. registerWebView adds the interface and waits for the
 * advertising id lookup, whether it succeeds or not. It then starts scroll tracking, marks the
 * manager alive and emits a registration event. Events emitted before collectPendingEvents are
 * held in a map and replayed once it runs. Layout changes, throttled scroll changes and a trailing
 * delayed runnable send WebView and screen rects to the page once rendering is flagged, while
 * per-placement render, click and data reports go to a monitor on the main thread under random
 * ids. unregisterWebView clears listeners, pending main-thread work and the interface, then drops
 * the WebView so the null checks skip further calls into the page.
 */
package com.cyratra.androidinternal.js;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.cyratra.androidinternal.MonitorManager;
import com.cyratra.androidinternal.OnScrollChangedListenerImpl;
import com.cyratra.androidinternal.Taboola;
import com.cyratra.androidinternal.api.TaboolaOnClickListener;
import com.cyratra.androidinternal.global_components.advertisingid.AdvertisingIdInfo;
import com.cyratra.androidinternal.global_components.configuration.PropertyResolver;
import com.cyratra.androidinternal.global_components.network.NetworkManager;
import com.cyratra.androidinternal.listeners.TaboolaUpdateContentListener;
import com.cyratra.androidinternal.utils.CcpaUtil;
import com.cyratra.androidinternal.utils.ExtraProperty;
import com.cyratra.androidinternal.utils.GDPRUtils;
import com.cyratra.androidinternal.utils.Logger;
import com.cyratra.androidinternal.utils.MapUtils;
import com.cyratra.androidinternal.utils.SdkDetailsHelper;
import com.cyratra.androidinternal.utils.VisibilityUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages all Webview-based tasks.
 */
class WebViewManager implements ViewTreeObserver.OnScrollChangedListener {
    private static final String TAG = "WebViewManager";

    /**
     * Minimum gap between two immediate scroll-driven rect notifications, and also the delay of
     * the trailing notification posted after each one.
     */
    private static final long SCROLL_EVENT_DELAY_MS = 500L;

    private static final String EDIT_PROPERTIES = "editProperties";
    private static final String HIGHTLIGHT_PLACEMENT = "highlightPlacement";
    private static final String WEBVIEW_REGISTERED = "webviewRegistered";
    private static final String NOTIFY_EXTERNAL_RECTS = "notifyExternalRects";
    private static final String REFRESH_CONTENT = "refreshContent";
    private static final String UPDATE_CONTENT = "updateContent";

    private static final String UPDATE_PASSED_ACTION = "updateAction";
    private static final String CCPA_PS_KEY = "ccpaPs";

    private WebView mWebView;
    /**
     * Bound to the main Looper, so everything posted through it (monitor reports, the trailing
     * scroll runnable, messenger creation) runs on the UI thread whatever thread the caller is on.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    private InjectedObject injectedObject;
    private AdvertisingIdInfo mAdvertisingIdInfo;

    private boolean mEnableHorizontalScroll;
    private boolean mDisableLocationCollection;
    private boolean mCheckHiddenWidget;

    /**
     * False until collectPendingEvents runs; while false, emitTaboolaBridgeEvent queues events
     * instead of evaluating script.
     */
    private boolean mDidCollectEvents;

    /**
     * mIsAlive turns true only after the advertising id step finishes and false on unregister;
     * didRender gates every rect notification and is set from outside through setDidRender.
     */
    private boolean mIsAlive,
            didRender;
    private OnRenderListener mOnRenderListener;
    private OnResizeListener mOnResizeListener;
    private TaboolaOnClickListener mTaboolaOnClickListener;

    private OnScrollChangedListenerImpl mScrollChangedListenerImpl;

    private String mMediatedVia;
    private boolean mIsUsedInTaboolaWidget = false;
    /**
     * Placement name to random UUID, filled lazily by getPlacementId so all monitor reports for
     * one name share one id for the life of this manager.
     */
    private HashMap<String, String> mPlacementIdMap = new HashMap<>();
    /**
     * Starts at zero so the very first scroll change always passes the throttle check.
     */
    private long mLastScrollEventSentTimestamp = 0;

    private Runnable mNotifyOnScrollRunnable;
    /**
     * Created on the main thread only when the monitor is enabled, so it stays null until that
     * posted task runs, and stays null for good when the monitor is disabled.
     */
    private Messenger mWebViewMessenger;

    /**
     * Extra properties forwarded verbatim into getDeviceData; the first map passed to
     * setExtraProperties is kept by reference and later maps are merged into it.
     */
    private Map<String, String> mExtraData;
    /**
     * Pending events keyed by event name, so a second emit of the same event before collection
     * replaces the earlier args, and replay order follows HashMap order rather than emit order.
     */
    private Map<String, String> mEventCollector;

    /**
     * Null until setExtraProperties first runs; callers of shouldAllowNonOrganicClickOverride must
     * handle that null.
     */
    private Boolean mShouldAllowNonOrganicClickOverride = null;
    private boolean mOverrideOrganicClickEvents = false;

    /**
     * Screen rect computed once by getVisibleBounds and reused on every later call.
     */
    private JSONObject mNativeWindowRect;
    private String mConfigurationJsonString;

    private NetworkManager mNetworkManager;

    private String mTag;

    /**
     * Receives monitor messages through mWebViewMessenger, which is passed along with render
     * reports, and turns them into bridge events in the page. Holding the manager weakly keeps the
     * handler from keeping it in memory.
     */
    private static class JsMonitorHandler extends Handler {
        private final WeakReference<WebViewManager> mWebViewManagerWeakReference;

        JsMonitorHandler(WebViewManager webViewManager) {
            mWebViewManagerWeakReference = new WeakReference<>(webViewManager);
        }

        @Override
        public void handleMessage(Message msg) {
            WebViewManager webViewManager = mWebViewManagerWeakReference.get();
            // Once the manager has been collected the message is dropped silently.
            if (webViewManager == null) {
                return;
            }

            // Message codes are turned into bridge events. For MSG_WEB_EDIT_PROPERTIES the placement
            // names and the properties JSON are joined with a comma into a single args string.
            switch (msg.what) {
                case MonitorManager.MSG_HIGHLIGHT_PLACEMENT:
                    webViewManager.emitTaboolaBridgeEvent(HIGHTLIGHT_PLACEMENT, msg.getData().getString("PLACEMENT_NAME_BUNDLE_KEY"));
                    break;
                case MonitorManager.MSG_WEB_EDIT_PROPERTIES:
                    final String placementNamesString = msg.getData().getString("PLACEMENT_NAME_BUNDLE_KEY");
                    final String properties = msg.getData().getString("WEB_NEW_PROPERTIES_JSON_BUNDLE_KEY");
                    webViewManager.emitTaboolaBridgeEvent(EDIT_PROPERTIES, placementNamesString + "," + properties);
                    break;
            }
        }

    }

    /**
     * Only stores dependencies and hooks listeners; the page sees nothing until registerWebView
     * runs.
     */
    WebViewManager(WebView webView, NetworkManager networkManager, AdvertisingIdInfo advertisingIdInfo) {
        mWebView = webView;
        mNetworkManager = networkManager;
        mAdvertisingIdInfo = advertisingIdInfo;

        // Sets layout change listener
        mWebView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // An all-zero rect (a view with no layout yet) is ignored, so notifications only
                // go out for real positions.
                if (left != 0 || top != 0 || right != 0 || bottom != 0) {
                    notifyExternalRects();
                }
            }
        });

        // Trailing notification posted by onScrollChanged, so the page gets the final position
        // after scrolling stops even when the last scroll events were throttled.
        mNotifyOnScrollRunnable = new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    notifyExternalRects();
                }
            }
        };

        if (isSdkMonitorEnabled()) {
            // The messenger's handler uses the no-argument Handler constructor, which binds to the
            // calling thread's Looper; posting here makes that the main Looper even if the manager
            // is built on another thread.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mWebViewMessenger = new Messenger(new JsMonitorHandler(WebViewManager.this));
                }
            });
        }
    }

    /**
     * Must run after the WebView has a context; with none it logs and returns, leaving the manager
     * unregistered and mIsAlive false.
     */
    void registerWebView() {
        Context context = mWebView.getContext();
        if (context == null) {
            Logger.e(TAG, "registerWebView, WebView is not attached ", new Exception());
            return;
        }
        injectedObject = new InjectedObject(context, this, mNetworkManager);
        // The page reaches the native side through this name; unregisterWebView removes the same
        // name, so both must stay in step.
        mWebView.addJavascriptInterface(injectedObject, "taboolaNative");

        // With no cached advertising id, an async lookup runs first; both callbacks finish
        // registration, so a missing id delays it but never blocks it. The null check skips
        // completion when unregisterWebView ran meanwhile.
        if (TextUtils.isEmpty(mAdvertisingIdInfo.getAdvertisingId())) {
            mAdvertisingIdInfo.updateAdvertisingIdAsync(context, new AdvertisingIdInfo.AdvertisingIdCallback() {
                @Override
                public void onIdRetrieved(String isoString) {
                    if (mWebView != null) {
                        onAdIdRetrieved();
                    }
                }

                @Override
                public void onIdUnavailable() {
                    if (mWebView != null) {
                        onAdIdRetrieved();
                    }
                }
            });
        } else {
            onAdIdRetrieved();
        }
    }

    void fetchContent() {
        if (mWebView.getContext() == null) {
            Logger.e(TAG, "fetchContent, WebView is not attached ", new Exception());
            return;
        }
        // Goes through the event queue like any other event, so before collectPendingEvents it
        // waits in the map.
        emitTaboolaBridgeEvent("fetchRbox", null);
    }

    /**
     * Shared end step of registration: scroll tracking starts before mIsAlive flips and before the
     * page is told it is registered.
     */
    private void onAdIdRetrieved() {
        initScrollChangeListener();

        mIsAlive = true;
        emitTaboolaBridgeEvent(WEBVIEW_REGISTERED, null);
    }

    /**
     * Guarded so repeated registration does not attach a second scroll listener.
     */
    private void initScrollChangeListener() {
        if (mScrollChangedListenerImpl == null) {
            mScrollChangedListenerImpl = new OnScrollChangedListenerImpl(mWebView);
            mScrollChangedListenerImpl.addListener(this);
        }
    }

    /**
     * Reverses registerWebView; mIsAlive is cleared first so isAlive reports false while teardown
     * proceeds.
     */
    void unregisterWebView() {
        mIsAlive = false;
        if (mScrollChangedListenerImpl != null) {
            mScrollChangedListenerImpl.clear();
            mScrollChangedListenerImpl = null;
        }
        if (mMainHandler != null) {
            // Passing null removes every pending runnable on this handler, including delayed
            // monitor reports, the trailing scroll runnable and posted monitor sends.
            mMainHandler.removeCallbacksAndMessages(null);
        }
        mWebView.removeJavascriptInterface("taboolaNative");
        if (injectedObject != null) {
            injectedObject.clearDependencies();
            injectedObject = null;
        }
        mNotifyOnScrollRunnable = null;
        mOnResizeListener = null;
        mOnRenderListener = null;
        // After this, getDeviceData, fetchContent and registerWebView dereference mWebView
        // directly, so they must not be called on an unregistered manager.
        mWebView = null;
    }

    void setDidRender(boolean didRender) {
        this.didRender = didRender;
    }

    /**
     * Leading-edge throttle. With the last send at 1000 ms, a scroll at 1400 fails the check (1500
     * < 1400 is false) and is skipped; one at 1600 passes, sends now, records 1600 and schedules a
     * trailing send at 2100.
     */
    @Override
    public void onScrollChanged() {
        long now = System.currentTimeMillis();
        if (mLastScrollEventSentTimestamp + SCROLL_EVENT_DELAY_MS < now) {
            notifyExternalRects();
            mLastScrollEventSentTimestamp = now;
            // Removing before posting keeps at most one trailing runnable queued.
            mMainHandler.removeCallbacks(mNotifyOnScrollRunnable);
            mMainHandler.postDelayed(mNotifyOnScrollRunnable, SCROLL_EVENT_DELAY_MS);
        }
    }

    private void notifyExternalRects() {
        // Nothing is sent before rendering is flagged, so early layout and scroll changes are
        // dropped rather than queued.
        if (mWebView != null && didRender) {
            emitTaboolaBridgeEvent(NOTIFY_EXTERNAL_RECTS, getVisibleBounds());
        }
    }

    /**
     * Before collectPendingEvents, stores the event in the map. After it, builds a script call
     * with the event name in single quotes and, when args is non-null, appends args raw after a
     * comma. For example, refreshContent with null args gives an emit call with only the quoted
     * name, while updateAction gets a JSON object literal as its second argument, so args must
     * already be a valid JavaScript expression.
     */
    void emitTaboolaBridgeEvent(final String event, final String args) {
        if (!mDidCollectEvents) {
            if (mEventCollector == null) {
                mEventCollector = new HashMap<>();
            }
            mEventCollector.put(event, args);
        } else {
            StringBuilder evaluateJavascriptCommand = new StringBuilder();
            evaluateJavascriptCommand.append("taboolaBridge.emit('").append(event).append("'");
            if (args != null) {
                evaluateJavascriptCommand.append(",").append(args);
            }
            evaluateJavascriptCommand.append(")");
            callJsFunction(evaluateJavascriptCommand.toString());
        }
    }

    /**
     * Result of the script is ignored; with no WebView the command is dropped.
     */
    void callJsFunction(String command) {
        if (mWebView != null) {
            mWebView.evaluateJavascript(command, null);
        }
    }

    public boolean isOverrideOrganicClickEvents() {
        return mOverrideOrganicClickEvents;
    }

    /**
     * Builds the JSON handed to the page: SDK details, advertising id ("undefined" when empty),
     * the limited ad tracking flag, extra properties, configuration string, consent data and the
     * horizontal scroll flag.
     */
    String getDeviceData() {
        final JSONObject deviceData = new JSONObject();
        Context context = mWebView.getContext();
        JSONObject additionalDataJson = SdkDetailsHelper.createSdkDetailsJSON(context, mMediatedVia, getSdkType(), mDisableLocationCollection);

        final String advertisingId = mAdvertisingIdInfo.getAdvertisingId();
        try {
            deviceData.put("additional_data", additionalDataJson);
            deviceData.put("device", TextUtils.isEmpty(advertisingId) ? "undefined" : advertisingId);
            deviceData.put("user_opt_out", mAdvertisingIdInfo.isLimitedAdTrackingEnabled());
            // Extra entries are written after the fixed keys, so an extra key with the same name
            // as a fixed key replaces it.
            if (mExtraData != null) {
                for (Map.Entry<String, String> entry : mExtraData.entrySet()) {
                    deviceData.put(entry.getKey(), entry.getValue());
                }
            }

            // Stored in a field as well as sent, so the last configuration string delivered stays
            // on the manager.
            mConfigurationJsonString = Taboola.getTaboolaImpl().loadAndGetConfigManager().getConfigurationAsJsonString();
            deviceData.put("taboolaConfig", mConfigurationJsonString);
            addGdprInfo(deviceData);
            addCcpaInfo(deviceData);
            addHorizontalFlag(deviceData);
        } catch (JSONException e) {
            Logger.e(TAG, "getDeviceData: fail " + e.toString(), e);
        }

        // The monitor report runs a second later on the main thread and shares deviceData with the
        // string returned here; later changes to the object affect only the report.
        if (isSdkMonitorEnabled()) {
            mMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reportToMonitor(deviceData);
                }
            }, 1000);
        }

        return deviceData.toString();
    }

    /**
     * The flag is set before replay so each replayed emit goes straight to the page instead of
     * back into the map being iterated; the map is then dropped and later events are never queued
     * again.
     */
    void collectPendingEvents() {
        mDidCollectEvents = true;
        if (mEventCollector != null) {
            for (Map.Entry<String, String> entry : mEventCollector.entrySet()) {
                emitTaboolaBridgeEvent(entry.getKey(), entry.getValue());
            }
        }
        mEventCollector = null;
    }

    /**
     * Asks the page for its loader version global and adds it (or "undefined" when empty) before
     * reporting. Without a WebView the report goes out without that key.
     */
    private void reportToMonitor(final JSONObject deviceData) {
        if (mWebView != null) {
            mWebView.evaluateJavascript("(function() { return MOBILE_LOADER_VERSION; })();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    try {
                        deviceData.put("mobileLoaderVersion", TextUtils.isEmpty(value) ? "undefined" : value);
                        TaboolaJs.getInstance().reportDeviceDataToMonitor(deviceData.toString());
                    } catch (Exception e) {
                        Logger.e(TAG, e.toString(), e);
                    }
                }
            });
        } else {
            TaboolaJs.getInstance().reportDeviceDataToMonitor(deviceData.toString());
        }
    }

    /**
     * The label depends on the isUsedInTaboolaWidget extra property and is sent with every monitor
     * report and in the device details.
     */
    String getSdkType() {
        return mIsUsedInTaboolaWidget ? "Taboola Android SDK" : "Taboola Android SDK - JS";
    }

    /**
     * Returns a JSON string with the WebView rect, recomputed on each call, and the cached screen
     * rect. A JSON failure is logged and whatever was added so far is returned.
     */
    String getVisibleBounds() {
        JSONObject visibleBounds = new JSONObject();
        try {
            visibleBounds.put("webViewRect", VisibilityUtil.getViewJsonRect(mWebView));
            if (mNativeWindowRect == null) {
                mNativeWindowRect = VisibilityUtil.getScreenJsonRect();
            }
            visibleBounds.put("nativeWindowRect", mNativeWindowRect);
        } catch (JSONException e) {
            Logger.e(TAG, "getVisibleBounds :: " + e.toString());
        }
        return visibleBounds.toString();
    }

    /**
     * Generates a random UUID the first time a name is seen and reuses it afterwards; a null name
     * is also a valid key in the HashMap.
     */
    private String getPlacementId(String placementName) {
        String placementId = mPlacementIdMap.get(placementName);
        if (placementId == null) {
            placementId = UUID.randomUUID().toString();
            mPlacementIdMap.put(placementName, placementId);
        }
        return placementId;
    }

    /**
     * data must be non-null because it is read and modified in place. Each flag takes the current
     * field as its default, so absent keys leave earlier settings unchanged across calls.
     */
    void setExtraProperties(Map<String, String> data) {
        mIsUsedInTaboolaWidget = MapUtils.getValueOrDefault(data, "isUsedInTaboolaWidget", mIsUsedInTaboolaWidget);
        mEnableHorizontalScroll = MapUtils.getValueOrDefault(data, "enableHorizontalScroll", mEnableHorizontalScroll);
        mDisableLocationCollection = MapUtils.getValueOrDefault(data, PropertyResolver.resolve(ExtraProperty.DISABLE_LOCATION_COLLECTION), mDisableLocationCollection);

        mCheckHiddenWidget = MapUtils.getValueOrDefault(data, PropertyResolver.resolve(ExtraProperty.VISIBLE_CHECK_HIDDEN_WIDGET), mCheckHiddenWidget);
        // The cdns value is replaced in the map by the validated result before the map is stored,
        // so device data carries the validated form.
        String ccpaValue = data.get("cdns");
        if (ccpaValue != null) {
            data.put("cdns", CcpaUtil.validateAndReturnCcpaValue(ccpaValue));
        }

        // These two keys are consumed here and not forwarded as extra data; the hidden widget key
        // and the others stay in the map.
        data.remove(PropertyResolver.resolve(ExtraProperty.DISABLE_LOCATION_COLLECTION));
        data.remove("enableHorizontalScroll");

        // mediatedVia is read only in widget mode, and once set it is not cleared when a later
        // call omits it.
        if (mIsUsedInTaboolaWidget) {
            mMediatedVia = data.get("mediatedVia");
        }

        mOverrideOrganicClickEvents = MapUtils.getValueOrDefault(data, PropertyResolver.resolve(ExtraProperty.OVERRIDE_ORGANIC_CLICK_EVENTS), mOverrideOrganicClickEvents);
        // The Boolean becomes non-null from here on; while still null it defaults to false.
        mShouldAllowNonOrganicClickOverride = MapUtils.getValueOrDefault(data, "allowNonOrganicClickOverride", mShouldAllowNonOrganicClickOverride != null && mShouldAllowNonOrganicClickOverride);

        // The first map is kept by reference, so later putAll calls also change the caller's first
        // map.
        if (mExtraData != null) {
            mExtraData.putAll(data);
        } else {
            mExtraData = data;
        }
    }

    boolean isAlive() {
        return this.mIsAlive;
    }

    WebView getWebView() {
        return mWebView;
    }

    OnRenderListener getOnRenderListener() {
        return mOnRenderListener;
    }

    void setOnRenderListener(OnRenderListener listener) {
        mOnRenderListener = listener;
    }

    OnResizeListener getOnResizeListener() {
        return mOnResizeListener;
    }

    void setOnResizeListener(OnResizeListener listener) {
        mOnResizeListener = listener;
    }


    public void setOnClickListener(TaboolaOnClickListener listener) {
        mTaboolaOnClickListener = listener;
    }

    public TaboolaOnClickListener getOnClickListener() {
        return mTaboolaOnClickListener;
    }

    Boolean shouldAllowNonOrganicClickOverride() {
        return mShouldAllowNonOrganicClickOverride;
    }

    /**
     * Reads the shared singleton each time, so monitor behaviour follows that global setting.
     */
    boolean isSdkMonitorEnabled() {
        return TaboolaJs.getInstance().isSdkMonitorEnabled();
    }

    /**
     * The id is resolved on the calling thread; the monitor send runs on the main thread and
     * passes the messenger so the monitor can message this page back.
     */
    void sendRenderSuccessful(final String placementName) {
        final String placementId = getPlacementId(placementName);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                TaboolaJs.getInstance().getSdkMonitorManager()
                        .sendWebPlacementRenderSuccess(placementId, getSdkType(), placementName, mWebViewMessenger);
            }
        });
    }

    /**
     * Unlike the other senders, this one checks the monitor flag itself and sends synchronously on
     * the calling thread.
     */
    public void prepareAndSendParamsToMonitor(String placementName, HashMap<String, String> placementParamsForMonitor) {
        if (isSdkMonitorEnabled()) {
            String placementId = getPlacementId(placementName);
            TaboolaJs.getInstance().sendWebPlacementFetchContent(placementId, getSdkType(), placementName, placementParamsForMonitor);
        }
    }

    void sendRenderFailed(final String placementName) {
        final String placementId = getPlacementId(placementName);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                TaboolaJs.getInstance().getSdkMonitorManager()
                        .sendWebPlacementRenderFailed(placementId, getSdkType(), placementName, mWebViewMessenger);
            }
        });
    }

    void sendMonitorData(final String placementName, final String recommendationsJson, final String html) {
        // Uses only an id already assigned by another report; for an unseen name the id sent is
        // null.
        final String placementId = mPlacementIdMap.get(placementName);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                TaboolaJs.getInstance().getSdkMonitorManager().sendWebPlacementMonitorData(placementId, recommendationsJson, html);
            }
        });
    }

    void sendPlacementClicked(String placementName) {
        final String placementId = getPlacementId(placementName);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                TaboolaJs.getInstance().getSdkMonitorManager().sendWebPlacementClicked(placementId);
            }
        });
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public String getTag() {
        return mTag;
    }

    void showProgressBar() {
        callJsFunction("taboolaProgressBarShow()");
    }

    void scrollToTop() {
        callJsFunction("document.body.scrollTop = 0;");
    }

    public void notifyUpdateHeight() {
        emitTaboolaBridgeEvent("onAttachedToWindow", null);
    }

    /**
     * Before registerWebView creates the injected object, the observer is dropped without notice.
     */
    public void addJsInitDataObserver(JsInitDataObserver observer) {
        if (injectedObject != null) {
            injectedObject.addJsInitDataObserver(observer);
        }
    }

    /**
     * Posted so the singleton is always reached from the main thread.
     */
    public void reportUserAction(final int actionType, final String dataJsonString) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                TaboolaJs.getInstance().reportUserAction(actionType, dataJsonString);
            }
        });
    }

    /**
     * Each of the two consent versions is added only when its presence check is true, so the JSON
     * may carry neither, one or both keys. Any exception is logged and swallowed, so device data
     * is still returned.
     */
    private void addGdprInfo(JSONObject object) throws JSONException {
        try {
            if (mWebView != null) {
                Context appContext = mWebView.getContext().getApplicationContext();

                if (GDPRUtils.getCmpPresentValue(appContext)) { // v1 check
                    JSONObject gdprJson = getCmpDataJson(GDPRUtils.isSubjectToGdpr(appContext), GDPRUtils.getConsentString(appContext));
                    object.put("gdpr", gdprJson);
                    Log.d(TAG, "GDPRInfo | v1 detected | json = " + gdprJson.toString());
                }

                if (GDPRUtils.getCmpPresentValueV2(appContext)) { // v2 check
                    JSONObject gdprV2Json = getCmpDataJson(GDPRUtils.isSubjectToGdprV2(appContext), GDPRUtils.getConsentStringV2(appContext));
                    object.put("gdprV2", gdprV2Json);
                    Log.d(TAG, "GDPRInfo | v2 detected | json = " + gdprV2Json.toString());
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }

    private JSONObject getCmpDataJson(boolean gdprApplies, String consentString) throws JSONException {
        final JSONObject cmpJson = new JSONObject();
        // The status is always the string "0"; only the applies flag and consent string vary.
        cmpJson.put("cmpStatus", "0");
        cmpJson.put("gdprApplies", gdprApplies);
        cmpJson.put("consentData", consentString);
        return cmpJson;
    }

    /**
     * Added only in widget mode with horizontal scroll enabled; otherwise the key is absent rather
     * than false.
     */
    private void addHorizontalFlag(JSONObject object) throws JSONException {
        if (mWebView != null && mIsUsedInTaboolaWidget && mEnableHorizontalScroll) {
            object.put("enableHorizontalScroll", true);
        }
    }

    /**
     * The privacy string is added only when non-empty; without a WebView nothing is read.
     */
    private void addCcpaInfo(JSONObject object) throws JSONException {
        if (mWebView != null) {
            String privacyString = CcpaUtil.getAppPrivacyString(mWebView.getContext().getApplicationContext());
            if (!TextUtils.isEmpty(privacyString)) {
                object.put(CCPA_PS_KEY, privacyString);
            }
        }
    }

    /**
     * Wraps action and data in a JSON object passed as the event argument; if building it fails,
     * no event is emitted.
     */
    public void updatePassedAction(int action, String data) {
        JSONObject callData = new JSONObject();
        try {
            callData.put("action", action);
            callData.put("data", data);
            emitTaboolaBridgeEvent(UPDATE_PASSED_ACTION, callData.toString());
        } catch (JSONException e) {
            Logger.e(TAG, "UpdatePassedAction : " + e.getMessage());
        }
    }

    void refreshContent() {
        emitTaboolaBridgeEvent(REFRESH_CONTENT, null);
    }

    void updateContent() {
        emitTaboolaBridgeEvent(UPDATE_CONTENT, null);
    }

    /**
     * Hands this manager back to the singleton on the main thread so completion handling runs on
     * the UI thread.
     */
    void updateContentCompleted() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                TaboolaJs.getInstance().updateContentCompleted(WebViewManager.this);
            }
        });
    }

    private TaboolaUpdateContentListener mTaboolaUpdateContentListener;

    public void setOnUpdateContentListener(TaboolaUpdateContentListener listener) {
        mTaboolaUpdateContentListener = listener;
    }

    public TaboolaUpdateContentListener getOnUpdateContentListener() {
        return mTaboolaUpdateContentListener;
    }


}
