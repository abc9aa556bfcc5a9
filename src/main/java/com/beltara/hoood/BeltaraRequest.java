/*
 * Builds and queues the SDK's network calls: fetching the remote config, registering the user,
 * updating extra-track data, posting install, session and push-prompt activity, firing pixel
 * trackers, fetching notifications, reporting crashes and requesting ads. Each method takes an
 * endpoint from getUrl, which reads the config held by BeltaraHoood, and a JSON body from
 * BeltaraRequestObject. BeltaraCreateRequest wraps these into a Runnable, and send hands it to the
 * shared thread pool, so each call returns before any network work runs. Results arrive in
 * anonymous BeltaraResponseCallback instances, which update BeltaraPrefManager flags, forward to
 * the caller's callback, and queue or cancel a unique WorkManager job for unsent extra-track data.
 * postInstall chains into sendUserExtraTrackData once its response arrives.
 */
package com.beltara.hoood;

import android.content.Context;
import android.webkit.URLUtil;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.beltara.hoood.adex.AdRequestListener;
import com.beltara.hoood.adex.BeltaraAdex;
import com.beltara.hoood.adex.BeltaraAdexAdObject;
import com.beltara.hoood.adex.BeltaraAdexParser;
import com.beltara.hoood.push.BeltaraNotificationParser;
import com.beltara.hoood.transport.BeltaraCreateRequest;
import com.beltara.hoood.transport.BeltaraResponseCallback;
import com.beltara.hoood.transport.BeltaraThreadPool;
import com.beltara.hoood.util.BeltaraLogUtils;
import com.beltara.hoood.util.BeltaraPendingDataWorker;
import com.beltara.hoood.util.BeltaraUtils;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reached as a lazily created singleton, and it holds no per-call state besides the pool
 * reference. Callbacks from separately queued requests are therefore independent of each other.
 */
public class BeltaraRequest {

    private static final String TAG = BeltaraRequest.class.getSimpleName();

    /**
     * Created on the first getInstance call, without synchronization.
     */
    private static BeltaraRequest INSTANCE;
    /**
     * Resolved once, when the singleton is constructed, and used by every send call.
     */
    private final BeltaraThreadPool mBeltaraThreadPool = BeltaraThreadPool.getInstance();

    public static BeltaraRequest getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BeltaraRequest();
        }
        return INSTANCE;
    }

    protected BeltaraRequest() {
    }

    /**
     * Send request.
     */
    private void send(Runnable runnable) {
        // If the pool or the runnable is null, the request is dropped without notice and no
        // callback ever fires.
        if (mBeltaraThreadPool != null && runnable != null) {
            mBeltaraThreadPool.add(runnable);
        }
    }

    /**
     * Load Beltara CORE SDK remote configuration url.
     *
     * @param apiKey   pass Beltara Partners API key.
     * @param callback outer application callback.
     */
    protected void loadRemoteConfig(final String apiKey, final BeltaraResponseCallback callback) {
        BeltaraLogUtils.d(TAG, "loadRemoteConfig() called with: apiKey = [" + apiKey + "]");
        // The URL is the configured base followed by the key and ".json". For example, base "B/"
        // and key "k1" give "B/k1.json". Without a config, getUrl returns "", which leaves just
        // "k1.json".
        String url = getUrl(BeltaraConfig.Type.CONFIG_URL) + apiKey + ".json";
        // Derived by BeltaraUtils from the last stored fetch time, and passed to get together with
        // the URL.
        String ifModifiedSince = BeltaraUtils.getRemoteConfigModifiedFetchTime(BeltaraPrefManager.getRemoteConfigFetchTime());
        send(BeltaraCreateRequest.getInstance().get(url, ifModifiedSince, true, callback));
    }

    /**
     * Send POST request to register User.
     *
     * @param token  pass token for push notification.
     * @param action request code.
     */
    protected void postUser(final String token, final int action, final BeltaraResponseCallback beltaraResponseCallback) {
        // Two requests are queued, a registration to USERS_URL and an activity record to
        // ACTIVITY_URL. Each body comes from its own getJsonUser call, and each call reads and
        // then resets the session counter. So if the counter is 3, only the first body carries ns
        // 3. Only the first request reports back to the caller's callback.
        BeltaraLogUtils.d(TAG, "postUser() called with: token = [" + token + "]");
        // users request
        send(BeltaraCreateRequest.getInstance().post(
                getUrl(BeltaraConfig.Type.USERS_URL),
                BeltaraRequestObject.getInstance().getJsonUser(token, action), new BeltaraResponseCallback() {
                    @Override
                    public void onFailure(Exception exception) {
                        // Marks the user as sent even when the request failed, so a failure does
                        // not leave registration pending in BeltaraHoood.
                        BeltaraHoood.getInstance().setUserSent();
                        BeltaraLogUtils.e(TAG, "User onFailure(): " + exception);
                        if (beltaraResponseCallback != null) {
                            beltaraResponseCallback.onFailure(exception);
                        }
                        exception.printStackTrace();
                    }

                    @Override
                    public void onResponse(int code, String response) {
                        BeltaraLogUtils.i(TAG, "User response code: " + code + ", response: " + response);
                        // The flag is stored on every response, not only on success. For example,
                        // 204 stores true and 304 stores false.
                        BeltaraPrefManager.setPushInitialized(code >= 200 && code < 300);
                        if (beltaraResponseCallback != null) {
                            beltaraResponseCallback.onResponse(code, response);
                            // The push callback on BeltaraHoood is cleared only after a
                            // caller-supplied callback has received the response. When no callback
                            // was passed, it is left as it is.
                            BeltaraHoood.getInstance().setPushCallback(null);
                        }
                    }
                }));

        // users activity POST request
        send(BeltaraCreateRequest.getInstance().post(
                getUrl(BeltaraConfig.Type.ACTIVITY_URL),
                BeltaraRequestObject.getInstance().getJsonUser(token, action), new BeltaraResponseCallback() {
                    @Override
                    public void onFailure(Exception exception) {
                        // A failed activity post is only logged and is not retried.
                        BeltaraLogUtils.e(TAG, "User activity onFailure(): " + exception);
                    }

                    @Override
                    public void onResponse(int code, String response) {
                        BeltaraLogUtils.i(TAG, "User activity response code: " + code + ", response: " + response);
                    }
                }));
    }

    /**
     * The request to change extra_track.
     *
     * @param token     pass token for push notification.
     * @param trackData pass extra track data to send.
     */
    protected void patchUserExtraTrack(final String token, final JSONObject trackData,
                                       final BeltaraResponseCallback beltaraResponseCallback) {
        BeltaraLogUtils.d(TAG, "patchUserExtraTrack() called with: token = [" + token + "], trackData = [" + trackData + "]");
        // if tracker map did not change -> don't send request
        boolean isTrackerRequestSent = trackData.toString().equals(BeltaraPrefManager.getTrackerMap())
                && BeltaraPrefManager.getTrackerSuccess();
        if (isTrackerRequestSent) {
            return;
        }
        // The map is stored before the request goes out. Later getJsonUser bodies and
        // sendUserExtraTrackData then see the newest data even if this request fails.
        BeltaraPrefManager.setTrackerMap(trackData.toString());

        // Captured now so that both callbacks can reach WorkManager.
        final Context context = BeltaraHoood.getInstance().getContext();
        send(BeltaraCreateRequest.getInstance().put(
                getUrl(BeltaraConfig.Type.USERS_URL),
                BeltaraRequestObject.getInstance().getJsonUserExtraTrack(trackData), new BeltaraResponseCallback() {
                    @Override
                    public void onFailure(Exception exception) {
                        BeltaraLogUtils.e(TAG, "Patch user extra track onFailure(): " + exception);
                        // Clearing the success flag keeps the duplicate check from skipping the
                        // next send of the same map.
                        BeltaraPrefManager.setTrackerSuccess(false);
                        exception.printStackTrace();
                        if (beltaraResponseCallback != null) {
                            beltaraResponseCallback.onFailure(exception);
                        }
                        enqueueDataWorker(context);
                    }

                    @Override
                    public void onResponse(int code, String response) {
                        BeltaraLogUtils.i(TAG, "Patch user extra track response code: " + code + ", response: " + response);
                        // Only a 2xx status is treated as success and cancels the pending worker.
                        // Any other status queues the worker to resend the data.
                        boolean isSuccess = code >= 200 && code < 300;
                        // For example, 201 stores true and cancels the worker, while 500 stores
                        // false and queues it again.
                        BeltaraPrefManager.setTrackerSuccess(isSuccess);
                        if (beltaraResponseCallback != null) {
                            beltaraResponseCallback.onResponse(code, response);
                        }
                        if (isSuccess) {
                            cancelDataWorker(context);
                        } else {
                            enqueueDataWorker(context);
                        }
                    }
                }));
    }

    /**
     * Post install code request.
     */
    protected void postInstall() {
        // Takes no arguments; the body is the basic JSON with request code 200.
        BeltaraLogUtils.d(TAG, "postInstall()");
        send(BeltaraCreateRequest.getInstance().post(
                getUrl(BeltaraConfig.Type.ACTIVITY_URL),
                BeltaraRequestObject.getInstance().getJsonCodeInstall(), new BeltaraResponseCallback() {
                    @Override
                    public void onFailure(Exception exception) {
                        BeltaraLogUtils.e(TAG, "Activity onFailure(): " + exception);
                        exception.printStackTrace();
                    }

                    @Override
                    public void onResponse(int code, String response) {
                        BeltaraLogUtils.i(TAG, "Activity response code: " + code + ", response: " + response);
                        // The first-launch mark is set on any response code but never on failure.
                        // After it, any stored extra-track data is pushed.
                        BeltaraPrefManager.setAppFirstLaunch();
                        sendUserExtraTrackData();
                    }
                }));
    }

    /**
     * Does nothing when the stored map is missing, unparsable or empty. patchUserExtraTrack
     * compares against this same stored text, so a request results mostly when the last send did
     * not succeed.
     */
    public void sendUserExtraTrackData() {
        JSONObject trackerData = BeltaraUtils.createJsonObject(BeltaraPrefManager.getTrackerMap());
        if (trackerData != null && trackerData.length() > 0) {
            patchUserExtraTrack(BeltaraPrefManager.getToken(), trackerData, null);
        }
    }

    /**
     * Fire a pixel request.
     *
     * @param tracker pass the url to fire a pixel.
     */
    public void getTracker(final String tracker) {
        // Unlike the two-argument overload, this one does no URL validation and always uses its
        // own logging callback.
        BeltaraLogUtils.d(TAG, "getTracker() called with: tracker = [" + tracker + "]");
        send(BeltaraCreateRequest.getInstance().get(tracker, "", false, new BeltaraResponseCallback() {
            @Override
            public void onFailure(Exception exception) {
                BeltaraLogUtils.e(TAG, "Tracker onFailure(): " + exception);
                exception.printStackTrace();
            }

            @Override
            public void onResponse(int code, String response) {
                BeltaraLogUtils.i(TAG, "Tracker response code: " + code + ", response: " + response);
            }
        }));
    }

    /**
     * Fire a pixel request.
     *
     * @param tracker pass the url to fire a pixel.
     */
    public void getTracker(final String tracker, final BeltaraResponseCallback beltaraResponseCallback) {
        BeltaraLogUtils.d(TAG, "getTracker() called with: tracker = [" + tracker + "]");
        try {
            // A null, empty or invalid tracker is skipped without calling beltaraResponseCallback,
            // so the caller gets no failure notice in that case.
            if (tracker != null && tracker.length() > 0 && URLUtil.isValidUrl(tracker)) {
                BeltaraLogUtils.d(TAG, "getTracker(): Tracker is valid!");
                send(BeltaraCreateRequest.getInstance().get(tracker, "", false, beltaraResponseCallback));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fire a notification request.
     *
     * @param url                   create an url for notification request.
     * @param isRepeatTaskFromUrlOC true - the request url is passed to the parser, false - an empty url is passed.
     * @param json                  fallback notification data parsed when no usable response is received.
     */
    public void getNotification(final String url, final boolean isRepeatTaskFromUrlOC, final JSONObject json) {
        // A null URL returns at once, without the fallback parse of json.
        if (url == null) return;
        // Parameters are appended with '&', so url must already contain a query string. For
        // example, "base?id=1" becomes "base?id=1&_sdkver=26.1.9&_mobile=android".
        final String notificationUrl = url + "&_sdkver=" + BeltaraRequestObject.SDK_VERSION + "&_mobile=android";
        BeltaraLogUtils.d(TAG, "getNotification() called with: url = [" + notificationUrl + "]");
        // A single parser is built before the request and shared by both callbacks.
        final BeltaraNotificationParser beltaraNotificationParser =
                new BeltaraNotificationParser(BeltaraHoood.getInstance().getContext());
        send(BeltaraCreateRequest.getInstance().get(notificationUrl, "", true, new BeltaraResponseCallback() {
            @Override
            public void onFailure(Exception exception) {
                BeltaraLogUtils.e(TAG, "Notification onFailure(): " + exception);
                // On transport failure, the caller's json is parsed in place of a response. If
                // json is null, nothing is shown.
                if (json != null) {
                    beltaraNotificationParser.parse("n", json);
                }
            }

            @Override
            public void onResponse(int code, String response) {
                try {
                    // The status code is never checked. Any non-empty body goes to
                    // parseMultiMessage, and a non-JSON body lands in the JSONException branch.
                    if (response.isEmpty()) {
                        if (json != null) {
                            beltaraNotificationParser.parse("n", json);
                        }
                    } else {
                        JSONObject jsonResp = new JSONObject(response);
                        // The full notification URL reaches the parser only when
                        // isRepeatTaskFromUrlOC is true; otherwise an empty string is passed.
                        beltaraNotificationParser.parseMultiMessage(jsonResp, isRepeatTaskFromUrlOC ? notificationUrl : "");
                    }
                } catch (JSONException exception) {
                    BeltaraLogUtils.e(TAG, "JSONException: " + exception.getMessage());
                    // A parse error is reported as a crash with the method name as info, then
                    // handled by the same json fallback.
                    postCrash(exception.toString(), "getNotification()");
                    if (json != null) {
                        beltaraNotificationParser.parse("n", json);
                    }
                } catch (Exception e) {
                    // Any other exception thrown while parsing takes the same route: a crash
                    // report, then the json fallback.
                    postCrash(e.toString(), "getNotification()");
                    if (json != null) {
                        beltaraNotificationParser.parse("n", json);
                    }
                }
            }
        }));
    }

    /**
     * Send crash request.
     *
     * @param crash crash stack trace.
     * @param info  info.
     */
    public void postCrash(final String crash, final String info) {
        // Builds its body through getJsonCrash, which leaves out session, partner and vt data. A
        // failed crash post is only logged.
        BeltaraLogUtils.d(TAG, "postCrash() called with: [" + info + ": " + crash + "]");
        send(BeltaraCreateRequest.getInstance().post(
                getUrl(BeltaraConfig.Type.CRASH_URL),
                BeltaraRequestObject.getInstance().getJsonCrash(crash, info)
                , new BeltaraResponseCallback() {
                    @Override
                    public void onFailure(Exception exception) {
                        BeltaraLogUtils.e(TAG, "Crash onFailure(): " + exception);
                        exception.printStackTrace();
                    }

                    @Override
                    public void onResponse(int code, String response) {
                        BeltaraLogUtils.i(TAG, "Crash response code: " + code + ", response: " + response);
                    }
                }));
    }

    /**
     * Get Beltara adex ad.
     */
    public void getAdexAd(final String beltaraAdSpaceId, int width, int height, final AdRequestListener adexRequestListener) {

        // The context supplies the display size and package name used in the ad URL.
        final Context context = BeltaraHoood.getInstance().getContext();
        String url = getAdUrl(context, beltaraAdSpaceId, width, height);

        send(BeltaraCreateRequest.getInstance().get(url, "", true, new BeltaraResponseCallback() {
            @Override
            public void onFailure(Exception exception) {
                BeltaraLogUtils.e(TAG, "onFailure:\n", exception);
                // inform application about error
                adexRequestListener.onRequestFail();
            }

            @Override
            public void onResponse(int code, String response) {
                // Only exactly 200 counts as success. A 201 or 204 fails the request even when it
                // has a body.
                if (code != HttpURLConnection.HTTP_OK || response.isEmpty()) {
                    adexRequestListener.onRequestFail();
                    BeltaraLogUtils.e(TAG, "Wrong response code or response is empty!");
                    return;
                }

                BeltaraLogUtils.i(TAG, "Response: " + response);

                try {
                    BeltaraAdex beltaraAdex = new BeltaraAdexParser().parseAdexResponse(response);
                    // CPM trackers fire once per successfully parsed response, before the listener
                    // is told. CPV and CPC trackers are left to callers through getAdTrackers.
                    getAdTrackers(BeltaraAdexAdObject.TrackerType.CPM, beltaraAdex);
                    // inform application about completed ad request
                    adexRequestListener.onRequestSuccess(beltaraAdex);
                } catch (JSONException | IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    adexRequestListener.onRequestFail();
                }
            }
        }));
    }

    private String getAdUrl(Context context, String beltaraAdSpaceId, int width, int height) {
        // For example, width 320 and height 50 give "320x50", which is used for both awh and ad.
        String size = width + "x" + height;
        // The display width and height are used for both sr and sa. rt is the current time in
        // milliseconds, so no two URLs are identical.
        String screenSize = String.valueOf(BeltaraUtils.getDisplayWidth(context)) + "x" + String.valueOf(BeltaraUtils.getDisplayHeight(context));
        // The map is a HashMap, so the order of these parameters in the URL is not fixed.
        Map<String, Object> map = new HashMap<>();
        map.put("sr", screenSize);
        map.put("sa", screenSize);
        map.put("rt", System.currentTimeMillis());
        map.put("ar", "fpagc");
        map.put("as", beltaraAdSpaceId);
        map.put("awh", size);
        map.put("ad", size);
        map.put("out", "json");
        return buildUrl(context, map);
    }

    /**
     * Builds the fixed base, then the zone track id as a path segment, then page set to the
     * package name, then every map entry. Each key and value is URL-encoded as UTF-8. For example,
     * the value "a b" becomes "a+b".
     */
    private String buildUrl(Context context, Map<String, Object> map) {
        String queryParams;
        StringBuilder link = new StringBuilder();
        try {
            link.append("https://feed.ocmxr.com/v1/display/");
            link.append(URLEncoder.encode(BeltaraPrefManager.getZoneTrackId(), "UTF-8"));
            link.append("?");
            link.append(URLEncoder.encode("page", "UTF-8"));
            link.append("=");
            link.append(URLEncoder.encode(BeltaraUtils.getAppPackageName(context), "UTF-8"));

            for (Map.Entry<String, Object> entry : map.entrySet()) {
                link.append("&");
                link.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                link.append('=');
                link.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            queryParams = String.valueOf(link);
        } catch (Exception e) {
            e.printStackTrace();
            queryParams = String.valueOf(link);
            BeltaraLogUtils.e(TAG, "Error buildQueryParams.");
        }

        return queryParams;
    }

    /**
     * Get the Beltara adex ad trackers.
     */
    public void getAdTrackers(BeltaraAdexAdObject.TrackerType trackerType, BeltaraAdex beltaraAdex) {
        // A null ad object only logs a warning. Otherwise the first ad is used, and an empty ad
        // list throws to the caller.
        if (beltaraAdex == null) {
            BeltaraLogUtils.w(TAG, "getAdTrackers() called with: trackerType = [" + trackerType + "], beltaraAdex object is null!");
            return;
        }
        switch (trackerType) {
            case CPV:
                getAdTracker(beltaraAdex.getBeltaraAds().get(0).getBeltaraAdObject().getCpvTrackers());
                break;
            case CPC:
                getAdTracker(beltaraAdex.getBeltaraAds().get(0).getBeltaraAdObject().getCpcTrackers());
                break;
            case CPM:
                getAdTracker(beltaraAdex.getBeltaraAds().get(0).getBeltaraAdObject().getCpmTrackers());
                break;
        }
    }

    /**
     * Each tracker URL becomes its own queued GET with a null callback. An empty list sends
     * nothing.
     */
    private void getAdTracker(ArrayList<String> trackers) {
        for (String tracker : trackers) {
            send(BeltaraCreateRequest.getInstance().get(tracker, "", false, null));
        }
    }

    protected void postSessionEvent(String eventName, String eventValue) {
        // postSessionEvent is the only method in this class that checks the analytics switch.
        if (BeltaraHoood.getInstance().isAnalyticDisabled()) {
            // method will be skipped if analytic is disabled
            BeltaraLogUtils.w(TAG, "postSessionEvent() called with: event = [" + eventName + ", " + eventValue + "], " +
                    "but Beltara Hoood Analytic is disabled. Please, enable analytic to send session events.");
            return;
        }

        send(BeltaraCreateRequest.getInstance().post(
                getUrl(BeltaraConfig.Type.ACTIVITY_URL),
                BeltaraRequestObject.getInstance().getJsonSession(eventName, eventValue), new BeltaraResponseCallback() {
                    @Override
                    public void onFailure(Exception exception) {
                        BeltaraLogUtils.i(TAG, "Session onFailure(): " + exception);
                    }

                    @Override
                    public void onResponse(int code, String response) {
                        BeltaraLogUtils.i(TAG, "session response code: " + code + ", response: " + response);
                    }
                }));
    }

    /**
     * code becomes the request code in the body, and pushLink becomes its "dl" field. The
     * onResponse parameter named code below is the HTTP status and hides this argument.
     */
    protected void postPushRequestPermission(String pushLink, int code) {
        send(BeltaraCreateRequest.getInstance().post(
                getUrl(BeltaraConfig.Type.ACTIVITY_URL),
                BeltaraRequestObject.getInstance().getJsonPushPrompt(pushLink, code), new BeltaraResponseCallback() {
                    @Override
                    public void onFailure(Exception exception) {
                        BeltaraLogUtils.i(TAG, "postPushRequestPermission onFailure(): " + exception);
                    }

                    @Override
                    public void onResponse(int code, String response) {
                        BeltaraLogUtils.i(TAG, "postPushRequestPermission response code: " + code + ", response: " + response);
                    }
                }));
    }

    /**
     * Get url for different request types.
     *
     * @param type select request type to get url.
     * @return string url.
     */
    private static String getUrl(BeltaraConfig.Type type) {
        // With no config loaded, every endpoint resolves to an empty string.
        BeltaraConfig beltaraConfig = BeltaraHoood.getInstance().getConfig();
        return beltaraConfig != null ? beltaraConfig.getUrl(type) : "";
    }

    private void enqueueDataWorker(Context context) {
        // The job runs only with a connected network. The unique name and REPLACE mean repeated
        // failures leave a single pending job, each new enqueue replacing the previous one.
        Constraints workConstraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(BeltaraPendingDataWorker.class)
                .setConstraints(workConstraints)
                .build();
        WorkManager.getInstance(context)
                .enqueueUniqueWork("beltara_data_worker", ExistingWorkPolicy.REPLACE, oneTimeWorkRequest);
    }

    private void cancelDataWorker(Context context) {
        // Targets the same unique name that enqueueDataWorker uses, so a 2xx response cancels any
        // job queued by earlier failures.
        WorkManager workManager = WorkManager.getInstance(context.getApplicationContext());
        workManager.cancelUniqueWork("beltara_data_worker");
    }
}
