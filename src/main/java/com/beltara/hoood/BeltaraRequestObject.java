package com.beltara.hoood;

import android.content.Context;
import android.os.Build;

import com.beltara.hoood.util.BeltaraUtils;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class BeltaraRequestObject {

    /**
     * Lazily created without locking. The context is captured when the instance is built, so
     * BeltaraHoood must already hold a context at that point.
     */
    private static BeltaraRequestObject INSTANCE;

    public static final String SDK_VERSION = "26.1.9";
    private Context mContext;

    public static BeltaraRequestObject getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BeltaraRequestObject();
        }
        return INSTANCE;
    }

    protected BeltaraRequestObject() {
        mContext = BeltaraHoood.getInstance().getContext();
    }

    /**
     * Create a JSON object that contains the token.
     *
     * @param token  pass token for push notification.
     * @param action request code.
     * @return created JSON object.
     */
    protected JSONObject getJsonUser(String token, int action) {
        JSONObject jsonObject = new JSONObject();
        try {
            getBasicJson(jsonObject, action);
            // The stored extra-track map is attached under "e" only when it parses to a non-empty
            // object.
            setJsonExtraData(jsonObject, BeltaraUtils.createJsonObject(BeltaraPrefManager.getTrackerMap()));
            jsonObject.put("token", token);
        } catch (Exception e) {
            e.printStackTrace();
            // A build failure is reported as a crash, and the partly filled object is still
            // returned and sent.
            BeltaraRequest.getInstance().postCrash(e.toString(), "getJsonUser()");
        }
        return jsonObject;
    }

    /**
     * Create a JSON object that contains custom extra_track data.
     *
     * @param jsonData pass extra track data.
     * @return created JSON object.
     */
    protected JSONObject getJsonUserExtraTrack(JSONObject jsonData) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Extra-track updates always use code 215, whatever the caller's action.
            getBasicJson(jsonObject, 215);
            setJsonExtraData(jsonObject, jsonData);
        } catch (Exception e) {
            e.printStackTrace();
            BeltaraRequest.getInstance().postCrash(e.toString(), "getJsonUserExtraTrack()");
        }
        return jsonObject;
    }

    protected JSONObject getJsonPushPrompt(String deepLink, int action) {
        JSONObject jsonObject = new JSONObject();
        try {
            getBasicJson(jsonObject, action);
            jsonObject.put("dl", deepLink);
        } catch (Exception e) {
            e.printStackTrace();
            BeltaraRequest.getInstance().postCrash(e.toString(), "getJsonPushPrompt()");
        }
        return jsonObject;
    }

    /**
     * Create a JSON object that contains crash data.
     *
     * @param crash crash stack trace.
     * @param info  info.
     * @return created JSON object.
     */
    protected JSONObject getJsonCrash(String crash, String info) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Skips the session and visitor fields, so crash payloads do not reset the session
            // counter. A failure here calls postCrash again and can recurse.
            setJsonData(jsonObject);
            setJsonUtm(jsonObject);
            jsonObject.put("msg", info);
            jsonObject.put("st", crash);
            // Crash payloads always carry code 690 and have no "rid" field.
            jsonObject.put("code", 690);
        } catch (Exception e) {
            e.printStackTrace();
            BeltaraRequest.getInstance().postCrash(e.toString(), "getJsonCrash()");
        }
        return jsonObject;
    }

    /**
     * Create a JSON object that contains install code 200.
     *
     * @return created JSON object.
     */
    protected JSONObject getJsonCodeInstall() {
        JSONObject jsonObject = new JSONObject();
        try {
            getBasicJson(jsonObject, 200);
        } catch (Exception e) {
            e.printStackTrace();
            BeltaraRequest.getInstance().postCrash(e.toString(), "getJsonCodeInstall()");
        }
        return jsonObject;
    }

    /**
     * Create a JSON object that contains a session event.
     *
     * @param eventName  pass event name.
     * @param eventValue pass event value.
     * @return created JSON object.
     */
    protected JSONObject getJsonSession(String eventName, String eventValue) {
        JSONObject jsonObject = new JSONObject();
        try {
            getBasicJson(jsonObject, 205);
            jsonObject.put("dl", eventName);
            jsonObject.put("dr", eventValue);
        } catch (Exception e) {
            e.printStackTrace();
            BeltaraRequest.getInstance().postCrash(e.toString(), "getJsonSession()");
        }
        return jsonObject;
    }

    /**
     * Get a basic JSON object for every requests.
     *
     * @param jsonObject JSON object.
     * @param code       request code.
     * @throws JSONException if a value cannot be put.
     */
    public void getBasicJson(JSONObject jsonObject, int code) throws JSONException {
        setJsonData(jsonObject);
        setJsonUtm(jsonObject);
        setJsonSession(jsonObject);
        setJsonPartnerData(jsonObject);
        setJsonVT(jsonObject);
        // "rid" and "code" are written last, so they override any value of the same name set by
        // the helpers above.
        jsonObject.put("rid", BeltaraPrefManager.getCustomerUserId());
        jsonObject.put("code", code);
    }

    private void setJsonData(JSONObject jsonObject) throws JSONException {
        JSONObject jsonData = new JSONObject();
        jsonData.put("t", "mobile");
        jsonData.put("app", BeltaraUtils.getAppPackageName(mContext));
        jsonData.put("app_ver", BeltaraUtils.getAppVersion(mContext));
        jsonData.put("ver", SDK_VERSION);
        jsonData.put("os", "android");
        jsonData.put("mfg", Build.MANUFACTURER);
        jsonData.put("model", Build.MODEL);
        // The timestamp is in seconds, while the ad URL's "rt" is in milliseconds.
        jsonData.put("ts_current", System.currentTimeMillis() / 1000);
        jsonData.put("lang", Locale.getDefault().getLanguage());
        // "vp" holds the display size and "sr" holds the real size, which can differ, for example
        // because of system bars.
        jsonData.put("vp", BeltaraUtils.getDisplayWidth(mContext) + "x" + BeltaraUtils.getDisplayHeight(mContext));
        jsonData.put("sr", BeltaraUtils.getRealWidth(mContext) + "x" + BeltaraUtils.getRealHeight(mContext));
        jsonData.put("z", BeltaraUtils.getTimeZoneOffset());
        jsonData.put("tmz", TimeZone.getDefault().getDisplayName());
        jsonObject.put("ua", jsonData);
    }

    private void setJsonExtraData(JSONObject jsonObject, JSONObject jsonExtras) throws JSONException {
        if (jsonExtras != null && jsonExtras.length() > 0) {
            jsonObject.put("e", jsonExtras);
        }
    }

    private void setJsonPartnerData(JSONObject jsonObject) throws JSONException {
        JSONObject jsonData = new JSONObject();
        jsonData.put("partner_key_id", BeltaraPrefManager.getPartnerKeyId());
        jsonObject.put("r", jsonData);
    }

    private void setJsonVT(JSONObject jsonObject) throws JSONException {
        String clientId = BeltaraPrefManager.getSessionClientId();
        // The visitor token is the client id up to its first dot. An id with no dot gives indexOf
        // -1, and substring then throws.
        jsonObject.put("vt", clientId.substring(0, clientId.indexOf(".")));
    }

    private void setJsonUtm(JSONObject jsonObject) throws JSONException {
        JSONObject jsonUtm;
        // An empty stored string means no UTM data, so an empty object is used instead of parsing.
        if (BeltaraPrefManager.getUtmObject().equals("")) {
            jsonUtm = new JSONObject();
        } else {
            jsonUtm = new JSONObject(BeltaraPrefManager.getUtmObject());
        }
        jsonUtm.put("utm_ht", BeltaraPrefManager.getUtm());
        jsonObject.put("u", jsonUtm);
    }

    private void setJsonSession(JSONObject jsonObject) throws JSONException {
        // On a new day, BeltaraHoood resets the session events before the counters are read.
        if (!BeltaraUtils.isCurrentDay()) {
            BeltaraHoood.getInstance().setSessionEvents();
        }
        JSONObject jsonSession = new JSONObject();
        jsonSession.put("ns", BeltaraPrefManager.getSessionCounter());
        // The counter is read and then reset, so each built payload reports only the sessions
        // since the previous one. Building a payload that is never sent loses that count.
        BeltaraPrefManager.resetSessionCounter();
        jsonSession.put("sid", String.valueOf(BeltaraHoood.getInstance().getSessionCurrentId()));
        jsonSession.put("scn", BeltaraHoood.getInstance().getSessionEventCounter());
        jsonSession.put("cid", BeltaraPrefManager.getSessionClientId());
        jsonObject.put("cs", jsonSession);
    }

    public String getJSJson(String jsonData) {
        try {
            JSONObject json = new JSONObject();
            setJsonData(json);
            setJsonUtm(json);
            setJsonSession(json);
            setJsonPartnerData(json);
            setJsonVT(json);
            json.put("rid", BeltaraPrefManager.getCustomerUserId());
            json.put("dl", jsonData);
            // Any failure returns an empty string instead of throwing, so callers must handle "".
            return json.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
