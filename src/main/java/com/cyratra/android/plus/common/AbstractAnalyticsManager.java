/*
 * Builds analytics events from an event-properties object plus device, app and stored settings,
 * and sends them to two sinks and a subclass-defined broadcast. sendEvent is the entry point. When
 * SharedLocalStorage reports Kusto as enabled, it sends a JSON payload on the network executor. On
 * the main-thread executor it optionally reports a string-map event through the core's
 * reportMobileEvent and then calls broadcastEvent. Both payload builders refresh the stored
 * last-event time, which also serves as the session id for implicit events, and crash events kept
 * in storage are drained and sent just before each Kusto event is handed to the handler.
 */
package com.cyratra.android.plus.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyratra.android.plus.common.global_components.blison.Blison;
import com.cyratra.android.plus.common.network.SdkPlusNetworkManager;
import com.cyratra.android.plus.core.SdkPlusExecutors;
import com.cyratra.androidinternal.api.HttpError;
import com.cyratra.androidinternal.api.HttpManager;
import com.cyratra.androidinternal.api.HttpResponse;
import com.cyratra.androidinternal.global_components.advertisingid.AdvertisingIdInfo;
import com.cyratra.androidinternal.global_components.eventsmanager.events.TaboolaMobileEvent;
import com.cyratra.androidinternal.utils.Logger;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * EventModule is the caller's event type; every builder reads the name, implicit flag, error,
 * blocked, locked and exception fields from it through EventProperties.
 */
public abstract class AbstractAnalyticsManager<EventModule extends EventProperties> {

    private static final String TAG = AbstractAnalyticsManager.class.getSimpleName();
    private static final String SDK_PLUS_TAG = "SDKPlus";
    private static final String ANDROID = "Android";
    /**
     * Session length in milliseconds (300000 ms is five minutes); once this much time has passed
     * since the stored last-event time, the next implicit event starts a new session.
     */
    private static final int LAST_EVENT_INTERVAL = 300000;
    /**
     * Static, so every instance and subclass shares one lock around the read-and-clear of stored
     * crash events.
     */
    private static final Object kustoCrashesDataLock = new Object();

    public final static String TB_ANALYTICS_ACTION_NAME = "tb.analytics.action.name";
    public final static String TB_ANALYTICS_KEY_EVENT_NAME = "key_event_name";
    public final static String TB_ANALYTICS_KEY_EVENT_PROPERTIES = "key_event_properties";
    public final static String TB_ANALYTICS_KEY_USER_PROPERTIES = "key_user_properties";

    // Context
    protected final Context appContext;

    // Modules
    protected final SharedLocalStorage sharedLocalStorage;
    protected final SdkPlusNetworkManager sdkPlusNetworkManager;
    protected final Blison blison;
    private final AdvertisingIdInfo advertisingId;

    // Core and Executors
    private final ISdkPlusCore sdkPlusCore;
    private final Executor networkExecutor;
    private final Executor mainThreadExecutor;

    /**
     * All collaborators are read from the core once and kept in final fields, so later changes in
     * the core are not seen here.
     */
    public AbstractAnalyticsManager(@NonNull ISdkPlusCore sdkPlusCore) {
        this.sdkPlusCore = sdkPlusCore;

        appContext = sdkPlusCore.getApplicationContext();
        sharedLocalStorage = sdkPlusCore.getSharedLocalStorage();
        sdkPlusNetworkManager = sdkPlusCore.getSdkPlusNetworkManager();
        blison = sdkPlusCore.getBlison();
        advertisingId = sdkPlusCore.getAdvertisingIdInfo();

        SdkPlusExecutors sdkPlusExecutors = sdkPlusCore.getSdkPlusExecutors();
        this.networkExecutor = sdkPlusExecutors.getNetworkExecutor();
        this.mainThreadExecutor = sdkPlusExecutors.getMainThreadExecutor();
    }

    // region Reporting methods

    protected void sendEvent(final EventModule eventProperties, final boolean shouldSentToTrc) {
        // The Kusto path is skipped entirely when storage reports it disabled; it runs on the
        // network executor, separately from the main-thread work below, so the two paths have no
        // order relative to each other.
        if (sharedLocalStorage.isKustoEnabled()) {
            networkExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    sendEventToKusto(appContext, eventProperties);
                }
            });
        }

        // TRC reporting and the broadcast run in this order on the main-thread executor, and
        // broadcastEvent runs even when shouldSentToTrc is false.
        mainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (shouldSentToTrc) {
                    sendEventToTrc(eventProperties);
                }
                broadcastEvent(eventProperties);
            }
        });
    }

    /**
     * Subclasses decide how the event is published locally; it is called from the main-thread
     * executor on every sendEvent.
     */
    protected abstract void broadcastEvent(final EventModule eventProperties);

    /**
     * Attaches an error-logging listener only when ISdkPlusCore.isDebug() is true; otherwise the
     * handler gets a null listener and failures are not logged here.
     */
    protected void sendEventToKusto(final Context context, final EventModule eventProperties) {
        HttpManager.NetworkResponse responseListener = null;
        // Log failed events only in debug mode
        if (ISdkPlusCore.isDebug()) {
            responseListener = new HttpManager.NetworkResponse() {
                @Override
                public void onResponse(HttpResponse response) {
                }

                @Override
                public void onError(HttpError error) {
                    // The payload is rebuilt for the log, so its time fields show the moment of
                    // failure rather than the moment of sending.
                    JSONObject failedEvent = getJsonObjectForKusto(context, eventProperties, sharedLocalStorage);
                    Logger.e(TAG, "sendEventToKusto Event not reported, error: " + error + " event = " + failedEvent);
                }
            };
        }
        sendEventToKusto(context, eventProperties, responseListener);
    }

    protected void sendEventToKusto(Context context, EventModule eventProperties, HttpManager.NetworkResponse responseListener) {
        try {
            // Refreshes the session start: if more than LAST_EVENT_INTERVAL ms passed since the
            // stored time, or none is stored (-1), an implicit event stores now. Example: stored
            // 1,000,000 and now 1,200,000 keeps the old value; now 1,400,000 stores 1,400,000.
            // Non-implicit events never move it.
            final long lastSessionTs = sharedLocalStorage.getLastEventTime();

            if (System.currentTimeMillis() - lastSessionTs > LAST_EVENT_INTERVAL || lastSessionTs == -1) {
                if (eventProperties.isImplicitEvent()) {
                    sharedLocalStorage.setLastEventTime(System.currentTimeMillis());
                }
            }

            // Build event
            JSONObject json = getJsonObjectForKusto(context, eventProperties, sharedLocalStorage);

            // Send pending crash events to Kusto
            sendCrashEventsToKustoIfNeed();
            // Pending crash events were sent just before this call; the event itself goes out as a
            // JSON string with the publisher and getCustomData result as separate arguments.
            sdkPlusNetworkManager.getKustoHandler().sendEvent(SDK_PLUS_TAG,
                    String.valueOf(json),
                    sharedLocalStorage.getPublisher(),
                    getCustomData(eventProperties),
                    responseListener);

            Log.v(TAG, "sent event to kusto " + eventProperties.getEventName());
        } catch (Exception e) {
            // Any failure in storage access, building or sending is logged and swallowed, so
            // sendEvent callers never see it.
            String message = "sendEventToKusto fail [" + e.getMessage() + "]";
            Logger.e(TAG, message, e);
        }
    }

    /**
     * Extra data handed to the Kusto handler with each event; null by default, subclasses may
     * override it.
     */
    @Nullable
    protected String getCustomData(EventModule eventProperties) {
        return null;
    }

    /**
     * Optional fields are added only when non-empty or non-null. If any put throws, the catch
     * keeps the fields added so far and still returns the object, never null.
     */
    @NonNull
    protected JSONObject getJsonObjectForKusto(Context context, EventModule eventProperties, SharedLocalStorage sharedLocalStorage) {
        JSONObject params = new JSONObject();
        try {
            params.put("event_type", eventProperties.getEventName());
            putSystemPropertiesIntoJsonObject(params);
            TBDeviceInfoUtil.setLocationData(context, params);
            // session_id is the stored session start, so implicit events within one 300000 ms
            // session share the same value.
            if (eventProperties.isImplicitEvent()) {
                params.put("session_id", sharedLocalStorage.getLastEventTime());
            }
            params.put("sdk+(TaboolaPlus)version", ISdkPlusCore.getVersionName());
            params.put("sdk(TaboolaApi)version", "2.10.0");
            params.put("simCountry", TBDeviceInfoUtil.getSimCountry(sharedLocalStorage, context));

            if (!TextUtils.isEmpty(eventProperties.getError())) {
                params.put("error_details", eventProperties.getError());
            }
            if (eventProperties.isBlocked() != null) {
                params.put("isBlocked", eventProperties.isBlocked());
            }
            if (eventProperties.isDeviceLocked() != null) {
                params.put("isDeviceLocked", eventProperties.isDeviceLocked());
            }
            if (!TextUtils.isEmpty(eventProperties.getExceptionMessage())) {
                params.put("exceptionMessage", eventProperties.getExceptionMessage());
            }
            if (!TextUtils.isEmpty(eventProperties.getExceptionStackTrace())) {
                params.put("exceptionStackTrace", eventProperties.getExceptionStackTrace());
            }
            if (!TextUtils.isEmpty(eventProperties.getErrorMessage())) {
                params.put("errorMessage", eventProperties.getErrorMessage());
            }
            String publisherName = sharedLocalStorage.getPublisher();
            if (!TextUtils.isEmpty(publisherName)) {
                params.put("publisher", publisherName);
            }
            params.put("configVariant", sharedLocalStorage.getConfigVariant());
            if (!TextUtils.isEmpty(sharedLocalStorage.getUserUnifiedId())) {
                params.put("user_unified_id", sharedLocalStorage.getUserUnifiedId());
            }
        } catch (Exception e) {
            Logger.e(TAG, "Error creating JSONObject for Kusto: " + e.getMessage(), e);
        }
        return params;
    }

    /**
     * A null or empty event name sends nothing and only logs. Otherwise the string map gets the
     * name again under extraParam and goes out through the core as a Generic mobile event.
     */
    protected void sendEventToTrc(EventModule eventProperties) {
        Map<String, String> eventMap;
        String type = eventProperties.getEventName();
        if (TextUtils.isEmpty(type)) {
            Logger.e(TAG, "reportEvent missing type param");
        } else {
            Logger.d(TAG, "sendEventToTrc EventName = " + type);
            // getEventMap also refreshes the session time, so the TRC path moves the session even
            // when Kusto is disabled.
            eventMap = getEventMap(appContext, eventProperties);
            eventMap.put("extraParam", type);
            TaboolaMobileEvent event = new TaboolaMobileEvent("Generic", eventMap);
            sdkPlusCore.reportMobileEvent(event);
        }
    }

    /**
     * Copies and clears the stored crash events under the shared lock, so two concurrent calls
     * cannot both pick up the same entries.
     */
    private void sendCrashEventsToKustoIfNeed() {
        try {
            Set<String> crashEventsFromStorage;
            synchronized (kustoCrashesDataLock) {
                // The copy is needed because the stored set is cleared on the next line; the sends
                // below work from this snapshot outside the lock.
                crashEventsFromStorage = new HashSet<>(sharedLocalStorage.getCrashEventsThatNeedSendToKusto());
                sharedLocalStorage.clearCrashEventsThatNeedSendToKusto();
            }

            if (!crashEventsFromStorage.isEmpty()) {
                for (String crashEvent : crashEventsFromStorage) {
                    // Each entry is a JSON string re-serialized through JSONObject; one that does
                    // not parse throws into the catch below, which ends the loop for the entries
                    // after it.
                    JSONObject crashEventStorageAsFlatJsonObject = new JSONObject(crashEvent);
                    String crashEventJsonString = crashEventStorageAsFlatJsonObject.toString();
                    sdkPlusNetworkManager.getKustoHandler().sendEvent(SDK_PLUS_TAG,
                            crashEventJsonString,
                            sharedLocalStorage.getPublisher(),
                            new HttpManager.NetworkResponse() {

                                @Override
                                public void onResponse(HttpResponse response) {
                                    Logger.d("SdkPlusExceptionHandler", "sendCrashEventsToKustoIfNeed Exception reported, response: " + response);
                                }

                                @Override
                                public void onError(HttpError error) {
                                    Logger.e("SdkPlusExceptionHandler", "sendCrashEventsToKustoIfNeed Exception not reported, error: " + error);
                                }
                            });

                    Log.v(TAG, "sent event to kusto " + crashEvent);
                }
            }
        } catch (Exception e) {
            String message = "sendCrashEventsToKustoIfNeed fail [" + e.getMessage() + "]";
            Logger.e(TAG, message, e);
        }
    }

    /**
     * String-valued counterpart of getJsonObjectForKusto, used for the TRC event. Booleans become
     * "true" or "false" via String.valueOf, and fields are added when non-null, so empty strings
     * still appear. It has no errorMessage or user_unified_id, and it adds ip when
     * putSystemPropertiesIntoMap finds one.
     */
    @SuppressLint("HardwareIds")
    @NonNull
    protected Map<String, String> getEventMap(Context context, EventModule eventProperties) {
        // Same session refresh as in sendEventToKusto; when both builders run for one event, only
        // the first stores a new time, because the second already sees the fresh value.
        final long lastSessionTs = sharedLocalStorage.getLastEventTime();

        if (System.currentTimeMillis() - lastSessionTs > LAST_EVENT_INTERVAL || lastSessionTs == -1) {
            if (eventProperties.isImplicitEvent()) {
                sharedLocalStorage.setLastEventTime(System.currentTimeMillis());
            }
        }

        final Map<String, String> params = new HashMap<>();
        params.put("event_type", eventProperties.getEventName());
        putSystemPropertiesIntoMap(params);
        TBDeviceInfoUtil.setLocationData(context, params);

        if (eventProperties.isImplicitEvent()) {
            params.put("session_id", String.valueOf(sharedLocalStorage.getLastEventTime()));
        }

        params.put("sdk+(TaboolaPlus)version", ISdkPlusCore.getVersionName());
        params.put("sdk(TaboolaApi)version", "2.10.0");
        params.put("simCountry", TBDeviceInfoUtil.getSimCountry(sharedLocalStorage, context));

        if (eventProperties.getError() != null) {
            params.put("error_details", eventProperties.getError());
        }
        if (eventProperties.isBlocked() != null) {
            params.put("isBlocked", String.valueOf(eventProperties.isBlocked()));
        }
        if (eventProperties.isDeviceLocked() != null) {
            params.put("isDeviceLocked", String.valueOf(eventProperties.isDeviceLocked()));
        }
        if (eventProperties.getExceptionMessage() != null) {
            params.put("exceptionMessage", eventProperties.getExceptionMessage());
        }
        if (eventProperties.getExceptionStackTrace() != null) {
            params.put("exceptionStackTrace", eventProperties.getExceptionStackTrace());
        }
        String publisherName = sharedLocalStorage.getPublisher();
        if (!TextUtils.isEmpty(publisherName)) {
            params.put("publisher", publisherName);
        }
        params.put("configVariant", sharedLocalStorage.getConfigVariant());
        return params;
    }

    /**
     * Builds the shared property set from explicit arguments instead of an EventModule, leaving
     * out empty strings and null Booleans; it carries no device, time, session or configVariant
     * fields.
     */
    @NonNull
    protected JSONObject getCommonEventProperties(Context context, String error, Boolean isBlocked, Boolean isDeviceLocked,
                                                  String exceptionMessage, String exceptionStackTrace, String errorMessage) {
        JSONObject json = new JSONObject();
        try {

            json.put("sdk+(TaboolaPlus)version", ISdkPlusCore.getVersionName());
            json.put("sdk(TaboolaApi)version", "2.10.0");
            json.put("simCountry", TBDeviceInfoUtil.getSimCountry(sharedLocalStorage, context));
            if (!TextUtils.isEmpty(error)) {
                json.put("error_details", error);
            }
            if (!TextUtils.isEmpty(errorMessage)) {
                json.put("errorMessage", errorMessage);
            }
            if (isBlocked != null) {
                json.put("isBlocked", isBlocked);
            }
            if (isDeviceLocked != null) {
                json.put("isDeviceLocked", isDeviceLocked);
            }
            if (!TextUtils.isEmpty(exceptionMessage)) {
                json.put("exceptionMessage", exceptionMessage);
            }
            if (!TextUtils.isEmpty(exceptionStackTrace)) {
                json.put("exceptionStackTrace", exceptionStackTrace);
            }

            String publisherName = sharedLocalStorage.getPublisher();
            if (!TextUtils.isEmpty(publisherName)) {
                json.put("publisher", publisherName);
            }
        } catch (Exception e) {
            String message = "getCommonEventProperties: parsing issue [" + e.getMessage() + "]";
            Logger.e(TAG, message, e);
        }
        return json;
    }

    /**
     * Holds app-level values plus SDK version strings and SIM country; publisher is added only
     * when non-empty, while configVariant is always put. A JSON failure returns whatever was added
     * so far.
     */
    @NonNull
    protected JSONObject getUserProperties(Context context) {
        JSONObject userProperties = new JSONObject();
        try {
            userProperties.put("appId", context.getPackageName());
            userProperties.put("appVersion", TBDeviceInfoUtil.getAppVersion(context));
            userProperties.put("sdk+(TaboolaPlus)version", ISdkPlusCore.getVersionName());
            userProperties.put("sdk(TaboolaApi)version", "2.10.0");
            userProperties.put("simCountry", TBDeviceInfoUtil.getSimCountry(sharedLocalStorage, context));

            String publisherName = sharedLocalStorage.getPublisher();
            if (!TextUtils.isEmpty(publisherName)) {
                userProperties.put("publisher", publisherName);
            }
            userProperties.put("configVariant", sharedLocalStorage.getConfigVariant());
        } catch (Exception e) {
            String message = "getUserProperties: parsing issue [" + e.getMessage() + "]";
            Logger.e(TAG, message, e);
        }
        return userProperties;
    }

    // endregion

    // region Private methods

    private void putSystemPropertiesIntoMap(Map<String, String> params) {
        // Catches Throwable, so a failure in any device lookup leaves the map with only the fields
        // put before it. device_id and adid both hold the advertising id, and device_brand repeats
        // Build.MANUFACTURER.
        try {
            String advertisingIdValue = advertisingId.getAdvertisingId();
            params.put("device_id", advertisingIdValue);
            // Timestamp.toString gives local time as yyyy-mm-dd hh:mm:ss.fffffffff, unlike the
            // zone-offset format used for the JSON payload.
            params.put("time", new Timestamp(System.currentTimeMillis()).toString());
            params.put("os_name", ANDROID);
            params.put("platform", ANDROID);
            params.put("os_version", Build.VERSION.RELEASE);
            params.put("device_model", TBDeviceInfoUtil.getDeviceName());
            params.put("app_version", TBDeviceInfoUtil.getAppVersion(appContext));
            params.put("appId", appContext.getPackageName());
            params.put("device_manufacturer", Build.MANUFACTURER);
            params.put("device_brand", Build.MANUFACTURER);
            params.put("carrier", TBDeviceInfoUtil.getCarrier(appContext));
            params.put("language", Locale.getDefault().getDisplayLanguage(Locale.US));
            params.put("adid", advertisingIdValue);

            String localIpAddress = TBDeviceInfoUtil.getLocalIpAddress();
            // ip is only added in this map builder, so the JSON payload never carries it.
            if(!TextUtils.isEmpty(localIpAddress)) {
                params.put("ip", localIpAddress);
            }
        } catch (Throwable tr) {
            Logger.e(TAG, "Unable to put properties into map: " + tr.getMessage(), tr);
        }
    }

    /**
     * JSON counterpart of putSystemPropertiesIntoMap with the same fields except ip, plus
     * date_formatted from Date.toString.
     */
    private void putSystemPropertiesIntoJsonObject(JSONObject params) {
        try {
            String advertisingIdValue = advertisingId.getAdvertisingId();
            params.put("device_id", advertisingIdValue);
            // A new formatter is made on each call; Locale.US keeps the digits and layout from
            // following the device locale, and Z appends the zone offset such as +0200.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
            params.put("time", dateFormat.format(new Date(System.currentTimeMillis())));
            params.put("date_formatted", new Date().toString());
            params.put("os_name", ANDROID);
            params.put("platform", ANDROID);
            params.put("os_version", Build.VERSION.RELEASE);
            params.put("device_model", TBDeviceInfoUtil.getDeviceName());
            params.put("app_version", TBDeviceInfoUtil.getAppVersion(appContext));
            params.put("appId", appContext.getPackageName());
            params.put("device_manufacturer", Build.MANUFACTURER);
            params.put("device_brand", Build.MANUFACTURER);
            params.put("carrier", TBDeviceInfoUtil.getCarrier(appContext));
            params.put("language", Locale.getDefault().getDisplayLanguage(Locale.US));
            params.put("adid", advertisingIdValue);
        } catch (Throwable tr) {
            Logger.e(TAG, "Unable to put properties into json: " + tr.getMessage(), tr);
        }
    }

    /**
     * Lets subclasses queue their own work on the same executor used for Kusto sends.
     */
    protected Executor getNetworkExecutor() {
        return networkExecutor;
    }
    // endregion
}
