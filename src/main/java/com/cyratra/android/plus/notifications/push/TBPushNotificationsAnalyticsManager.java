/*
 * Builds and sends analytics events about push notifications. Each send method gathers data into a
 * TBPushNotificationsEventProperties through its Builder and passes it to the inherited sendEvent.
 * That data comes from a raw push payload, parsed breaking-notification content, a Firebase
 * RemoteMessage or plain arguments. Three public overrides turn those properties into output:
 * getEventMap builds a string map, the JSON-object override builds a JSONObject, and
 * broadcastEvent builds an in-package Intent that carries JSON strings. Helper methods flatten
 * payloads into one JSON string that is used as custom data. The only state kept between calls is
 * the inherited context, storage and blison fields, plus a stored timestamp that limits how often
 * the disabled-status check is reported.
 */
package com.cyratra.android.plus.notifications.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;
import com.cyratra.android.plus.common.AbstractAnalyticsManager;
import com.cyratra.android.plus.common.SharedLocalStorage;
import com.cyratra.android.plus.common.TBDeviceInfoUtil;
import com.cyratra.android.plus.common.global_components.blison.TypeToken;
import com.cyratra.android.plus.core.SdkPlusCore;
import com.cyratra.android.plus.core.TBLPushManager;
import com.cyratra.android.plus.notifications.push.models.BreakingNotificationContent;
import com.cyratra.android.plus.notifications.push.models.TBPushRawData;
import com.cyratra.androidinternal.utils.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Extends the generic analytics manager with push-specific fields. Each serializer below leaves
 * out any push property that is empty or null instead of writing a blank value.
 */
public class TBPushNotificationsAnalyticsManager extends AbstractAnalyticsManager<TBPushNotificationsEventProperties> {

    /**
     * Tag used by both the Logger and the android.util.Log calls in this class.
     */
    private static final String TAG = TBPushNotificationsAnalyticsManager.class.getSimpleName();

    // Event names
    private static final String PUSH_ANY_RECEIVED_EVENT = "PushReceived";
    /**
     * Event names passed as the first Builder argument. broadcastEvent sends these strings as
     * key_event_name, so renaming a constant changes what receivers see, not just the code.
     */
    private static final String PUSH_BREAKING_OPENED_SUCCESSFULLY_EVENT = "PushBrkngOpenScss";
    private static final String PUSH_BREAKING_DISMISSED_EVENT = "PushBrkngDismiss";
    private static final String PUSH_BREAKING_FAILED_TO_RENDER_EVENT = "PushBrkngRenderFail";
    private static final String PUSH_BREAKING_RENDER_EVENT = "PushBrkngRender";
    private static final String PUSH_BREAKING_PRE_RENDER_EVENT = "PushBrkngPreRender";
    private static final String TAP_PUSH_BREAKING_EVENT = "TapPushBrkngNotif";
    private static final String FAILED_TO_INIT_PUSH = "PushInitFail";
    private static final String INVALID_ANY_PUSH_NOTIFICATION_ITEM = "InvalidPushItem";
    private static final String PUSH_TRACKING_DATA_UPDATE = "PushTrkDataUpdte";
    private static final String CHECK_NOTIFICATION_DISABLED_STATUS_EVENT_V3 = "ChkNotifDsbldStatus";
    private static final String NOTIFICATION_DISABLED_BY_SYSTEM_EVENT = "NotifDsbldBySys";
    private static final String NOTIFICATION_ENABLED_BY_SYSTEM_EVENT = "NotifEnbldBySys";
    private static final String PUSH_NOTIFICATIONS_DISABLED_EVENT = "PushNotifDsbld";
    private static final String PUSH_NOTIFICATIONS_ENABLED_EVENT = "PushNotifEnbld";
    private static final String PUSH_BREAKING_NOT_SHOWN_OPT_OUT_EVENT = "PushBrkngNotShownOptOut";
    private static final String PUSH_MANUAL = "PushManualDlvrd";
    private static final String PUSH_DELIVERED_TO_SDK =  "PushHandle";
    private static final String PUSH_REMOTE_RCV =  "PushRemoteMsgRcv";

    // Event properties
    private static final String MESSAGE_ID = "messageId";
    /**
     * Property keys shared by the serializers below. CUSTOM_DATA is written only in the broadcast
     * payload, and CHANNEL_ID only in the JSON-object override.
     */
    private static final String CUSTOM_DATA = "customData";
    private static final String PUSH_TYPE = "pushType";
    private static final String NOTIFICATION_TITLE = "notificationTitle";
    private static final String NOTIFICATION_DESCRIPTION = "notificationDescription";
    private static final String NOTIFICATION_IMAGE = "notificationImage";
    private static final String NOTIFICATION_URL = "notificationUrl";
    private static final String NOTIFICATION_BRAND = "notificationBrand";
    private static final String CHANNEL_ID = "channelId";
    /**
     * Written whenever the sponsored flag is non-null, so an explicit false is sent rather than
     * dropped.
     */
    private static final String IS_SPONSORED = "is_sponsored";


    /**
     * Package-private, so only code in this package can create the manager. appContext,
     * sharedLocalStorage and blison are read below but not declared here; they come from the
     * superclass that this call initializes.
     */
    TBPushNotificationsAnalyticsManager(SdkPlusCore sdkPlusCore) {
        super(sdkPlusCore);
    }

    /**
     * Takes strings that are already extracted, so customData passes through unchanged with no
     * JSON conversion. The device-lock state is read at the moment of the call.
     */
    void sendPushReceivedEvent(String notificationTitle, String messageId, String pushType, String customData) {
        TBPushNotificationsEventProperties eventProperties = new TBPushNotificationsEventProperties.Builder(PUSH_ANY_RECEIVED_EVENT, false)
                .setIsDeviceLocked(TBDeviceInfoUtil.isDeviceLocked(appContext))
                .setNotificationTitle(notificationTitle)
                .setMessageId(messageId)
                .setPushType(pushType)
                .setCustomData(customData)
                .build();
        // The second sendEvent argument is false here. Among the methods in this class it is true
        // for render, render-failure, tap, opened, dismissed and the four enable/disable events,
        // and false for all the others.
        sendEvent(eventProperties, false);
    }

    /**
     * Raw-payload variant of the pre-render event. It carries title, description, image, URL and
     * the custom-data map as JSON, but no brand or message ID, unlike the
     * BreakingNotificationContent overload further down.
     */
    void sendPushBreakingPreRenderEvent(TBPushRawData pushRawData) {
        TBPushNotificationsEventProperties eventProperties = new TBPushNotificationsEventProperties.Builder(PUSH_BREAKING_PRE_RENDER_EVENT, false)
                .setIsDeviceLocked(TBDeviceInfoUtil.isDeviceLocked(appContext))
                .setNotificationTitle(pushRawData.getTitle())
                .setNotificationDescription(pushRawData.getDescription())
                .setNotificationImage(pushRawData.getImageUrl())
                .setNotificationUrl(pushRawData.getUrl())
                .setCustomData(getCustomDataJson(pushRawData))
                .build();
        sendEvent(eventProperties, false);
    }

    /**
     * Same fields as the raw pre-render event, sent under the manual-delivery name.
     * getCustomDataJson turns an empty or missing map into "", and the serializers then omit that
     * field.
     */
    void sendPushManualDeliveredEvent(TBPushRawData pushRawData) {
        TBPushNotificationsEventProperties eventProperties = new TBPushNotificationsEventProperties.Builder(PUSH_MANUAL, false)
                .setIsDeviceLocked(TBDeviceInfoUtil.isDeviceLocked(appContext))
                .setNotificationTitle(pushRawData.getTitle())
                .setNotificationDescription(pushRawData.getDescription())
                .setNotificationImage(pushRawData.getImageUrl())
                .setNotificationUrl(pushRawData.getUrl())
                .setCustomData(getCustomDataJson(pushRawData))
                .build();
        sendEvent(eventProperties, false);
    }

    /// Breaking
    void sendPushBreakingRenderEvent(BreakingNotificationContent breakingNotificationContent) {
        // Content variant: uses the content's ID, as a string, for the message ID and includes the
        // brand, but carries no custom data. Sponsored is set to false explicitly, so it appears
        // as false in the JSON outputs.
        TBPushNotificationsEventProperties eventProperties = new TBPushNotificationsEventProperties.Builder(PUSH_BREAKING_RENDER_EVENT, false)
                .setIsDeviceLocked(TBDeviceInfoUtil.isDeviceLocked(appContext))
                .setNotificationTitle(breakingNotificationContent.getTitle())
                .setNotificationDescription(breakingNotificationContent.getDescription())
                .setNotificationImage(breakingNotificationContent.getImage())
                .setNotificationUrl(breakingNotificationContent.getUrl())
                .setNotificationBrand(breakingNotificationContent.getBrand())
                .setMessageId(breakingNotificationContent.getIdAsString())
                .setIsSponsoredContent(false)
                .build();
        sendEvent(eventProperties, true);
    }

    /**
     * Raw-data counterpart of the render event: custom data takes the place of brand and message
     * ID, and sponsored is likewise set to false.
     */
    void sendPushBreakingRenderEvent(TBPushRawData pushRawData) {
        TBPushNotificationsEventProperties eventProperties = new TBPushNotificationsEventProperties.Builder(PUSH_BREAKING_RENDER_EVENT, false)
                .setIsDeviceLocked(TBDeviceInfoUtil.isDeviceLocked(appContext))
                .setNotificationTitle(pushRawData.getTitle())
                .setNotificationDescription(pushRawData.getDescription())
                .setNotificationImage(pushRawData.getImageUrl())
                .setNotificationUrl(pushRawData.getUrl())
                .setCustomData(getCustomDataJson(pushRawData))
                .setIsSponsoredContent(false)
                .build();
        sendEvent(eventProperties, true);
    }

    /**
     * The error text is stored as given. The content fields are copied too, so the failure can be
     * matched to the notification that failed to render.
     */
    void sendPushBreakingFailedToRenderEvent(BreakingNotificationContent breakingNotificationContent, String error) {
        TBPushNotificationsEventProperties eventProperties = new TBPushNotificationsEventProperties.Builder(PUSH_BREAKING_FAILED_TO_RENDER_EVENT, false)
                .setError(error)
                .setIsDeviceLocked(TBDeviceInfoUtil.isDeviceLocked(appContext))
                .setNotificationTitle(breakingNotificationContent.getTitle())
                .setNotificationDescription(breakingNotificationContent.getDescription())
                .setNotificationImage(breakingNotificationContent.getImage())
                .setNotificationUrl(breakingNotificationContent.getUrl())
                .setNotificationBrand(breakingNotificationContent.getBrand())
                .setMessageId(breakingNotificationContent.getIdAsString())
                .build();
        sendEvent(eventProperties, true);
    }

    /**
     * Raw-payload failure event: carries the error plus custom data, and has no brand or message
     * ID.
     */
    void sendPushBreakingFailedToRenderEvent(TBPushRawData pushRawData, String error) {
        TBPushNotificationsEventProperties eventProperties = new TBPushNotificationsEventProperties.Builder(PUSH_BREAKING_FAILED_TO_RENDER_EVENT, false)
                .setError(error)
                .setIsDeviceLocked(TBDeviceInfoUtil.isDeviceLocked(appContext))
                .setNotificationTitle(pushRawData.getTitle())
                .setNotificationDescription(pushRawData.getDescription())
                .setNotificationImage(pushRawData.getImageUrl())
                .setNotificationUrl(pushRawData.getUrl())
                .setCustomData(getCustomDataJson(pushRawData))
                .build();
        sendEvent(eventProperties, true);
    }

    /**
     * The exception message fills both the error and the exception-message fields. Arrays.toString
     * flattens the stack trace into one string of the form "[a.B.c(B.java:10), ...]". e must be
     * non-null because its methods are called directly; a null message leaves both fields null.
     */
    void sendInitFailedEvent(Exception e) {
        TBPushNotificationsEventProperties pushNotificationsEventProperties = new TBPushNotificationsEventProperties.Builder(FAILED_TO_INIT_PUSH, false)
                .setError(e.getMessage())
                .setExceptionMessage(e.getMessage())
                .setExceptionStackTrace(Arrays.toString(e.getStackTrace()))
                .setIsDeviceLocked(TBDeviceInfoUtil.isDeviceLocked(appContext))
                .build();
        sendEvent(pushNotificationsEventProperties, false);
    }

    /**
     * The second Builder argument is true here, as it is for the opened and dismissed events. Tap
     * events also mark sponsored as false.
     */
    void sendTapPushBreakingEvent(BreakingNotificationContent breakingNotificationContent) {
        TBPushNotificationsEventProperties eventProperties = new TBPushNotificationsEventProperties.Builder(TAP_PUSH_BREAKING_EVENT, true)
                .setIsDeviceLocked(TBDeviceInfoUtil.isDeviceLocked(appContext))
                .setNotificationTitle(breakingNotificationContent.getTitle())
                .setNotificationDescription(breakingNotificationContent.getDescription())
                .setNotificationImage(breakingNotificationContent.getImage())
                .setNotificationUrl(breakingNotificationContent.getUrl())
                .setNotificationBrand(breakingNotificationContent.getBrand())
                .setMessageId(breakingNotificationContent.getIdAsString())
                .setIsSponsoredContent(false)
                .build();
        sendEvent(eventProperties, true);
    }

    /**
     * Raw-payload tap: custom data takes the place of brand and message ID; sponsored is still
     * false.
     */
    void sendTapPushBreakingEvent(TBPushRawData pushRawData) {
        TBPushNotificationsEventProperties eventProperties = new TBPushNotificationsEventProperties.Builder(TAP_PUSH_BREAKING_EVENT, true)
                .setIsDeviceLocked(TBDeviceInfoUtil.isDeviceLocked(appContext))
                .setNotificationTitle(pushRawData.getTitle())
                .setNotificationDescription(pushRawData.getDescription())
                .setNotificationImage(pushRawData.getImageUrl())
                .setNotificationUrl(pushRawData.getUrl())
                .setCustomData(getCustomDataJson(pushRawData))
                .setIsSponsoredContent(false)
                .build();
        sendEvent(eventProperties, true);
    }

    /**
     * Opened event built from parsed content. Unlike tap, it does not set sponsored, so
     * is_sponsored is left out of the outputs.
     */
    void sendPushBreakingOpenedSuccessfullyEvent(BreakingNotificationContent breakingNotificationContent) {
        TBPushNotificationsEventProperties eventProperties = new TBPushNotificationsEventProperties.Builder(PUSH_BREAKING_OPENED_SUCCESSFULLY_EVENT, true)
                .setIsDeviceLocked(TBDeviceInfoUtil.isDeviceLocked(appContext))
                .setNotificationTitle(breakingNotificationContent.getTitle())
                .setNotificationDescription(breakingNotificationContent.getDescription())
                .setNotificationImage(breakingNotificationContent.getImage())
                .setNotificationUrl(breakingNotificationContent.getUrl())
                .setNotificationBrand(breakingNotificationContent.getBrand())
                .setMessageId(breakingNotificationContent.getIdAsString())
                .build();
        sendEvent(eventProperties, true);
    }

    /**
     * Raw-payload opened event: title, description, image, URL and custom data, with no brand or
     * message ID.
     */
    void sendPushBreakingOpenedSuccessfullyEvent(TBPushRawData pushRawData) {
        TBPushNotificationsEventProperties eventProperties = new TBPushNotificationsEventProperties.Builder(PUSH_BREAKING_OPENED_SUCCESSFULLY_EVENT, true)
                .setIsDeviceLocked(TBDeviceInfoUtil.isDeviceLocked(appContext))
                .setNotificationTitle(pushRawData.getTitle())
                .setNotificationDescription(pushRawData.getDescription())
                .setNotificationImage(pushRawData.getImageUrl())
                .setNotificationUrl(pushRawData.getUrl())
                .setCustomData(getCustomDataJson(pushRawData))
                .build();
        sendEvent(eventProperties, true);
    }

    /**
     * Minimal variant for callers that only have the opened URL. Apart from the device-lock state,
     * only notificationUrl is set, so it is the only push-specific key the serializers emit.
     */
    void sendPushBreakingOpenedSuccessfullyEvent(String url) {
        TBPushNotificationsEventProperties eventProperties = new TBPushNotificationsEventProperties.Builder(PUSH_BREAKING_OPENED_SUCCESSFULLY_EVENT, true)
                .setIsDeviceLocked(TBDeviceInfoUtil.isDeviceLocked(appContext))
                .setNotificationUrl(url)
                .build();
        sendEvent(eventProperties, true);
    }

    /**
     * Dismiss event from parsed content, with the same field set as the opened-from-content event.
     */
    void sendPushBreakingDismissedEvent(BreakingNotificationContent breakingNotificationContent) {
        TBPushNotificationsEventProperties eventProperties = new TBPushNotificationsEventProperties.Builder(PUSH_BREAKING_DISMISSED_EVENT, true)
                .setIsDeviceLocked(TBDeviceInfoUtil.isDeviceLocked(appContext))
                .setNotificationTitle(breakingNotificationContent.getTitle())
                .setNotificationDescription(breakingNotificationContent.getDescription())
                .setNotificationImage(breakingNotificationContent.getImage())
                .setNotificationUrl(breakingNotificationContent.getUrl())
                .setNotificationBrand(breakingNotificationContent.getBrand())
                .setMessageId(breakingNotificationContent.getIdAsString())
                .build();
        sendEvent(eventProperties, true);
    }

    /**
     * Dismiss event from a raw payload; the custom-data JSON is included instead of brand and
     * message ID.
     */
    void sendPushBreakingDismissedEvent(TBPushRawData pushRawData) {
        TBPushNotificationsEventProperties eventProperties = new TBPushNotificationsEventProperties.Builder(PUSH_BREAKING_DISMISSED_EVENT, true)
                .setIsDeviceLocked(TBDeviceInfoUtil.isDeviceLocked(appContext))
                .setNotificationTitle(pushRawData.getTitle())
                .setNotificationDescription(pushRawData.getDescription())
                .setNotificationImage(pushRawData.getImageUrl())
                .setNotificationUrl(pushRawData.getUrl())
                .setCustomData(getCustomDataJson(pushRawData))
                .build();
        sendEvent(eventProperties, true);
    }

    /**
     * Turns the payload's custom-data map into JSON text. For example, a map of a→"1" and b→"2"
     * gives {"a":"1","b":"2"}, with key order not guaranteed. A null or empty map gives "", which
     * the later TextUtils.isEmpty checks treat as absent.
     */
    private String getCustomDataJson(TBPushRawData pushRawData) {
        Map<String, String> customData = pushRawData.getCustomData();
        if (customData == null || customData.isEmpty()) {
            return "";
        }
        JSONObject jsonObject = new JSONObject();
        try {
            for (String key : customData.keySet()) {
                jsonObject.put(key, customData.get(key));
            }
        } catch (Exception e) {
            Logger.e(TAG, "Error creating JSONObject for custom data: " + e.getMessage(), e);
        }
        return jsonObject.toString();
    }

    /**
     * Unlike most events here, this one attaches no device-lock state; only the three given
     * strings are set.
     */
    void sendInvalidPushItemEvent(String message, String error, String runtimeErrorMessage) {
        TBPushNotificationsEventProperties eventProperties = new TBPushNotificationsEventProperties.Builder(INVALID_ANY_PUSH_NOTIFICATION_ITEM, false)
                .setErrorMessage(message)
                .setError(error)
                .setMessageId(runtimeErrorMessage)
                .build();
        sendEvent(eventProperties, false);
    }

    /**
     * The ID goes into the custom-data field, not messageId. getEventMap therefore does not
     * include it, while the broadcast payload carries it under customData.
     */
    void sendTrackingDataUpdateEvent(String tbtMessageId) {
        TBPushNotificationsEventProperties eventProperties = new TBPushNotificationsEventProperties.Builder(PUSH_TRACKING_DATA_UPDATE, false)
                .setIsDeviceLocked(TBDeviceInfoUtil.isDeviceLocked(appContext))
                .setCustomData(tbtMessageId)
                .build();
        sendEvent(eventProperties, false);
    }

    void sendTrackingDataRemoveEvent(String messageId) {
        TBPushNotificationsEventProperties eventProperties = new TBPushNotificationsEventProperties.Builder(PUSH_TRACKING_DATA_UPDATE, false)
                .setIsDeviceLocked(TBDeviceInfoUtil.isDeviceLocked(appContext))
                .setCustomData(messageId)
                .build();
        sendEvent(eventProperties, false);
    }

    /// Notifications Disabled
    void sendCheckNotificationDisabledStatusEvent(boolean areNotificationsBlockedByUser) {
        // The stored time of the last check event that was actually sent; it drives a limit of one
        // report per day.
        long checkNotificationDisabledStatusEventTime = sharedLocalStorage.getLastCheckNotificationDisabledStatusEventTime();
        // 24*60*60*1000 = 86,400,000 ms, well within int range. Example: with the last send at
        // 1,000,000 and now at 87,500,000, the gap is 86,500,000 > 86,400,000, so the event is
        // sent if notifications are blocked; if now is 50,000,000, nothing is sent. When
        // notifications are not blocked, nothing is sent and the timestamp is left unchanged.
        if (System.currentTimeMillis() - checkNotificationDisabledStatusEventTime > 24 * 60 * 60 * 1000 && areNotificationsBlockedByUser) {
            TBPushNotificationsEventProperties eventProperties = new TBPushNotificationsEventProperties.Builder(CHECK_NOTIFICATION_DISABLED_STATUS_EVENT_V3, false)
                    .setIsBlocked(true)
                    .setIsDeviceLocked(TBDeviceInfoUtil.isDeviceLocked(appContext))
                    .build();
            sendEvent(eventProperties, false);
            // The timestamp is written only after a send, so the 24-hour window restarts only from
            // a real report; checks while notifications are unblocked do not push back the next
            // report.
            sharedLocalStorage.setLastCheckNotificationDisabledStatusEventTime(System.currentTimeMillis());
        }
    }

    /**
     * The system-level enable and disable events carry only the device-lock state.
     */
    void sendNotificationDisabledBySystemEvent() {
        TBPushNotificationsEventProperties eventProperties = new TBPushNotificationsEventProperties.Builder(NOTIFICATION_DISABLED_BY_SYSTEM_EVENT, false)
                .setIsDeviceLocked(TBDeviceInfoUtil.isDeviceLocked(appContext))
                .build();
        sendEvent(eventProperties, true);
    }

    void sendNotificationEnabledBySystemEvent() {
        TBPushNotificationsEventProperties eventProperties = new TBPushNotificationsEventProperties.Builder(NOTIFICATION_ENABLED_BY_SYSTEM_EVENT, false)
                .setIsDeviceLocked(TBDeviceInfoUtil.isDeviceLocked(appContext))
                .build();
        sendEvent(eventProperties, true);
    }

    /**
     * The push enable and disable events likewise carry only the device-lock state, and are sent
     * with the second sendEvent argument set to true.
     */
    void sendPushNotificationsDisabledEvent() {
        TBPushNotificationsEventProperties eventProperties = new TBPushNotificationsEventProperties.Builder(PUSH_NOTIFICATIONS_DISABLED_EVENT, false)
                .setIsDeviceLocked(TBDeviceInfoUtil.isDeviceLocked(appContext))
                .build();
        sendEvent(eventProperties, true);
    }

    void sendPushNotificationsEnabledEvent() {
        TBPushNotificationsEventProperties eventProperties = new TBPushNotificationsEventProperties.Builder(PUSH_NOTIFICATIONS_ENABLED_EVENT, false)
                .setIsDeviceLocked(TBDeviceInfoUtil.isDeviceLocked(appContext))
                .build();
        sendEvent(eventProperties, true);
    }

    /**
     * Content variant of pre-render: adds brand and message ID, and carries no custom data.
     */
    void sendPushBreakingPreRenderEvent(BreakingNotificationContent breakingNotificationContent) {
        TBPushNotificationsEventProperties eventProperties = new TBPushNotificationsEventProperties.Builder(PUSH_BREAKING_PRE_RENDER_EVENT, false)
                .setIsDeviceLocked(TBDeviceInfoUtil.isDeviceLocked(appContext))
                .setNotificationTitle(breakingNotificationContent.getTitle())
                .setNotificationDescription(breakingNotificationContent.getDescription())
                .setNotificationImage(breakingNotificationContent.getImage())
                .setNotificationUrl(breakingNotificationContent.getUrl())
                .setNotificationBrand(breakingNotificationContent.getBrand())
                .setMessageId(breakingNotificationContent.getIdAsString())
                .build();
        sendEvent(eventProperties, false);
    }

    /**
     * A fixed error text records that the notification was suppressed because the user opted out.
     * The other fields match the content pre-render event.
     */
    void sendPushBreakingNotShownDueToOptOutEvent(BreakingNotificationContent breakingNotificationContent) {
        TBPushNotificationsEventProperties eventProperties = new TBPushNotificationsEventProperties.Builder(PUSH_BREAKING_NOT_SHOWN_OPT_OUT_EVENT, false)
                .setIsDeviceLocked(TBDeviceInfoUtil.isDeviceLocked(appContext))
                .setNotificationTitle(breakingNotificationContent.getTitle())
                .setNotificationDescription(breakingNotificationContent.getDescription())
                .setNotificationImage(breakingNotificationContent.getImage())
                .setNotificationUrl(breakingNotificationContent.getUrl())
                .setNotificationBrand(breakingNotificationContent.getBrand())
                .setMessageId(breakingNotificationContent.getIdAsString())
                .setError("Notification received but not shown due to user opt out")
                .build();
        sendEvent(eventProperties, false);
    }

    /// FCM
    void sendPushDeliveredToSdksEvent(RemoteMessage remoteMessage, boolean isFeatureEnabled) {
        // The feature flag is passed as a non-null Boolean, so when the payload is decoded field
        // by field the result includes an isPushFeatureEnabled entry.
        String data = parseRemoteMessage(remoteMessage, isFeatureEnabled);
        TBPushNotificationsEventProperties eventProperties = new TBPushNotificationsEventProperties.Builder(PUSH_DELIVERED_TO_SDK, false)
                .setIsDeviceLocked(TBDeviceInfoUtil.isDeviceLocked(appContext))
                .setMessageId(remoteMessage.getMessageId())
                .setCustomData(data)
                .build();
        // The debug line logs the parsed string, not the RemoteMessage object, even though its
        // label says remoteMessage.
        Logger.d(TAG, "sendPushDeliveredToSdksEvent() called with: remoteMessage = [" + data + "], isPushFeatureEnabled = [" + isFeatureEnabled + "]");
        sendEvent(eventProperties, false);
    }

    void sendRemoteMessageReceivedEvent(RemoteMessage remoteMessage) {
        // Passing null means the parsed JSON has no isPushFeatureEnabled key for this event.
        String data = parseRemoteMessage(remoteMessage, null);
        TBPushNotificationsEventProperties eventProperties = new TBPushNotificationsEventProperties.Builder(PUSH_REMOTE_RCV, false)
                .setIsDeviceLocked(TBDeviceInfoUtil.isDeviceLocked(appContext))
                .setMessageId(remoteMessage.getMessageId())
                .setCustomData(data)
                .build();
        sendEvent(eventProperties, false);
    }

    /// FCM utils
    private String parseRemoteMessage(RemoteMessage remoteMessage, Boolean isFeatureEnabled) {
        // Stays "" if any step below throws. A malformed payload then produces an event with no
        // custom data instead of an exception.
        String remoteData = "";
        try {
            // Only payloads that the TBLPushManager check accepts are decoded field by field. All
            // others are sent as the data map's toString, such as {k=v, x=y}.
            if (TBLPushManager.isTaboolaMessage(remoteMessage)) {

                // The data map becomes a JSONObject so that its "notification" entry, which is
                // itself a JSON string, can be read and parsed.
                JSONObject data = new JSONObject(remoteMessage.getData());

                // getString throws if "notification" is missing, which jumps to the outer catch
                // and returns "".
                JSONObject notification = new JSONObject(data.getString("notification").trim());

                JSONObject props = new JSONObject();
                // The "n" object is copied into props with its leaf values turned into strings. If
                // "n" is missing, getJSONObject throws and control also ends in the outer catch.
                parseJson(notification.getJSONObject("n"), props);

                String jsonCustomData;
                HashMap<String, String> custom = null;
                try {
                    // "c" holds a JSON string of string pairs, decoded by blison. If "c" is
                    // missing the call throws, but the inner catch handles it, so the event still
                    // goes out without custom entries.
                    jsonCustomData = notification.getString("c");
                    if (!TextUtils.isEmpty(jsonCustomData)) {
                        custom = blison.fromJson(jsonCustomData, new TypeToken<HashMap<String, String>>() {
                        }.getType());
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "Error parsing custom data: " + e.getMessage(), e);
                }

                if (custom != null && !custom.isEmpty()) {
                    try {
                        for (String key : custom.keySet()) {
                            // Custom pairs are added after the "n" fields, so a key present in
                            // both ends up with the "c" value.
                            props.put(key, custom.get(key));
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, "Error adding custom data to JSONObject: " + e.getMessage(), e);
                    }
                }
                try {
                    // optString returns "" when there is no title, so a title key is always
                    // present here and replaces any title that came from "n" or "c".
                    props.put("title", notification.optString("title"));
                } catch (Exception e) {
                    Logger.e(TAG, "Error adding title to JSONObject: " + e.getMessage(), e);
                }

                try {
                    // A fixed true marker is always added. The feature-flag key is added only when
                    // the caller passed a non-null Boolean.
                    props.put("isTaboolaMessage", true);
                    if (isFeatureEnabled != null) {
                        props.put("isPushFeatureEnabled", isFeatureEnabled);
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "Error adding properties to remoteMessageJson: " + e.getMessage(), e);
                }
                // String.valueOf renders props as JSON text. Example: n={"id":5}, c={"k":"v"},
                // title "Hi" and flag true give id "5", k "v", title "Hi", the true marker and
                // isPushFeatureEnabled true.
                remoteData = String.valueOf(props);
            } else {
                remoteData = remoteMessage.getData().toString();
            }
        } catch (Throwable e) {
            // Throwable is caught, not just Exception, so no decoding error escapes to the caller;
            // the method returns whatever remoteData holds at that point.
            Log.e(TAG, "parseRemoteMessage: " + e, e);
        }
        return remoteData;
    }

    /**
     * Recursively copies jsonObject into parent. Nested objects stay objects and every other value
     * becomes its string form. Example: {"a":1,"b":{"c":true}} becomes {"a":"1","b":{"c":"true"}};
     * an array becomes its JSON text.
     */
    private void parseJson(JSONObject jsonObject, JSONObject parent) {
        try {
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object ob = jsonObject.opt(key);
                if (ob instanceof JSONObject) {
                    JSONObject child = new JSONObject();
                    // Errors inside the nested call are caught by that call's own try, so a partly
                    // filled child is still attached to parent.
                    parseJson((JSONObject) ob, child);
                    parent.put(key, child);
                } else {
                    // opt returns null only for an absent key. An explicit JSON null comes back as
                    // JSONObject.NULL and is stored as the string "null".
                    if (ob != null) {
                        parent.put(key, ob.toString());
                    }
                }
            }
        } catch (Exception e) {
            // An error stops the loop; keys copied before it stay in parent.
            Log.d(TAG, "parseJson: error parsing JSON object: " + e.getMessage(), e);
        }
    }

    @Override
    public void broadcastEvent(TBPushNotificationsEventProperties eventProperties) {
        // The whole build-and-send is wrapped, so a failure in serialization or in the broadcast
        // is logged and never reaches the caller.
        try {
            Intent intent = new Intent();
            // Receivers must register for this exact action string to get the event.
            intent.setAction("tb.analytics.action.name");
            // setPackage limits delivery to receivers inside the app's own package.
            intent.setPackage(appContext.getPackageName());
            intent.putExtra("key_event_name", eventProperties.getEventName());
            // Properties travel as a JSON string built by getEventProperties. Unlike getEventMap,
            // that payload includes custom data and the sponsored flag.
            intent.putExtra("key_event_properties", getEventProperties(appContext, eventProperties.getError(),
                    eventProperties.isBlocked(), eventProperties.isDeviceLocked(),
                    eventProperties.getExceptionMessage(), eventProperties.getExceptionStackTrace(),
                    eventProperties.getErrorMessage(), eventProperties.getNotificationTitle(),
                    eventProperties.getNotificationDescription(), eventProperties.getNotificationImage(),
                    eventProperties.getNotificationUrl(), eventProperties.getNotificationBrand(),
                    eventProperties.getCustomData(), eventProperties.getMessageId(),
                    eventProperties.getPushType(), eventProperties.getIsSponsoredContent()).toString());
            // User properties come from the superclass helper and are also sent as JSON text.
            intent.putExtra("key_user_properties", getUserProperties(appContext).toString());
            appContext.sendBroadcast(intent);
        } catch (Exception e) {
            Logger.e(TAG, "broadcastEvent fail [" + e.getMessage() + "]", e);
        }
    }

    @Override
    public Map<String, String> getEventMap(Context context, TBPushNotificationsEventProperties properties) {
        // Starts from the superclass map and adds only non-empty push fields. Custom data, channel
        // ID and the sponsored flag are not added in this override.
        Map<String, String> eventMap = super.getEventMap(context, properties);

        String pushType = properties.getPushType();
        if (!TextUtils.isEmpty(pushType)) {
            eventMap.put(PUSH_TYPE, pushType);
        }

        String notificationTitle = properties.getNotificationTitle();
        if (!TextUtils.isEmpty(notificationTitle)) {
            eventMap.put(NOTIFICATION_TITLE, notificationTitle);
        }

        String notificationDescription = properties.getNotificationDescription();
        if (!TextUtils.isEmpty(notificationDescription)) {
            eventMap.put(NOTIFICATION_DESCRIPTION, notificationDescription);
        }

        String notificationImage = properties.getNotificationImage();
        if (!TextUtils.isEmpty(notificationImage)) {
            eventMap.put(NOTIFICATION_IMAGE, notificationImage);
        }

        String notificationUrl = properties.getNotificationUrl();
        if (!TextUtils.isEmpty(notificationUrl)) {
            eventMap.put(NOTIFICATION_URL, notificationUrl);
        }

        if(!TextUtils.isEmpty(properties.getNotificationBrand())) {
            eventMap.put(NOTIFICATION_BRAND, properties.getNotificationBrand());
        }

        if(!TextUtils.isEmpty(properties.getMessageId())) {
            eventMap.put(MESSAGE_ID, properties.getMessageId());
        }

        return eventMap;
    }

    /**
     * Returns the stored custom-data string to the superclass unchanged; "" from getCustomDataJson
     * means there is none.
     */
    @Override
    protected String getCustomData(TBPushNotificationsEventProperties eventProperties) {
        return eventProperties.getCustomData();
    }

    @Override
    public JSONObject getJsonObjectForKusto(Context context, TBPushNotificationsEventProperties eventProperties, SharedLocalStorage sharedLocalStorage) {
        // Adds push fields to the superclass object. Unlike the string map, it also writes the
        // channel ID and the sponsored flag.
        JSONObject jsonObject = super.getJsonObjectForKusto(context, eventProperties, sharedLocalStorage);

        // One try covers every put, so a failure skips the remaining fields but still returns the
        // object with the fields already added.
        try {
            if(!TextUtils.isEmpty(eventProperties.getNotificationTitle())) {
                jsonObject.put(NOTIFICATION_TITLE, eventProperties.getNotificationTitle());
            }

            if(!TextUtils.isEmpty(eventProperties.getNotificationDescription())) {
                jsonObject.put(NOTIFICATION_DESCRIPTION, eventProperties.getNotificationDescription());
            }

            if(!TextUtils.isEmpty(eventProperties.getNotificationImage())) {
                jsonObject.put(NOTIFICATION_IMAGE, eventProperties.getNotificationImage());
            }

            if(!TextUtils.isEmpty(eventProperties.getNotificationUrl())) {
                jsonObject.put(NOTIFICATION_URL, eventProperties.getNotificationUrl());
            }

            if(!TextUtils.isEmpty(eventProperties.getNotificationBrand())) {
                jsonObject.put(NOTIFICATION_BRAND, eventProperties.getNotificationBrand());
            }

            if(!TextUtils.isEmpty(eventProperties.getMessageId())) {
                jsonObject.put(MESSAGE_ID, eventProperties.getMessageId());
            }

            if(!TextUtils.isEmpty(eventProperties.getPushType())) {
                jsonObject.put(PUSH_TYPE, eventProperties.getPushType());
            }

            if(!TextUtils.isEmpty(eventProperties.getChannelId())) {
                jsonObject.put(CHANNEL_ID, eventProperties.getChannelId());
            }

            // Only null is skipped, so an explicit false is written. In this class only the render
            // and tap events set the flag.
            if (eventProperties.getIsSponsoredContent() != null) {
                jsonObject.put(IS_SPONSORED, eventProperties.getIsSponsoredContent());
            }
        } catch (Exception e) {
            Logger.e(TAG, "Error adding properties to event JSONObject: " + e.getMessage(), e);
        }
        return jsonObject;
    }

    private JSONObject getEventProperties(Context context,
                                          String error,
                                          Boolean isBlocked,
                                          Boolean isDeviceLocked,
                                          String exceptionMessage,
                                          String exceptionStackTrace,
                                          String errorMessage,
                                          String notificationTitle,
                                          String notificationDescription,
                                          String notificationImage,
                                          String notificationUrl,
                                          String notificationBrand,
                                          String customData,
                                          String messageId,
                                          String pushType,
                                          Boolean isSponsoredContent) {
        // The common fields come from the superclass helper: error, blocked and locked flags,
        // exception data and error message. The push-specific fields are then added on top.
        JSONObject properties = getCommonEventProperties(context, error, isBlocked, isDeviceLocked, exceptionMessage, exceptionStackTrace, errorMessage);
        try {
            if(!TextUtils.isEmpty(notificationTitle)) {
                properties.put(NOTIFICATION_TITLE, notificationTitle);
            }

            if(!TextUtils.isEmpty(notificationDescription)) {
                properties.put(NOTIFICATION_DESCRIPTION, notificationDescription);
            }

            if(!TextUtils.isEmpty(notificationImage)) {
                properties.put(NOTIFICATION_IMAGE, notificationImage);
            }

            if(!TextUtils.isEmpty(notificationUrl)) {
                properties.put(NOTIFICATION_URL, notificationUrl);
            }

            if(!TextUtils.isEmpty(notificationBrand)) {
                properties.put(NOTIFICATION_BRAND, notificationBrand);
            }

            // This is the only place in the class that writes custom data under CUSTOM_DATA.
            if(!TextUtils.isEmpty(customData)) {
                properties.put(CUSTOM_DATA, customData);
            }

            if(!TextUtils.isEmpty(messageId)) {
                properties.put(MESSAGE_ID, messageId);
            }

            if(!TextUtils.isEmpty(pushType)) {
                properties.put(PUSH_TYPE, pushType);
            }

            if (isSponsoredContent != null) {
                properties.put(IS_SPONSORED, isSponsoredContent);
            }
        } catch (Exception e) {
            // The failure is only logged, and the object is returned with the fields added before
            // the error.
            Logger.e(TAG, "getEventProperties: parsing issue [" + e.getMessage() + "]" , e);
        }
        return properties;
    }
}
