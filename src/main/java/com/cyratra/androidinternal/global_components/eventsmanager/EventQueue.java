/*
 * Holds pending events in first-in, first-out order, capped at a size that every instance shares.
 * After every add or pop it saves the whole queue through SharedPrefUtil. The saved form is the
 * JSON array that toString builds from each event's toString. loadQueue parses that array back and
 * rebuilds only the entries whose eventType is "mobile". Mutating methods and toString are
 * synchronized on the queue, so EventsManager and the send callbacks can use it from different
 * threads.
 */
package com.cyratra.androidinternal.global_components.eventsmanager;

import android.content.Context;
import android.text.TextUtils;

import com.cyratra.androidinternal.global_components.eventsmanager.events.TaboolaEvent;
import com.cyratra.androidinternal.global_components.eventsmanager.events.TaboolaMobileEvent;
import com.cyratra.androidinternal.utils.Logger;
import com.cyratra.androidinternal.utils.SharedPrefUtil;

import java.util.LinkedList;
import java.util.NoSuchElementException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventQueue extends LinkedList<TaboolaEvent> {
    private static final String TAG = EventQueue.class.getSimpleName();
    private static final String JSON_KEY_EVENT_TYPE = "eventType";
    private static final String EVENT_TYPE_MOBILE_EVENT = "mobile";


    private Context mContext;
    /**
     * Static, so calling setMaxSize on any queue changes the cap for every EventQueue.
     */
    private static int sQueueMaxSize = 100;


    public EventQueue(Context context) {
        mContext = context;
    }

    /**
     * Makes room first, then appends the events in argument order and saves, so the stored copy
     * matches memory after each call.
     */
    public synchronized void addEvent(TaboolaEvent... taboolaEventArr) {
        makeRoomIfNeeded(taboolaEventArr);
        for (TaboolaEvent taboolaEvent: taboolaEventArr) {
            addLast(taboolaEvent);
        }
        saveQueue();
    }

    private void makeRoomIfNeeded(TaboolaEvent[] taboolaEventArr) {
        int len = taboolaEventArr.length;
        // Drops the oldest len events, not just the excess. With a cap of 100, 99 stored and 3
        // new, 99 > 97, so three are popped and the queue ends at 99. If len is larger than the
        // current size, each failed pop is logged.
        if(size() > (sQueueMaxSize - len)) {
            for (int i = 0; i < len; i++) { //remove as many elements as needed
                try {
                    pop();
                } catch (NoSuchElementException e) {
                    Logger.e(TAG, "EventsQueue reached max size (" + sQueueMaxSize + ") but can't remove oldest event.");
                }
            }
        }
    }

    /**
     * Returns null when the queue is empty, and saves only when an event was actually removed.
     */
    public synchronized TaboolaEvent popFirstEvent() {
        TaboolaEvent taboolaEvent = null;
        try {
            taboolaEvent = pop();
            saveQueue();
        } catch (NoSuchElementException e) {
        }
        return taboolaEvent;
    }

    private void saveQueue() {
        String ser = toString();
        if (ser.length() < Integer.MAX_VALUE) {
            SharedPrefUtil.saveEventsQueue(mContext, ser);
        } else {
            Logger.w(TAG, "Warning: Taboola events queue is fully, not persisting new events (they still exist in memory).");
        }
    }

    /**
     * Each rebuilt event goes through addEvent, so the cap applies and the queue is saved once per
     * entry. A JSONException stops the loop but keeps the entries already added.
     */
    public void loadQueue() {
        String ser = SharedPrefUtil.loadEventsQueue(mContext);
        if (!TextUtils.isEmpty(ser)) {
            try {
                JSONArray jsonArray = new JSONArray(ser);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String eventType = jsonObject.getString(JSON_KEY_EVENT_TYPE);
                    switch (eventType) {
                        case EVENT_TYPE_MOBILE_EVENT:
                            TaboolaEvent taboolaMobileEvent = new TaboolaMobileEvent(null).fromJson(jsonObject);
                            addEvent(taboolaMobileEvent);
                            break;
                        default:
                            Logger.e(TAG, "Issue loading queue, event type unrecognizable (" + eventType + ").");
                            break;
                    }
                }
            } catch (JSONException e) {
                Logger.e(TAG, "Failed loading queue, exception: " + e.getLocalizedMessage());
            }
        }
    }

    public void setMaxSize(int newMaxSize) {
        EventQueue.sQueueMaxSize = newMaxSize;
    }

    public int getMaxSize() {
        return sQueueMaxSize;
    }

    @Override
    public synchronized String toString() {
        // An empty queue gives "", which loadQueue treats as nothing to restore. An
        // OutOfMemoryError or StringIndexOutOfBoundsException while building also gives "".
        String res = "";
        try {
            if (isEmpty()) {
                return "";
            }
            StringBuilder jsonArray = new StringBuilder("[");
            for (TaboolaEvent event : this) {
                if (jsonArray.length() > 1) {
                    jsonArray.append(", ");
                }
                jsonArray.append(event.toString());
            }
            jsonArray.append("]");
            res = jsonArray.toString();
        } catch (OutOfMemoryError | StringIndexOutOfBoundsException e) {
        }
        return res;
    }
}
