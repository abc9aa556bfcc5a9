/*
 * Runs one publisher's recommendation API session. init reads configuration and caller extra
 * properties into feature fields, stores the publisher id and key, and builds the recommendations
 * network client from a base URL whose override host must pass a domain check. A fetch fills a
 * request with session, privacy and device details and waits for the advertising id unless one was
 * forced. It then sends the request and matches the response to it through a per-request UUID map
 * before calling the listener. Availability, visibility and click events send server notifications
 * and per-item tracking pixels, and click listeners can stop the target URL from opening. The user
 * session is kept per publisher in shared preferences behind a lock, and monitor work is posted to
 * a main-thread handler that init creates only when it finds the SDK monitor installed.
 */
package com.cyratra.androidinternal.api;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.androidinternal.MonitorManager;
import com.cyratra.androidinternal.PublisherInfo;
import com.cyratra.androidinternal.Taboola;
import com.cyratra.androidinternal.api.dynamic_url.DynamicRequest;
import com.cyratra.androidinternal.global_components.advertisingid.AdvertisingIdInfo;
import com.cyratra.androidinternal.global_components.configuration.ConfigManager;
import com.cyratra.androidinternal.global_components.configuration.PropertyResolver;
import com.cyratra.androidinternal.global_components.eventsmanager.SessionInfo;
import com.cyratra.androidinternal.global_components.eventsmanager.events.TaboolaMobileEvent;
import com.cyratra.androidinternal.global_components.network.NetworkManager;
import com.cyratra.androidinternal.global_components.network.dynamic_apis.RecommendationsAPI;
import com.cyratra.androidinternal.listeners.TaboolaOnClickListenerCustomData;
import com.cyratra.androidinternal.monitor.TBUrlParamsChange;
import com.cyratra.androidinternal.utils.CcpaUtil;
import com.cyratra.androidinternal.utils.ExtraProperty;
import com.cyratra.androidinternal.utils.GDPRUtils;
import com.cyratra.androidinternal.utils.Logger;
import com.cyratra.androidinternal.utils.MonitorUtils;
import com.cyratra.androidinternal.utils.OnClickHelper;
import com.cyratra.androidinternal.utils.SdkDetailsHelper;
import com.cyratra.androidinternal.utils.SecurityUtils;
import com.cyratra.androidinternal.utils.SharedPrefUtil;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Holds the state for one publisher. An init overload must run before fetch or event calls,
 * because the application context, the publisher id and the network client all come from init.
 */
public class TBPublisherApi {
    /**
     * Keys into each item's tracking-pixel map, choosing which URL list is fired for availability,
     * click and visibility.
     */
    public static final String PIXEL_EVENT_AVAILABLE = "i";
    public static final String PIXEL_EVENT_CLICK = "c";
    public static final String PIXEL_EVENT_VISIBLE = "vi";
    private static final String TAG = "TBPublisherApi";
    /**
     * Base domains an override host may use. setAndValidateBaseUrl accepts each one exactly, or as
     * a suffix that follows a dot.
     */
    public static final String TABOOLA_HOST = "cyratra.com";
    public static final String TABOOLA_HOST_SYNDICATIO = "taboolasyndication.com";

    /**
     * Key names and the event value written into the JSON object of the sampled init-state report.
     */
    private static final String MOBILE_INIT = "mobileInit";
    private static final String EVENT = "event";
    private static final String PUBLISHER_ID = "PublisherId";
    private static final String DEVICE = "device";
    private static final String API_KEY = "apiKey";
    private static final String TIMESTAMP = "timestamp";
    private static final String ADDITIONAL_DATA = "additional_data";
    private static final String SHOULD_ALLOW_NON_ORGANIC_CLICK_OVERRIDE = "mShouldAllowNonOrganicClickOverride";
    private static final String IS_ENABLED_RAW_DATA_RESPONSE = "mIsEnabledRawDataResponse";
    private static final String IS_ENABLED_FULL_RAW_DATA_RESPONSE = "mIsEnabledFullRawDataResponse";
    private static final String USE_HTTP = "mUseHttp";
    private static final String API_PARAMS = "mApiParams";
    /**
     * Query parameter names shared by the availability, visibility and click notifications.
     */
    private static final String APP_APIKEY = "app.apikey";
    private static final String APP_TYPE = "app.type";
    private static final String MOBILE = "mobile";
    private static final String RESPONSE_ID = "response.id";
    private static final String RESPONSE_SESSION = "response.session";
    private static final String ITEM_TYPE = "item.type";
    private static final String HTTPS_PREFIX = "https";
    private static final String HTTP_PREFIX = "http";
    private static final String ITEM_ID = "item.id";
    /**
     * Carries the request UUID that links a response back to its entry in mRequestMap.
     */
    private static final String REQUEST_ID_KEY = "req_id";
    /**
     * Goes after the protocol when no override base URL is set. The publisher id and a slash
     * follow it.
     */
    private static final String BASE_URL = "://api.cyratra.com/1.2/json/";
    private static final String EVENT_DATA = "event.data";

    private TaboolaOnClickListenerCustomData mOnClickListenerCustomData;
    private TaboolaOnClickListener mOnClickListener;
    /**
     * Defaults to 300 and is exposed through getOnClickIgnoreTimeMs.
     */
    private int onClickIgnoreTimeMs = 300;
    private boolean mShouldAllowNonOrganicClickOverride = false;
    private boolean mIsEnabledRawDataResponse = false;
    private boolean mIsEnabledFullRawDataResponse = false;
    private NetworkManager mNetworkManager;
    /**
     * Created at construction on the main looper and handed out by getVisibilityMonitoringHandler,
     * independent of init.
     */
    private Handler mVisibilityMonitoringHandler = new Handler(Looper.getMainLooper());
    private RecommendationsAPI mRecommendationsAPI;
    private PublisherInfo mPublisherInfo;
    private String mPublisherId;
    private Map<String, String> mApiParams;
    private Drawable mImagePlaceholderDrawable;
    private boolean mOverrideImageLoad;
    private boolean mUseHttp = false;
    /**
     * Either null or a URL whose host passed the domain check in setAndValidateBaseUrl. getBaseUrl
     * uses it in place of the protocol plus the default path.
     */
    private String mOverrideBaseUrl;
    /**
     * When non-empty, URLs open in the app with this package instead of in tabs or the browser.
     */
    private String mForceClickOnPackage;
    private TestHelperInternal.SdkEventsTestListener mSdkEventsTestListener;
    private ConfigManager mConfigManager;
    private String apiKey;
    /**
     * Maps a request UUID to the request sent with it. getFetchRecommendationsParams adds the
     * entry and onSuccessfulResponse removes it.
     */
    private Map<String, TBRecommendationsRequest> mRequestMap;
    /**
     * Created in init only when the SDK monitor is installed. clear drops its pending posts and
     * sets it to null.
     */
    private Handler mUiHandler;
    private SimpleDateFormat mDefaultSdf;
    private SimpleDateFormat mReportEventDateFormat;
    private TaboolaApi mTaboolaApi;
    private AdvertisingIdInfo mAdvertisingIdInfo;
    private boolean mDisableLocationCollection;
    /**
     * Guards every read and write of the stored user session in this class.
     */
    private final Object mUserSessionLock = new Object();

    /**
     * Builds the request map and the date formats. The publisher id stays null until the
     * four-argument constructor or init sets it.
     */
    TBPublisherApi(NetworkManager networkManager,
                   ConfigManager configManager,
                   AdvertisingIdInfo advertisingIdInfo) {
        mRequestMap = new HashMap<>();
        mNetworkManager = networkManager;
        mConfigManager = configManager;
        mAdvertisingIdInfo = advertisingIdInfo;
        createDataFormat();
    }

    /**
     * Both formats use UTC. The default format writes a literal Z after the milliseconds.
     */
    private void createDataFormat() {
        mDefaultSdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        mDefaultSdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        mReportEventDateFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault());
        mReportEventDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Presets the publisher id, so the public init overloads, which pass mPublisherId through,
     * have one to use.
     */
    TBPublisherApi(NetworkManager networkManager,
                   ConfigManager configManager,
                   String pubId,
                   AdvertisingIdInfo advertisingIdInfo) {
        this(networkManager, configManager, advertisingIdInfo);
        mPublisherId = pubId;
    }

    /**
     * Uses the publisher id given at construction. With none, reInitNetworkClient builds no client
     * and the instance stays uninitialized.
     */
    public TBPublisherApi init(Context context, String apiKey) {
        return init(context, mPublisherId, apiKey, null);
    }

    public TBPublisherApi init(Context context, String apiKey, Map<String, String> extraProperties) {
        // Same as above, but also applies the given extra properties after the config values.
        return init(context, mPublisherId, apiKey, extraProperties);
    }

    /**
     * Order matters here. The application context is stored first so that getAppContext and
     * checkIsInitialize work, and features and extra properties are applied before the publisher
     * id is assigned.
     */
    TBPublisherApi init(Context context, String publisherId, String apiKey,
                        Map<String, String> extraProperties) {
        // Only the application context is kept, never the passed context itself.
        final Context appContext = context.getApplicationContext();

        mTaboolaApi = TaboolaApi.getInstance();
        mTaboolaApi.updateApplicationContext(appContext);
        // Config values are read first and extra properties after, so a caller property replaces
        // the field value the config just set.
        initializeFeatures();
        setExtraProperties(extraProperties);

        mPublisherId = publisherId;
        this.apiKey = apiKey;
        mPublisherInfo = new PublisherInfo(mPublisherId).setApiKey(apiKey);
        // Rebuilt here because any rebuild inside setAndValidateBaseUrl ran before mPublisherId
        // was set, and so used the old id or none. This call uses the final id and base URL.
        reInitNetworkClient();

        // The main-thread handler is created only on this path, so every later post to mUiHandler
        // depends on the monitor having been installed at init.
        if (MonitorUtils.isSdkMonitorInstalled(appContext)) {
            if (mUiHandler == null) mUiHandler = new Handler(Looper.getMainLooper());
            mTaboolaApi.initSdkMonitor(appContext);
        }

        return this;
    }

    /**
     * Each read passes the field's current value as the fallback, so a missing config entry leaves
     * the field unchanged.
     */
    private void initializeFeatures() {
        mShouldAllowNonOrganicClickOverride = mConfigManager.getConfigValue("allowNonOrganicClickOverride", mShouldAllowNonOrganicClickOverride);
        mIsEnabledRawDataResponse = mConfigManager.getConfigValue("enabledRawDataResponse", mIsEnabledRawDataResponse);
        mIsEnabledFullRawDataResponse = mConfigManager.getConfigValue("enableFullRawDataResponse", mIsEnabledFullRawDataResponse);
        mUseHttp = mConfigManager.getConfigValue("useHttp", mUseHttp);
        mForceClickOnPackage = mConfigManager.getConfigValue(PropertyResolver.resolve(ExtraProperty.FEATURE_FORCE_CLICK_ON_APP), mForceClickOnPackage);
        mOverrideImageLoad = mConfigManager.getConfigValue(PropertyResolver.resolve(ExtraProperty.OVERRIDE_IMAGE_LOAD), mOverrideImageLoad);
        final String overrideBaseUrl = mConfigManager.getConfigValue(PropertyResolver.resolve(ExtraProperty.HOST_NAME), mOverrideBaseUrl);
        // The host check runs on the config value. A value equal to the current override is
        // ignored, and one on a domain outside the allowed pair becomes null.
        setAndValidateBaseUrl(overrideBaseUrl);

        // Replaces mApiParams only when the config holds a non-empty string. Otherwise any earlier
        // map stays.
        final String apiParams = mConfigManager.getConfigValue("apiParams", null);
        if (!TextUtils.isEmpty(apiParams)) {
            Map<String, String> extraApiParams = getApiParams(apiParams);
            mApiParams = new HashMap<>();
            mApiParams.putAll(extraApiParams);
        }

        mDisableLocationCollection = mConfigManager.getConfigValue(PropertyResolver.resolve(ExtraProperty.DISABLE_LOCATION_COLLECTION), mDisableLocationCollection);
    }

    /**
     * Reapplies extra properties without a full init. The shared API instance is fetched again if
     * clear removed it.
     */
    void updateCurrentPublisher(Map<String, String> extraProperties) {
        if (mTaboolaApi == null) mTaboolaApi = TaboolaApi.getInstance();
        setExtraProperties(extraProperties);
    }

    /**
     * True only when the network client exists, the publisher id is non-empty and the shared API
     * instance gives an application context. clear makes this false.
     */
    public boolean isInitialized() {
        return mRecommendationsAPI != null &&
                !TextUtils.isEmpty(mPublisherId) &&
                getAppContext() != null;
    }

    /**
     * Only logs, with a stack trace. Callers carry on, and the fetch methods then return early on
     * their own when the context is null.
     */
    private void checkIsInitialize() {
        if (getAppContext() == null || TextUtils.isEmpty(mPublisherId)) {
            Log.e(TAG, "TaboolaApi is not properly initialized, did you forget to call init() ?", new Exception());
        }
    }

    /**
     * Default form: protocol + "://api.cyratra.com/1.2/json/" + publisherId + "/". An override URL
     * replaces everything before the publisher id, so it must end with its own separator.
     */
    private String getBaseUrl(String publisherId) {
        final StringBuilder stringBuilder;
        if (TextUtils.isEmpty(mOverrideBaseUrl)) {
            stringBuilder = new StringBuilder(getUrlProtocol());
            stringBuilder.append(BASE_URL);
        } else {
            stringBuilder = new StringBuilder(mOverrideBaseUrl);
        }

        // With no override and publisher id abc, the result ends in /1.2/json/abc/. An override is
        // used as it stands, so abc/ is appended straight after its last character.
        return stringBuilder.append(publisherId).append("/").toString();
    }

    /**
     * Affects only the default base URL; an override keeps its own scheme.
     */
    private String getUrlProtocol() {
        return mUseHttp ? HTTP_PREFIX : HTTPS_PREFIX;
    }

    /**
     * Fills the request with session, app, privacy and device data, then sends it. Nothing is sent
     * without an application context, and in that case the listener gets no callback.
     */
    public void fetchRecommendations(final TBRecommendationsRequest tbRecommendationsRequest,
                                     final TBRecommendationRequestCallback listener) {

        // nextInt(100) returns 0 to 99 and the values 0 to 5 pass, so about 6 calls in 100 also
        // send the init-state report. It runs on a new background thread, separate from the fetch.
        if (new Random().nextInt(100) <= 5) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    sendBridgeToKibana();
                }
            }).start();

        }

        checkIsInitialize();

        final Context appContext = getAppContext();
        if (appContext == null) return;
        // The session is the last one stored for this publisher, the app type is always mobile,
        // and the API key is the one given to init.
        tbRecommendationsRequest.setUserSession(getUserSession())
                .setAppType(MOBILE)
                .setApiKey(apiKey);

        // Privacy data is added only when it is present on the device; otherwise the request
        // carries none of these fields.
        addGdprInfo(tbRecommendationsRequest);
        addCcpaInfo(tbRecommendationsRequest);

        final String appName = SdkDetailsHelper.getApplicationName(appContext);
        tbRecommendationsRequest.setAppName(appName);

        // A missing view id defaults to the current time in milliseconds.
        if (TextUtils.isEmpty(tbRecommendationsRequest.getViewId())) {
            tbRecommendationsRequest.setViewId(String.valueOf(System.currentTimeMillis()));
        }

        // The SDK details JSON leaves out location when mDisableLocationCollection is set.
        final String data = SdkDetailsHelper.createSdkJsonString(appContext, null, "Taboola Android SDK - API", mDisableLocationCollection);
        tbRecommendationsRequest.setAdditionalData(data);

        final String advertisingId = mAdvertisingIdInfo.getAdvertisingId();
        // With a forced advertising id, the cached id is used and the request goes out at once.
        // Otherwise the id is refreshed asynchronously first.
        if (mAdvertisingIdInfo.wasForcedAdIdSet(appContext)) {
            tbRecommendationsRequest.setDeviceId(advertisingId);
            actuallyFetchRecommendations(tbRecommendationsRequest, listener);
        } else {
            waitForAdvertisingIdAndFetchRecommendations(tbRecommendationsRequest, listener, appContext);
        }
    }

    /**
     * Delegates with itemCount 0, which keeps the placement's own rec count.
     */
    public void getNextBatchForPlacement(TBPlacement tbPlacement,
                                         TBRecommendationRequestCallback listener) {
        getNextBatchForPlacement(tbPlacement, 0, listener);
    }

    public void getNextBatchForPlacement(TBPlacement tbPlacement,
                                         int itemCount,
                                         TBRecommendationRequestCallback listener) {
        checkIsInitialize();
        if (tbPlacement == null) {
            Logger.e(TAG, "getNextBatchForPlacement() : placement is null - not fetching.");
            notifyRecommendationFailed(listener, new Throwable("placement is null"));

            return;
        }

        // Reuses the next-batch request that onSuccessfulResponse built for this placement,
        // refreshing only the session.
        TBRecommendationsRequest tbRecommendationsRequest = tbPlacement.getNextBatchRequest();
        tbRecommendationsRequest.setUserSession(getUserSession());
        // Only positive counts apply, and only to the first placement request the map yields. For
        // a single-placement request, that is the placement itself.
        if (itemCount > 0) {
            Map<String, TBPlacementRequest> placementRequests = tbRecommendationsRequest.getPlacementRequests();
            final TBPlacementRequest tbPlacementRequest = placementRequests.values().iterator().next();
            tbPlacementRequest.setRecCount(itemCount);
        }

        final Context appContext = getAppContext();
        if (appContext == null) return;
        // Next-batch calls always wait for the advertising id refresh, even when a forced id
        // exists.
        waitForAdvertisingIdAndFetchRecommendations(tbRecommendationsRequest, listener, appContext);
    }

    /**
     * Merges the next-batch requests of several placements into one request, so a single network
     * call serves them all.
     */
    public void getNextBatchForPlacements(TBRecommendationRequestCallback listener, TBPlacement... tbPlacements) {
        checkIsInitialize();
        if ((tbPlacements == null) || (tbPlacements.length == 0)) {
            Logger.e(TAG, "getNextBatchForPlacements() : placements is null or empty- not fetching.");
            notifyRecommendationFailed(listener, new Throwable("placements is null"));
            return;
        }

        final TBRecommendationsRequest nextBatchRequest = new TBRecommendationsRequest();

        // Query parameters come from the first placement only, so the first array entry must not
        // be null.
        nextBatchRequest.setQueryParameters(tbPlacements[0].getNextBatchRequest().getQueryParameters());
        nextBatchRequest.setUserSession(getUserSession());
        for (TBPlacement placement : tbPlacements) {
            // Null placements are skipped. A placement whose own request has no entry under its
            // key is left out and keeps its own next-batch request.
            if (placement == null) continue;
            TBRecommendationsRequest placementBatchRequest = placement.getNextBatchRequest();
            final String placementKey = placement.getPlacementKey();
            TBPlacementRequest currentPlacementRequest = placementBatchRequest.getPlacementRequests().get(placementKey);
            if (currentPlacementRequest != null) {
                nextBatchRequest.getPlacementRequests().remove(placementKey);
                nextBatchRequest.addPlacementRequest(currentPlacementRequest);
                // Each included placement now points at the shared combined request until a
                // response sets a new one.
                placement.setNextBatchRequest(nextBatchRequest);
            }
        }

        final Context appContext = getAppContext();
        if (appContext == null) return;
        waitForAdvertisingIdAndFetchRecommendations(nextBatchRequest, listener, appContext);
    }

    /**
     * Opens the attribution page for the device locale's country; a US locale, for example,
     * appends US. The forced-package setting applies here too.
     */
    public void handleAttributionClick(Context context) {
        if (context == null) {
            Logger.e(TAG, "Attribution dialog can't be showed, Context is missing");
        } else {
            String url = "https://popup.cyratra.com/" + context.getResources().getConfiguration().locale.getCountry();
            Logger.d(TAG, "open in browser");
            if (!TextUtils.isEmpty(url)) {
                openUrlInTabsOrBrowser(context, url);
            } else {
                Logger.d(TAG, "failed to open in tabs or browser, url is empty or null");
            }
        }
    }

    /**
     * Every URL open in this class goes through this choice: the forced package when it is set,
     * otherwise tabs or the browser.
     */
    private void openUrlInTabsOrBrowser(Context context, String url) {
        if (!TextUtils.isEmpty(mForceClickOnPackage)) {
            OnClickHelper.openUrlInApp(context, url, mForceClickOnPackage);
        } else {
            OnClickHelper.openUrlInTabsOrBrowser(context, url);
        }
    }

    /**
     * Listeners and settings can be set before init; checkIsInitialize then only logs.
     */
    public TBPublisherApi setOnClickListener(TaboolaOnClickListener mOnClickListener) {
        checkIsInitialize();
        this.mOnClickListener = mOnClickListener;
        return this;
    }

    public TBPublisherApi setOnClickListenerCustomData(TaboolaOnClickListenerCustomData onClickListenerCustomData) {
        checkIsInitialize();
        this.mOnClickListenerCustomData = onClickListenerCustomData;
        return this;
    }

    public TBPublisherApi setOnClickIgnoreTimeMs(int onClickIgnoreTimeMs) {
        checkIsInitialize();
        this.onClickIgnoreTimeMs = onClickIgnoreTimeMs;
        return this;
    }

    /**
     * While the SDK monitor is enabled, the requested level is replaced by 3.
     */
    public TBPublisherApi setLogLevel(int logLevel) {
        checkIsInitialize();
        if (isSdkMonitorEnabled()) {
            logLevel = 3;
        }

        Logger.setLogLevel(logLevel);
        return this;
    }

    public TBPublisherApi setImagePlaceholder(Drawable drawable) {
        checkIsInitialize();
        mImagePlaceholderDrawable = drawable;
        return this;
    }

    /**
     * Each known key updates one feature field, and the caller's value goes in as the fallback
     * argument of getConfigValue, as in initializeFeatures. Unknown keys are only logged. A null
     * or empty map changes nothing and skips the init check.
     */
    public TBPublisherApi setExtraProperties(Map<String, String> extraProperties) {
        if (extraProperties != null && !extraProperties.isEmpty()) {
            checkIsInitialize();
            for (String propName : extraProperties.keySet()) {
                final String propValue = extraProperties.get(propName);
                final ExtraProperty extraProperty = ExtraProperty.getExtraProperty(propName);
                switch (extraProperty) {
                    case DISABLE_LOCATION_COLLECTION:
                        mDisableLocationCollection = mConfigManager.getConfigValue(propName, Boolean.parseBoolean(propValue));
                        break;
                    case ENABLE_RAW_PROP_FULL:
                        mIsEnabledFullRawDataResponse = mConfigManager.getConfigValue(propName, Boolean.parseBoolean(propValue));
                        break;
                    case ENABLE_RAW_DATA_PROP:
                        mIsEnabledRawDataResponse = mConfigManager.getConfigValue(propName, Boolean.parseBoolean(propValue));
                        break;
                    case ALLOW_NON_ORGANIC_OVERRIDE_PROP:
                        mShouldAllowNonOrganicClickOverride = mConfigManager.getConfigValue(propName, Boolean.parseBoolean(propValue));
                        break;
                    case USE_HTTP_PROP:
                        mUseHttp = mConfigManager.getConfigValue(propName, Boolean.parseBoolean(propValue));
                        break;
                    // Parses the caller's string, then merges the entries of the config-resolved
                    // string over it. For a key in both, the config-resolved value wins. The
                    // result replaces any map that initializeFeatures built.
                    case API_PARAMS:
                        final String apiParamsFromPropValue = mConfigManager.getConfigValue(propName, propValue);
                        Map<String, String> configParams = getApiParams(apiParamsFromPropValue);
                        mApiParams = getApiParams(propValue);
                        if (!configParams.isEmpty()) {
                            mApiParams.putAll(configParams);
                        }
                        break;
                    // A host outside the allowed domains clears the override instead of keeping an
                    // older one.
                    case HOST_NAME:
                        final String overrideBaseUrl = mConfigManager.getConfigValue(propName, propValue);
                        setAndValidateBaseUrl(overrideBaseUrl);
                        break;
                    case OVERRIDE_IMAGE_LOAD:
                        mOverrideImageLoad = mConfigManager.getConfigValue(propName, Boolean.parseBoolean(propValue));
                        break;
                    case FEATURE_FORCE_CLICK_ON_APP:
                        mForceClickOnPackage = mConfigManager.getConfigValue(propName, propValue);
                        break;
                    case UNRECOGNIZABLE:
                        Logger.e(TAG, "setExtraProperties got unrecognized property. key = " + propName);
                        break;
                }
            }
        }

        return this;
    }

    /**
     * Does nothing when the value equals the current override, so the client is not rebuilt. A
     * null value, set against a non-null override, makes new URI throw, and a URL without a host
     * makes host null; both cases reach the catch, which clears the override.
     */
    private void setAndValidateBaseUrl(String baseUrl) {
        if (!TextUtils.equals(baseUrl, mOverrideBaseUrl)) {
            try {
                final URI uri = new URI(baseUrl);
                String host = uri.getHost();
                // The suffix test also accepts any subdomain of the allowed domains, for example
                // api.cyratra.com.
                if (host.equals(TABOOLA_HOST) || host.endsWith("." + TABOOLA_HOST)
                        || host.equals(TABOOLA_HOST_SYNDICATIO) || host.endsWith("." + TABOOLA_HOST_SYNDICATIO)) {
                    mOverrideBaseUrl = baseUrl;
                } else {
                    mOverrideBaseUrl = null;
                }
                // Rebuilt for both outcomes so the client follows the new override or the default.
                // Without a publisher id, this does nothing yet.
                reInitNetworkClient();
            } catch (Exception e) {
                Log.e(TAG, e.toString());
                mOverrideBaseUrl = null;
            }
        }
    }

    /**
     * The client keeps the base URL it was created with, so a change to the override or to the
     * publisher id takes effect only through this call.
     */
    private void reInitNetworkClient() {
        if (!TextUtils.isEmpty(mPublisherId)) {
            mRecommendationsAPI = new RecommendationsAPI(mNetworkManager, getBaseUrl(mPublisherId));
        }
    }

    /**
     * Parses comma-separated key=value pairs. For example, "a=1, b=,=x,k=v=w" gives a→1 and b→"".
     * It skips =x for its empty key and maps k→v, dropping the third part. Keys are trimmed but
     * values are not. Any exception, such as one from a null input, returns an empty map.
     */
    private Map<String, String> getApiParams(String apiParam) {
        try {
            Map<String, String> keyValueMap = new HashMap<>();
            final String[] items = apiParam.split(",");
            for (String item : items) {
                final String[] keyValue = item.split("=");

                final int keyValuePresent = 1;
                final int emptyKeyValue = 0;

                switch (keyValue.length) {
                    // Length 0 comes from an item made only of '=' characters, such as "=", and
                    // adds nothing.
                    case emptyKeyValue:
                        break;
                    // split drops trailing empty parts, so "b=" lands here as well. An empty item,
                    // as in "a=1,,b=2", also lands here and stores an empty key with an empty
                    // value.
                    case keyValuePresent:
                        Log.w(TAG, "getApiParams: key: " + keyValue[0] + " has an empty value");
                        keyValueMap.put(keyValue[0].trim(), "");
                        break;
                    default:
                        if (!TextUtils.isEmpty(keyValue[0])) {
                            keyValueMap.put(keyValue[0].trim(), keyValue[1]);
                        } else {
                            Log.w(TAG, "getApiParams: key is missing");
                        }
                        break;
                }
            }

            return keyValueMap;
        } catch (Exception e) {
            Log.e(TAG, "getApiParams() | invalid params");
            return new HashMap<>(0);
        }
    }

    /**
     * The test listener is notified of availability and visibility before any network work.
     */
    void setSdkEventsTestListener(TestHelperInternal.SdkEventsTestListener sdkEventsTestListener) {
        mSdkEventsTestListener = sdkEventsTestListener;
    }

    Drawable getImagePlaceholder() {
        return mImagePlaceholderDrawable;
    }

    /**
     * Runs when a placement becomes available. It sends the availability notification with the
     * response id and the current session, then fires each item's availability pixels.
     */
    void onPlacementAvailable(String responseId, TBPlacement tbPlacement) {
        if (mSdkEventsTestListener != null) {
            mSdkEventsTestListener.onAvailable();
        }

        final Map<String, String> requestParams = getPlacementDescriptionParams(responseId);
        // Without a network client, only the pixels go out.
        if (mRecommendationsAPI != null) {
            final DynamicRequest dynamicRequest = mRecommendationsAPI.notifyAvailable(requestParams);
            final String requestUrl = dynamicRequest.getFinalUrl();
            dynamicRequest.execute(new HttpManager.NetworkResponse() {
                @Override
                public void onResponse(HttpResponse response) {
                    // The monitor gets the URL whether the call succeeded or failed.
                    sendUrlToMonitorIfEnabled(requestUrl);
                    Logger.d(TAG, "onPlacementAvailable notification successfully sent");
                }

                @Override
                public void onError(HttpError e) {
                    sendUrlToMonitorIfEnabled(requestUrl);
                    Logger.e(TAG, "onPlacementAvailable notification failed " + e);
                }
            });
        }

        // Items with a null or empty pixel map are skipped. A map without the availability key
        // yields null, which sendTrackingPixel ignores.
        final List<TBRecommendationItem> items = tbPlacement.getItems();
        for (TBRecommendationItem item : items) {
            final Map<String, List<String>> trackingPixelMap = item.getTrackingPixelMap();
            if (trackingPixelMap != null && !trackingPixelMap.isEmpty()) {
                sendTrackingPixel(trackingPixelMap.get(PIXEL_EVENT_AVAILABLE), PIXEL_EVENT_AVAILABLE);
            }
        }
    }

    /**
     * Fires one GET per non-empty URL. Failures are not logged; the URL goes to the monitor just
     * as it does on success. type is used only in the log text.
     */
    private void sendTrackingPixel(List<String> trackingPixel, final String type) {
        if (trackingPixel != null) {
            for (final String url : trackingPixel) {
                if (TextUtils.isEmpty(url)) continue;
                mNetworkManager.getHttpManager().get(url,
                        new HttpManager.NetworkResponse() {
                            @Override
                            public void onResponse(HttpResponse response) {
                                sendUrlToMonitorIfEnabled(url);
                                Logger.d(TAG, type + " Pixel fired on: " + url);
                            }

                            @Override
                            public void onError(HttpError e) {
                                sendUrlToMonitorIfEnabled(url);
                            }
                        });
            }
        }
    }

    /**
     * Requires both monitor flags. The post moves the call to the main thread through mUiHandler,
     * which exists only after the monitor-installed init path.
     */
    void sendUrlToMonitorIfEnabled(final String url) {
        if (isSdkMonitorEnabled() && mTaboolaApi.isShouldMonitorNetwork()) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    mTaboolaApi.sendUrlToMonitor(url);
                }
            });
        }
    }

    /**
     * Same flow as onPlacementAvailable, but with the visibility notification and the visibility
     * pixel list.
     */
    void onPlacementVisible(String responseId, TBPlacement tbPlacement) {
        if (mSdkEventsTestListener != null) {
            mSdkEventsTestListener.onVisible();
        }

        final Map<String, String> requestParams = getPlacementDescriptionParams(responseId);
        if (mRecommendationsAPI != null) {
            final DynamicRequest dynamicRequest = mRecommendationsAPI.notifyVisible(requestParams);
            final String requestUrl = dynamicRequest.getFinalUrl();
            dynamicRequest.execute(new HttpManager.NetworkResponse() {
                @Override
                public void onResponse(HttpResponse response) {
                    sendUrlToMonitorIfEnabled(requestUrl);
                    Logger.d(TAG, "onPlacementVisible notification successfully sent");
                }

                @Override
                public void onError(HttpError e) {
                    sendUrlToMonitorIfEnabled(requestUrl);
                    Logger.e(TAG, "onPlacementVisible notification failed " + e);
                }
            });
        }

        final List<TBRecommendationItem> items = tbPlacement.getItems();
        for (TBRecommendationItem item : items) {
            final Map<String, List<String>> trackingPixelMap = item.getTrackingPixelMap();
            if (trackingPixelMap != null && !trackingPixelMap.isEmpty()) {
                sendTrackingPixel(trackingPixelMap.get(PIXEL_EVENT_VISIBLE), PIXEL_EVENT_VISIBLE);
            }
        }
    }

    /**
     * Reports a generic client event only when the SHA-256 hex digest of password equals the fixed
     * digest, compared without regard to case.
     */
    void reportClientEvent(String eventName,
                           Map<String, String> params,
                           String password,
                           String tbItemGlobalId) {

        final String shaHex = SecurityUtils.getSHA256(password);

        String generic = "ecbab80833a2f822e1262ced36ca7e7d84e033586d75f5e2f8091f2e8dc81a75";

        if (!shaHex.toLowerCase().equalsIgnoreCase(generic)) {
            Logger.d(TAG, "reportEvent wrong password");
            return;
        }

        if (TextUtils.isEmpty(eventName)) {
            Logger.e(TAG, "reportEvent missing type param");
            return;
        }

        // This changes the caller's own map: extraParam is added to it before the event is built.
        params.put("extraParam", eventName);

        final TaboolaMobileEvent taboolaMobileGenericEvent = new TaboolaMobileEvent("Generic", params);

        // Pairs the stored user session with the item's global id.
        SessionInfo sessionInfo = new SessionInfo(getUserSession(), tbItemGlobalId);

        Taboola.getTaboolaImpl().reportTaboolaEvent(mPublisherInfo, sessionInfo, taboolaMobileGenericEvent);
    }

    /**
     * Tells the monitor, reports the pre-click and fires the click pixels before any listener
     * runs, so these happen whatever the listeners decide. The listener results then choose
     * between opening the target URL and notifying the server of the click.
     */
    void onItemClick(Context context,
                     String itemTitle,
                     final String responseId,
                     String itemId,
                     String targetUrl,
                     boolean isOrganic,
                     String clickType,
                     List<String> clickTrackingPixels,
                     String customData) {
        if (isSdkMonitorEnabled()) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    getSdkMonitorManager().sendApiClicked(responseId);
                }
            });
        }

        mNetworkManager.getTrackingHandler().reportPreClick(context.getApplicationContext(),
                mPublisherId,
                targetUrl,
                "Taboola Android SDK - API");

        sendTrackingPixel(clickTrackingPixels, PIXEL_EVENT_CLICK);

        // Both default to true, so with no listeners set the URL opens.
        boolean defaultClickHandled = true;
        boolean overrideClickHandled = true;

        if (mOnClickListenerCustomData != null) {
            TaboolaOnClickListenerCustomData.ClickData clickData = new TaboolaOnClickListenerCustomData.ClickData(itemTitle, itemId, targetUrl, isOrganic, customData);
            defaultClickHandled = mOnClickListenerCustomData.onItemClick(clickData);
        }

        if (mOnClickListener != null) {
            overrideClickHandled = mOnClickListener.onItemClick(itemTitle, itemId, targetUrl, isOrganic);
        }

        // the plain click listener, when set, decides on its own
        if (mOnClickListener != null ? overrideClickHandled : defaultClickHandled) {
            // For example, if only the custom-data listener is set and it returns false, the URL
            // does not open here. If the plain listener is set and returns true, the URL opens
            // even though the custom-data listener returned false.
            openUrlInTabsOrBrowser(context, targetUrl);
        } else {
            // A false result suppresses opening only for organic items, or for any item when the
            // non-organic override flag is on. The server is then told of the click instead. In
            // every other case the URL opens anyway.
            if (isOrganic || mShouldAllowNonOrganicClickOverride) {
                notifyClick(responseId, clickType, itemId);
            } else {
                Logger.d(TAG, "onItemClick: Performing default click action even though" +
                        " click handler returned “false”.Can only override default click action" +
                        " for organic items");
                openUrlInTabsOrBrowser(context, targetUrl);
            }
        }
    }

    int getOnClickIgnoreTimeMs() {
        return onClickIgnoreTimeMs;
    }

    Handler getVisibilityMonitoringHandler() {
        return mVisibilityMonitoringHandler;
    }

    boolean isEnabledRawDataResponse() {
        return mIsEnabledRawDataResponse;
    }

    boolean isEnabledFullRawDataResponse() {
        return mIsEnabledFullRawDataResponse;
    }

    boolean isOverrideImageLoad() {
        return mOverrideImageLoad;
    }

    /**
     * Sends the click notification with the response id, session, app type, API key, item type and
     * item id. Nothing is sent without a network client.
     */
    private void notifyClick(final String responseId,
                             String itemType,
                             final String itemId) {
        if (mRecommendationsAPI != null) {
            final Map<String, String> requestParams = getNotifyClickRequestParams(responseId, itemType, itemId);
            final DynamicRequest dynamicRequest = mRecommendationsAPI.notifyClick(requestParams);
            final String requestUrl = dynamicRequest.getFinalUrl();
            dynamicRequest.execute(new HttpManager.NetworkResponse() {
                @Override
                public void onResponse(HttpResponse response) {
                    sendUrlToMonitorIfEnabled(requestUrl);
                    Logger.d(TAG, "onItemClick notification successfully sent");
                }

                @Override
                public void onError(HttpError e) {
                    sendUrlToMonitorIfEnabled(requestUrl);
                    Logger.e(TAG, "onItemClick notification failed " + e);
                }
            });
        }
    }

    /**
     * Both callbacks go on to fetch. A retrieved id becomes the device id, and when none is
     * available the device id stays as it was.
     */
    private void waitForAdvertisingIdAndFetchRecommendations(final TBRecommendationsRequest request,
                                                             final TBRecommendationRequestCallback listener,
                                                             final Context appContext) {
        mAdvertisingIdInfo.updateAdvertisingIdAsync(appContext, new AdvertisingIdInfo.AdvertisingIdCallback() {
            @Override
            public void onIdRetrieved(String advertisingId) {
                request.setDeviceId(advertisingId);
                actuallyFetchRecommendations(request, listener);
            }

            @Override
            public void onIdUnavailable() {
                actuallyFetchRecommendations(request, listener);
            }
        });
    }

    /**
     * Fails with INTERNAL_1 when the kill switch is on, before any parameter is added.
     */
    private void actuallyFetchRecommendations(final TBRecommendationsRequest request,
                                              final TBRecommendationRequestCallback listener) {
        if (Taboola.getTaboolaImpl().isKillSwitchEnabled(null)) {
            notifyRecommendationFailed(listener, new Throwable("INTERNAL_1"));
            Logger.e(TAG, "fetchContent | INTERNAL_1");
            return;
        }

        // user.opt_out is written into the shared mApiParams map, so it stays there between
        // fetches and appears in the sampled report. It reflects the limited-ad-tracking setting
        // at each call.
        if (mApiParams == null) mApiParams = new HashMap<>();
        mApiParams.put("user.opt_out", mAdvertisingIdInfo.isLimitedAdTrackingEnabled() ? "true" : "false");
        for (String key : mApiParams.keySet()) {
            request.putApiParam(key, mApiParams.get(key));
        }

        if (mRecommendationsAPI != null) {
            // A new UUID for each send links the response to this request, both through
            // mRequestMap and through the req_id parameter.
            final String requestUUID = UUID.randomUUID().toString();
            final Map<String, String> fetchRecommendationsParams = getFetchRecommendationsParams(request, requestUUID);
            final DynamicRequest dynamicRequest = mRecommendationsAPI.fetchRecomendations(fetchRecommendationsParams);
            final String requestUrl = dynamicRequest.getFinalUrl();
            dynamicRequest.execute(new HttpManager.NetworkResponse() {
                @Override
                public void onResponse(HttpResponse response) {
                    Logger.d(TAG, "request url : " + requestUrl);
                    sendUrlToMonitorIfEnabled(requestUrl);
                    // Any exception while handling the response, including a parse failure,
                    // becomes a failure callback carrying the exception's message.
                    try {
                        onSuccessfulResponse(response.mMessage, requestUUID, listener);
                    } catch (Exception e) {
                        notifyRecommendationFailed(listener, new Throwable(e.getMessage()));
                    }
                }

                @Override
                public void onError(HttpError e) {
                    sendUrlToMonitorIfEnabled(requestUrl);
                    notifyRecommendationFailed(listener, new Throwable(e.toString()));
                }
            });
        }
    }

    /**
     * Removes the request stored under the UUID, so each request handles at most one response, and
     * an unknown UUID fails. Each response placement is tied back to a request placement and given
     * availability pixels, a next-batch request, a name and monitor data. The session is then
     * stored and the listener called.
     */
    private void onSuccessfulResponse(String message,
                                      String requestUUID,
                                      TBRecommendationRequestCallback listener) {

        final TBRecommendationsRequest request = mRequestMap.get(requestUUID);
        if (null == request) {
            Logger.e(TAG, "TBRecommendationsRequest - requestId was not found");
            notifyRecommendationFailed(listener, new Throwable("TBRecommendationsRequest - requestId was not found"));
            return;
        } else {
            mRequestMap.remove(requestUUID);
        }

        final TBRecommendationsResponse response = new TypeAdapterTBRecommendationResponse()
                .deserializeTBRecommendationsResponse(mPublisherId, message);
        if (response == null) {
            Logger.e(TAG, "Unable to deserialize TBRecommendationResponse");
            notifyRecommendationFailed(listener, new Throwable("Unable to deserialize TBRecommendationResponse"));
            return;
        }

        for (final Map.Entry<String, TBPlacement> entry : response.getPlacementsMap().entrySet()) {
            final TBPlacement placementValue = entry.getValue();
            // Response placement names are matched by prefix against the request keys. When
            // several keys match, the last one iterated wins; a name such as "feed_abc" matches
            // the key "feed".
            for (String placementKey : request.getPlacementRequests().keySet()) {
                if (entry.getKey().startsWith(placementKey)) {
                    placementValue.setPlacementKey(placementKey);
                }
            }
            TBPlacementRequest placementRequest = request.getPlacementRequests().get(placementValue.getPlacementKey());
            // With no prefix match, the first request placement stands in, so availability and
            // next-batch settings still come from the request.
            if (placementRequest == null) {
                placementRequest = request.getPlacementRequests().values().iterator().next();
            }
            // Availability pixels fire here only when the request asked for them, and the
            // placement records whether availability was reported.
            final boolean isAvailable = placementRequest.getAvailable();
            placementValue.setHasReportedAvailability(isAvailable);
            if (isAvailable) {
                final List<TBRecommendationItem> items = placementValue.getItems();
                for (TBRecommendationItem item : items) {
                    final Map<String, List<String>> trackingPixelMap = item.getTrackingPixelMap();
                    if (trackingPixelMap != null && !trackingPixelMap.isEmpty()) {
                        sendTrackingPixel(trackingPixelMap.get(PIXEL_EVENT_AVAILABLE), PIXEL_EVENT_AVAILABLE);
                    }
                }
            }

            // Built from this request for the matched key; getNextBatchForPlacement later reuses
            // it.
            TBRecommendationsRequest nextBatchRequest = request.createNextBatchRequest(placementValue.getPlacementKey());
            placementValue.setNextBatchRequest(nextBatchRequest);
            // The name is the response's own key, which can be longer than the matched placement
            // key.
            placementValue.setName(entry.getKey());

            // Monitor messages go through the main thread. The reply messenger wraps the
            // placement's own monitor handler.
            if (isSdkMonitorEnabled()) {
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Messenger reply = new Messenger(placementValue.getApiMonitorHandler());

                        final MonitorManager monitorManager = getSdkMonitorManager();
                        monitorManager.sendApiReceived(placementValue.getId(),
                                placementValue.getName(),
                                reply);

                        monitorManager.sendApiProperties(placementValue.getId(),
                                generateMonitorDebugParams(request));
                    }
                });
            }
        }

        // The response session replaces the stored one before the listener runs, so requests made
        // from the callback already send it.
        String session = response.getSession();

        setUserSession(session);

        listener.onRecommendationsFetched(response);
    }

    /**
     * A null listener is allowed here, and the failure is then dropped.
     */
    private void notifyRecommendationFailed(TBRecommendationRequestCallback listener, Throwable e) {
        if (listener != null) {
            listener.onRecommendationsFailed(e);
        }
    }

    /**
     * Base parameters shared by the availability, visibility and click notifications. Each call
     * builds a new map.
     */
    private Map<String, String> getPlacementDescriptionParams(String responseId) {
        Map<String, String> params = new HashMap<>();
        params.put(RESPONSE_ID, responseId);
        params.put(RESPONSE_SESSION, getUserSession());
        params.put(APP_TYPE, MOBILE);
        params.put(APP_APIKEY, apiKey);

        return params;
    }

    private Map<String, String> getNotifyClickRequestParams(String responseId,
                                                            String itemType,
                                                            String itemId) {
        Map<String, String> params = getPlacementDescriptionParams(responseId);
        params.put(ITEM_TYPE, itemType);
        params.put(ITEM_ID, itemId);

        return params;
    }

    /**
     * Registers the request under its UUID before the parameters are built, so its response can
     * find it.
     */
    private Map<String, String> getFetchRecommendationsParams(TBRecommendationsRequest request,
                                                              String requestUUID) {

        mRequestMap.put(requestUUID, request);

        final HashMap<String, String> recommendationsRequestParams = request.generateQueryParameters();
        // With network monitoring on, the monitor's parameter string overrides query parameters.
        // For example, "a=1&b" sets a to 1 and b to an empty string. Text after a second '=' is
        // dropped.
        if (isSdkMonitorEnabled() && mTaboolaApi.isShouldMonitorNetwork()) {
            final TBUrlParamsChange feature = mTaboolaApi.getFeature(TBUrlParamsChange.KEY);
            if ((feature != null) && !TextUtils.isEmpty(feature.getParams())) {
                final String[] params = feature.getParams().split("&");
                for (String param : params) {
                    final String[] keyValue = param.split("=");
                    recommendationsRequestParams.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
                }
            }
        }
        // Written last, so a monitor override cannot replace req_id.
        recommendationsRequestParams.put(REQUEST_ID_KEY, requestUUID);

        return recommendationsRequestParams;
    }

    /**
     * Adds the publisher id to a fresh copy of the request's query parameters, for the monitor's
     * property view.
     */
    private HashMap<String, String> generateMonitorDebugParams(TBRecommendationsRequest request) {
        final HashMap<String, String> recommendationsRequestParams = request.generateQueryParameters();
        recommendationsRequestParams.put("publisher", mPublisherId);
        return recommendationsRequestParams;
    }

    /**
     * Shares the lock with setUserSession, so a read never falls between its two writes.
     */
    private String getUserSession() {
        synchronized (mUserSessionLock) {
            return SharedPrefUtil.getUserSession(getAppContext(), mPublisherId);
        }
    }

    /**
     * Stores the session and the current time as its timestamp, both under the publisher id and
     * inside the lock.
     */
    private void setUserSession(String userSession) {
        synchronized (mUserSessionLock) {
            final Context appContext = getAppContext();
            SharedPrefUtil.setUserSession(appContext, userSession, mPublisherId);
            SharedPrefUtil.setUserSessionTimestamp(appContext, System.currentTimeMillis(), mPublisherId);
        }
    }

    /**
     * Builds one JSON snapshot of this instance's init state: SDK details, device id, publisher
     * id, API key, a UTC timestamp, feature flags, API params and the whole config. It hands the
     * snapshot to the network manager's event handler. Any exception is logged and the report is
     * dropped.
     */
    private void sendBridgeToKibana() {
        try {
            JSONObject jsonObject = new JSONObject();

            // Recreates the formats if they are missing; the constructor normally sets them.
            if (mDefaultSdf == null) createDataFormat();
            final String timestamp = mDefaultSdf.format(new Date());
            final String deviceId = mAdvertisingIdInfo.getAdvertisingId();

            JSONObject additionalData = SdkDetailsHelper.createSdkDetailsJSON(getAppContext(), null, "Taboola Android SDK - API", mDisableLocationCollection);

            jsonObject.put(ADDITIONAL_DATA, additionalData);
            // A missing advertising id is sent as the text undefined.
            jsonObject.put(DEVICE, TextUtils.isEmpty(deviceId) ? "undefined" : deviceId);
            jsonObject.put(PUBLISHER_ID, mPublisherId);
            jsonObject.put(API_KEY, apiKey);
            jsonObject.put(TIMESTAMP, timestamp);
            jsonObject.put(EVENT, MOBILE_INIT);
            jsonObject.put(SHOULD_ALLOW_NON_ORGANIC_CLICK_OVERRIDE, mShouldAllowNonOrganicClickOverride);
            jsonObject.put(IS_ENABLED_RAW_DATA_RESPONSE, mIsEnabledRawDataResponse);
            jsonObject.put(USE_HTTP, mUseHttp);
            if (mApiParams != null) {
                jsonObject.put(API_PARAMS, new JSONObject(mApiParams));
            }

            // The full configuration goes in as a JSON string, not as a nested object.
            String serverConfigManagerString = mConfigManager.getConfigurationAsJsonString();
            jsonObject.put("taboolaConfig", serverConfigManagerString);

            mNetworkManager.getKibanaHandler().sendEvent(jsonObject);

        } catch (Exception e) {
            Logger.e(TAG, "sendEventToKibana " + e.getMessage());
        }
    }

    public String getPublisherId() {
        return mPublisherId;
    }

    public String getApiKey() {
        return apiKey;
    }

    /**
     * Drops the listeners, the client, the overrides and the shared API instance. getAppContext
     * then returns null, so isInitialized is false and fetches return early until init runs again.
     * The publisher id and the API key are kept.
     */
    public void clear() {
        Log.d(TAG, mPublisherId + ", clear() called ");

        this.mOnClickListener = null;
        this.mSdkEventsTestListener = null;
        this.mRecommendationsAPI = null;
        this.mImagePlaceholderDrawable = null;
        this.mOverrideImageLoad = false;
        this.mOverrideBaseUrl = null;
        this.mTaboolaApi = null;

        // Pending monitor posts are removed, so none of them run after clear.
        if (mUiHandler != null) {
            mUiHandler.removeCallbacksAndMessages(null);
            mUiHandler = null;
        }
    }

    /**
     * Calls the shared API instance directly, so init must have run first; checkIsInitialize only
     * logs.
     */
    public void setImageErrorListener(TBImageErrorListener listener) {
        checkIsInitialize();
        mTaboolaApi.setImageErrorListener(listener);
    }

    /**
     * Null before init and after clear; the initialization checks and early returns here rely on
     * that.
     */
    Context getAppContext() {
        if (mTaboolaApi == null) return null;

        return mTaboolaApi.getApplicationContext();
    }

    /**
     * False whenever the shared API instance is absent, so monitor work is skipped before init and
     * after clear.
     */
    boolean isSdkMonitorEnabled() {
        if (mTaboolaApi == null) return false;

        return mTaboolaApi.isSdkMonitorEnabled();
    }

    private MonitorManager getSdkMonitorManager() {
        return mTaboolaApi.getSdkMonitorManager();
    }

    /**
     * Posts without a null check on mUiHandler, so the monitor-installed init path must have
     * created it first.
     */
    public void sendApiAvailable(final String responseId) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                getSdkMonitorManager().sendApiAvailable(responseId);
            }
        });
    }

    public void sendApiVisible(final String responseId) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                getSdkMonitorManager().sendApiVisible(responseId);
            }
        });
    }

    /**
     * Prefers version 2 CMP data, stored under consent.tcstring, over the older data under
     * consent.daisybit. subjectToGdpr is a stringified boolean and never empty, so values are
     * added whenever a CMP is present and its consent string is non-empty.
     */
    private void addGdprInfo(TBRecommendationsRequest request) {
        String subjectToGdpr = null;
        String gdprConsent = null;
        String gdprConsentKey = null;

        Context context = getAppContext();
        if (GDPRUtils.getCmpPresentValueV2(context)) {
            subjectToGdpr = String.valueOf(GDPRUtils.isSubjectToGdprV2(context));
            gdprConsent = GDPRUtils.getConsentStringV2(context);
            gdprConsentKey = "consent.tcstring";
        } else if (GDPRUtils.getCmpPresentValue(context)) {
            subjectToGdpr = String.valueOf(GDPRUtils.isSubjectToGdpr(context));
            gdprConsent = GDPRUtils.getConsentString(context);
            gdprConsentKey = "consent.daisybit";
        }

        if (!TextUtils.isEmpty(subjectToGdpr) && !TextUtils.isEmpty(gdprConsent)) {
            request.setIABSubjectToGdpr(subjectToGdpr);
            request.setIABDaisyBit(gdprConsentKey, gdprConsent);
            Log.d(TAG, String.format("GDPRInfo | gdpr.applies=%s, %s=%s", subjectToGdpr, gdprConsentKey, gdprConsent));
        }
    }

    /**
     * Adds the US privacy string only when one is stored and non-empty.
     */
    private void addCcpaInfo(TBRecommendationsRequest request) {
        Context context = getAppContext();
        String ccpaUsPrivacyString = CcpaUtil.getAppPrivacyString(context);
        if (!TextUtils.isEmpty(ccpaUsPrivacyString)) {
            request.setCcpaPrivacyString(ccpaUsPrivacyString);
        }
    }
}
