/*
 * Keeps a registry of host WebViews, each wrapped in a WebViewManager, and forwards per-view calls
 * (fetch, scroll, listeners, tags, extra properties, content updates) to the matching manager,
 * logging an error when the view is not registered. Global feature flags are read from
 * ConfigManager with the current field value as the default, written back, and pushed as extra
 * properties to every registered view that is not a TaboolaWidget. One eagerly created instance is
 * reached through getInstance(). init optionally binds an SDK monitor service, whose feature set
 * controls network monitoring, suspension and log level. registerWebView must come before any
 * per-view call, and clear releases the monitor binding, handler and listeners.
 */
package com.cyratra.androidinternal.js;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.SparseArray;
import android.webkit.WebView;

import com.cyratra.androidinternal.MonitorManager;
import com.cyratra.androidinternal.Taboola;
import com.cyratra.androidinternal.TaboolaInterfaceComponent;
import com.cyratra.androidinternal.TaboolaWidget;
import com.cyratra.androidinternal.api.HttpError;
import com.cyratra.androidinternal.api.HttpManager;
import com.cyratra.androidinternal.api.HttpResponse;
import com.cyratra.androidinternal.api.TaboolaOnClickListener;
import com.cyratra.androidinternal.global_components.TaboolaContextManager;
import com.cyratra.androidinternal.global_components.advertisingid.AdvertisingIdInfo;
import com.cyratra.androidinternal.global_components.configuration.ConfigManager;
import com.cyratra.androidinternal.global_components.configuration.PropertyResolver;
import com.cyratra.androidinternal.global_components.network.NetworkManager;
import com.cyratra.androidinternal.global_components.network.handlers.KustoHandler;
import com.cyratra.androidinternal.global_components.network.requests.kusto.ExceptionStackTraceUtil;
import com.cyratra.androidinternal.global_components.network.requests.kusto.KustoDebugReport;
import com.cyratra.androidinternal.listeners.TaboolaUpdateContentListener;
import com.cyratra.androidinternal.listeners.TaboolaUserActionListener;
import com.cyratra.androidinternal.monitor.TBNetworkMonitoring;
import com.cyratra.androidinternal.monitor.TBSdkFeature;
import com.cyratra.androidinternal.monitor.TBSimCodeChange;
import com.cyratra.androidinternal.monitor.TBSuspendMonitor;
import com.cyratra.androidinternal.monitor.TBWidgetLayoutParamsChange;
import com.cyratra.androidinternal.utils.ExtraProperty;
import com.cyratra.androidinternal.utils.Logger;
import com.cyratra.androidinternal.utils.MonitorUtils;
import com.cyratra.androidinternal.utils.OnClickHelper;
import com.cyratra.androidinternal.utils.SdkDetailsHelper;
import com.cyratra.androidinternal.utils.SharedPrefUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaboolaJs implements PublicApi.PublicTaboolaJs, TaboolaInterfaceComponent {

    // region members
    public static final String TAG = TaboolaJs.class.getSimpleName();
    public static final String INJECTED_OBJECT_NAME = "taboolaNative";
    /**
     * JSON keys read from the init data that a registered page reports through the observer added
     * in getPlacementFromWebView.
     */
    public static final String KEY_CONFIGURATION_PARAMS_PLACEMENT = "config_placement";
    public static final String KEY_CONFIGURATION_PARAMS_PUBLISHER = "config_publisher";
    public static final String KEY_CONFIGURATION_PARAMS_PLACEMENTS_ARRAY = "placements";
    public static final String PLACEMENT_TAG_DIVIDER = "##";

    /**
     * Keys of the params map that becomes the body of a KustoDebugReport when construction fails.
     */
    private static final String EXCEPTION_MESSAGE = "message";
    private static final String EXCEPTION_STACK_TRACE = "stacktrace";

    /**
     * Starts false and is overwritten by setPlacement, setExtraProperties and
     * initializeGlobalFeatures, each of which passes the current value as the config default.
     */
    private boolean mShouldAllowNonOrganicClickOverride = false;
    private boolean mDisableLocationInformation;

    /**
     * Package name used to open clicked URLs; when it is null or empty, openUrlInTabsOrBrowser
     * falls back to tabs or the browser instead.
     */
    private String mForceClickOnPackage;
    private static String sAdvertisingId;
    /**
     * Single listener set through the deprecated global setter and returned by getOnClickListener;
     * per-view listeners are stored in each WebViewManager instead.
     */
    private TaboolaOnClickListener mOnClickListener;
    private TaboolaUserActionListener mTaboolaUserActionListener;

    /**
     * The HashMap holds strong references to each WebView and its manager until unregisterWebView
     * removes the entry.
     */
    private Map<WebView, WebViewManager> mWebViewManagers = new HashMap<>();
    /**
     * Main-looper handler created by initSdkMonitor; it is null before the first bind and again
     * after clear.
     */
    private Handler mHandler;
    private Messenger mMonitorMessenger;
    /**
     * Three states in the shown code: null means the monitor was never bound or was cleared, and
     * true means it is bound; it is never set to false here.
     */
    private Boolean mIsSdkMonitorInstalled;
    /**
     * Replaced as a whole by setSdkFeatures; while it is null or empty, getFeature returns null
     * for every id.
     */
    private SparseArray<TBSdkFeature> mSdkFeatures;
    private MonitorManager mSdkMonitorManager = null;
    private Context mApplicationContext;

    private NetworkManager mNetworkManager;
    private ConfigManager mConfigManager;
    private AdvertisingIdInfo mAdvertisingIdInfo;
    /**
     * When true, registerWebView skips the kill-switch render-failure callback and setPlacement
     * skips its config updates.
     */
    private boolean mIsCalledFromStdInit; // Is Initialized from StandAloneInitializer
    private boolean mShouldMobileLoaderSendDetailedErrorCodes = false;
    /**
     * This initial value, like mCheckHiddenWidget's, is only the default passed to ConfigManager
     * in initializeGlobalFeatures and setExtraProperties.
     */
    private boolean mShouldAutoCollapseOnError = true;

    private boolean mCheckHiddenWidget = true;
    // endregion

    // region Init
    private static final TaboolaJs ourInstance = new TaboolaJs();

    /**
     * The instance is built when the class loads, so the constructor's calls into
     * Taboola.getTaboolaImpl() run at that moment.
     */
    public static TaboolaJs getInstance() {
        return ourInstance;
    }

    /**
     * Construction goes through debugConstruct so that any Throwable from fetching the managers is
     * caught here instead of escaping the static initializer.
     */
    private TaboolaJs() {
        debugConstruct();
    }

    private boolean mErrorHappened = false;

    private void construct() {
        originalConstructor();
        Context context = TaboolaContextManager.getInstance().getApplicationContext();
        String exceptionMessageFromCache = SharedPrefUtil.getDebugEventMessage(context, null);
        if (!TextUtils.isEmpty(exceptionMessageFromCache)) {
            String exceptionStackTraceFromCache = SharedPrefUtil.getDebugEventStacktrace(context, null);
            HashMap<String, String> params = new HashMap<>();
            params.put(EXCEPTION_MESSAGE, exceptionMessageFromCache);
            params.put(EXCEPTION_STACK_TRACE, exceptionStackTraceFromCache);
            params.put("CameFromCache", "true");

            KustoDebugReport exception = new KustoDebugReport(context, params);
            sendErrorToKusto(context, exception);
        }
    }

    /**
     * Runs the original constructor; on failure the error is cached and reported to Kusto.
     */
    private void debugConstruct() {
        // Catches Throwable, not just Exception, so that even errors during construction leave a
        // usable instance with some fields possibly null.
        try {
            originalConstructor();
        } catch (Throwable e) {
            mErrorHappened = true;

            Context context = TaboolaContextManager.getInstance().getApplicationContext();

            String exceptionMessage = e.getLocalizedMessage();
            String exceptionStackTrace = ExceptionStackTraceUtil.getProcessedStackTrace(e);
            // The message and stack trace are stored in SharedPreferences before any send is
            // tried, so they stay available if the report never goes out.
            SharedPrefUtil.setDebugEventMessage(context, exceptionMessage);
            SharedPrefUtil.setDebugEventStacktrace(context, exceptionStackTrace);
            // The report is sent only if mNetworkManager was assigned before the throw, that is
            // when the failure came from the second or third getter.
            if (mNetworkManager != null) {
                HashMap<String, String> params = new HashMap<>();
                params.put(EXCEPTION_MESSAGE, exceptionMessage);
                params.put(EXCEPTION_STACK_TRACE, exceptionStackTrace);

                KustoDebugReport exception = new KustoDebugReport(context, params);
                sendErrorToKusto(context, exception);
            }
        }
    }

    /**
     * The three getters run in this order; if one throws, the fields after it keep their previous
     * values, which are null in a fresh instance.
     */
    private void originalConstructor() {
        mNetworkManager = Taboola.getTaboolaImpl().getNetworkManager();
        mConfigManager = Taboola.getTaboolaImpl().loadAndGetConfigManager();
        mAdvertisingIdInfo = Taboola.getTaboolaImpl().getAdvertisingIdInfo();
    }

    /**
     * Sends the report asynchronously through a new KustoHandler; the callback works only with the
     * captured context and the preference helpers.
     */
    private void sendErrorToKusto(final Context context, KustoDebugReport exception) {
        KustoHandler kustoHandler = new KustoHandler();
        kustoHandler.sendEventToKusto(exception, new HttpManager.NetworkResponse() {
            @Override
            public void onResponse(HttpResponse response) {
                // Only HTTP 200 clears the cached message and stack trace; any other code and
                // every onError leave both entries in SharedPreferences.
                if (response.mCode == 200) {
                    SharedPrefUtil.setDebugEventMessage(context, null);
                    SharedPrefUtil.setDebugEventStacktrace(context, null);
                }
            }

            @Override
            public void onError(HttpError error) {
                // Do nothing
            }
        });
    }

    @Override
    public TaboolaJs init(Context context) {
        // Same as the two-argument form with the stand-alone flag false.
        return init(context, false);
    }

    public TaboolaJs init(Context context, boolean isCalledFromStandAloneInit) {
        // The caller's context must be non-null; it is narrowed to the application context, which
        // initSdkMonitor keeps in mApplicationContext.
        context = context.getApplicationContext();
        mIsCalledFromStdInit = isCalledFromStandAloneInit;

        // When the monitor app is absent, mIsSdkMonitorInstalled stays null, so
        // isSdkMonitorEnabled() returns false and no handler or messenger is created.
        boolean isSdkMonitorInstalled = MonitorUtils.isSdkMonitorInstalled(context);
        if (isSdkMonitorInstalled) {
            initSdkMonitor(context);
        }
        return this;
    }

    /**
     * Binds the monitor service once per bound period and asks it for the current feature set on
     * every call.
     */
    void initSdkMonitor(Context context) {
        mApplicationContext = context;
        // The null check lets only the first call after construction or after clear bind the
        // service; clear resets the field to null so a later init binds again.
        if (mIsSdkMonitorInstalled == null) {
            mIsSdkMonitorInstalled = true;
            mSdkMonitorManager = MonitorManager.getInstance(SdkDetailsHelper.getApplicationName(context));
            mSdkMonitorManager.bindService(context);
            Logger.setSdkMonitorManager(mSdkMonitorManager);

            // The handler and messenger are reused if they already exist, so repeated binds do not
            // add new instances.
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }
            if (mMonitorMessenger == null) {
                mMonitorMessenger = new Messenger(new SdkJSMonitorHandler());
            }
        }

        // Runs on every call, including repeat calls, asking the monitor for its feature set with
        // a null topic; replies go to the SdkJSMonitorHandler behind mMonitorMessenger.
        if (mIsSdkMonitorInstalled) {
            mSdkMonitorManager.sendGetFeatureSet(mMonitorMessenger, null);
        }
    }

    @Override
    public TaboolaJs registerWebView(WebView webView) {
        registerWebView(webView, null);
        return this;
    }

    @Override
    public TaboolaJs registerWebView(WebView webView, OnRenderListener onRenderListener) {
        // KillSwitch will Immediately notify the Partner
        final String destination = null;
        // The kill switch is checked with a null destination before anything else, so on this path
        // the view is never added to mWebViewManagers.
        if (Taboola.getTaboolaImpl().isKillSwitchEnabled(destination)) {
            // The failure callback reports the code INTERNAL_1 with an empty message, and it is
            // sent only when a listener exists and init was not called from the stand-alone
            // initializer.
            if (onRenderListener != null && !mIsCalledFromStdInit) {
                onRenderListener.onRenderFailed(webView, "", "INTERNAL_1");
            }
            return this;
        }
        // A null view, or one whose getContext() is null, is only logged with a new Exception for
        // its stack trace.
        if (webView != null && webView.getContext() != null) {
            // Configure WebViewManager + the WebView
            if (!mWebViewManagers.containsKey(webView)) {
                WebViewManager webViewManager = new WebViewManager(webView, mNetworkManager, mAdvertisingIdInfo);
                webViewManager.setOnRenderListener(onRenderListener);
                mWebViewManagers.put(webView, webViewManager);

                webViewManager.registerWebView();
            } else {
                Logger.e(TAG, "registerWebView: WebView is already registered");
            }
            // Runs on every call, duplicates included, re-reading the global flags and pushing
            // them to every registered view that is not a TaboolaWidget.
            initializeGlobalFeatures();
            // Allow WebView-Debugging to enable Network Monitoring
            if (isSdkMonitorEnabled()) {
                if (isShouldMonitorNetwork()) {
                    webView.setWebViewClient(new MonitorWebViewClient());
                }
                WebView.setWebContentsDebuggingEnabled(true);
                Logger.d(TAG, "WebView.setWebContentsDebuggingEnabled(true)");
            }
            // Runs for duplicate registrations too, adding another init-data observer to the
            // existing manager.
            getPlacementFromWebView(webView);

            return this;
        } else {
            Logger.e(TAG, "registerWebView, WebView is not attached ",  new Exception());
            return this;
        }
    }

    /**
     * Subscribes to the page's init data so that the publisher and first placement it reports feed
     * ConfigManager.
     */
    private void getPlacementFromWebView(WebView webView) {
        final WebViewManager webViewManager = mWebViewManagers.get(webView);
        if (webViewManager == null) {
            // Won't register Observer until WebViewManager has been initialized
            return;
        }

        // The observer parses the page's JSON; for example
        // {"config_publisher":"p","placements":[{"config_placement":"a"},{"config_placement":"b"}]}
        // sets publisher p and placement a, and b is ignored.
        webViewManager.addJsInitDataObserver(new JsInitDataObserver() {
            @Override
            public void onData(String data) {
                try {
                    JSONObject initDataJson = new JSONObject(data);
                    JSONArray placementsArray = initDataJson.optJSONArray(KEY_CONFIGURATION_PARAMS_PLACEMENTS_ARRAY);
                    // optString returns an empty string for a missing key, and setPublisher
                    // ignores empty values, so a page without a publisher leaves the config
                    // unchanged.
                    String publisher = initDataJson.optString(KEY_CONFIGURATION_PARAMS_PUBLISHER);
                    setPublisher(publisher);

                    //Set placement only if any exists, and take only the first one
                    if (placementsArray != null && (placementsArray.length() > 0)) {
                        JSONObject placementObject = placementsArray.optJSONObject(0);
                        if (placementObject != null) {
                            String websitePlacement = placementObject.optString(KEY_CONFIGURATION_PARAMS_PLACEMENT);
                            setPlacement(websitePlacement);
                        }
                    }

                } catch (JSONException e) {
                    // Only the JSONObject constructor can throw here, so malformed data sets
                    // neither publisher nor placement.
                    Logger.e(TAG, TAG + " | getPlacementFromWebView | JSONException = " + e.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Applies per-placement overrides of the click settings; an empty or null tag does nothing.
     */
    private void setPlacement(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if(!mIsCalledFromStdInit) {
            // Set Allow Non Organic.
            mShouldAllowNonOrganicClickOverride = mConfigManager.getConfigValue(tag, "allowNonOrganicClickOverride", mShouldAllowNonOrganicClickOverride);
            mConfigManager.set(tag, "allowNonOrganicClickOverride", mShouldAllowNonOrganicClickOverride);

            // Set Force Click On App
            String key = PropertyResolver.resolve(ExtraProperty.FEATURE_FORCE_CLICK_ON_APP);
            mForceClickOnPackage = mConfigManager.getConfigValue(tag, key, mForceClickOnPackage);
            mConfigManager.set(tag, key, mForceClickOnPackage);
        }
    }

    private void setPublisher(String publisher) {
        if (!TextUtils.isEmpty(publisher)) {
            // Hands a non-empty publisher to ConfigManager's remote-config method; null and empty
            // strings are skipped.
            mConfigManager.setConfigDataFromRemoteWithPublisher(publisher);
        }
    }

    /**
     * Tears down the manager first, then drops its render listener, and only then removes the map
     * entry.
     */
    @Override
    public TaboolaJs unregisterWebView(WebView webView) {
        Logger.d(TAG, "unregisterWebView() ");

        WebViewManager webViewManager = mWebViewManagers.get(webView);
        if (webViewManager == null) {
            Logger.e(TAG, "unregisterWebView: WebView is not registered");
        } else {
            webViewManager.unregisterWebView();
            webViewManager.setOnRenderListener(null);
            mWebViewManagers.remove(webView);
        }
        return this;
    }

    /**
     * Requires a non-null, registered view with a context; otherwise it logs an error with a stack
     * trace and fetches nothing.
     */
    public void fetchContent(WebView webView) {
        if (webView != null && webView.getContext() != null) {
            WebViewManager webViewManager = mWebViewManagers.get(webView);
            if (webViewManager == null) {
                Logger.e(TAG, "fetchContent: WebView is not registered",  new Exception());
            } else {
                webViewManager.fetchContent();
            }
        } else {
            Logger.e(TAG, "fetchContent, WebView is not attached ",  new Exception());
        }

    }

    public void showProgressBar(WebView webView) {
        if (webView != null && webView.getContext() != null) {
            WebViewManager webViewManager = mWebViewManagers.get(webView);
            if (webViewManager != null) {
                webViewManager.showProgressBar();
            } else {
                Logger.e(TAG, "showProgressBar: WebView is not registered",  new Exception());
            }
        } else {
            Logger.e(TAG, "showProgressBar, WebView is not attached ",  new Exception());
        }
    }

    public void scrollToTop(WebView webView) {
        if (webView != null && webView.getContext() != null) {
            WebViewManager webViewManager = mWebViewManagers.get(webView);
            if (webViewManager != null) {
                // The native view is scrolled to the origin before the manager is told, so both
                // the view and the page return to the top.
                webView.scrollTo(0, 0);
                webViewManager.scrollToTop();
            } else {
                Logger.e(TAG, "scrollToTop: WebView is not registered",  new Exception());
            }
        } else {
            Logger.e(TAG, "scrollToTop, WebView is not attached ",  new Exception());
        }
    }

    public void notifyUpdateHeight(WebView webView) {
        if (webView != null && webView.getContext() != null) {
            WebViewManager webViewManager = mWebViewManagers.get(webView);
            if (webViewManager != null) {
                webViewManager.notifyUpdateHeight();
            } else {
                Logger.e(TAG, "notifyUpdateHeight: WebView is not registered",  new Exception());
            }
        } else {
            Logger.e(TAG, "notifyUpdateHeight, WebView is not attached ",  new Exception());
        }
    }

    @Override
    public TaboolaJs setLogLevel(int level) {
        // While the monitor is enabled, the caller's level is replaced by 3; for example, passing
        // 6 sets 3.
        Logger.setLogLevel(isSdkMonitorEnabled() ? 3 : level);
        return this;
    }

    @Override
    public TaboolaJs setOnRenderListener(WebView webView, OnRenderListener onRenderListener) {
        WebViewManager webViewManager = mWebViewManagers.get(webView);
        if (webViewManager != null) {
            webViewManager.setOnRenderListener(onRenderListener);
        } else {
            Logger.e(TAG, "setOnRenderListener: WebView is not registered");
        }
        return this;
    }

    /**
     * Add a tag to the WebView.
     *
     * @param webView
     * @param tag
     */
    public TaboolaJs setTag(WebView webView, String tag) {
        // An empty or null tag is rejected before the manager lookup, so it never reaches any
        // WebViewManager.
        if (TextUtils.isEmpty(tag)) {
            Logger.e(TAG, "setTag: was set with empty tag");
            return this;
        }
        WebViewManager webViewManager = mWebViewManagers.get(webView);
        if (webViewManager != null) {
            webViewManager.setTag(tag);
        } else {
            Logger.e(TAG, "setTag: WebView is not registered",  new Exception());
        }
        return this;
    }

    public TaboolaJs setOnResizeListener(WebView webView, OnResizeListener onResizeListener) {
        WebViewManager webViewManager = mWebViewManagers.get(webView);
        if (webViewManager != null) {
            webViewManager.setOnResizeListener(onResizeListener);
        } else {
            Logger.e(TAG, "setOnResizeListener: WebView is not registered");
        }
        return this;
    }

    public TaboolaJs setOnClickListener(WebView webView, TaboolaOnClickListener listener) {
        // Only the debug message depends on the listener; a null listener is passed to the manager
        // too, removing the per-view listener.
        String action = (listener != null) ? "setOnClickListener " : "TaboolaOnClickListener was removed";
        Logger.d(TAG, action);

        WebViewManager webViewManager = mWebViewManagers.get(webView);
        if (webViewManager != null) {
            webViewManager.setOnClickListener(listener);
        } else {
            Logger.e(TAG, "setOnClickListener: WebView is not registered");
        }

        return this;
    }

    @Override
    @Deprecated
    public TaboolaJs setOnClickListener(TaboolaOnClickListener onClickListener) {
        // Stores the listener globally without touching any WebViewManager.
        String action = (onClickListener != null) ? "setOnClickListener " : "TaboolaOnClickListener was removed";
        Logger.d(TAG, action);

        mOnClickListener = onClickListener;

        return this;
    }
    // endregion

    // region Handle Global Extra Properties
    public TaboolaJs setExtraProperties(Map<String, String> extraProperties) {
        // Collects the recognized properties with their resolved values so they can be pushed to
        // all registered views after the loop.
        HashMap<String, String> globalExtraProperties = new HashMap<>();

        for (String extraKey : extraProperties.keySet()) {
            String extraValue = extraProperties.get(extraKey);
            // Keys that map to UNRECOGNIZABLE are logged and left out of the global map.
            ExtraProperty extraProperty = ExtraProperty.getExtraProperty(extraKey);
            switch (extraProperty) {
                case ALLOW_NON_ORGANIC_OVERRIDE_PROP:
                    // Boolean.parseBoolean yields true only for "true" in any letter case; "yes",
                    // "1" and null all give false, which becomes the config default.
                    mShouldAllowNonOrganicClickOverride = mConfigManager.getConfigValue(extraKey, Boolean.parseBoolean(extraValue));
                    setValueToConfigAndGlobalExtraProperty(globalExtraProperties, extraKey, String.valueOf(mShouldAllowNonOrganicClickOverride));
                    break;
                case FEATURE_FORCE_CLICK_ON_APP:
                    // The raw string is the default passed to ConfigManager, so a null value can
                    // end up stored in mForceClickOnPackage.
                    mForceClickOnPackage = mConfigManager.getConfigValue(extraKey, extraValue);
                    setValueToConfigAndGlobalExtraProperty(globalExtraProperties, extraKey, mForceClickOnPackage);
                    break;
                case DISABLE_LOCATION_COLLECTION:
                    mDisableLocationInformation = mConfigManager.getConfigValue(extraKey, Boolean.parseBoolean(extraValue));
                    setValueToConfigAndGlobalExtraProperty(globalExtraProperties, extraKey, String.valueOf(mDisableLocationInformation));
                    break;
                case DETAILED_ERROR_CODES:
                    mShouldMobileLoaderSendDetailedErrorCodes = mConfigManager.getConfigValue(extraKey, Boolean.parseBoolean(extraValue));
                    setValueToConfigAndGlobalExtraProperty(globalExtraProperties, extraKey, String.valueOf(mShouldMobileLoaderSendDetailedErrorCodes));
                    break;
                case AUTO_COLLAPSE_ON_ERROR:
                    mShouldAutoCollapseOnError = mConfigManager.getConfigValue(extraKey, Boolean.parseBoolean(extraValue));
                    setValueToConfigAndGlobalExtraProperty(globalExtraProperties, extraKey, String.valueOf(mShouldAutoCollapseOnError));
                    break;
                case VISIBLE_CHECK_HIDDEN_WIDGET:
                    mCheckHiddenWidget = mConfigManager.getConfigValue(extraKey, Boolean.parseBoolean(extraValue));
                    setValueToConfigAndGlobalExtraProperty(globalExtraProperties, extraKey, String.valueOf(mCheckHiddenWidget));
                    break;
                case UNRECOGNIZABLE:
                    Logger.e(TAG, "setExtraProperties got unrecognized property. key = " + extraKey);
                    break;
            }
        }

        // Runs once after the loop; if no key was recognized the map is empty and
        // setGlobalExtraProperty does nothing.
        setGlobalExtraProperty(globalExtraProperties);

        return this;
    }

    /**
     * If mConfigManager.set throws, the key is logged and not added to the global map, so views do
     * not receive a value that config rejected.
     */
    private void setValueToConfigAndGlobalExtraProperty(Map<String, String> globalExtraProperties, String key, String value) {
        try {
            mConfigManager.set(key, value);
            globalExtraProperties.put(key, value);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }

    private void setGlobalExtraProperty(Map<String, String> globalExtraProperties) {
        try {
            // Set this extra property to all existing web views that aren't TaboolaWidgets
            if (mWebViewManagers != null && !mWebViewManagers.isEmpty() && !globalExtraProperties.isEmpty()) {
                for (WebView webView : mWebViewManagers.keySet()) {
                    // TaboolaWidget instances are left out and keep only the properties set on
                    // them directly.
                    if (!(webView instanceof TaboolaWidget)) {
                        // The same map goes to every view, and the per-view overload rewrites its
                        // values in place, so each later view receives the values left by the
                        // previous call.
                        setExtraProperties(webView, globalExtraProperties);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }
    // endregion

    // region Handle Extra Properties
    public TaboolaJs setExtraProperties(WebView webView, Map<String, String> extraProperties) {
        // A null placement makes the ConfigManager lookups and writes use the calls that take no
        // placement.
        return setExtraProperties(webView, extraProperties, null);
    }

    public TaboolaJs setExtraProperties(WebView webView, Map<String, String> extraProperties, String placement) {
        // Find webViewManager that belong to webView
        // then keep the extra properties in the specific WebViewManager
        WebViewManager webViewManager = mWebViewManagers.get(webView);
        if (webViewManager != null) {
            for (Map.Entry<String, String> entry : extraProperties.entrySet()) {
                // Each value is looked up for the placement with the caller's value as default,
                // written back into the caller's map, then stored in config; an unmodifiable map
                // throws from setValue here.
                String value = mConfigManager.getConfigValue(placement, entry.getKey(), entry.getValue());
                entry.setValue(value);
                mConfigManager.set(placement, entry.getKey(), value);
            }
            // The manager gets the map only after every entry has been resolved.
            webViewManager.setExtraProperties(extraProperties);
        } else {
            Logger.e(TAG, "setExtraProperties: WebView is not registered");
        }
        return this;
    }
    // endregion

    // region inner public methods
    boolean shouldAllowNonOrganicClickOverride() {
        return mShouldAllowNonOrganicClickOverride;
    }

    void openUrlInTabsOrBrowser(Context context, String url) {
        // A null or empty package opens the URL in tabs or the browser; otherwise the URL goes to
        // the configured app package.
        if (TextUtils.isEmpty(mForceClickOnPackage)) {
            OnClickHelper.openUrlInTabsOrBrowser(context, url);
        } else {
            OnClickHelper.openUrlInApp(context, url, mForceClickOnPackage);
        }
    }

    TaboolaOnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    // endregion

    // region SdkMonitor Methods

    public boolean isSdkMonitorEnabled() {
        // True only while the monitor is bound and the suspend feature does not request a pause;
        // after clear the null state returns false.
        return mIsSdkMonitorInstalled != null && mIsSdkMonitorInstalled && !isSdkMonitorSuspended();
    }

    boolean isSdkMonitorSuspended() {
        // With no suspend feature in the set, or no set at all, the monitor counts as not
        // suspended.
        TBSuspendMonitor feature = getFeature(TBSuspendMonitor.KEY);
        if (feature != null) {
            return feature.isShouldSuspend();
        }
        return false;
    }

    boolean isShouldMonitorNetwork() {
        // With no network-monitoring feature, monitoring defaults to on once the monitor is
        // enabled.
        TBNetworkMonitoring feature = getFeature(TBNetworkMonitoring.KEY);
        if (feature != null) {
            return feature.isShouldMonitor();
        }
        return true;
    }

    public MonitorManager getSdkMonitorManager() {
        return mSdkMonitorManager;
    }

    /**
     * Replaces the whole feature set; the SIM-code check runs even when the set has no such
     * feature and then receives null.
     */
    void setSdkFeatures(SparseArray<TBSdkFeature> features) {
        mSdkFeatures = features;
        // Verify if we should change the Internal Sim Code
        TBSimCodeChange simCodeFeature = getFeature(TBSimCodeChange.KEY);
        SdkDetailsHelper.verifyIfNeededToChangeSimCode(simCodeFeature);
        // if new featureSet indicates that SDKMonitor is active, mark the SdkMonitor log level as active
        if (isSdkMonitorEnabled()) {
            Logger.setSdkMonitorLevelActive();
        }
    }

    private boolean isMissingSdkFeatures() {
        // Null and empty are treated alike, so getFeature returns null before any set has arrived.
        return mSdkFeatures == null || mSdkFeatures.size() == 0;
    }

    public Point getWidgetMonitorSize() {
        // getInstance() returns this same object, so this is the same as calling getFeature
        // directly; null means no layout feature is present.
        TBWidgetLayoutParamsChange widgetFeature = TaboolaJs.getInstance().getFeature(TBWidgetLayoutParamsChange.KEY);
        if (widgetFeature != null) {
            return new Point(widgetFeature.getWidth(), widgetFeature.getHeight());
        }
        return null;
    }

    /**
     * The cast is unchecked: a caller expecting a different feature type than the one stored under
     * the id gets a ClassCastException on assignment.
     */
    @SuppressWarnings("unchecked")
    <T extends TBSdkFeature> T getFeature(Integer id) {
        if (isMissingSdkFeatures()) {
            return null;
        }
        return (T) mSdkFeatures.get(id);
    }

    /**
     * Needs initSdkMonitor to have run, since mHandler and mSdkMonitorManager are used unchecked;
     * the send happens later on the main thread.
     */
    void sendUrlToMonitor(final long startTime, final String url) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mSdkMonitorManager.sendNetworkCall(startTime, url);
            }
        });
    }

    public void clear() {
        if (mHandler != null) {
            // Pending posts are removed before anything is released, so queued runnables cannot
            // run against a monitor manager that is about to be set to null.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        mOnClickListener = null;
        mTaboolaUserActionListener = null;
        // Unbinding only happens if the service was bound; mApplicationContext is still set at
        // this point and is cleared only at the end.
        if (mIsSdkMonitorInstalled != null && mIsSdkMonitorInstalled && mSdkMonitorManager != null) {
            mIsSdkMonitorInstalled = null;
            mSdkMonitorManager.unbindService(mApplicationContext);
            Logger.setSdkMonitorManager(null);
            mSdkMonitorManager = null;
            mMonitorMessenger = null;
            if (mSdkFeatures != null) {
                mSdkFeatures.clear();
            }
        }
        mApplicationContext = null;
    }

    /**
     * Sends nothing unless the monitor is enabled and the view is registered; otherwise the params
     * are dropped without logging.
     */
    public void sendFetchContentParamsToMonitor(WebView webView, final String sourceType, final HashMap<String, String> params) {
        if (isSdkMonitorEnabled()) {
            final WebViewManager webViewManager = mWebViewManagers.get(webView);
            if (webViewManager != null) {
                webViewManager.prepareAndSendParamsToMonitor(sourceType, params);
            }
        }
    }

    void sendWebPlacementFetchContent(
            final String placement, final String mode, final String pageType, final HashMap<String, String> params) {
        if (isSdkMonitorEnabled()) {
            // The monitor call is posted to the main-looper handler, so the params map is read
            // later, when the post runs, not at call time.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mSdkMonitorManager.sendWebPlacementFetchContent(placement, mode, pageType, params);
                }
            });
        }
    }
    // endregion

    // region MonitorPeript Methods
    void reportDeviceDataToMonitor(final String topic) {
        if (isSdkMonitorEnabled()) {
            // Asks again for the feature set, this time with a topic, through the same messenger
            // used at init.
            mSdkMonitorManager.sendGetFeatureSet(mMonitorMessenger, topic);
        }
    }
    // endregion

    // region Public Implicit Click API
    public void reportUserAction(int actionType, String actionDetails) {
        // Forwards the action to the global listener set in setTaboolaUserActionListener; with no
        // listener it only logs.
        if (mTaboolaUserActionListener != null) {
            mTaboolaUserActionListener.clickedOnAction(actionType, actionDetails);
            Logger.d(TAG, " mTaboolaUserActionListener.clickedOnAction()");
        } else {
            Logger.d(TAG, "mTaboolaUserActionListener == null");
        }

    }

    public TaboolaJs setTaboolaUserActionListener(TaboolaUserActionListener listener) {
        String action = (listener != null) ? "setTaboolaUserActionListener " : "TaboolaUserActionListener was removed";
        Logger.d(TAG, action);

        mTaboolaUserActionListener = listener;

        return this;
    }

    public void updatePassedAction(int actionType, String actionDetails, WebView webView) {

        // Unlike the user-action listener path, this goes to the manager of one view; an
        // unregistered view is only logged.
        final WebViewManager webViewManager = mWebViewManagers.get(webView);
        if (webViewManager != null) {
            webViewManager.updatePassedAction(actionType, actionDetails);

        } else {
            Logger.e(TAG, "updateAction : webView not found!");
        }
    }
    // endregion

    // region User ID
    public TaboolaJs setUserId(WebView webView, String id) {

        // A null view or an empty id does nothing; otherwise the id is sent under the unified_id
        // key through the per-view overload, with config lookup and a null placement.
        if (webView != null && !TextUtils.isEmpty(id)) {
            HashMap<String, String> property = new HashMap<>(1);
            property.put("unified_id", id);
            setExtraProperties(webView, property);
        }
        return this;
    }
    // endregion

    // region Update Content API methods

    public void updateContent(WebView webView, TaboolaUpdateContentListener updateContentListener) {

        String action = (updateContentListener != null) ? "updateContent " : "TaboolaUpdateContentListener was removed";

        final WebViewManager webViewManager = mWebViewManagers.get(webView);
        if (webViewManager != null) {
            webViewManager.setOnUpdateContentListener(updateContentListener);
            // Every call stores the listener, but only a non-null one starts an update; passing
            // null clears the listener without updating.
            if (updateContentListener != null) {
                webViewManager.updateContent();
            }
            Logger.d(TAG, action);
        } else {
            Logger.e(TAG, "updateContent : webView not found!");
        }
    }

    void updateContentCompleted(WebViewManager webViewManager) {
        // Does nothing without a manager and a listener; the view is invalidated before the
        // callback so it redraws with the updated content.
        if (webViewManager != null && webViewManager.getOnUpdateContentListener() != null) {
            WebView webView = webViewManager.getWebView();
            if (webView != null) {
                webView.invalidate();
                webViewManager.getOnUpdateContentListener().onUpdateContentCompleted();
                Logger.d(TAG, "UpdateContentCompletedListener.onUpdateContentCompleted()");
            } else {
                Logger.d(TAG, "UpdateContentCompletedListener == null");
            }

        }
    }

    public void refreshContent(WebView webView) {
        // A null view and an unregistered view are logged with different messages, and neither
        // refreshes.
        if (webView != null) {
            final WebViewManager webViewManager = mWebViewManagers.get(webView);
            if (webViewManager != null) {
                webViewManager.refreshContent();
            } else {
                Logger.e(TAG, "refreshContent : webViewManager not found!");
            }
        } else {
            Logger.e(TAG, "refreshContent : webView is null!");
        }
    }

    // endregion

    // region Private methods
    private void initializeGlobalFeatures() {
        // Re-reads each global flag with its current field value as default, so a flag keeps its
        // last value when config has no entry for it.
        mShouldAllowNonOrganicClickOverride = mConfigManager.getConfigValue("allowNonOrganicClickOverride", mShouldAllowNonOrganicClickOverride);
        mForceClickOnPackage = mConfigManager.getConfigValue(PropertyResolver.resolve(ExtraProperty.FEATURE_FORCE_CLICK_ON_APP), mForceClickOnPackage);
        mDisableLocationInformation = mConfigManager.getConfigValue(PropertyResolver.resolve(ExtraProperty.DISABLE_LOCATION_COLLECTION), mDisableLocationInformation);
        mShouldAutoCollapseOnError = mConfigManager.getConfigValue(PropertyResolver.resolve(ExtraProperty.AUTO_COLLAPSE_ON_ERROR), mShouldAutoCollapseOnError);
        mShouldMobileLoaderSendDetailedErrorCodes = mConfigManager.getConfigValue(PropertyResolver.resolve(ExtraProperty.DETAILED_ERROR_CODES), mShouldMobileLoaderSendDetailedErrorCodes);
        mCheckHiddenWidget = mConfigManager.getConfigValue(PropertyResolver.resolve(ExtraProperty.VISIBLE_CHECK_HIDDEN_WIDGET), mCheckHiddenWidget);

        // Only these four flags are pushed to views; the non-organic click and force-click values
        // stay in fields and are read by other methods.
        Map<String, String> globalProperties = new HashMap<>();
        globalProperties.put(PropertyResolver.resolve(ExtraProperty.DISABLE_LOCATION_COLLECTION), String.valueOf(mDisableLocationInformation));
        globalProperties.put(PropertyResolver.resolve(ExtraProperty.AUTO_COLLAPSE_ON_ERROR), String.valueOf(mShouldAutoCollapseOnError));
        globalProperties.put(PropertyResolver.resolve(ExtraProperty.DETAILED_ERROR_CODES), String.valueOf(mShouldMobileLoaderSendDetailedErrorCodes));
        globalProperties.put(PropertyResolver.resolve(ExtraProperty.VISIBLE_CHECK_HIDDEN_WIDGET), String.valueOf(mCheckHiddenWidget));
        setGlobalExtraProperty(globalProperties);
    }
    // endregion
}
