/*
 * Builds and delivers core analytics events. Config-refresh and crash-block events go through the
 * inherited sendEvent, while uncaught-exception reports go to Kusto, Kibana or both, and the
 * caller blocks until they finish or time out. The overrides that shape outgoing data add
 * exceptionCount and exceptionCountPeriodMs only when they differ from -1, the unset value.
 * Exception-report sends run on one dedicated HandlerThread whose handler is created in the
 * constructor; if that handler is null, those reports fail at once.
 */
package com.cyratra.android.plus.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.cyratra.android.plus.common.AbstractAnalyticsManager;
import com.cyratra.android.plus.common.ISdkPlusCore;
import com.cyratra.android.plus.common.SharedLocalStorage;
import com.cyratra.android.plus.common.TBDeviceInfoUtil;
import com.cyratra.androidinternal.api.HttpError;
import com.cyratra.androidinternal.api.HttpManager;
import com.cyratra.androidinternal.api.HttpResponse;
import com.cyratra.androidinternal.utils.Logger;
import com.cyratra.androidinternal.utils.network.KibanaUtils;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class CoreAnalyticsManager extends AbstractAnalyticsManager<CoreEventProperties> {

    /* Events */
    private static final String TAG = "CoreAnalyticsManager";
    private static final String NOTIFICATION_CONFIG_REFRESHED_EVENT = "NotifCfgRefresh";
    private static final String NOTIFICATION_BLOCKED_BY_FREQUENT_CRASHES_EVENT = "FrqntCrshBlkd";
    private static final String UNCAUGHT_EXCEPTION_EVENT = "UncaughtException";

    /**
     * Seconds that sendUncaughtExceptionEvent waits for all report callbacks before returning
     * anyway.
     */
    private static final int REPORT_TIMEOUT = 5;

    /**
     * Posts report sends onto the SdkPlusExceptionHandler thread; it is null when that thread
     * could not be started, and both report paths check for this.
     */
    protected Handler guehReportingHandler;
    private final CoreLocalStorage coreLocalStorage;

    /**
     * Starts the reporting thread immediately, so each instance owns one HandlerThread; a failed
     * start leaves guehReportingHandler null instead of throwing.
     */
    CoreAnalyticsManager(ISdkPlusCore sdkPlusCore, final CoreLocalStorage coreLocalStorage) {
        super(sdkPlusCore);
        this.coreLocalStorage = coreLocalStorage;
        Looper looper = createGuehReportLooper();
        if (looper != null) {
            guehReportingHandler = new Handler(looper);
        }
    }

    /**
     * getLooper waits until the started thread has prepared its looper, so a handler built from
     * the result can post right away.
     */
    private Looper createGuehReportLooper() {
        HandlerThread thread = new HandlerThread("SdkPlusExceptionHandler");
        try {
            thread.start();
            return thread.getLooper();
        } catch (Exception e) {
            Logger.e(TAG, "createGuehReportLooper fail [" + e.getMessage() + "]", e);
            return null;
        }
    }

    /**
     * Sends the event unless both configs are non-empty and equal: previous "A" with current "A"
     * sends nothing, "A" then "B" sends, and an empty value on either side sends.
     */
    void sendNotificationConfigRefreshedEvent() {
        String previousConfig = coreLocalStorage.getPreviousConfig();
        String currentConfig = coreLocalStorage.getCurrentConfig();

        if ((TextUtils.isEmpty(previousConfig) || TextUtils.isEmpty(currentConfig) || !currentConfig.equals(previousConfig))) {
            sendEvent(new CoreEventProperties.Builder(NOTIFICATION_CONFIG_REFRESHED_EVENT, false)
                            .setIsDeviceLocked(TBDeviceInfoUtil.isDeviceLocked(appContext))
                            .build(),
                    false);
        }
    }

    /**
     * Carries exceptionsInPeriod as the event's exceptionCount.
     */
    public void sendBlockedByFrequentCrashesExceeded(int exceptionsInPeriod) {
        CoreEventProperties properties = new CoreEventProperties.Builder(
                NOTIFICATION_BLOCKED_BY_FREQUENT_CRASHES_EVENT, false).setExceptionCount(exceptionsInPeriod).build();
        sendEvent(properties, false);
    }


    /**
     * Extends the parent's JSON with the exception fields, skipping each one that is -1; the
     * result is both the cached Kusto crash entry and the base of the Kibana report. A put failure
     * is logged and the partly filled object is still returned.
     */
    @Override
    public JSONObject getJsonObjectForKusto(Context context, CoreEventProperties baseEventProperties, SharedLocalStorage storage) {
        JSONObject eventJSONObject = super.getJsonObjectForKusto(context, baseEventProperties, storage);

        try {
            if (baseEventProperties.getExceptionCount() != -1) {
                eventJSONObject.put("exceptionCount", baseEventProperties.getExceptionCount());
            }

            if (baseEventProperties.getExceptionCountPeriodMs() != -1) {
                eventJSONObject.put("exceptionCountPeriodMs", baseEventProperties.getExceptionCountPeriodMs());
            }
        } catch (Exception e) {
            Logger.e(TAG, "Error adding properties to event JSONObject: " + e.getMessage(), e);
        }

        return eventJSONObject;
    }

    /**
     * String-valued counterpart of the JSON override: a count of 3 becomes "3", and -1 leaves the
     * key out.
     */
    @Override
    protected Map<String, String> getEventMap(Context context, CoreEventProperties eventProperties) {
        Map<String, String> map = super.getEventMap(context, eventProperties);

        if (eventProperties.getExceptionCount() != -1) {
            map.put("exceptionCount", String.valueOf(eventProperties.getExceptionCount()));
        }

        if (eventProperties.getExceptionCountPeriodMs() != -1) {
            map.put("exceptionCountPeriodMs", String.valueOf(eventProperties.getExceptionCountPeriodMs()));
        }

        return map;
    }

    /**
     * Broadcast payload: the common properties plus the two exception fields, under the same -1
     * rule as the overrides above.
     */
    private JSONObject getEventProperties(Context context, String error, Boolean blocked, Boolean isDeviceLocked,
                                          String exceptionMessage, String exceptionStackTrace, String errorMessage, int exceptionCount, long exceptionCountPeriodMs) {
        JSONObject jsonObject = getCommonEventProperties(context, error, blocked, isDeviceLocked, exceptionMessage, exceptionStackTrace, errorMessage);
        try {
            if (exceptionCount != -1) {
                jsonObject.put("exceptionCount", exceptionCount);
            }
            if (exceptionCountPeriodMs != -1) {
                jsonObject.put("exceptionCountPeriodMs", exceptionCountPeriodMs);
            }
        } catch (Exception e) {
            Logger.e(TAG, "getEventProperties: parsing issue [" + e.getMessage() + "]", e);
        }

        return jsonObject;
    }

    /**
     * setPackage limits receivers to this app's own package; properties travel as JSON text in the
     * intent extras. Any failure is logged and the broadcast is dropped.
     */
    @Override
    public void broadcastEvent(CoreEventProperties data) {
        try {
            Intent intent = new Intent();
            intent.setAction("tb.analytics.action.name");
            intent.setPackage(appContext.getPackageName());
            intent.putExtra("key_event_name", data.getEventName());
            intent.putExtra("key_event_properties", getEventProperties(appContext, data.getError(), data.isBlocked(), data.isDeviceLocked(),
                            data.getExceptionMessage(), data.getExceptionStackTrace(), data.getErrorMessage(), data.getExceptionCount(), data.getExceptionCountPeriodMs())
                    .toString());
            intent.putExtra("key_user_properties", getUserProperties(appContext).toString());
            appContext.sendBroadcast(intent);
        } catch (Exception e) {
            Logger.e(TAG, "broadcastEvent fail [" + e.getMessage() + "]", e);
        }
    }

    /**
     * Sends one report per vararg entry and blocks the caller until each has released the latch or
     * REPORT_TIMEOUT passes. (0, 1) sends to both and waits for two callbacks; (0, 0) sends to
     * Kusto twice; no arguments give a zero-count latch, so await returns at once.
     */
    public void sendUncaughtExceptionEvent(String errorMessage, String stackTrace, int exceptionCount, long exceptionsInPeriodMs, Integer... kustoOrKibanaOrBoth) {
        CoreEventProperties eventProperties =
                new CoreEventProperties.Builder(UNCAUGHT_EXCEPTION_EVENT, false)
                        .setExceptionMessage(errorMessage)
                        .setExceptionCount(exceptionCount)
                        .setExceptionCountPeriodMs(exceptionsInPeriodMs)
                        .setExceptionStackTrace(stackTrace)
                        .build();

        // One count per requested destination; each path must count down exactly once, whether the
        // report is sent, fails or is cached, for the wait to end early.
        CountDownLatch countDownLatch = new CountDownLatch(kustoOrKibanaOrBoth.length);

        // 0 reports to Kusto, 1 reports to Kibana
        for (int type : kustoOrKibanaOrBoth) {
            switch (type) {
                case 0:
                    sendGUEHExceptionToKusto(eventProperties, countDownLatch);
                    break;

                case 1:
                    sendGUEHExceptionToKibana(appContext, eventProperties, countDownLatch);
                    break;

                // Unknown codes count down immediately so they do not hold the wait open until the
                // timeout.
                default:
                    countDownLatch.countDown();
                    break;
            }
        }
        // The boolean from await is ignored, so a timeout returns the same way as full completion;
        // an interrupt is logged and the method returns.
        try {
            // Wait for the reports to finish, up to the timeout
            countDownLatch.await(REPORT_TIMEOUT, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Logger.e(TAG, "handleCrashAction thread interrupted while waiting for report.");
        }
    }

    /**
     * When Kusto is enabled the report is sent now; otherwise its JSON is stored through
     * sharedLocalStorage for a later session and the latch is released right after. An exception
     * thrown before any count-down is logged, and the caller's wait then lasts until the timeout.
     */
    private void sendGUEHExceptionToKusto(CoreEventProperties eventProperties, CountDownLatch countDownLatch) {
        try {
            if (sharedLocalStorage.isKustoEnabled(true)) {

                Logger.e("SdkPlusExceptionHandler", "sendGUEHExceptionToKusto. Message: " + eventProperties.getExceptionMessage());
                HttpManager.NetworkResponse networkResponse = new HttpManager.NetworkResponse() {
                    @Override
                    public void onResponse(HttpResponse response) {
                        Logger.d("SdkPlusExceptionHandler", "sendCrashEventsToKustoIfNeed Exception reported, response: " + response);
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onError(HttpError error) {
                        Logger.e("SdkPlusExceptionHandler", "sendCrashEventsToKustoIfNeed Exception not reported, error: " + error);
                        countDownLatch.countDown();
                    }
                };

                if (guehReportingHandler != null) {
                    guehReportingHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            sendEventToKusto(appContext, eventProperties, networkResponse);
                        }
                    });
                } else {
                    // Without the reporting thread the error callback runs synchronously,
                    // releasing the latch count with no network call.
                    networkResponse.onError(new HttpError("reporting handler not available"));
                }
            } else {
                Logger.e("SdkPlusExceptionHandler", "sendGUEHExceptionToKusto. cache crash for next session, Message: " + eventProperties.getExceptionMessage());
                JSONObject eventJSONObject = getJsonObjectForKusto(appContext, eventProperties, sharedLocalStorage);
                sharedLocalStorage.addCrashEventThatNeedSendToKusto(String.valueOf(eventJSONObject));
                countDownLatch.countDown();
            }
        } catch (Exception e) {
            Logger.e(TAG, "sendGUEHExceptionToKusto fail [" + e.getMessage() + "]", e);
        }
    }

    /**
     * The Kibana JSON is built on the calling thread before posting, so the posted runnable only
     * sends an already finished object.
     */
    private void sendGUEHExceptionToKibana(Context context, CoreEventProperties eventProperties, CountDownLatch countDownLatch) {

        try {
            Logger.e("SdkPlusExceptionHandler", "Sending exception to Kibana. Message: " + eventProperties.getExceptionMessage());

            HttpManager.NetworkResponse networkResponse = new HttpManager.NetworkResponse() {
                @Override
                public void onResponse(HttpResponse response) {
                    Logger.d("SdkPlusExceptionHandler", "sendGUEHExceptionToKibana Exception reported, response: " + response);
                    countDownLatch.countDown();
                }

                @Override
                public void onError(HttpError error) {
                    Logger.e("SdkPlusExceptionHandler", "sendGUEHExceptionToKibana Exception not reported, error: " + error);
                    countDownLatch.countDown();
                }
            };

            if (guehReportingHandler != null) {
                JSONObject exceptionReportJsonObject = getJsonObjectForKusto(context, eventProperties, sharedLocalStorage);
                try {

                    // Replaces the parent's time field with an ISO 8601 timestamp of the current
                    // moment; if this fails, the report is still sent with whatever fields it then
                    // holds.
                    exceptionReportJsonObject.remove("time");
                    exceptionReportJsonObject.put("timestamp", KibanaUtils.getISO8601currentTime());
                } catch (Exception e) {
                    Logger.e(TAG, "Error modifying JSONObject for Kibana: " + e.getMessage(), e);
                }

                // Send to Kibana on the reporting thread
                guehReportingHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The network manager's Kibana handler gets the same callback, so the
                        // latch is released on its response or its error.
                        sdkPlusNetworkManager.getKibanaHandler().sendGUEHExceptionToKibana(exceptionReportJsonObject, networkResponse);
                    }
                });

            } else {
                networkResponse.onError(new HttpError("reporting handler not available"));
            }

        } catch (Exception e) {
            Logger.e(TAG, "sendGUEHExceptionToKibana fail [" + e.getMessage() + "]", e);
        }
    }
}
