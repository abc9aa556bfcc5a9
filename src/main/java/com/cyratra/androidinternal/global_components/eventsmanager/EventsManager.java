/*
 * Routes events from callers to the network. reportTaboolaMobileEvent gets a session, stamps the
 * session id, response id, publisher id and API key onto each event, and hands the events to
 * reportEvent. reportEvent queues them and then drains the queue. Draining pops each event and
 * sends it, and a failed or invalid send puts the event back at the tail. A disabled flag stops
 * reporting and sending, while clearing and size queries still work.
 */
package com.cyratra.androidinternal.global_components.eventsmanager;

import android.content.Context;

import com.cyratra.androidinternal.PublisherInfo;
import com.cyratra.androidinternal.global_components.eventsmanager.events.TaboolaEvent;
import com.cyratra.androidinternal.global_components.eventsmanager.events.TaboolaMobileEvent;
import com.cyratra.androidinternal.global_components.eventsmanager.session.GetSessionListener;
import com.cyratra.androidinternal.global_components.eventsmanager.session.ReportEventsSessionManager;
import com.cyratra.androidinternal.global_components.network.NetworkManager;
import com.cyratra.androidinternal.utils.Logger;

public class EventsManager {

    private static final String TAG = EventsManager.class.getSimpleName();
    private static final int INVALID_QUEUE_SIZE = -1;
    private NetworkManager mNetworkManager;
    private EventQueue mEventQueue;
    private boolean mIsEnabled = true;
    private ReportEventsSessionManager mSessionManager;

    public EventsManager(Context context, NetworkManager networkManager) {
        this(networkManager, new EventQueue(context));
    }

    /**
     * Restores persisted events at construction, but they are only sent on the next reportEvent or
     * sendEventsInQueue call.
     */
    public EventsManager(NetworkManager networkManager, EventQueue eventQueue) {

        mNetworkManager = networkManager;
        mEventQueue = eventQueue;
        mSessionManager = new ReportEventsSessionManager(networkManager);
        mEventQueue.loadQueue();
    }

    public synchronized void reportTaboolaMobileEvent(final PublisherInfo publisherInfo, final SessionInfo sessionInfo, final TaboolaMobileEvent... events) {
        if (!mIsEnabled) return;
        if (publisherInfo == null) {
            Logger.e(TAG, "Cannot report events, publisherInfo is null. Did you call Taboola.init()?");
            return;
        }
        // The listener may run after this call returns. It uses the captured publisherInfo and
        // events, and the ids come from the session passed to the listener, not from the
        // sessionInfo given here.
        mSessionManager.getSession(publisherInfo, sessionInfo, new GetSessionListener() {
            @Override
            public void onSessionRetrieved(SessionInfo sessionInfo) {
                for (TaboolaMobileEvent taboolaMobileEvent : events) {
                    if (taboolaMobileEvent != null) {
                        taboolaMobileEvent.setSessionId(sessionInfo.getSessionId());
                        taboolaMobileEvent.setResponseId(sessionInfo.getResponseId());
                        taboolaMobileEvent.setPublisherId(publisherInfo.getPublisherId());
                        taboolaMobileEvent.setApiKey(publisherInfo.getApiKey());
                    }
                }
                reportEvent(events);
            }
        });
    }

    public synchronized void reportEvent(TaboolaEvent... events) {
        if (!mIsEnabled) return;
        mEventQueue.addEvent(events);
        sendEventsInQueue();
    }

    public synchronized void sendEventsInQueue() {
        if (!mIsEnabled) return;
        // The loop is bounded by the size at entry, so an event that onFailure re-adds before the
        // loop ends is not popped again in the same pass. With 3 queued and the first failing at
        // once, the queue becomes e2, e3, e1. The remaining two pops take e2 and e3, and e1 waits
        // at the tail.
        int eventQueueSnapshotSize = mEventQueue.size();
        for (int i = 0; i < eventQueueSnapshotSize; i++) {
            TaboolaEvent currentTaboolaEvent = mEventQueue.popFirstEvent();
            if (currentTaboolaEvent != null) {
                currentTaboolaEvent.sendEvent(mNetworkManager, new TaboolaEvent.SendEventCallback() {
                    @Override
                    public void onSuccess() {
                        Logger.d(TAG, "Event sent successfully.");
                    }

                    @Override
                    public void onFailure() {
                        Logger.d(TAG, "Failed sending event, adding back to queue.");
                        // Re-adding goes through addEvent, so the cap can evict older events to
                        // make room.
                        mEventQueue.addEvent(currentTaboolaEvent);
                    }
                });
            }
        }
    }

    public synchronized void clearEventsInQueue() {
        mEventQueue.clear();
    }

    public synchronized int getQueueSize() {
        // Returns -1 only when no queue was set.
        return (mEventQueue == null) ? INVALID_QUEUE_SIZE : mEventQueue.size();
    }

    public synchronized void setsQueueMaxSize(int newMaxSize) {
        if (mEventQueue != null) {
            mEventQueue.setMaxSize(newMaxSize);
        }
    }


    public synchronized int getQueueMaxSize() {
        return mEventQueue.getMaxSize();
    }

    /**
     * Only reporting and sending check this flag.
     */
    public synchronized void toggleEventsManager(boolean isEnable) {
        mIsEnabled = isEnable;
    }

    public ReportEventsSessionManager getSessionManager() {
        return mSessionManager;
    }
}
