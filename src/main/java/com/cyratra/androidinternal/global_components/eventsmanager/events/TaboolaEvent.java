/*
 * Base for queueable events. It holds a type string, refuses to send events that fail isValid, and
 * defines the JSON form used to persist events. This class writes the common eventType key, and
 * subclasses fill in their own fields through the extended hooks.
 */
package com.cyratra.androidinternal.global_components.eventsmanager.events;

import com.cyratra.androidinternal.global_components.network.NetworkManager;
import com.cyratra.androidinternal.utils.Logger;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TaboolaEvent extends HashMap<String, String> {
    private static final String TAG = TaboolaEvent.class.getSimpleName();

    private static final String JSON_KEY_EVENT_TYPE = "eventType";

    private String mType;

    public TaboolaEvent(String type) {
        mType = type;
    }

    public abstract void extendedSendEvent(NetworkManager networkManager, SendEventCallback sendEventCallback);

    public interface SendEventCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * An invalid event is reported through onFailure without any network call, so EventsManager
     * puts it back into the queue.
     */
    public void sendEvent(NetworkManager networkManager, SendEventCallback sendEventCallback) {
        if (!isValid()) {
            Logger.d(TAG, "Event is not valid.");
            sendEventCallback.onFailure();
            return;
        }

        extendedSendEvent(networkManager, sendEventCallback);
    }

    public abstract boolean isValid();

    public void setType(String type) {
        mType = type;
    }

    public String getType() {
        return mType;
    }


    /**
     * Returns null only for null input. If a subclass hook throws, the error is logged and this
     * partly filled event is still returned.
     */
    public TaboolaEvent fromJson(JSONObject jsonObject) {
        try {
            if (jsonObject == null) {
                Logger.e(TAG, "Cannot load TaboolaEvent from JSON, jsonObject is null.");
                return null;
            }
            setType(jsonObject.optString(JSON_KEY_EVENT_TYPE));
            extendedFromJson(jsonObject);
        } catch (Exception e) {
            Logger.e(TAG, "Exception: " + e.getLocalizedMessage());
        }
        return this;
    }

    /**
     * eventType is written first, and then the subclass may add fields or return a different
     * object. A JSONException is logged, and whatever was built so far is returned.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(JSON_KEY_EVENT_TYPE, getType());
            jsonObject = extendedToJson(jsonObject);
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        // Falls back to "{}" if the subclass returned null, so EventQueue.toString never embeds
        // "null".
        JSONObject jsonObject = this.toJson();
        return (jsonObject == null) ? "{}" : jsonObject.toString();
    }


    public abstract JSONObject extendedToJson(JSONObject jsonObject) throws JSONException;

    public abstract TaboolaEvent extendedFromJson(JSONObject jsonObject);
}
