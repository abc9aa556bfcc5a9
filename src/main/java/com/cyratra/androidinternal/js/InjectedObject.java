/*
 * Bridges script running in a web view to native code. Methods marked @JavascriptInterface are
 * called from script on a background thread. They either answer at once or post work to a
 * main-looper handler that drives a WebViewManager and its resize, render and click listeners.
 * Native code talks back to script through WebViewManager.callJsFunction. Init data from script
 * fans out to registered observers, and the constructor's own observer then registers script
 * handlers for carousel touches and content updates. clearDependencies drops queued posts and the
 * manager, and each posted task checks the manager for null, so work that runs after clearing
 * returns early.
 */
package com.cyratra.androidinternal.js;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.cyratra.androidinternal.TaboolaWebView;
import com.cyratra.androidinternal.api.TaboolaOnClickListener;
import com.cyratra.androidinternal.global_components.network.NetworkManager;
import com.cyratra.androidinternal.utils.Logger;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * This class is specified to work with the TaboolaWebView and communicate with the JS api.
 * The "native code" needs to be running on the UI thread so js callback need to use the mMainHandler.post
 * in most of the methods.
 */
class InjectedObject {
    private final static String TAG = InjectedObject.class.getSimpleName();

    private static final String UPDATE_CONTENT_COMPLETED_EVENT = "updateContentComplete";
    private static final String CAROUSEL_TOUCH_EVENT           = "carouselTouchStart";

    // Data keys - sent from the JS API to the Android SDK
    private final static String DATA_KEY_PUBLISHER_ID = "DATA_KEY_PUBLISHER_ID";

    private WebViewManager mWebViewManager;
    private String         mPublisherId;
    private Context        mActivityContext;
    private Handler        mMainHandler;
    private NetworkManager mNetworkManager;
    private boolean        onJsInitDataAvailableCalled; //This field is true if onJsInitDataAvailable() was already called

    /**
     * Observers are accepted only until onJsInitDataAvailable first runs; clearDependencies
     * empties the list.
     */
    private ArrayList<JsInitDataObserver> jsInitDataObservers;

    InjectedObject(Context activityContext, WebViewManager webViewManager, NetworkManager networkManager) {
        mActivityContext = activityContext;
        mWebViewManager = webViewManager;
        // Tied to the main looper, so every posted Runnable runs on the UI thread whichever script
        // thread posted it.
        mMainHandler = new Handler(Looper.getMainLooper());
        mNetworkManager = networkManager;

        jsInitDataObservers = new ArrayList<>();
        onJsInitDataAvailableCalled = false;

        // Runs when script reports init data and registers two script events whose names match the
        // native methods carouselTouchStart and updateContentComplete below.
        addJsInitDataObserver(new JsInitDataObserver(){
            @Override
            public void onData(String initData) {
                addJsCallbacks(CAROUSEL_TOUCH_EVENT, UPDATE_CONTENT_COMPLETED_EVENT);
            }
        });
    }

    void clearDependencies() {
        // Passing null removes every pending Runnable of this handler, so click, render and resize
        // tasks queued before clearing never run; tasks posted afterwards rely on their null
        // checks.
        mMainHandler.removeCallbacksAndMessages(null);
        mWebViewManager = null;
        jsInitDataObservers.clear();
        mActivityContext = null;
    }

    /**
     * Answered synchronously on the script's thread; after clearDependencies it reports false.
     */
    @JavascriptInterface
    public boolean isAlive() {
        if (mWebViewManager != null) {
            Logger.d(TAG, "isAlive: " + mWebViewManager.isAlive());
            return mWebViewManager.isAlive();
        } else {
            Logger.d(TAG, "isAlive called but mWebViewManager is null, return isAlive = false ");
            return false;
        }
    }

    @JavascriptInterface
    public boolean isMonitoringEnabled() {
        return mWebViewManager != null && mWebViewManager.isSdkMonitorEnabled();
    }

    /**
     * Maps the Logger level to a ConsoleMessage.MessageLevel ordinal so script can filter its
     * console output. VERBOSE and DEBUG map to TIP, INFO to LOG and WARN to WARNING; ERROR, ASSERT
     * or any other value maps to ERROR.
     */
    @JavascriptInterface
    public int getLogLevel() {
        final int logLevel = Logger.getLogLevel();
        final int webViewLevel;
        switch (logLevel) {
            case Log.VERBOSE:
            case Log.DEBUG:
                webViewLevel = ConsoleMessage.MessageLevel.TIP.ordinal();
                break;
            case Log.INFO:
                webViewLevel = ConsoleMessage.MessageLevel.LOG.ordinal();
                break;
            case Log.WARN:
                webViewLevel = ConsoleMessage.MessageLevel.WARNING.ordinal();
                break;
            default:
                webViewLevel = ConsoleMessage.MessageLevel.ERROR.ordinal();
                break;
        }
        return webViewLevel;
    }

    /**
     * Returns the manager's visible-bounds string synchronously, or "" once cleared.
     */
    @JavascriptInterface
    public String getExternalRects() {
        if (mWebViewManager == null) return "";
        return mWebViewManager.getVisibleBounds();
    }

    @JavascriptInterface
    public String getDeviceData() {
        String deviceData = mWebViewManager == null ? "" : mWebViewManager.getDeviceData();
        Logger.d(TAG, "getDeviceData() called with [ " + deviceData + " ]");
        return deviceData;
    }

    /**
     * Posted so the manager's event collection runs on the UI thread.
     */
    @JavascriptInterface
    public void collectPendingEvents() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mWebViewManager == null) return;
                mWebViewManager.collectPendingEvents();
            }
        });
    }

    /**
     * Passes the manager's web view to the resize listener if one is set; the insnum value is
     * forwarded unchanged.
     */
    @JavascriptInterface
    public void onPlacementResize(final String placementName, final int insnum) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mWebViewManager == null) return;
                OnResizeListener onResizeListener = mWebViewManager.getOnResizeListener();
                if (onResizeListener != null) {
                    onResizeListener.onResize(mWebViewManager.getWebView(), placementName, insnum);
                }
            }
        });
    }

    /**
     * The order of steps is: ask script for the publisher id, mark the view as rendered, send the
     * monitor report if enabled, then call the resize listener before the render listener. An
     * exception in any step is logged and skips the steps after it, so nothing escapes the
     * main-thread task.
     */
    @JavascriptInterface
    public void onRenderSuccess(final String placementName, final int insnum) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
					if(mWebViewManager == null){
					    return;
                    }
                    // Builds taboolaNative.onDataRetrieved("DATA_KEY_PUBLISHER_ID",
                    // taboolaMobile.getPublisherId()); the reply carries the key that
                    // onDataRetrieved matches to fill mPublisherId, which onClick's pre-click
                    // report uses.
                    String jsGetPublisherIdString = String.format(
                            "%1$s.onDataRetrieved(\"%2$s\", taboolaMobile.getPublisherId())",
                            "taboolaNative", DATA_KEY_PUBLISHER_ID);
                    mWebViewManager.callJsFunction(jsGetPublisherIdString);
                    mWebViewManager.setDidRender(true);
                    if (mWebViewManager.isSdkMonitorEnabled()) {
                        mWebViewManager.sendRenderSuccessful(placementName);
                    }
                    final OnResizeListener onResizeListener = mWebViewManager.getOnResizeListener();
                    if (onResizeListener != null) {
                        onResizeListener.onResize(mWebViewManager.getWebView(), placementName, insnum);
                    }
                    OnRenderListener onRenderListener = mWebViewManager.getOnRenderListener();
                    if (onRenderListener != null) {
                        onRenderListener.onRenderSuccessful(mWebViewManager.getWebView(), placementName, insnum);
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    @JavascriptInterface
    public void onOrientationChange(final int orientation) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mWebViewManager == null) return;
                OnResizeListener onResizeListener = mWebViewManager.getOnResizeListener();
                if (onResizeListener != null) {
                    onResizeListener.onOrientationChange(mWebViewManager.getWebView(), orientation);
                }
            }
        });
    }

    /**
     * Posted like onRenderSuccess; the monitor failure report is sent before the listener is told,
     * and exceptions are logged.
     */
    @JavascriptInterface
    public void onRenderFailure(final String insidePlacementID, final String errorMessage) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
					if(mWebViewManager == null){
					    return;
                    }
                    if (mWebViewManager.isSdkMonitorEnabled()) {
                        mWebViewManager.sendRenderFailed(insidePlacementID);
                    }
                    OnRenderListener onRenderListener = mWebViewManager.getOnRenderListener();
                    onRenderFailureRunLast(onRenderListener, insidePlacementID, errorMessage);
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage(), e);
                }
            }
        });


    }

    /**
     * Reached only from the posted task in onRenderFailure after its null check, so
     * mWebViewManager is non-null here.
     */
    private void onRenderFailureRunLast(OnRenderListener onRenderListener, String insidePlacementID,
                                        String errorMessage) {
        if (onRenderListener != null) {
            onRenderListener.onRenderFailed(mWebViewManager.getWebView(), insidePlacementID, errorMessage);
        }
    }

    // Monitoring API
    @JavascriptInterface
    public void onMonitorDataRetrieved(String key, String message, String thumbnail) {
        // Runs on the script's thread without posting; data is forwarded only while monitoring is
        // enabled.
        if (mWebViewManager == null) return;
        if (mWebViewManager.isSdkMonitorEnabled()) {
            mWebViewManager.sendMonitorData(key, message, thumbnail);
        }
    }

    @JavascriptInterface
    public void handleAttributionClick(final String attributionUrl) {
        // A null or empty URL is logged and nothing is posted; otherwise the URL opens with the
        // web view's own context.
        if (!TextUtils.isEmpty(attributionUrl)) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mWebViewManager == null) return;
                    final Context context = mWebViewManager.getWebView().getContext();
                    TaboolaJs.getInstance().openUrlInTabsOrBrowser(context, attributionUrl);
                }
            });
        } else {
            Logger.d(TAG, "failed to open in tabs or browser, url is empty or null");
        }
    }

    // This method will call TaboolaOnClickListener.onItemClick() (if exist)
    // and will perform the default click action unless onItemClick() returns false
    @JavascriptInterface
    public void onClick(final String thumbnailTitle, final String visibleUrl, final String clickUrl,
                        final boolean organic, final String itemId, final String placementName) {
        Logger.d(TAG, "onClick() called with: title = [" + thumbnailTitle + "], pageUrl = [" + visibleUrl + "], loggerUrl = [" + clickUrl + "], isOrganic = [" + organic + "], itemId = [" + itemId + "], placementName = [" + placementName + "]");
        // All click handling runs on the UI thread, and the pre-click report is sent before any
        // listener or navigation.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mWebViewManager == null) return;
                // mPublisherId stays null until script answers the request made in
                // onRenderSuccess.
                mNetworkManager.getTrackingHandler().reportPreClick(mActivityContext.getApplicationContext(), mPublisherId, visibleUrl, mWebViewManager.getSdkType());
                Boolean allowOverrideClickEventsForNonOrganic = mWebViewManager.shouldAllowNonOrganicClickOverride();
                if(allowOverrideClickEventsForNonOrganic == null) { //If not set for specific placement - try to use global value
                    allowOverrideClickEventsForNonOrganic = TaboolaJs.getInstance().shouldAllowNonOrganicClickOverride();
                }
                // A listener set on the placement takes precedence; the global listener is used
                // only when none is set.
                TaboolaOnClickListener onClickListener = mWebViewManager.getOnClickListener();
                if (onClickListener == null) {
                    onClickListener = TaboolaJs.getInstance().getOnClickListener();
                }

                if (mWebViewManager.isSdkMonitorEnabled()) {
                    mWebViewManager.sendPlacementClicked(placementName);
                }

                // Read here but used only when the listener returns false for an organic item.
                boolean shouldOverrideClickEvent = mWebViewManager.isOverrideOrganicClickEvents();
                boolean isClickOverridden;

                if (onClickListener != null) { //callback should be invoked before placement's click-url
                    Logger.d(TAG, " onClickListener.onItemClick() called from main lopper from " + InjectedObject.TAG);
                    // For example, placement "below-article" with tag "feed" is passed as
                    // "below-article##feed"; a null or empty tag leaves the placement name as it
                    // is.
                    String placementWithTag = placementName;
                    String tag = mWebViewManager.getTag();
                    if (!TextUtils.isEmpty(tag)) {
                        placementWithTag = placementWithTag + "##" + tag;
                    }
                    // The outcomes are: true or no listener opens clickUrl. False on an organic
                    // item either fetches clickUrl directly or fires the script click event. False
                    // on a non-organic item fires the script click event only when override is
                    // allowed, and otherwise opens clickUrl anyway.
                    isClickOverridden = onClickListener.onItemClick(placementWithTag, itemId, visibleUrl, organic);

                } else {
                    Logger.d(TAG, "onClickListener == null");
                    // Having no listener is treated like a listener returning true, so the default
                    // navigation happens.
                    isClickOverridden = true;
                }

                if (isClickOverridden) { //Listener didn't handle the click - perform default click action (by url)
                    TaboolaJs.getInstance().openUrlInTabsOrBrowser(mActivityContext, clickUrl);
                } else { //Listener handled the click - act according to organic/non-organic
                    if (organic) { //Organic ad is being clicked - in this case we want to report user's touch event to the server
                        if(shouldOverrideClickEvent) {  //Developer is handling organic click - only request the click url
                            mNetworkManager.getHttpManager().get(clickUrl);
                        } else {    //Notify JS about the click so it is reported to the server
                            notifyClick(clickUrl);
                        }
                    } else { //non-organic IS overridable - we are notifying JS that there was a click (as in notifyClick(clickUrl);) meaning we are treating this ad as organic

                        if (allowOverrideClickEventsForNonOrganic) {
                            notifyClick(clickUrl);
                        } else {  //non-organic CANNOT be overridden - perform default click action
                            Logger.d(TAG, "onItemClick: Performing default click action even though click handler returned “false”." +
                                    "Can only override default click action for organic items");
                            TaboolaJs.getInstance().openUrlInTabsOrBrowser(mActivityContext, clickUrl);
                        }

                    }
                }

            }
        });
    }

    /**
     * Runs on the script's thread without posting. Only DATA_KEY_PUBLISHER_ID is recognised, and a
     * later answer overwrites mPublisherId. Any other key is logged and ignored.
     */
    @JavascriptInterface
    public void onDataRetrieved(String key, String data) {
        switch (key) {
            case DATA_KEY_PUBLISHER_ID:
                mPublisherId = data;
                break;
            default:
                Logger.e(TAG, "Unknown data key: " + key);
        }
    }

    /**
     * Called only from the click task on the UI thread.
     */
    private void notifyClick(String clickUrl) {
        if (mWebViewManager == null) {
            return;
        }
        // JSONObject.quote wraps the URL in double quotes and escapes quotes and backslashes, so
        // for example a"b becomes "a\"b", a valid script string literal.
        final String jsOrganicClickFunc = "taboolaMobile.fireClickEvent(" + JSONObject.quote(clickUrl) + ")";
        mWebViewManager.callJsFunction(jsOrganicClickFunc);
    }

    /**
     * The flag is set before notifying, so an observer added from inside a callback is refused.
     * Observers run on the calling script thread, in the order they were added.
     */
    @JavascriptInterface
    public void onJsInitDataAvailable(String jsInitData) {
        onJsInitDataAvailableCalled = true;
        for (int i = 0; i < jsInitDataObservers.size(); i++) {
            jsInitDataObservers.get(i).onData(jsInitData);
        }
    }

    /**
     * Once init data has arrived, new observers are logged and dropped rather than given the
     * earlier data, so callers must register beforehand.
     */
    public void addJsInitDataObserver(JsInitDataObserver jsInitDataObserver){
        if (onJsInitDataAvailableCalled) {
            Logger.e(TAG, "InjectedObject | addJsInitDataObserver | Not adding JsInitDataObserver. JS Init event already happened.");
            return;
        }

        this.jsInitDataObservers.add(jsInitDataObserver);
    }

    @JavascriptInterface
    public void carouselTouchStart() {
        // Runs directly on the script's thread; only a web view of the SDK's own subclass receives
        // the touch start.
        if (mWebViewManager == null) {
            return;
        }
        WebView webView = mWebViewManager.getWebView();
        if (webView instanceof TaboolaWebView) {
            ((TaboolaWebView) webView).carouselTouchStart();
        }
    }

    private void addCallbackOnEvent(final String jsEventCode, final String methodName) {
        addCallbackOnEvent(jsEventCode, methodName, false);
    }

    /**
     * Each event name is also used as the native method name, so script event
     * "updateContentComplete" calls updateContentComplete below.
     */
    private void addJsCallbacks(String... jsEventCodes) {
        for (String eventName : jsEventCodes) {
            addCallbackOnEvent(eventName, eventName);
        }
    }

    /**
     * Posted so callJsFunction runs on the UI thread; with shouldPayload true the script handler
     * takes argument a and forwards it.
     */
    private void addCallbackOnEvent(final String jsEventCode, final String methodName, final boolean shouldPayload) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mWebViewManager == null) return;
                String payload = "";
                if (shouldPayload) {
                    payload = "a";
                }
                // For carouselTouchStart without payload this gives
                // taboolaBridge.on("carouselTouchStart",  function(){
                // taboolaNative.carouselTouchStart() }).
                String jsRegisterString = String.format(
                        "taboolaBridge.on(\"%s\",  function(%s){ taboolaNative.%s(%s) })",
                        jsEventCode, payload, methodName, payload);

                Logger.d(TAG, "addCallbackOnEvent | jsRegisterString = " + jsRegisterString);

                mWebViewManager.callJsFunction(jsRegisterString);
            }
        });
    }

    @JavascriptInterface
    public void reportAction(int actionId, String request) {
        // Not posted to the main thread.
        if (mWebViewManager == null) return;
        // Once cleared, the action is silently dropped.
        mWebViewManager.reportUserAction(actionId, request);
    }

    @JavascriptInterface
    public void updateContentComplete() {
        // Target of the script event registered in the constructor; posted so the manager updates
        // on the UI thread.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mWebViewManager == null) return;
                mWebViewManager.updateContentCompleted();
            }
        });
    }

}
