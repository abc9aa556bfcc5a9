/*
 * Turns a push payload into BeltaraNotificationObject instances and sends them to
 * BeltaraNotificationRenderer and to BeltaraUtils broadcasts. parseRemoteMessage reads the
 * "notification" JSON string from the data map and picks parse by its "e" or "n" key; it falls
 * back to sendCustomMessageReceived when that entry or both keys are absent, or when an exception
 * reaches its catch. parseMultiMessage handles a "p" array as one notification, several stacked
 * ones, or one combined notification. Both paths meet in createNotificationObject, which fires the
 * "v" view tracker and fills objects from the payload. Custom data from "c" and the last issued
 * notification id are static, so every parser instance shares them.
 */
package com.beltara.hoood.push;

import android.content.Context;
import android.os.SystemClock;
import android.webkit.URLUtil;

import com.google.firebase.messaging.RemoteMessage;
import com.beltara.hoood.BeltaraHoood;
import com.beltara.hoood.BeltaraRequest;
import com.beltara.hoood.push.notifications.BeltaraNotificationObject;
import com.beltara.hoood.push.notifications.BeltaraNotificationRenderer;
import com.beltara.hoood.util.BeltaraLogUtils;
import com.beltara.hoood.util.BeltaraUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class parses a {@link RemoteMessage} payload into notification objects and renders them
 */
public class BeltaraNotificationParser {
    public static final String TAG = "BeltaraNotificationParser";

    private final Context mContext;
    /**
     * A "c" value stored by one parser instance is picked up by whichever instance next builds an
     * object; it starts empty and is emptied again after each use.
     */
    private static String mCustomData = "";
    /**
     * Starts at 0 in a new process and is shared by all instances, so ids keep rising across
     * parsers.
     */
    private static int mLastNotificationId;

    public BeltaraNotificationParser(Context context) {
        mContext = context;
    }

    public void parseRemoteMessage(RemoteMessage remoteMessage) {
        try {
            // getData() is a string map, so the nested "notification" payload arrives as a JSON
            // string and has to be parsed a second time below.
            JSONObject jsonMessageObject = new JSONObject(remoteMessage.getData());

            if (jsonMessageObject.has("notification")) {
                JSONObject jsonObject = new JSONObject(jsonMessageObject.getString("notification"));
                BeltaraLogUtils.d(TAG, "parseRemoteMessage() JSON: " + jsonObject);

                // The custom data is broadcast immediately and also kept in mCustomData, so the
                // next notification object built carries it.
                if (jsonObject.has("c")) {
                    mCustomData = jsonObject.getString("c");
                    BeltaraUtils.sendBeltaraCustomAction(BeltaraHoood.getInstance().getContext(), mCustomData);
                }

                // "e" wins when both keys exist; a payload with neither is treated as a custom
                // message, the same as one with no "notification" entry.
                if (jsonObject.has("e")) parse("e", jsonObject);
                else if (jsonObject.has("n")) parse("n", jsonObject);
                else BeltaraUtils.sendCustomMessageReceived(mContext, remoteMessage);
            } else {
                BeltaraUtils.sendCustomMessageReceived(mContext, remoteMessage);
            }
        } catch (Exception e) {
            // Malformed JSON and other failures are posted as crashes, and the raw message is
            // still delivered as a custom message instead of being dropped.
            BeltaraRequest.getInstance().postCrash(e.getMessage(), "parseRemoteMessage()");
            BeltaraUtils.sendCustomMessageReceived(mContext, remoteMessage);
        }
    }

    /**
     * startTime becomes each object's repeat-on-click value; JSON errors while reading the array
     * propagate to the caller.
     */
    public void parseMultiMessage(JSONObject jsonObject, String startTime) throws Exception {
        BeltaraLogUtils.d(TAG, "parseMultiMessage() called with: jsonObject = [" + jsonObject + "]");

        // A missing "p" array ends the call without rendering or broadcasting anything.
        if (!jsonObject.has("p")) {
            BeltaraLogUtils.e("JSON doesn't have ['p'] object!");
            return;
        }


        JSONArray multiMessageArray = jsonObject.getJSONArray("p");
        int multiMessageArraySize = multiMessageArray.length();
        if (multiMessageArraySize == 0) {
            BeltaraLogUtils.e(TAG, "parseMultiMessage: Empty notification objects array! Not rendering notifications.");
            return;
        }

        // Parse them individually one-by-one
        if (multiMessageArraySize == 1) {
            BeltaraNotificationObject notificationObject = createNotificationObject("p", multiMessageArray.getJSONObject(0), startTime);
            new BeltaraNotificationRenderer(mContext).renderSingleNotification(notificationObject, false);
            BeltaraUtils.sendBeltaraMessageReceived(BeltaraHoood.getInstance().getContext(), notificationObject);
            return;
        }

        // Parse stacked messages
        if (jsonObject.has("s")) {
            for (int messageIndex = 0; messageIndex < multiMessageArray.length(); messageIndex++) {
                BeltaraNotificationObject notificationObject = createNotificationObject("p", multiMessageArray.getJSONObject(messageIndex), startTime);
                new BeltaraNotificationRenderer(mContext).renderSingleNotification(notificationObject, true);
                BeltaraUtils.sendBeltaraMessageReceived(BeltaraHoood.getInstance().getContext(), notificationObject);
            }
            return;
        }

        // Parse them all in a single notification
        ArrayList<BeltaraNotificationObject> notificationObjects = new ArrayList<>();

        for (int messageIndex = 0; messageIndex < multiMessageArray.length(); messageIndex++) {
            notificationObjects.add(createNotificationObject("p", multiMessageArray.getJSONObject(messageIndex), startTime));
        }

        new BeltaraNotificationRenderer(mContext).createMultiMessageNotification(
                notificationObjects, notificationObjects.get(0), multiMessageArray.length());
        BeltaraUtils.sendBeltaraMultiMessageReceived(mContext, notificationObjects);
    }

    /**
     * For "e" the object builder starts a server request and returns null, so only type "n"
     * reaches the renderer here.
     */
    public void parse(String type, JSONObject jsonObject) {
        BeltaraLogUtils.d("parse() called with: type = [" + type + "], jsonObject = [" + jsonObject + "]");

        // Objects built through this path get an empty repeat-on-click value.
        BeltaraNotificationObject notificationObject = createNotificationObject(type, jsonObject, "");
        if (notificationObject != null) {
            BeltaraLogUtils.i(TAG, "BeltaraNotificationObject is not NULL.");
            if (type.equals("n"))
                new BeltaraNotificationRenderer(mContext).renderSingleNotification(notificationObject, false);
        }
    }

    /**
     * The view tracker fires first for every type. "e" calls BeltaraRequest.getNotification and
     * returns null; "n" uses imp key "t", title "title" and body "n", then broadcasts; "p" uses
     * imp keys "p" and "i", title "t" and body "o", and leaves broadcasting to the caller. An
     * unknown type or any exception yields null, and exceptions are also posted as crashes.
     */
    private BeltaraNotificationObject createNotificationObject(String type, JSONObject json, String startTime) {
        BeltaraLogUtils.d(TAG, "createNotificationObject() json type: [" + type + "], Json object: " + json + "], repeat on click: [" + startTime + "]");

        try {
            viewTracker(json);
            switch (type) {
                case "e":
                    if (json.has("e")) {
                        boolean adex = false;
                        // "adex" defaults to false; the whole JSON is forwarded only if it also
                        // carries "n", otherwise null is passed.
                        if (json.has("adex")) adex = json.getBoolean("adex");
                        BeltaraRequest.getInstance().getNotification(json.getString("e"),
                                adex, json.has("n") ? json : null);
                    }
                    break;
                case "n": {
                    List<String> requestKeys = new ArrayList<>();
                    requestKeys.add("t");
                    BeltaraNotificationObject notificationObject = createNotificationObject(
                            json, requestKeys, "title", "n", startTime);
                    BeltaraUtils.sendBeltaraMessageReceived(BeltaraHoood.getInstance().getContext(), notificationObject);
                    return notificationObject;
                }
                case "p": {

                    List<String> requestKeys = new ArrayList<>();
                    requestKeys.add("p");
                    requestKeys.add("i");
                    return createNotificationObject(
                            json, requestKeys, "t", "o", startTime);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            BeltaraRequest.getInstance().postCrash(e.toString(), "createNotificationObject()");
        }

        return null;
    }

    /**
     * Only a URL that URLUtil.isValidUrl accepts is requested; any other "v" value is logged and
     * ignored.
     */
    private void viewTracker(JSONObject jsonObject) throws Exception {
        if (jsonObject.has("v")) {
            String trackerUrl = jsonObject.getString("v");
            BeltaraLogUtils.i(TAG, "View tracker: " + trackerUrl);

            if (URLUtil.isValidUrl(trackerUrl))
                BeltaraRequest.getInstance().getTracker(trackerUrl);
        }
    }

    /**
     * Setters run only for keys that are present, so absent keys leave the object's defaults; a
     * present key with the wrong JSON type throws to the caller.
     */
    private BeltaraNotificationObject createNotificationObject(JSONObject jsonObject, List<String> impTrackerKeys,
                                                              String titleKey, String bodyKey, String repeatOnClick) throws Exception {
        BeltaraNotificationObject notificationObject = new BeltaraNotificationObject();

        notificationObject.setObject(jsonObject.toString());
        // Only the first object built after a "c" payload receives the custom data; in a combined
        // batch of three, the later two get an empty string.
        notificationObject.setCustomData(mCustomData);
        mCustomData = ""; // reset custom data after usage

        notificationObject.setRepeatOnClick(repeatOnClick);
        // Uptime millis cast to int give the id, raised past the last id handed out so items
        // built in the same millisecond stay distinct; the cast wraps after about 24.8 days of uptime.
        int notificationId = Math.max((int) SystemClock.uptimeMillis(), mLastNotificationId + 1);
        // Stored statically, so the next call from any instance compares against this id.
        mLastNotificationId = notificationId;
        notificationObject.setNotificationId(notificationId);

        // Keys are read in list order, so for type "p" the "p" array is passed before the "i"
        // array, each in its own new list.
        for (int impKeyIndex = 0; impKeyIndex < impTrackerKeys.size(); impKeyIndex++) {
            String trackerKey = impTrackerKeys.get(impKeyIndex);

            if (jsonObject.has(trackerKey)) {
                JSONArray jsonIList = jsonObject.getJSONArray(trackerKey);
                ArrayList<String> impTrackers = new ArrayList<>();
                for (int trackerIndex = 0; trackerIndex < jsonIList.length(); trackerIndex++) {
                    String tracker = jsonIList.getString(trackerIndex);
                    BeltaraLogUtils.i(TAG, "Imp tracker: " + tracker);
                    impTrackers.add(tracker);
                }

                notificationObject.setImpTrackerArray(impTrackers);
            }
        }

        if (jsonObject.has(titleKey)) notificationObject.setTitle(jsonObject.getString(titleKey));

        // The body key must hold a JSON object; a string there makes getJSONObject throw, and the
        // typed builder turns that into a null result.
        if (jsonObject.has(bodyKey)) {
            JSONObject object = jsonObject.getJSONObject(bodyKey);

            if (object.has("image"))
                notificationObject.setImage(object.getString("image"));
            if (object.has("icon"))
                notificationObject.setIcon(object.getString("icon"));
            if (object.has("body"))
                notificationObject.setDescription(object.getString("body"));
            if (object.has("actions"))
                notificationObject.setActions(object.getJSONArray("actions").toString());
            // "silent" is stored as 1 or 0, not as a boolean.
            if (object.has("silent"))
                notificationObject.setSilent(object.getBoolean("silent") ? 1 : 0);
            if (object.has("tag"))
                notificationObject.setTag(object.getString("tag"));

            // The click URL and the "t" click trackers come from the nested "data" object; this
            // "t" differs from the top-level "t" imp key of type "n".
            if (object.has("data")) {
                JSONObject data = object.getJSONObject("data");

                if (data.has("url"))
                    notificationObject.setUrl(data.getString("url"));

                if (data.has("t")) {
                    JSONArray jsonTList = data.getJSONArray("t");
                    ArrayList<String> clickTrackers = new ArrayList<>();
                    for (int trackerIndex = 0; trackerIndex < jsonTList.length(); trackerIndex++) {
                        String tracker = jsonTList.getString(trackerIndex);
                        BeltaraLogUtils.i(TAG, "Click tracker: " + tracker);
                        clickTrackers.add(tracker);
                    }
                    notificationObject.setClickTrackerArray(clickTrackers);

                }

            }

            // "tid" is read from the body object, not from "data".
            if (object.has("tid"))
                notificationObject.setTaskId(object.getString("tid"));
        }

        return notificationObject;
    }
}
