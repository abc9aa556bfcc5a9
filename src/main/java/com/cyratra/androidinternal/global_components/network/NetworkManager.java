/*
 * Builds and holds the shared network objects: one HttpManager created from the context, a State,
 * and five request handlers. The constructor hands the same HttpManager to each handler, so every
 * request they make goes through that one instance. The handlers' request methods call into the
 * manager stored by setHttpManager, and the constructor makes that call for every handler it
 * holds. The getters return these same instances, not copies.
 */
package com.cyratra.androidinternal.global_components.network;

import android.content.Context;

import com.cyratra.androidinternal.api.HttpManager;
import com.cyratra.androidinternal.api.State;
import com.cyratra.androidinternal.global_components.network.handlers.BintrayHandler;
import com.cyratra.androidinternal.global_components.network.handlers.EventsManagerHandler;
import com.cyratra.androidinternal.global_components.network.handlers.KibanaHandler;
import com.cyratra.androidinternal.global_components.network.handlers.KustoHandler;
import com.cyratra.androidinternal.global_components.network.handlers.TrackingHandler;

public class NetworkManager {

    private State mState;
    private final HttpManager mHttpManager;

    private final KibanaHandler mKibanaHandler;
    private final BintrayHandler mBintrayHandler;
    private final TrackingHandler mTrackingHandler;
    private final EventsManagerHandler mEventsManagerHandler;
    private final KustoHandler mKustoHandler;

    /**
     * Delegates to the full constructor with a new instance of each handler.
     */
    public NetworkManager(Context context) {
        this(context,
                new KibanaHandler(),
                new BintrayHandler(),
                new TrackingHandler(),
                new EventsManagerHandler(),
                new KustoHandler());
    }

    /**
     * Stores the caller's handler instances by reference and wires each of them to this manager's
     * HttpManager.
     */
    public NetworkManager(Context context,
                          KibanaHandler kibanaHandler,
                          BintrayHandler bintrayHandler,
                          TrackingHandler trackingHandler,
                          EventsManagerHandler eventsManagerHandler,
                          KustoHandler kustoHandler) {
        mKibanaHandler = kibanaHandler;
        mBintrayHandler = bintrayHandler;
        mTrackingHandler = trackingHandler;
        mEventsManagerHandler = eventsManagerHandler;
        mKustoHandler = kustoHandler;

        mState = new State(context);

        // Created after the handlers are stored and before the setHttpManager calls. Two of the
        // handlers build their request proxies inside setHttpManager, so the manager must exist
        // before these calls.
        mHttpManager = new HttpManager(context);
        mKibanaHandler.setHttpManager(mHttpManager);
        mBintrayHandler.setHttpManager(mHttpManager);
        mTrackingHandler.setHttpManager(mHttpManager);
        mEventsManagerHandler.setHttpManager(mHttpManager);
        mKustoHandler.setHttpManager(mHttpManager);
    }

    public HttpManager getHttpManager() {
        return mHttpManager;
    }

    public State getState() {
        return mState;
    }

    public KibanaHandler getKibanaHandler() {
        return mKibanaHandler;
    }

    public BintrayHandler getBintrayHandler() {
        return mBintrayHandler;
    }

    public TrackingHandler getTrackingHandler() {
        return mTrackingHandler;
    }

    public EventsManagerHandler getEventsManagerHandler() {
        return mEventsManagerHandler;
    }

    public KustoHandler getKustoHandler() {
        return mKustoHandler;
    }
}
