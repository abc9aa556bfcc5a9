/*
 * Sets up and runs a push and analytics SDK from one process-wide instance, created by
 * setContextProvider and then configured through the shared Builder. Calling Builder.init resets
 * the remote config and runs init, which may fetch that config and then always ends in initSdk.
 * initSdk lets remote values override the builder flags, then starts analytics, push, the track-id
 * setting and scheduled notifications. Session events, UTM values and track values are kept in
 * memory on the instance. UTM values are also saved to preferences; track values are sent only
 * through sendTrack. Session events sent before setup finishes are queued and flushed once initSdk
 * runs.
 */
package com.beltara.hoood;

import android.app.Activity;
import android.content.Context;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.beltara.hoood.analytics.BeltaraAnalyticsAppState;
import com.beltara.hoood.images.BeltaraLruImageLoader;
import com.beltara.hoood.push.BeltaraNotificationUtils;
import com.beltara.hoood.push.BeltaraPermissionActivity;
import com.beltara.hoood.push.notifications.BeltaraNotificationObject;
import com.beltara.hoood.push.notifications.BeltaraNotificationRenderer;
import com.beltara.hoood.push.notifications.BeltaraScheduledNotifications;
import com.beltara.hoood.transport.BeltaraResponseCallback;
import com.beltara.hoood.util.BeltaraExceptionHandler;
import com.beltara.hoood.util.BeltaraLogUtils;
import com.beltara.hoood.util.BeltaraNetworkMonitor;
import com.beltara.hoood.util.BeltaraUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class BeltaraHoood {

    private static final String TAG = "BeltaraHoood";
    /**
     * Holds the single instance. It stays null until setContextProvider gets a non-null context,
     * and getInstance returns null until then.
     */
    @Nullable
    private static BeltaraHoood INSTANCE = null;
    /**
     * Shared builder, created lazily by getBuilder. It captures the instance at creation, so it
     * must first be created after setContextProvider.
     */
    private static Builder mBuilder;

    @Nullable
    private Context mContext;
    private BeltaraConfig mConfig;
    private String mToken;
    private final BeltaraLruImageLoader mLruImageLoader;
    @Nullable
    private ExecutorService mExecutorService;
    /**
     * Set once initSdk runs. sessionEvent reads it to choose between sending an event at once and
     * queueing it.
     */
    private boolean isInitFinished = false;
    /**
     * Gate for sendUser. While true, one user post may go out; sendUser sets it to false before
     * posting, and only setUserSent sets it back to true.
     */
    private boolean isUserSent = true;

    /**
     * Every session event in call order, including those queued before init. The second-to-last
     * entry serves as the "previous event".
     */
    private final ArrayList<String> mSaveSessionEvents = new ArrayList<>();
    /**
     * Events received before initSdk ran. sendSessionEventsBeforeInit replays them in order and
     * then empties this list.
     */
    private final ArrayList<String> mSaveSessionEventsBeforeInit = new ArrayList<>();
    /**
     * UTM values keyed with the "utm_" prefix. The whole map is saved to preferences as JSON after
     * each change.
     */
    private final ConcurrentHashMap<String, String> mUtmMap = new ConcurrentHashMap<>();
    /**
     * Pending track values, stored as strings. sendTrack sends them all, and this code does not
     * clear them after sending.
     */
    private final ConcurrentHashMap<String, Object> mTrackMap = new ConcurrentHashMap<>();
    private long sessionCurrentId;
    private int sessionEventCounter;

    // Callback
    @Nullable
    private BeltaraResponseCallback iPushResponseCallback;
    private BeltaraAnalyticsAppState mAnalyticsAppState;

    /**
     * Private so that setContextProvider is the only way to create the instance. Preferences are
     * bound here first because the image loader and app state below may read them.
     */
    private BeltaraHoood(final @NonNull Context context) {
        mContext = context;
        BeltaraPrefManager.setSharedPreferences(context);

        mLruImageLoader = new BeltaraLruImageLoader(mContext);
        mExecutorService = Executors.newSingleThreadExecutor();
        mAnalyticsAppState = new BeltaraAnalyticsAppState(context);
        mAnalyticsAppState.registerLifecycle();
    }

    public static @Nullable BeltaraHoood getInstance() {
        return INSTANCE;
    }

    /**
     * Creates the instance only on the first call with a non-null context. A null context is
     * ignored and later calls only log, so the first context given stays in use.
     */
    protected static void setContextProvider(final @Nullable Context context) {
        if (context == null) {
            return;
        }
        if (INSTANCE == null) {
            synchronized (BeltaraHoood.class) {
                BeltaraLogUtils.i(TAG, "init new");
                INSTANCE = new BeltaraHoood(context);
            }
        } else {
            BeltaraLogUtils.i(TAG, "init exist");
        }
    }

    /**
     * Lazily creates the shared Builder. If this runs before setContextProvider, the Builder keeps
     * a null instance and its init does nothing.
     */
    public static @NonNull Builder getBuilder() {
        if (mBuilder == null) {
            mBuilder = new Builder();
        }
        return mBuilder;
    }

    /**
     * Expects Builder.init to have assigned mConfig first. Every branch that does not throw ends
     * in initSdk: after a fresh config on HTTP 200, after stored config on other codes or on
     * failure, and when no fetch is due.
     */
    private void init(final @Nullable String aKey) {
        try {
            if (mContext == null) {
                return;
            }
            // Hands the app-state tracker the instance so lifecycle callbacks can reach it. The
            // session id and counter are reset before any network work.
            if (mAnalyticsAppState != null) {
                mAnalyticsAppState.setBeltaraInstance(INSTANCE);
            }
            setSessionEvents();

            BeltaraExceptionHandler.init();
            String currentApiKey = BeltaraUtils.initApiKey(mContext, aKey);
            BeltaraLogUtils.d(TAG, "a key: " + currentApiKey);

            if (BeltaraPrefManager.shouldFetchNewData()) {
                BeltaraRequest.getInstance().loadRemoteConfig(currentApiKey, new BeltaraResponseCallback() {
                    @Override
                    public void onFailure(final @NonNull Exception e) {
                        BeltaraLogUtils.w(TAG, "loadRemoteConfig() called, onFailure: " + e.getLocalizedMessage());
                        // A failed fetch still finishes setup with the stored config, so the SDK
                        // never stays half-initialised.
                        if (mConfig != null) {
                            mConfig.parseResponse(BeltaraPrefManager.getRemoteConfig());
                        }
                        initSdk();
                    }

                    @Override
                    public void onResponse(final int code, final @NonNull String response) {
                        BeltaraLogUtils.w(TAG, "loadRemoteConfig() called, onResponse: " + code);
                        BeltaraLogUtils.w(TAG, "loadRemoteConfig() called, onResponse: " + response);
                        if (code == 200) {
                            if (mConfig != null) {
                                mConfig.parseResponse(response);
                            }
                        } else {
                            // On a non-200 code the fetch time is still recorded, which presumably
                            // pushes back the next fetch through shouldFetchNewData, and the
                            // stored config is used instead.
                            BeltaraPrefManager.setRemoteConfigFetchTime();
                            if (mConfig != null) {
                                mConfig.parseResponse(BeltaraPrefManager.getRemoteConfig());
                            }
                        }
                        initSdk();
                    }
                });
            } else {
                if (mConfig != null) {
                    mConfig.parseResponse(BeltaraPrefManager.getRemoteConfig());
                }
                initSdk();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks init as finished before flushing queued events, so events posted meanwhile go straight
     * out. Builder flags are resolved before the queued events are replayed.
     */
    private void initSdk() {
        try {
            isInitFinished = true;
            mToken = BeltaraPrefManager.getToken();

            setBuilderFromSdk();
            sendSessionEventsBeforeInit();

            new BeltaraNetworkMonitor(mContext).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Remote config wins over the app's Builder flags only where its section says to override. For
     * example, a builder with push() called and a config with push override set to disabled ends
     * with push off, so initPush gets false.
     */
    private void setBuilderFromSdk() {
        if (mConfig != null) {
            Builder builder = getBuilder();

            if (mConfig.getAnalytics().shouldOverride()) {
                builder.analytics(mConfig.getAnalytics().isEnabled());
            }

            if (mConfig.getPush().shouldOverride()) {
                builder.push(mConfig.getPush().isEnabled());
            }

            initAnalytics(builder.mAnalytics);
            initPush(builder.mPush);
            initAdex(builder.mAdex, builder.mTrackId);
            initScheduledNotifications(builder.mScheduledNotification, builder.mScheduledTime);
        }
    }

    /**
     * The session id is the current time in whole seconds: 5,999 ms gives 5. The event counter
     * restarts at 0, so the next getSessionEventCounter call returns 1.
     */
    protected void setSessionEvents() {
        this.sessionCurrentId = System.currentTimeMillis() / 1000;
        this.sessionEventCounter = 0;

        BeltaraPrefManager.setSessionCounter(1);
    }

    /**
     * Runs only when notifications can be shown. A token is requested or sent only when push is
     * enabled, Firebase is present and preferences do not mark push as initialised; push being off
     * never leads to a token request.
     */
    private void initPush(final boolean shouldInitPush) {
        try {
            if (!BeltaraNotificationRenderer.canShowNotifications(mContext)) {
                BeltaraLogUtils.e(TAG, "Notifications are disabled or channel 'Beltara Push'!");
                return;
            }

            boolean isPushInit = BeltaraPrefManager.isPushInitialized();
            if (shouldInitPush) {
                if (!BeltaraUtils.isFirebasePresent()) {
                    return;
                }
                if (!isPushInit) {
                    // No stored token yet, request one from Firebase
                    if (mToken.equals("")) {
                        if (BeltaraUtils.firebaseMessagingTokenExists()) {
                            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                                if (!task.isSuccessful()) {
                                    BeltaraLogUtils.w(TAG, "initPush() firebase failed: " + task.getException());
                                    return;
                                }

                                mToken = task.getResult();
                                BeltaraPrefManager.setToken(mToken);

                                sendUser(mToken, 201);
                            });
                        } else {
                            BeltaraLogUtils.w(TAG, "initPush(), Firebase version mismatch!");
                        }
                    } else {
                        sendUser(mToken, 201);
                    }
                }
            } else {
                BeltaraLogUtils.w(TAG, "initPush() already initialised");
            }
        } catch (Exception e) {
            BeltaraLogUtils.w(TAG, "initPush() catch error: " + e.getLocalizedMessage());
        }
    }

    private void initAdex(final boolean isAdexEnabled, String trackId) {
        BeltaraLogUtils.d(TAG, "initAdex() called");

        if (isAdexEnabled) {
            // An explicit track id from adex(String) wins. adex() stores "", which falls back to
            // the "com.beltara.TrackId" manifest key.
            if (trackId == null || trackId.equals("")) {
                trackId = BeltaraUtils.getKey(mContext, "com.beltara.TrackId");
            }
            BeltaraLogUtils.i(TAG, "Track Id: " + trackId);

            // A track id that is still empty after the manifest lookup returns early, so any id
            // already in preferences stays unchanged.
            if (trackId.equals("")) {
                return;
            }
            BeltaraPrefManager.setZoneTrackId(trackId);
        } else {
            // When the feature is off, the stored id is cleared.
            BeltaraPrefManager.setZoneTrackId("");
        }
    }

    /**
     * scheduledTime is passed through in seconds, as given to Builder.scheduledNotification. When
     * the feature is off, the worker is cancelled only if one is currently scheduled.
     */
    private void initScheduledNotifications(final boolean scheduledNotification, final long scheduledTime) {
        if (scheduledNotification) {
            BeltaraLogUtils.d(TAG, "initScheduledNotifications() called");

            BeltaraScheduledNotifications.startScheduledWorker(mContext, mExecutorService, scheduledTime);
        } else {
            BeltaraLogUtils.d(TAG, "cancelScheduledNotifications() called");

            if (BeltaraScheduledNotifications.isWorkScheduled(mContext)) {
                BeltaraScheduledNotifications.cancelScheduledWorker(mContext, mExecutorService);
            }
        }
    }

    /**
     * The install post is attempted only on the app's first launch, and only when analytics is
     * enabled. On later launches nothing is sent.
     */
    private void initAnalytics(final boolean analytics) {
        if (!BeltaraPrefManager.isAppFirstLaunch()) {
            return;
        }
        if (!analytics) {
            BeltaraLogUtils.w(TAG, "sendInstall() called, but Beltara Hoood Analytics is not enabled. Please, enable Analytics to send install.");
            return;
        }
        BeltaraRequest.getInstance().postInstall();
    }

    /**
     * Synchronized so concurrent token callbacks cannot both pass the isUserSent gate. The post
     * goes out only when notifications can be shown, push is enabled and the token is non-empty.
     * The given token replaces mToken if it differs.
     */
    private synchronized void sendUser(final @NonNull String token, final int code) {
        try {
            BeltaraLogUtils.v(TAG, "sendUser() called with: token = [" + token + "]");

            if (!BeltaraNotificationRenderer.canShowNotifications(mContext)) {
                BeltaraLogUtils.e(TAG, "Notifications are disabled or channel 'Beltara Push'!");
                return;
            }

            if (isUserSent && token != null) {
                if (getBuilder().isPushDisabled()) {
                    BeltaraLogUtils.e(TAG, "Push is disabled!");
                    return;
                }

                if (!token.equals(mToken)) {
                    mToken = token;
                }
                // token can be an empty String
                if (mToken.equals("")) {
                    BeltaraLogUtils.e(TAG, "Token cannot be empty String!");
                    return;
                }
                isUserSent = false;
                BeltaraLogUtils.d(TAG, "FCM token: " + mToken);

                BeltaraRequest.getInstance().postUser(mToken, code, iPushResponseCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getSessionCurrentId() {
        return sessionCurrentId;
    }

    /**
     * Pre-increments, so each call both advances and returns the counter. After setSessionEvents
     * the calls return 1, 2, 3 and so on; reading it without wanting to advance it is not
     * possible.
     */
    public int getSessionEventCounter() {
        return ++sessionEventCounter;
    }

    protected @Nullable BeltaraConfig getConfig() {
        return mConfig;
    }

    public boolean isInitFinished() {
        return isInitFinished;
    }

    public @Nullable Context getContext() {
        return mContext;
    }

    protected boolean isAnalyticDisabled() {
        return !getBuilder().isAnalyticEnabled();
    }

    /**
     * The stored callback is handed to the user post made by sendUser.
     */
    protected void setPushCallback(final @Nullable BeltaraResponseCallback pushCallback) {
        BeltaraLogUtils.d(TAG, "setPushCallback() called");

        this.iPushResponseCallback = pushCallback;
    }

    protected void setUserSent() {
        this.isUserSent = true;
    }

    /**
     * The key gets a "utm_" prefix, so setUtm("source", "x") stores "utm_source". Afterwards the
     * whole map is written to preferences as one JSON string.
     */
    public void setUtm(final @NonNull String key, final @NonNull String value) {
        try {
            BeltaraLogUtils.d(TAG, "Utm key: " + key + ", value: " + value);
            mUtmMap.put("utm_" + key, value);
            BeltaraPrefManager.setUtmObject(new JSONObject(mUtmMap).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the same "utm_"-prefixed key and returns an empty string when the key is missing or
     * the lookup fails.
     */
    public @NonNull String getUtm(final @NonNull String key) {
        BeltaraLogUtils.d(TAG, "getUtm() called with: key = [" + key + "]");

        try {
            String value = "";

            if (mUtmMap.containsKey("utm_" + key)) {
                value = mUtmMap.get("utm_" + key);
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The map is saved to preferences even when the key was missing, so the stored JSON always
     * matches memory.
     */
    public void removeUtm(final @NonNull String key) {
        if (mUtmMap.containsKey("utm_" + key)) {
            mUtmMap.remove("utm_" + key);
        } else {
            BeltaraLogUtils.w(TAG, "This key not exist!");
        }
        BeltaraPrefManager.setUtmObject(new JSONObject(mUtmMap).toString());
    }

    public void setPartnerKeyId(final @Nullable String partnerKeyId) {
        BeltaraLogUtils.d(TAG, "setPartnerKeyId(): " + partnerKeyId);

        BeltaraPrefManager.setPartnerKeyId(partnerKeyId);
    }

    public @Nullable String getPartnerKeyId() {
        BeltaraLogUtils.d(TAG, "getPartnerKeyId()");

        return BeltaraPrefManager.getPartnerKeyId();
    }

    public void setCustomerUserId(final @Nullable String customerUserId) {
        BeltaraLogUtils.d(TAG, "setCustomerUserId(): " + customerUserId);

        BeltaraPrefManager.setCustomerUserId(customerUserId);
    }

    public @Nullable String getCustomerUserId() {
        BeltaraLogUtils.d(TAG, "getCustomerUserId()");

        return BeltaraPrefManager.getCustomerUserId();
    }

    /**
     * The event is recorded in the full history even before init, so the first event after init
     * gets the last queued event as its previous event.
     */
    public void sessionEvent(final @NonNull String event) {
        mSaveSessionEvents.add(event);

        if (!isInitFinished) {
            BeltaraLogUtils.w(TAG, "sessionEvent() called, but Beltara Hoood SDK is not initialized. : " + event);
            mSaveSessionEventsBeforeInit.add(event);
            return;
        }
        // The previous event is the second-to-last entry, because the current event was already
        // added. After events A and B, B is posted with previous A; the first event ever gets "".
        String previousEvent = "";
        final int previousIndex = mSaveSessionEvents.size() - 2;
        if (previousIndex > -1) {
            previousEvent = mSaveSessionEvents.get(previousIndex);
        }

        BeltaraRequest.getInstance().postSessionEvent(event, previousEvent);
    }

    /**
     * Replays queued events in order, pairing each with the one queued before it. For queued [A,
     * B, C], it posts (A, ""), (B, A) and (C, B). Clearing afterwards keeps a second call from
     * sending them again.
     */
    private void sendSessionEventsBeforeInit() {
        for (int i = 0; i < mSaveSessionEventsBeforeInit.size(); i++) {
            String previousEvent = "";
            final int previousIndex = i - 1;

            if (previousIndex > -1) {
                previousEvent = mSaveSessionEventsBeforeInit.get(previousIndex);
            }
            String currentEvent = mSaveSessionEventsBeforeInit.get(i);

            BeltaraRequest.getInstance().postSessionEvent(currentEvent, previousEvent);
        }
        mSaveSessionEventsBeforeInit.clear();
    }

    /**
     * Wraps the object under the given key and posts it as a JSON string with no previous event.
     * It skips the init check and is not added to the session history, so it never becomes a later
     * event's previous event.
     */
    public void customSessionEvent(final @NonNull String key, final @NonNull JSONObject object) {
        JSONObject customSessionEvent = new JSONObject();
        try {
            customSessionEvent.put(key, object);

            BeltaraRequest.getInstance().postSessionEvent(customSessionEvent.toString(), "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports prompt answer 202 for the current screen, then retries push setup with the Builder's
     * push flag.
     */
    public synchronized void notificationsPermissionAllowed() {
        notificationsPromptRequested(202);

        initPush(getBuilder().mPush);
    }

    /**
     * Track values are accepted only while push is enabled. Values are kept as strings, and a
     * later call with the same key overwrites the earlier one.
     */
    public void track(final @NonNull String trackKey, final @NonNull String trackValue) {
        try {
            BeltaraLogUtils.d(TAG, "Tracker key: " + trackKey + ", value: " + trackValue);

            if (getBuilder().isPushDisabled()) {
                BeltaraLogUtils.w(TAG, "Push is disabled!");
                return;
            }
            mTrackMap.put(trackKey, trackValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void track(final @NonNull String trackKey, final int trackValue) {
        try {
            BeltaraLogUtils.d(TAG, "Tracker key: " + trackKey + ", value: " + trackValue);

            if (getBuilder().isPushDisabled()) {
                BeltaraLogUtils.w(TAG, "Push is disabled!");
                return;
            }
            mTrackMap.put(trackKey, String.valueOf(trackValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each value ends up as its toString under its key. Values JSONObject.wrap cannot wrap go
     * through track(JSONObject), which stores the same string.
     */
    public void track(final @NonNull HashMap<String, Object> map) {
        try {
            BeltaraLogUtils.d(TAG, "Tracker key: " + map.size());

            if (getBuilder().isPushDisabled()) {
                BeltaraLogUtils.w(TAG, "Push is disabled!");
                return;
            }

            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (JSONObject.wrap(entry.getValue()) == null) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(entry.getKey(), entry.getValue().toString());
                    track(jsonObject);
                    continue;
                }
                mTrackMap.put(entry.getKey(), entry.getValue().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies every top-level key, turning nested objects and arrays into their JSON text with
     * String.valueOf.
     */
    public void track(final @NonNull JSONObject jsonObject) {
        try {
            BeltaraLogUtils.d(TAG, "Tracker key: " + jsonObject.length());

            if (getBuilder().isPushDisabled()) {
                BeltaraLogUtils.w(TAG, "Push is disabled!");
                return;
            }

            for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
                String key = it.next();
                String value = String.valueOf(jsonObject.get(key));
                mTrackMap.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeTrack() {
        mTrackMap.clear();
    }

    public void removeTrack(final @NonNull String key) {
        if (mTrackMap.containsKey(key)) {
            mTrackMap.remove(key);
        } else {
            BeltaraLogUtils.w(TAG, "This key not exist!");
        }
    }

    public void sendTrack() {
        sendTrack(null);
    }

    /**
     * Sends the whole track map only when a non-empty token is known. Without a token, nothing is
     * sent and the callback is not called. A thrown exception is reported as a crash with this
     * method's name.
     */
    public void sendTrack(final @Nullable BeltaraResponseCallback responseCallback) {
        if (getBuilder().isPushDisabled()) {
            BeltaraLogUtils.w(TAG, "Push is disabled!");
            return;
        }

        if (mToken != null && !mToken.equals("")) {
            try {
                BeltaraRequest.getInstance().patchUserExtraTrack(mToken, new JSONObject(mTrackMap), responseCallback);
            } catch (Exception e) {
                BeltaraRequest.getInstance().postCrash(e.getMessage(), "sendTrack()");
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the map's toString form, for example {a=1, b=x}, not JSON.
     */
    public @NonNull String getTrack() {
        return mTrackMap.toString();
    }

    public @NonNull String getTrack(final @NonNull String key) {
        BeltaraLogUtils.d(TAG, "getTrack() called with: key = [" + key + "]");

        try {
            String value = "";

            if (mTrackMap.containsKey(key)) {
                Object valueObject = mTrackMap.get(key);
                if (valueObject != null) {
                    value = valueObject.toString();
                }
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * When push is disabled or notifications are blocked, the log message itself is returned in
     * place of a token. Otherwise the token is reloaded from preferences. A Firebase request
     * starts only when that token is empty and a FirebaseApp exists; the request is asynchronous,
     * so this call still returns the empty value and a later call sees the fetched token. The
     * fetched token is set on mToken but not saved to preferences here.
     */
    public @NonNull String getFcmToken() {
        try {
            if (getBuilder().isPushDisabled()) {
                BeltaraLogUtils.e(TAG, "Push is disabled!");
                return "Push is disabled!";
            }

            if (!BeltaraNotificationRenderer.canShowNotifications(mContext)) {
                BeltaraLogUtils.e(TAG, "Notifications are disabled or channel 'Beltara Push'!");
                return "Notifications are disabled or channel 'Beltara Push'!";
            }

            mToken = BeltaraPrefManager.getToken();

            if (!BeltaraUtils.isFirebasePresent()) {
                return mToken;
            }
            if (mToken.equals("") && !FirebaseApp.getApps(mContext).isEmpty()) {
                if (BeltaraUtils.firebaseMessagingTokenExists()) {
                    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            BeltaraLogUtils.w(TAG, "getFcmToken() firebase failed: " + task.getException());
                            return;
                        }

                        mToken = task.getResult();
                        BeltaraLogUtils.d(TAG, "getInstanceId mToken: " + mToken);
                    });
                } else {
                    BeltaraLogUtils.w(TAG, "getFcmToken(), Firebase version mismatch!");
                }
            }

            return mToken;
        } catch (Exception e) {
            BeltaraLogUtils.w(TAG, "getFcmToken() catch error: " + e.getLocalizedMessage());
        }
        return "";
    }

    public @NonNull BeltaraLruImageLoader getLruImageLoader() {
        return mLruImageLoader;
    }

    /**
     * Clearing the push-initialized flag first means the next initPush will not treat push as
     * already set up. The new token is stored before sendUser, which still needs the isUserSent
     * gate to be open.
     */
    public void pushToken(final @NonNull String token) {
        try {
            BeltaraLogUtils.d(TAG, "pushToken() called with: token = [" + token + "]");

            BeltaraPrefManager.setPushInitialized(false);
            BeltaraPrefManager.setToken(token);
            sendUser(token, 201);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onMessageReceived(final @NonNull RemoteMessage message) {
        try {
            BeltaraUtils.sentNotificationMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isBeltaraMessage(final @NonNull RemoteMessage message) {
        return BeltaraUtils.isBeltaraMessage(message);
    }

    /**
     * Renders only when a NotificationBuilder with a custom layout was given to the Builder;
     * otherwise the call does nothing. customTrack also turns on the custom layout.
     */
    public void createCustomNotification(final @Nullable RemoteViews collapsedViews, final @Nullable RemoteViews expandedViews,
                                         final @NonNull BeltaraNotificationObject notificationObject) {
        final Context context = getContext();
        final Builder.NotificationBuilder builder = getBuilder().getNotificationBuilder();
        if (context != null && builder != null && builder.isCustomLayout()) {
            new BeltaraNotificationRenderer(context).createCustomUserNotification(collapsedViews, expandedViews,
                    notificationObject);
        }
    }

    /**
     * Posts the prompt answer along with the screen from getCallingActivity.
     */
    public void notificationsPromptRequested(final int promptAnswer) {
        BeltaraRequest.getInstance().postPushRequestPermission(getCallingActivity(), promptAnswer);
    }

    /**
     * Returns the current activity's canonical class name. While the SDK's own permission activity
     * is in front, it returns the second-to-last session event instead. For example, with events
     * [Home, Permission] it returns "Home", and it returns null when fewer than two events exist.
     */
    public @Nullable String getCallingActivity() {
        String callingActivity = null;

        Activity currentActivity = mAnalyticsAppState.getCurrentActivity();
        if (currentActivity != null) {
            callingActivity = mAnalyticsAppState.getCurrentActivity().getClass().getCanonicalName();
        }

        String previousEvent = null;
        final int previousIndex = mSaveSessionEvents.size() - 2;
        if (previousIndex > -1) {
            previousEvent = mSaveSessionEvents.get(previousIndex);
        }

        if (callingActivity != null && callingActivity.equals(BeltaraPermissionActivity.class.getCanonicalName())) {
            return previousEvent;
        }

        return callingActivity;
    }

    public boolean configHasPrompts() {
        return mConfig != null && mConfig.hasPrompts();
    }

    public BeltaraAnalyticsAppState getBeltaraAnalyticsAppState() {
        return mAnalyticsAppState;
    }


    /**
     * Push setup runs with the Builder's push flag combined with the grant, so a denial runs
     * initPush with false and no token is requested. The caller's callback gets the grant result
     * after that.
     */
    public void askForPushNotifications(final boolean isSettingsFallback, final @Nullable PromptForPushNotificationPermissionCallback callback) {
        BeltaraNotificationUtils.getInstance(granted -> {
            initPush(getBuilder().mPush && granted);
            if (callback != null) {
                callback.notificationsPermission(granted);
            }
        }).askForPermission(isSettingsFallback);
    }

    /**
     * Holds the feature flags read by setBuilderFromSdk. Defaults: analytics on, push off,
     * scheduled notifications off, track-id feature off.
     */
    public static class Builder {

        private boolean mAnalytics = true;
        private boolean mPush = false;
        private boolean mScheduledNotification = false;
        private long mScheduledTime = 0L;
        @Nullable
        private NotificationBuilder mNotificationBuilder;
        private boolean mAdex = false;
        /**
         * Null until adex is called. adex() sets it to "", which makes initAdex read the manifest
         * key instead.
         */
        private String mTrackId;
        private final BeltaraHoood mBeltaraHoood;

        /**
         * Captures whatever instance exists at this moment, so the Builder cannot reach one
         * created later.
         */
        private Builder() {
            mBeltaraHoood = BeltaraHoood.getInstance();
        }

        public @NonNull Builder analytics(final boolean analytics) {
            mAnalytics = analytics;
            return this;
        }

        public @NonNull Builder push() {
            mPush = true;
            return this;
        }

        /**
         * seconds is handed unchanged to the scheduled worker when initSdk runs.
         */
        public @NonNull Builder scheduledNotification(final long seconds) {
            mScheduledTime = seconds;
            mScheduledNotification = true;
            return this;
        }
        /**
         * The title and text are written to preferences right away, before init, not when initSdk
         * runs.
         */
        public @NonNull Builder scheduledNotification(final long seconds, final @NonNull String title, final @NonNull String text) {
            BeltaraPrefManager.setCustomNotificationTexts(title, text);
            mScheduledTime = seconds;
            mScheduledNotification = true;
            return this;
        }

        public @NonNull Builder adex(final @NonNull String trackId) {
            mAdex = true;
            mTrackId = trackId;
            return this;
        }

        public @NonNull Builder adex() {
            mAdex = true;
            mTrackId = "";
            return this;
        }

        public @NonNull Builder notificationBuilder(final @NonNull NotificationBuilder notificationBuilder) {
            mNotificationBuilder = notificationBuilder;
            return this;
        }

        /**
         * Private because only remote config overrides in setBuilderFromSdk set push to false.
         */
        private void push(final boolean push) {
            mPush = push;
        }

        /**
         * Registers the callback, then answers at once with onFailure if Firebase is missing,
         * notifications are blocked or the token API is missing. It reports 201 "Success" only
         * when push is already marked initialised and the stored token equals Firebase's current
         * one; otherwise the callback is left for sendUser's post.
         */
        public @NonNull Builder setPushResponse(final @Nullable BeltaraResponseCallback pushResponse) {
            try {
                if (mBeltaraHoood != null) {
                    mBeltaraHoood.setPushCallback(pushResponse);
                }
                BeltaraLogUtils.d(TAG, "setPushResponse() Is push initialized: " + BeltaraPrefManager.isPushInitialized());

                if (!BeltaraUtils.isFirebasePresent()) {
                    if (pushResponse != null) {
                        pushResponse.onFailure(new Exception("Firebase is not present!"));
                    }
                    return this;
                }

                Context context = mBeltaraHoood != null ? mBeltaraHoood.getContext() : null;
                // A null context skips this check, because the Builder may have no instance.
                if (context != null && !BeltaraNotificationRenderer.canShowNotifications(context)) {
                    if (pushResponse != null) {
                        pushResponse.onFailure(new Exception("Can't show notifications!"));
                    }
                    return this;
                }

                if (BeltaraUtils.firebaseMessagingTokenExists()) {
                    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            BeltaraLogUtils.w(TAG, "setPushResponse firebase failed: " + task.getException());
                            if (pushResponse != null) {
                                pushResponse.onFailure(task.getException());
                            }
                            return;
                        }

                        if (BeltaraPrefManager.isPushInitialized()
                                && BeltaraPrefManager.getToken().equals(task.getResult()) && pushResponse != null) {
                            pushResponse.onResponse(201, "Success");
                        }
                    });
                } else {
                    BeltaraLogUtils.w(TAG, "setPushResponse(), Firebase version mismatch!");
                    if (pushResponse != null) {
                        pushResponse.onFailure(new Exception("Firebase version mismatch, no getToken method!"));
                    }
                }
            } catch (Exception e) {
                BeltaraLogUtils.w(TAG, "setPushResponse() catch error: " + e.getLocalizedMessage());
                if (pushResponse != null) {
                    pushResponse.onFailure(e);
                }
            }
            return this;
        }

        public void init() {
            init(null);
        }

        /**
         * Resets the config to a new, empty BeltaraConfig before each init, so the previous remote
         * settings are dropped. Without an instance this does nothing.
         */
        public void init(final @Nullable String aKey) {
            if (mBeltaraHoood != null) {
                mBeltaraHoood.mConfig = new BeltaraConfig();
                mBeltaraHoood.init(aKey);
            }
        }

        public boolean isAnalyticEnabled() {
            return mAnalytics;
        }

        public boolean isPushDisabled() {
            return !mPush;
        }

        public @Nullable NotificationBuilder getNotificationBuilder() {
            return mNotificationBuilder;
        }

        /**
         * Options for how notifications are shown. customTrack also turns on customLayout, so
         * createCustomNotification accepts it.
         */
        public static class NotificationBuilder {

            private boolean mCustomLayout = false;
            private boolean mCustomTrack = false;
            private boolean mCustomActionButtons = false;

            public @NonNull NotificationBuilder customLayout() {
                mCustomLayout = true;
                return this;
            }

            public @NonNull NotificationBuilder customTrack() {
                mCustomTrack = true;
                customLayout();
                return this;
            }

            public @NonNull NotificationBuilder customActionButtons() {
                mCustomActionButtons = true;
                return this;
            }

            public boolean isCustomLayout() {
                return mCustomLayout;
            }

            public boolean isCustomTrack() {
                return mCustomTrack;
            }

            public boolean isCustomActionButtons() {
                return mCustomActionButtons;
            }
        }
    }

    /**
     * Receives the permission result from askForPushNotifications after push setup has been
     * retried.
     */
    @FunctionalInterface
    public interface PromptForPushNotificationPermissionCallback {
        void notificationsPermission(final boolean granted);
    }

}
