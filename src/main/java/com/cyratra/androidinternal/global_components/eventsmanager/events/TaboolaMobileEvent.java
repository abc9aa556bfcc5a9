/*
 * Models a mobile analytics event whose payload is a string map. setData normalizes the map's
 * type, configVariant and time entries and adds device and app details. The setters stamp session
 * and publisher ids, and the event is sent by handing it to the network manager's events handler.
 * Its JSON form stores the ids, the app type and the map serialized by Blison. extendedFromJson
 * rebuilds all of these and recovers the publisher id from the map.
 */
package com.cyratra.androidinternal.global_components.eventsmanager.events;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.cyratra.android.plus.common.global_components.blison.Blison;
import com.cyratra.android.plus.common.global_components.blison.TypeToken;
import com.cyratra.androidinternal.Taboola;
import com.cyratra.androidinternal.api.HttpError;
import com.cyratra.androidinternal.api.HttpManager;
import com.cyratra.androidinternal.api.HttpResponse;
import com.cyratra.androidinternal.global_components.TaboolaContextManager;
import com.cyratra.androidinternal.global_components.advertisingid.AdvertisingIdInfo;
import com.cyratra.androidinternal.global_components.eventsmanager.EventType;
import com.cyratra.androidinternal.global_components.network.NetworkManager;
import com.cyratra.androidinternal.utils.Logger;
import com.cyratra.androidinternal.utils.SdkDetailsHelper;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TaboolaMobileEvent extends TaboolaEvent {

    private static final String TAG = TaboolaMobileEvent.class.getSimpleName();
    private static final String JSON_KEY_SESSION_ID = "sessionId";
    private static final String JSON_KEY_RESPONSE_ID = "responseId";
    private static final String JSON_KEY_API_KEY = "apiKey";
    private static final String JSON_KEY_APP_TYPE_KEY = "appType";
    private static final String JSON_KEY_DATA = "data";
    private static final String DEFAULT_APP_TYPE = "mobile";
    private static final String CONFIG_VARIANT = "configVariant";
    private static final String CONFIG_DEF_VALUE = "general_msdk";
    private static final String EVENT_TYPE = "eventType";
    private static final String TIME = "time";
    /**
     * Exclusive upper bound on the lengths of eventType and configVariant in the data. The default
     * "general_msdk" has 12 characters, so it passes.
     */
    private static final int EVENT_STR_MAX_LEN = 20;
    private final Blison mBlison = new Blison();

    private String mSessionId;
    private String mResponseId;
    private String mPublisherId;
    private String mApiKey;
    private String mAppType = DEFAULT_APP_TYPE;
    private Map<String, String> mData;




    /**
     * Passing null leaves the data unset; EventQueue relies on this, calling fromJson afterwards
     * to rebuild stored events.
     */
    public TaboolaMobileEvent(Map<String, String> data) {
        this(EventType.DEFAULT, data);
    }

    public TaboolaMobileEvent(String type, Map<String, String> data) {
        super(type);
        setData(data);
    }

    /**
     * Requires a publisher id plus non-empty eventType and configVariant entries, each shorter
     * than 20 characters. A 25-character configVariant fails here even though setData kept it.
     */
    @Override
    public boolean isValid() {
        String type = mData.get(EVENT_TYPE);
        String variant = mData.get(CONFIG_VARIANT);
        return !TextUtils.isEmpty(mPublisherId) && !TextUtils.isEmpty(type) && type.length() < EVENT_STR_MAX_LEN && !TextUtils.isEmpty(variant) && variant.length() < EVENT_STR_MAX_LEN;
    }

    @Override
    public void extendedSendEvent(NetworkManager networkManager, final SendEventCallback sendEventCallback) {
        // Any HttpResponse counts as success. Only onError reports failure, which lets
        // EventsManager put the event back in the queue.
        networkManager.getEventsManagerHandler().reportMobileEvent(new HttpManager.NetworkResponse() {
            @Override
            public void onResponse(HttpResponse response) {
                sendEventCallback.onSuccess();
            }

            @Override
            public void onError(HttpError httpError) {
                Logger.d("eventsmanager", "TaboolaMobileEvent | extendedSend()| error: " + httpError.toString());
                sendEventCallback.onFailure();
            }
        }, this);
    }

    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public void setResponseId(String responseId) {
        mResponseId = responseId;
    }

    public String getResponseId() {
        return mResponseId;
    }

    /**
     * Also copies the id into the data map under "publisher", so it travels with the payload and
     * can be restored by extendedFromJson. The data map must already be set.
     */
    public void setPublisherId(String publisherId) {
        mPublisherId = publisherId;
        mData.put("publisher", publisherId);
    }

    public String getPublisherId() {
        return mPublisherId;
    }

    public void setApiKey(String apiKey) {
        mApiKey = apiKey;
    }

    public String getApiKey() {
        return mApiKey;
    }


    public String getAppType() {
        return mAppType;
    }

    public void setAppType(String appType) {
        mAppType = appType;
    }

    public Map<String, String> getData() {
        return mData;
    }

    /**
     * The map is kept and changed in place, so the caller's map also gains the added keys.
     */
    public void setData(Map<String, String> data) {
        mData = data;
        // An event created without data is filled later from JSON
        if (data == null) {
            return;
        }
        // A Generic event takes its real type from extraParam. Type "Generic" with extraParam
        // "SummaryRender" becomes type "SummaryRender", and extraParam is removed from the data.
        if (TextUtils.equals(EventType.GENERIC, getType()) && mData.containsKey("extraParam")) {
            setType(mData.remove("extraParam"));
        }
        // Written after the extraParam swap, so the data carries the final type that isValid
        // checks.
        mData.put(EVENT_TYPE, getType());
        validateConfigVariant(data);
        validateTime(data);
        addExtraData();
    }
    public String getDataAsString() {
        return mBlison.toJson(mData);
    }

    /**
     * Adds device and app details to the event data.
     */
    private void addExtraData() {
        Context context = TaboolaContextManager.getInstance().getApplicationContext();
        AdvertisingIdInfo adIDInfo = Taboola.getTaboolaImpl().getAdvertisingIdInfo();
        // Without advertising id info, device_id is stored as an empty string.
        String adId = (adIDInfo != null) ? adIDInfo.getAdvertisingId() : "";
        mData.put("device_id", adId);
        mData.put("os_version", android.os.Build.VERSION.RELEASE);
        mData.put("os_name", "Android");
        mData.put("device_manufacturer", android.os.Build.MANUFACTURER);
        mData.put("language", Locale.getDefault().getDisplayLanguage(Locale.US));
        mData.put("device_model", SdkDetailsHelper.getDeviceName());
        // app_version and carrier are added only when an application context is available.
        if (context != null) {
            mData.put("app_version", SdkDetailsHelper.getAppVersion(context));
            mData.put("carrier", SdkDetailsHelper.getCarrier(context));
        }
        mData.put("sdk_version", "2.10.0");
    }


    /**
     * Keeps a time that Timestamp.valueOf can parse, in the form yyyy-mm-dd hh:mm:ss with optional
     * fractional seconds. A missing or unparsable value, or one that parses to epoch zero, is
     * replaced by the current time in the same form.
     */
    private void validateTime(Map<String, String> data) {
        String timeStr = data.get(TIME);
        long time = 0;
        if (!TextUtils.isEmpty(timeStr)) {
            try {
                Timestamp timestamp = Timestamp.valueOf(timeStr);
                time = timestamp.getTime();
            } catch (Exception e) {
                Logger.e(TAG, "time is not valid " + e.getMessage());
            }
        }
        if (time == 0)
            data.put(TIME, new Timestamp(System.currentTimeMillis()).toString());
    }

    /**
     * An existing configVariant is never replaced, even when it is empty or too long. It is only
     * logged, and isValid rejects the event later. A missing one gets "general_msdk".
     */
    private void validateConfigVariant(Map<String, String> data) {
        if (data.containsKey(CONFIG_VARIANT)) {
            String configVariant = data.get(CONFIG_VARIANT);
            if (TextUtils.isEmpty(configVariant) || configVariant.length() >= EVENT_STR_MAX_LEN) {
                Logger.e(TAG, "configVariant is not valid");
            }
        } else {
            data.put(CONFIG_VARIANT, CONFIG_DEF_VALUE);
        }
    }

    @Override
    public JSONObject extendedToJson(JSONObject jsonObject) throws JSONException {
        jsonObject.put(JSON_KEY_SESSION_ID, mSessionId);
        jsonObject.put(JSON_KEY_RESPONSE_ID, mResponseId);
        jsonObject.put(JSON_KEY_API_KEY, mApiKey);
        jsonObject.put(JSON_KEY_APP_TYPE_KEY, mAppType);
        // The data map is stored as the string Blison produces, so it sits as a string value
        // inside this object rather than as a nested JSON object.
        jsonObject.put(JSON_KEY_DATA, mBlison.toJson(mData));
        return jsonObject;

    }

    @Override
    public TaboolaEvent extendedFromJson(JSONObject jsonObject) {
        // optString gives "" for missing keys, so absent ids and app type come back empty rather
        // than null. The type token's Map<String, String> type lets Blison rebuild the string map
        // from the stored string.
        mSessionId = jsonObject.optString(JSON_KEY_SESSION_ID);
        mResponseId = jsonObject.optString(JSON_KEY_RESPONSE_ID);
        mApiKey = jsonObject.optString(JSON_KEY_API_KEY);
        mAppType = jsonObject.optString(JSON_KEY_APP_TYPE_KEY);
        String dataSer = jsonObject.optString(JSON_KEY_DATA);
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        this.mData = mBlison.fromJson(dataSer, type);
        // The publisher id is mirrored into the payload by setPublisherId, so restore it from there.
        mPublisherId = (mData != null) ? mData.get("publisher") : null;
        return this;
    }
}
