/*
 * Connects the app's push notification handling to the Beltara SDK. init checks the push config,
 * the publisher name, Firebase presence and notification permission, then starts Beltara push; on
 * a 201 response it sends device and consent tracking data, registers a consent listener and marks
 * the manager initialized. Firebase messages and tokens are forwarded only after that flag is set
 * and the feature is usable, and tokens that arrive earlier are cached and flushed during init.
 * Beltara notification objects are either handed to the publisher through an intent or parsed,
 * validated and rendered, and clicks follow the same publisher-or-SDK choice. A set of reserved
 * tracking keys stops publisher data from overwriting the device fields this class sends.
 */
package com.cyratra.android.plus.notifications.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.beltara.hoood.BeltaraHoood;
import com.beltara.hoood.push.notifications.BeltaraNotificationObject;
import com.beltara.hoood.transport.BeltaraResponseCallback;
import com.cyratra.android.plus.common.ConditionCheckUtil;
import com.cyratra.android.plus.common.LocalizationStrings;
import com.cyratra.android.plus.common.ResourcesUtil;
import com.cyratra.android.plus.common.SharedLocalStorage;
import com.cyratra.android.plus.common.TBDeviceInfoUtil;
import com.cyratra.android.plus.common.global_components.blison.Blison;
import com.cyratra.android.plus.core.ConsentManager;
import com.cyratra.android.plus.core.InternalFeatureInitCallback;
import com.cyratra.android.plus.core.PlusFeature;
import com.cyratra.android.plus.core.SdkPlusCore;
import com.cyratra.android.plus.core.SdkPlusExecutors;
import com.cyratra.android.plus.core.TBLPushManager;
import com.cyratra.android.plus.notifications.push.models.BreakingNotificationContent;
import com.cyratra.android.plus.notifications.push.models.TBPushRawData;
import com.cyratra.androidinternal.global_components.advertisingid.AdvertisingIdInfo;
import com.cyratra.androidinternal.utils.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * The constructor sets only appContext and pushLocalStorage. Every other collaborator, including
 * analyticsManager, renderer, pushNotificationsUtil, sharedLocalStorage and
 * pushNotificationsConfig, is assigned in init. Apart from the methods that check isInitialized
 * first, methods here expect init to have run.
 */
public class TBPushNotificationsManager extends IPushNotificationsInternal {
    private static final String TAG = "TBPushNotificationsManager";
    /**
     * This key is also added to reservedTrackDataKeys. As a result, only setNotificationsDelivery
     * can set it, and sendUserTrackingData and removeUserTrackingDataKey refuse it.
     */
    private static final String PUSH_DELIVERY_ACTIVE_TRACK_DATA_KEY = "is_push_delivery_active";

    private SdkPlusCore sdkPlusCore;
    private PushNotificationsConfig pushNotificationsConfig;
    private PushNotificationsLocalStorage pushLocalStorage;
    private PushNotificationsUtil pushNotificationsUtil;
    /**
     * Starts empty and is filled by createReservedTrackDataKeys during init, so no key is filtered
     * before init runs.
     */
    private HashSet<String> reservedTrackDataKeys = new HashSet<>();
    private Context appContext;
    private TBPushNotificationRenderer renderer;
    /**
     * Read from the parsed config in init. It stays null if init fails before that point, and an
     * empty value makes init fail.
     */
    private String pushApiKey;
    private TBPushNotificationsAnalyticsManager analyticsManager;
    private SharedLocalStorage sharedLocalStorage;
    private SdkPlusExecutors sdkPlusExecutors;
    private LocalizationStrings localizationStrings;
    private AdvertisingIdInfo advertisingId;
    private Blison blison;
    /**
     * Set to true only in the 201 branch of the Beltara push response and reset to false in
     * onFailure. It gates message handling, token sending and setNotificationsDelivery.
     */
    private boolean isInitialized;
    /**
     * Kept in a field because SharedPreferences holds its change listeners weakly; without a
     * strong reference the lambda could be collected and stop firing. It also lets a later
     * registration remove the earlier listener.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener consentPreferenceChangeListener;

    /**
     * Only local push storage is created here, so tokens can be cached before init runs.
     */
    public TBPushNotificationsManager(Context appContext) {
        this.appContext = appContext;
        this.pushLocalStorage = new PushNotificationsLocalStorage(appContext);
    }

    /**
     * Passes a received Firebase push message to the Beltara SDK when the push feature is usable.
     * @param message
     */
    @Override
    public void handleTaboolaPushInternal(RemoteMessage message) {
        // Messages are processed only after init has succeeded and while the feature check passes.
        Logger.d(TAG, "handleTaboolaPushInternal: ");
        if (isInitialized()) {
            // The delivered event is sent before the decision and carries the flag, so analytics
            // also records messages that end up ignored.
            boolean shouldUsePushFeature = PushNotificationsUtil.shouldUsePushNotificationsFeature(getPushNotificationsConfig(), appContext);
            analyticsManager.sendPushDeliveredToSdksEvent(message, shouldUsePushFeature);
            if (shouldUsePushFeature) {
                BeltaraHoood.getInstance().onMessageReceived(message); // Sends the message to Beltara SDK
                Logger.d(TAG, "handleTaboolaPush: Beltara Called");
            } else {
                Logger.v(TAG, "handleTaboolaPush: Push message ignored because push notifications feature is disabled");
            }
        } else {
            // Unlike tokens, messages that arrive before init completes are dropped, not stored.
            Logger.e(TAG, "handleTaboolaPush: push manager is not initialized");
        }
    }

    /**
     * Sends a new Firebase token, or caches it until the push feature is usable.
     */
    @Override
    public void onNewFirebaseTokenInternal(String token) {
        // Because of the short-circuit, the config is not read when the manager is not
        // initialized, and the token goes to the cache.
        boolean pushFeatureEnabled = (isInitialized() && PushNotificationsUtil.shouldUsePushNotificationsFeature(getPushNotificationsConfig(), appContext));
        Logger.d(TAG, "onNewFirebaseTokenInternal() called with: token = [" + token + "]");
        if (pushFeatureEnabled) {
            sendFirebaseToken(token);
        } else {
            // The cached token is picked up and sent by init once the feature starts.
            cacheFirebaseToken(token);
        }
    }

    /**
     * @param bundle
     * @param context
     */
    @Override
    public void openClickUrl(Bundle bundle, Context context) {
        // A null bundle or a bundle without the push content extra only produces a log entry.
        // Otherwise the clean URL is opened through the shared utility.
        if (bundle != null) {
            BreakingNotificationContent breakingNotificationContent =
                    bundle.getParcelable("com.cyratra.android.plus.notification.NOTIFICATION_INTENT_EXTRA_KEY_PUSH_CONTENT");
            if (breakingNotificationContent == null) {
                Logger.e(TAG, "openClickUrl: Content is null");
                return;
            }
            PushNotificationsUtil.openBreakingUrl(getAnalyticsManagerInternal(), breakingNotificationContent,
                    context, breakingNotificationContent.getCleanUrl());

        } else {
            Logger.e(TAG, "Intent Bundle is null");
        }
    }

    /**
     * Returns null when the bundle is null or has no push content. Otherwise it returns the
     * content's clean URL, which may itself be empty.
     */
    @Override
    public String getClickUrl(Bundle bundle) {
        String clickUrl = null;
        if (bundle != null) {
            BreakingNotificationContent breakingNotificationContent =
                    bundle.getParcelable("com.cyratra.android.plus.notification.NOTIFICATION_INTENT_EXTRA_KEY_PUSH_CONTENT");
            if (breakingNotificationContent != null) {
                clickUrl = breakingNotificationContent.getCleanUrl();
            }
        }
        return clickUrl;
    }

    @Override
    public void handleClick(Bundle bundle, Context context) {
        // Unlike openClickUrl, this dereferences bundle directly, so callers must pass a non-null
        // bundle.
        BreakingNotificationContent breakingNotificationContent =
                bundle.getParcelable("com.cyratra.android.plus.notification.NOTIFICATION_INTENT_EXTRA_KEY_PUSH_CONTENT");
        if (breakingNotificationContent == null) {
            Logger.e(TAG, "handleClick: Content is null");
            return;
        }
        // The clicked id is stored before the URL check, so dismissLastClickedNotification can
        // still dismiss a notification whose URL turns out to be empty.
        PushNotificationsStateHelper.setLastClickedNotificationId(breakingNotificationContent.getId());
        String cleanUrl = breakingNotificationContent.getCleanUrl();
        if (TextUtils.isEmpty(cleanUrl)) {
            Logger.e(TAG, "handleClick: Click url is empty");
            return;
        }
        // Reads pushNotificationsConfig, which init sets. With manual handling, the publisher
        // receives the URL and brand instead of the SDK opening the URL.
        if (pushNotificationsConfig.isManualClickHandlingEnabled()) {
            handleManualClick(breakingNotificationContent, context);
        } else {
            PushNotificationsUtil.openBreakingUrl(getAnalyticsManagerInternal(), breakingNotificationContent, context, cleanUrl);
        }
    }

    @Override
    public TBPushNotificationsAnalyticsManager getAnalyticsManagerInternal() {
        return analyticsManager;
    }

    /**
     * The cache is cleared only after pushToken returns. If pushToken throws, the line that nulls
     * the stored token is skipped, so the token stays cached and init will try it again.
     */
    private void sendFirebaseToken(String token) {
        try {
            BeltaraHoood.getInstance().pushToken(token);
            Logger.d(TAG, "sendFirebaseToken() called with: token = [" + token + "]");
            pushLocalStorage.setFirebaseToken(null); // reset firebase token stored in local storage
        } catch (Exception e) {
            Logger.d(TAG, "onNewFirebaseToken error " + e);
        }
    }

    /**
     * Sends one map of device and app fields through track and then sendTrack, the same pair used
     * by every tracking method here. The keys written must match createReservedTrackDataKeys, or
     * publisher data could overwrite them.
     */
    private void sendBeltaraTrackingData(SharedLocalStorage sharedLocalStorage, Context context,
                                        final String publisherName, String localizedPublisherName, String configVariant) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The same advertising id value is stored under both device_id and adid.
        String adid = advertisingId.getAdvertisingId();
        map.put("device_id", adid);
        map.put("os_name", "Android");
        map.put("platform", "Android");
        map.put("os_version", Build.VERSION.RELEASE);
        map.put("device_model", TBDeviceInfoUtil.getDeviceName());
        map.put("app_version", TBDeviceInfoUtil.getAppVersion(context));
        map.put("appId", context.getPackageName());
        map.put("device_manufacturer", Build.MANUFACTURER);
        map.put("device_brand", Build.MANUFACTURER);
        map.put("carrier", TBDeviceInfoUtil.getCarrier(context));
        // Locale.getLanguage returns a lowercase code, so "en" is sent as "EN".
        map.put("language", Locale.getDefault().getLanguage().toUpperCase());
        map.put("adid", adid);
        map.put("sdk+(TaboolaPlus)version", "0.2.0");
        map.put("sdk(TaboolaApi)version", "2.10.0");
        map.put("simCountry", TBDeviceInfoUtil.getSimCountry(sharedLocalStorage, context).toUpperCase());
        map.put("publisher", publisherName);
        map.put("localizedPublisher", localizedPublisherName);
        map.put("configVariant", configVariant);

        BeltaraHoood.getInstance().track(map);
        BeltaraHoood.getInstance().sendTrack();
        Logger.d(TAG, "sendPushTrackingData() called with: = [" + map + "]");
    }

    /**
     * These keys match the ones set in sendBeltaraTrackingData, plus the delivery flag set by
     * setNotificationsDelivery, so only this class can write them.
     */
    private void createReservedTrackDataKeys() {
        // A fresh set is built on each init, so a repeated init replaces the set rather than
        // adding to it. Any key added to sendBeltaraTrackingData needs a matching entry here.
        reservedTrackDataKeys = new HashSet<>();
        reservedTrackDataKeys.add("device_id");
        reservedTrackDataKeys.add("os_name");
        reservedTrackDataKeys.add("platform");
        reservedTrackDataKeys.add("os_version");
        reservedTrackDataKeys.add("device_model");
        reservedTrackDataKeys.add("app_version");
        reservedTrackDataKeys.add("appId");
        reservedTrackDataKeys.add("device_manufacturer");
        reservedTrackDataKeys.add("device_brand");
        reservedTrackDataKeys.add("carrier");
        reservedTrackDataKeys.add("language");
        reservedTrackDataKeys.add("adid");
        reservedTrackDataKeys.add("sdk+(TaboolaPlus)version");
        reservedTrackDataKeys.add("sdk(TaboolaApi)version");
        reservedTrackDataKeys.add("simCountry");
        reservedTrackDataKeys.add("publisher");
        reservedTrackDataKeys.add("localizedPublisher");
        reservedTrackDataKeys.add("configVariant");
        reservedTrackDataKeys.add(PUSH_DELIVERY_ACTIVE_TRACK_DATA_KEY);
    }

    /**
     * Overwrites any earlier cached token, so only the most recent token received before init is
     * sent.
     */
    private void cacheFirebaseToken(String token) {
        // store Firebase token in local storage, it will be sent after notifications feature is enabled
        pushLocalStorage.setFirebaseToken(token);
        Logger.d(TAG, "cacheFirebaseToken() called with: token = [" + token + "]");
    }

    /**
     * Removes a key by tracking it with an empty string value and then calling sendTrack. Reserved
     * keys are refused, and any exception is logged and not passed to the caller.
     */
    @Override
    public void removeUserTrackingDataKey(String key) {
        try {
            if (reservedTrackDataKeys.contains(key)) {
                Logger.e(TAG, "removeUserTrackingDataKey can't remove key " + key);
                return;
            }
            BeltaraHoood.getInstance().track(key, "");
            BeltaraHoood.getInstance().sendTrack();
            Logger.d(TAG, "removeUserTrackingDataKey() called with: = [ " + key + "]");
            analyticsManager.sendTrackingDataRemoveEvent(key);
        } catch (Exception e) {
            Logger.e(TAG, "removeUserTrackingDataKey error " + e, e);
        }
    }

    @Override
    public void sendUserTrackingData(Map<String, Object> keyValue) {
        try {
            // Reserved keys and null values are dropped first. For example,
            // {"publisher":"x","age":30,"tag":null} becomes {"age":30}. An empty result is still
            // passed to track and sendTrack.
            HashMap<String, Object> filteredKeyValue = filterOutReservedKeys(keyValue);
            BeltaraHoood.getInstance().track(filteredKeyValue);
            BeltaraHoood.getInstance().sendTrack();
            String msg = filteredKeyValue.toString();
            Logger.d(TAG, "sendUserTrackingData() called with: = [ " + msg + "]");
            // The analytics update event receives the filtered map's toString, not the caller's
            // original map.
            analyticsManager.sendTrackingDataUpdateEvent(msg);
        } catch (Exception e) {
            Logger.e(TAG, "sendUserTrackingData error " + e, e);
        }
    }

    /**
     * Sends the current consent data as user tracking data.
     * Called after a successful init and whenever a consent preference changes.
     */
    public void sendConsentData() {
        // Consent data goes through sendUserTrackingData, so reserved keys are filtered and null
        // values removed here as well. This is called from the 201 init branch and from the
        // preference listener, whose keys come from isConsentKey.
        try {
            Map<String, Object> consentData = ConsentManager.getConsentData(appContext);

            if (!consentData.isEmpty()) {
                sendUserTrackingData(consentData);
                Logger.d(TAG, "setConsentData() called, sent consent data: " + consentData);
            } else {
                Logger.d(TAG, "setConsentData() called, but consent data is empty \u2014 nothing to send");
            }
        } catch (Exception e) {
            Logger.e(TAG, "setConsentData error " + e, e);
        }
    }

    /**
     * Returns a new map and never modifies the input. A null or empty input gives an empty map, a
     * reserved key is skipped, and a key whose value is null is skipped too.
     */
    private HashMap<String, Object> filterOutReservedKeys(Map<String, Object> keyValue) {
        if (keyValue == null || keyValue.isEmpty()) {
            return new HashMap<>();
        }
        HashMap<String, Object> filteredKeyValue = new HashMap<>();
        for (String key : keyValue.keySet()) {
            if (!reservedTrackDataKeys.contains(key)) {
                Object value = keyValue.get(key);
                if (value != null) {
                    filteredKeyValue.put(key, value);
                }
            }
        }
        return filteredKeyValue;
    }

    /**
     * @return breaking push notifications configuration
     */
    @Override
    public PushNotificationsConfig getPushNotificationsConfig() {
        return pushNotificationsConfig;
    }

    /**
     * renders a breaking push notification, see "renderNotification"
     * @param breakingNotificationContent
     */
    @Override
    public void renderBreakingNotification(BreakingNotificationContent breakingNotificationContent) {
        // The pre-render event is sent for every call. If delivery was turned off through
        // setNotificationsDelivery(false), the not-shown event is sent and nothing is rendered.
        analyticsManager.sendPushBreakingPreRenderEvent(breakingNotificationContent);
        if (!pushLocalStorage.isPushDeliveryActive()) {
            analyticsManager.sendPushBreakingNotShownDueToOptOutEvent(breakingNotificationContent);
            return;
        }

        // The literal is on the left of equals, so a null preferred layout falls into the else
        // branch. The native path reports its result asynchronously through a callback, while the
        // other path returns it directly. Both paths send the same render or failed-to-render
        // events.
        if ("nativeItemNotificationsLayout"
                .equals(pushNotificationsConfig.getPushNotificationsLayout().getPreferredNotificationLayout())) {

            renderer.renderNativeNotification(breakingNotificationContent, new NativeNotificationRenderResultCallback() {
                @Override
                public void notificationRenderResultCallback(TBPushNotificationRenderer.RenderResult renderResult) {
                    if (renderResult.isSuccessful()) {
                        analyticsManager.sendPushBreakingRenderEvent(breakingNotificationContent);
                    } else {
                        Logger.e(TAG, "Failed to renderContent 'NativeNotification' with error: " + renderResult.getErrorMessage());
                        analyticsManager.sendPushBreakingFailedToRenderEvent(breakingNotificationContent, renderResult.getErrorMessage());
                    }
                }
            });
        } else {
            TBPushNotificationRenderer.RenderResult renderResult = renderer.renderNotification(breakingNotificationContent, pushNotificationsConfig);
            if (renderResult.isSuccessful()) {
                analyticsManager.sendPushBreakingRenderEvent(breakingNotificationContent);
            } else {
                Logger.e(TAG, "Failed to renderContent with error: " + renderResult.getErrorMessage());
                analyticsManager.sendPushBreakingFailedToRenderEvent(breakingNotificationContent, renderResult.getErrorMessage());
            }
        }
    }

    /**
     * Dismisses a notification by its ID
     */
    @Override
    public void dismissNotification(int notificationId) {
        // Any exception from the renderer is logged and swallowed, so callers never see a failure.
        try {
            Logger.d(TAG, "dismissPushNotification");
            renderer.dismissNotification(notificationId);
        } catch (Exception e) {
            Logger.e(TAG, "dismissNotification: " + e, e);
        }
    }

    /**
     * Dismisses the notification that was last clicked by the user.
     */
    @Override
    public void dismissLastClickedNotification() {
        // -1 means no click has been recorded, because handleClick is the only place that stores
        // an id.
        int lastClickedNotificationId = PushNotificationsStateHelper.getLastClickedNotificationId();
        if (lastClickedNotificationId != -1) {
            Logger.d(TAG, "dismissLastClickedNotification: dismissing notification with id " + lastClickedNotificationId);
            dismissNotification(lastClickedNotificationId);
        } else {
            Logger.d(TAG, "dismissLastClickedNotification: no notification has been clicked yet");
        }
    }

    /**
     * @return true if the user has disabled notifications, false otherwise
     */
    @Override
    public boolean handleNotificationBlockByUser() {
        // Checks the "Breaking News" channel. The previously stored state is read before it is
        // overwritten, so events fire only on transitions. For example, stored false and now
        // blocked sends the disabled event and returns true. Stored true and now unblocked sends
        // the enabled event and returns false. No change sends only the status event.
        boolean areNotificationsBlockByUser = ConditionCheckUtil.areNotificationsBlockedByUser(appContext, "Breaking News");
        boolean isNotificationBlockedBySystem = sharedLocalStorage.isNotificationBlockBySystem();

        //Tracking if push channel is blocked
        analyticsManager.sendCheckNotificationDisabledStatusEvent(areNotificationsBlockByUser);

        //Updating if push channel is blocked
        sharedLocalStorage.setIsNotificationBlockBySystem(areNotificationsBlockByUser);

        if (areNotificationsBlockByUser) {

            if (!isNotificationBlockedBySystem) {
                analyticsManager.sendNotificationDisabledBySystemEvent();
                sharedLocalStorage.setIsNotificationBlockBySystem(true);
            }
            return true;
        } else {
            if (isNotificationBlockedBySystem) {
                analyticsManager.sendNotificationEnabledBySystemEvent();
                sharedLocalStorage.setIsNotificationBlockBySystem(false);
            }
        }
        return false;
    }


    @Override
    public LocalizationStrings getLocalizationStrings() {
        return localizationStrings;
    }

    /**
     * @return true if this object is initialized, false otherwise
     */
    @Override
    public boolean isInitialized() {
        return isInitialized;
    }

    /**
     * Initialization push feature,
     * verifying the push config, Firebase and notification permissions and initializing Beltara push.
     */

    @Override
    public void init(final SdkPlusCore sdkPlusCore, String publisherName,
                     final InternalFeatureInitCallback callback) {
        // Collaborators are created before any check that can fail, so analyticsManager, renderer
        // and the other fields exist even when init reports failure. The reserved keys are built
        // before any tracking can happen.
        this.sdkPlusCore = sdkPlusCore;
        //init the analytics manager for push notifications
        analyticsManager = new TBPushNotificationsAnalyticsManager(sdkPlusCore);
        sharedLocalStorage = this.sdkPlusCore.getSharedLocalStorage();
        pushNotificationsUtil = new PushNotificationsUtil(pushLocalStorage, appContext);
        renderer = new TBPushNotificationRenderer(appContext, this, pushNotificationsUtil);
        sdkPlusExecutors = this.sdkPlusCore.getSdkPlusExecutors();
        advertisingId = this.sdkPlusCore.getAdvertisingIdInfo();
        blison = this.sdkPlusCore.getBlison();
        createReservedTrackDataKeys();

        try {
            localizationStrings = sdkPlusCore.getLocalizationStrings();
            final PushNotificationsConfigValidator configValidator = new PushNotificationsConfigValidator();
            // The JSON config must pass validation before it is parsed into
            // PushNotificationsConfig. An invalid config and an empty API key report the same
            // error message.
            final JSONObject pushNotificationsJsonConfig = this.sdkPlusCore.getSdkPlusConfig().getPushNotificationsConfig();
            boolean isConfigValid = configValidator.isConfigValid(pushNotificationsJsonConfig);
            if (!isConfigValid) {
                callback.onFeatureInitFailed(PlusFeature.PUSH_NOTIFICATIONS, new Exception("Push config is invalid "));
                return;
            }
            pushNotificationsConfig = configValidator.parseConfig(pushNotificationsJsonConfig, PushNotificationsConfig.class);
            pushApiKey = pushNotificationsConfig.getApiKey(appContext);
            if (TextUtils.isEmpty(pushApiKey)) {
                callback.onFeatureInitFailed(PlusFeature.PUSH_NOTIFICATIONS, new Exception("Push config is invalid "));
                return;
            }
        } catch (Exception e) {
            Logger.e(TAG, "error while parsing push config " + e);
            callback.onFeatureInitFailed(PlusFeature.PUSH_NOTIFICATIONS, new Exception("error while parsing push config ", e));
            return;
        }

        /* a publisher name is required to init push */
        if (TextUtils.isEmpty(publisherName)) {
            callback.onFeatureInitFailed(PlusFeature.PUSH_NOTIFICATIONS, new IllegalStateException("Missing publisher_id to init push"));
            return;
        }

        if (!PushNotificationsUtil.isFirebasePresent()) {
            callback.onFeatureInitFailed(PlusFeature.PUSH_NOTIFICATIONS, new Exception("Firebase is not present"));
            return;
        }

        //Check for Notifications Enabled
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(appContext);
        boolean areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled();
        if (!areNotificationsEnabled) {
            callback.onFeatureInitFailed(PlusFeature.PUSH_NOTIFICATIONS, new Exception("Notifications are not enabled"));
            return;
        }

        //Check if we can use custom view
        boolean canShowNotificationsInPushSDK = PushNotificationsUtil.canShowNotificationsInPushSDK(BeltaraHoood.getInstance().getContext());
        if (!canShowNotificationsInPushSDK) {
            callback.onFeatureInitFailed(PlusFeature.PUSH_NOTIFICATIONS, new Exception("canShowNotificationsInPushSDK failed"));
            return;
        }

        final String configVariant = this.sdkPlusCore.getSdkPlusConfig().getCoreConfig().getConfigVariant();
        // Clears a stored notification icon id that is no longer a valid resource before push
        // starts.
        verifyPushNotificationsLocalStorage(pushLocalStorage, appContext);
        /*
        if there is a saved firebase Token in the local storage we'll send it to Beltara (and immediately remove it,
        see sendFirebaseToken(firebaseToken) method).
        */
        String firebaseToken = pushLocalStorage.getFirebaseToken();
        if (!TextUtils.isEmpty(firebaseToken)) {
            sendFirebaseToken(firebaseToken);
        }
        // init(pushApiKey) runs after the response callback is set. All later state changes
        // (isInitialized, tracking data, consent listener, app callback) happen inside that
        // callback, not in this method.
        BeltaraHoood.getBuilder()
                .push()
                .notificationBuilder(new BeltaraHoood.Builder.NotificationBuilder().customLayout())
                .setPushResponse(new BeltaraResponseCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        Logger.e(TAG, "initPushNotifications error while init push " + e.getLocalizedMessage(), e);
                        analyticsManager.sendInitFailedEvent(e);
                        isInitialized = false;
                        // The app's failure callback is posted to the main thread executor instead
                        // of running on the thread that delivered the response.
                        sdkPlusExecutors.getMainThreadExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFeatureInitFailed(PlusFeature.PUSH_NOTIFICATIONS, e);
                            }
                        });
                    }

                    @Override
                    public void onResponse(int responseCode, final String response) {
                        Logger.d(TAG, "initPushNotifications.onResponse() called with: code = [" +
                                responseCode + "], response = [" + response + "]");
                        // Only 201 counts as success. Any other code, for example 200, is sent to
                        // onFailure with the response body as the exception message.
                        if (responseCode == 201) {
                            // The order is: device tracking, consent data, consent listener, then
                            // the flag. The flag is set only after the setup work, so the success
                            // callback posted next sees isInitialized as true.
                            sendBeltaraTrackingData(sharedLocalStorage, appContext, publisherName, sdkPlusCore.getLocalizedPublisherName(), configVariant);
                            sendConsentData();
                            registerConsentPreferenceChangeListener();
                            isInitialized = true;
                            // notify the app on the main thread that initialization finished successfully.
                            sdkPlusExecutors.getMainThreadExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFeatureInitSuccessful(PlusFeature.PUSH_NOTIFICATIONS);
                                }
                            });
                        } else {
                            onFailure(new Exception(response));
                        }
                    }
                })
                .init(pushApiKey);
        Logger.d(TAG, "init: is called");

        // The service lookup only produces log output and runs only when SDK monitoring is
        // enabled.
        if (this.sdkPlusCore.getMonitorHelper().isSdkMonitorEnabled()) {
            logFirebaseServicesNamesToMonitor();
        }
    }

    /**
     * Lists the services in this app's package that resolve the Firebase messaging event action
     * and logs their names. Every exception, per entry and overall, is swallowed, so this never
     * affects init.
     */
    private void logFirebaseServicesNamesToMonitor() {
        try {
            Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
            intent.setPackage(appContext.getPackageName());
            List<ResolveInfo> resolveInfoList = appContext.getPackageManager().queryIntentServices(intent, 0);
            Set<String> serviceNames = new HashSet<>();
            for (ResolveInfo resolveInfo : resolveInfoList) {
                try {
                    serviceNames.add(resolveInfo.serviceInfo.name);
                } catch (Exception ignored) {
                }
            }
            Logger.d(TAG, "init: firebase services => " + serviceNames);
        } catch (Exception ignored) {
        }
    }


    /**
     * Set notification app icon id
     *
     * @param notificationAppIconId app icon resource drawable ID for Android notification
     */
    @Override
    public TBLPushManager setNotificationAppIconId(int notificationAppIconId) {
        // An invalid resource id is ignored without a message. The method returns this either way
        // so calls can be chained.
        if (ResourcesUtil.isResourceValid(appContext, notificationAppIconId)) {
            pushNotificationsUtil.setNotificationAppIconId(notificationAppIconId);
        }
        return this;
    }

    /**
     * Set notification app name label
     *
     * @param notificationAppNameLabel the app name set for application notifications
     */
    @Override
    public TBLPushManager setNotificationAppNameLabel(String notificationAppNameLabel) {
        // The label is stored without validation. Like the icon setter, this dereferences
        // pushNotificationsUtil, which init creates.
        pushNotificationsUtil.setNotificationAppNameLabel(notificationAppNameLabel);
        return this;
    }

    /**
     * Enable or disable notification delivery for the user.
     * The choice is sent as tracking data for server-side filtering and stored locally.
     *
     * @param enabled true to enable push notifications, false to disable
     */
    @Override
    public void setNotificationsDelivery(boolean enabled) {
        // Does nothing before init succeeds. The flag is sent under the reserved key directly
        // through BeltaraHoood.track, which skips the filtering in sendUserTrackingData.
        try {
            if (!isInitialized()) {
                Logger.e(TAG, "setPushNotificationsEnabled: Push manager is not initialized");
                return;
            }

            HashMap<String, Object> trackData = new HashMap<>();
            trackData.put(PUSH_DELIVERY_ACTIVE_TRACK_DATA_KEY, enabled);

            BeltaraHoood.getInstance().track(trackData);
            BeltaraHoood.getInstance().sendTrack();

            // Stored only after the tracking calls return, so if tracking throws, the local
            // opt-out used by renderBreakingNotification is not changed.
            pushLocalStorage.setPushDeliveryActive(enabled);

            if (enabled) {
                Logger.d(TAG, "Push notifications enabled for user (server-side filtering)");
                analyticsManager.sendPushNotificationsEnabledEvent();
            } else {
                Logger.d(TAG, "Push notifications disabled for user (server-side filtering)");
                analyticsManager.sendPushNotificationsDisabledEvent();
            }

        } catch (Exception e) {
            Logger.e(TAG, "setPushNotificationsEnabled error " + e, e);
        }
    }

    /**
     * An icon id that is no longer a valid resource is removed from push storage. This runs in
     * init before any notification is built.
     */
    private static void verifyPushNotificationsLocalStorage(PushNotificationsLocalStorage pushLocalStorage, Context context) {
        if (!ResourcesUtil.isResourceValid(context, pushLocalStorage.getNotificationAppIconId())) {
            //either notification icon has never been set or it has been removed by the app.
            //reset push local stored parameters
            pushLocalStorage.removeNotificationIcon();
        }
    }

    /**
     * Handles a notification object delivered by the Beltara SDK, either by handing it to the
     * publisher for manual rendering or by rendering it as a breaking notification.
     */

    @Override
    public void handleNotificationObject(BeltaraNotificationObject object) {
        // mapExtras starts empty and is passed only to the raw-data parser on the manual rendering
        // path.
        HashMap<String, String> mapExtras = new HashMap<>();
        String notificationId = Integer.toString(object.getNotificationId());
        String pushObj = PushValidationUtil.getPushObjString(object);

        // The action checked here is always the fixed string "breaking", the same value used in
        // the received and invalid-item events.
        if (PushValidationUtil.isPushActionValid("breaking")) {
            analyticsManager.sendPushReceivedEvent(object.getTitle(), notificationId, "breaking", pushObj);
            // The config decides whether the publisher renders the push or the SDK parses and
            // renders it.
            if (allowManualRendering(pushNotificationsConfig)) {
                handleManualRenderingByPublisher(object, appContext, mapExtras);
            } else {
                handleRenderingPushBySdkPlus(object);
            }
        } else {
            //Action value is not valid, push notification will be ignored
            Logger.e(TAG, "handleBeltaraNotification: Invalid action, push notification will be ignored");
            analyticsManager.sendInvalidPushItemEvent("Invalid action", "Action: = breaking" + pushObj, notificationId);
        }
    }

    private void handleRenderingPushBySdkPlus(BeltaraNotificationObject object) {
        // parse the Beltara object into breaking content and render it only if it passes validation
        BreakingNotificationContent breakingNotificationContent = PushNotificationsUtil.parseNotificationObjectIntoBreaking(object);
        // Validation receives analyticsManager. Only content that passes reaches
        // renderBreakingNotification, where the opt-out check and rendering happen.
        boolean isBreakingPushValid = PushValidationUtil.isBreakingPushValid(breakingNotificationContent, analyticsManager);
        if (isBreakingPushValid) {
            renderBreakingNotification(breakingNotificationContent);
        } else {
            Logger.e(TAG, "handleRenderingPushBySdkPlus: Breaking push validation failed, push notification won't be shown");
        }
    }

    /**
     * Hands the raw push data to the publisher: starts the publisher's activity for the manual render
     * action if one exists, otherwise sends it as a broadcast.
     */
    private void handleManualRenderingByPublisher(BeltaraNotificationObject object, Context context, HashMap<String, String> mapExtras) {
        // The intent is limited to the app's own package. If no activity in the package handles
        // the manual render action, the raw data is sent as a broadcast instead.
        TBPushRawData pushRawData = PushNotificationsUtil.parseNotificationObjectIntoTBPushRawData(object, mapExtras);

        try {
            Intent startNewTaskIntent = new Intent("com.cyratra.android.plus.push_notification.PUSH_NOTIFICATION_MANUAL_RENDER");
            startNewTaskIntent.putExtra("com.cyratra.android.plus.push_notification.PUSH_NOTIFICATION_MANUAL_RENDER_RAW_DATA", pushRawData);
            startNewTaskIntent.setPackage(context.getPackageName());
            ResolveInfo operationResolveInfo = context.getPackageManager().resolveActivity(startNewTaskIntent, 0);
            if (operationResolveInfo == null) {
                context.sendBroadcast(startNewTaskIntent);
                Logger.d(TAG, "handleManualRendering sendBroadcast" + pushRawData);
            } else {
                // NEW_TASK is required to start an activity from a non-activity context. CLEAR_TOP
                // with SINGLE_TOP reuses an existing instance of the target activity and delivers
                // the intent to it instead of stacking a new copy.
                startNewTaskIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(startNewTaskIntent);
                Logger.d(TAG, "handleManualRendering startActivity" + pushRawData);
            }

            // The manual delivered event is sent after either the broadcast or the activity start.
            // It is skipped only when an exception is thrown first.
            analyticsManager.sendPushManualDeliveredEvent(pushRawData);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * in case a publisher handles clicks manually, we'll send him the click URL and brand
     * via his activity or by broadcast
     */
    private void handleManualClick(BreakingNotificationContent breakingNotificationContent, Context context) {
        // Resolves the target the same way as manual rendering: an activity in the app's package
        // if one handles the click action, otherwise a broadcast. Unlike manual rendering, no
        // analytics event is sent here.
        try {
            Logger.d(TAG, "handleManualClick");

            Intent intent = new Intent("com.cyratra.android.plus.push_notification.PUSH_NOTIFICATION_MANUAL_CLICK");
            intent.putExtra("com.cyratra.android.plus.push_notification.PUSH_NOTIFICATION_URL", breakingNotificationContent.getCleanUrl());
            intent.putExtra("com.cyratra.android.plus.push_notification.PUSH_NOTIFICATION_BRAND", breakingNotificationContent.getBrand());
            intent.setPackage(context.getPackageName());
            ResolveInfo operationResolveInfo = context.getPackageManager().resolveActivity(intent, 0);
            if (operationResolveInfo == null) {
                context.sendBroadcast(intent);
                Logger.d(TAG, "handleManualClick sendBroadcast, data was sent");
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                Logger.d(TAG, "handleManualClick startActivity, data was sent");
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Delegates to PushNotificationsUtil. The config may be null if init never parsed it.
     */
    private boolean allowManualRendering(PushNotificationsConfig pushNotificationsConfig) {
        return PushNotificationsUtil.shouldAllowManualRendering(pushNotificationsConfig);
    }

    /**
     * Null before init reaches the config step, and also when config parsing fails.
     */
    @Override
    public String getBeltaraPushApiKey() {
        return pushApiKey;
    }

    /**
     * Any earlier listener is removed first, so repeated successful inits leave only one listener
     * registered.
     */
    private void registerConsentPreferenceChangeListener() {
        unregisterConsentPreferenceChangeListener();

        // Only keys accepted by isConsentKey trigger a resend. Other preference changes are
        // ignored.
        consentPreferenceChangeListener = (sharedPreferences, key) -> {
            if (isConsentKey(key)) {
                Logger.d(TAG, "Consent preference changed: " + key + ", updating consent data");
                sendConsentData();
            }
        };

        PreferenceManager.getDefaultSharedPreferences(appContext)
                .registerOnSharedPreferenceChangeListener(consentPreferenceChangeListener);

        Logger.d(TAG, "Registered consent preference change listener");
    }

    /**
     * finally clears the field even if unregistering throws, so the next registration always
     * starts from an empty field.
     */
    private void unregisterConsentPreferenceChangeListener() {
        if (consentPreferenceChangeListener != null && appContext != null) {
            try {
                PreferenceManager.getDefaultSharedPreferences(appContext)
                        .unregisterOnSharedPreferenceChangeListener(consentPreferenceChangeListener);
                Logger.d(TAG, "Unregistered consent preference change listener");
            } catch (Exception e) {
                Logger.e(TAG, "Error unregistering consent preference change listener: " + e.getMessage(), e);
            } finally {
                consentPreferenceChangeListener = null;
            }
        }
    }

    /**
     * Checks if the given preference key is one of the IAB consent keys.
     *
     * @param key the preference key to check
     * @return true if the key is an IAB consent key, false otherwise
     */
    private boolean isConsentKey(String key) {
        // On newer Android versions, clearing a preferences file notifies listeners with a null
        // key. Such calls are treated as not being consent changes.
        if (key == null) {
            return false;
        }

        // Check for IAB consent keys
        return key.equals("IABTCF_gdprApplies") ||
                key.equals("IABTCF_TCString") ||
                key.equals("IABGPP_HDR_GppString") ||
                key.equals("IABGPP_GppSID") ||
                key.equals("IABUSPrivacy_String");
    }
}
