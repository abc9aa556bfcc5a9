/*
 * Carries the session and response ids that get attached to mobile events. It is built directly or
 * parsed from a server JSON reply, and its accessors are synchronized.
 */
package com.cyratra.androidinternal.global_components.eventsmanager;

import android.text.TextUtils;

import com.cyratra.androidinternal.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionInfo {

    private static final String TAG = SessionInfo.class.getSimpleName();

    private static final String SERVER_SESSION_INFO_KEY_SESSION_ID = "session";
    private static final String SERVER_SESSION_INFO_KEY_RESPONSE_ID = "id";
    private String mSessionId;
    private String mResponseId;


    public SessionInfo(String sessionId, String responseId) {
        mSessionId = sessionId;
        mResponseId = responseId;
    }

    /**
     * Reads "session" and then "id". If parsing fails partway, the exception is logged and the
     * unread fields stay null, so isValid returns false instead of the constructor throwing.
     */
    public SessionInfo(String jsonString){
        try {
            JSONObject jsonObj = new JSONObject(jsonString);
            mSessionId = jsonObj.getString(SERVER_SESSION_INFO_KEY_SESSION_ID);
            mResponseId = jsonObj.getString(SERVER_SESSION_INFO_KEY_RESPONSE_ID);
        }catch (JSONException exception){
            Logger.e(TAG, exception.getLocalizedMessage());
        }catch (NullPointerException exception){
            Logger.e(TAG, exception.getLocalizedMessage());
        }
    }

    /**
     * Valid only when both ids are non-null and non-empty.
     */
    public synchronized boolean isValid() {
        return !TextUtils.isEmpty(mSessionId) && !TextUtils.isEmpty(mResponseId);
    }

    public synchronized String getSessionId() {
        return mSessionId;
    }

    public synchronized void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    public synchronized String getResponseId() {
        return mResponseId;
    }

    public synchronized void setResponseId(String responseId) {
        mResponseId = responseId;
    }
}
