package com.cyratra.androidinternal.global_components.eventsmanager.session;

import com.cyratra.androidinternal.PublisherInfo;
import com.cyratra.androidinternal.api.HttpError;
import com.cyratra.androidinternal.api.HttpManager;
import com.cyratra.androidinternal.api.HttpResponse;
import com.cyratra.androidinternal.global_components.eventsmanager.SessionInfo;
import com.cyratra.androidinternal.global_components.network.NetworkManager;
import com.cyratra.androidinternal.utils.Logger;

import java.util.ArrayList;

/**
 * Taboola SDK needs metrics for all events within the SDK.
 * This SessionManager helps get/set session info for reporting events.
 * <p>
 * getSession() is used to get a session, saved or retrieved.
 * Responsible for getting session from server request call.
 * <p>
 */
public class ReportEventsSessionManager {
    private final static String TAG = "ReportEventsSessionManager";

    // General.
    private NetworkManager mNetworkManager;

    private SessionInfo mDownloadedSessionInfo;

    // Multi-threading and calling callbacks safely.
    private boolean mIsDownloadingSession;
    public ArrayList<GetSessionListener> mGetSessionListenersList;

    public ReportEventsSessionManager(NetworkManager mNetworkManager) {
        this.mNetworkManager = mNetworkManager;

        mGetSessionListenersList = new ArrayList<>();
        mIsDownloadingSession = false;
    }

    public synchronized void getSession(PublisherInfo publisherInfo, SessionInfo customSessionInfo
            , GetSessionListener getSessionListener) {

        // A caller-supplied valid session wins over the downloaded one and never triggers a
        // network call.
        if (customSessionInfo != null && customSessionInfo.isValid()) {
            Logger.d(TAG, "getSession | Using calling session info in memory.");
            getSessionListener.onSessionRetrieved(customSessionInfo);
            return;
        }

        // A cached downloaded session is reused until it stops being valid, then a fresh one is
        // fetched.
        if (mDownloadedSessionInfo != null && mDownloadedSessionInfo.isValid()) {
            Logger.d(TAG, "getSession | Using downloaded session info (existing session in memory).");
            getSessionListener.onSessionRetrieved(mDownloadedSessionInfo);
            return;
        }

        getSessionFromServer(publisherInfo, getSessionListener);
    }

    private void getSessionFromServer(PublisherInfo publisherInfo, GetSessionListener getSessionListener) {
        // The listener is queued before the in-progress check, so callers arriving during a
        // download are answered by the same response.
        mGetSessionListenersList.add(getSessionListener);

        /*
         * Prevent spamming the API with further requests.
         * If a request is already in progress, don't send another one.
         * Then notify all that got the data using the current listeners list.
         */
        if (mIsDownloadingSession) {
            Logger.d(TAG, "getSessionFromServer | Currently downloading, adding listener.");
        } else {
            Logger.d(TAG, "getSessionFromServer | Fetching session info from server...");
            mIsDownloadingSession = true;
            // The response callbacks touch the listener list and the flag outside the synchronized
            // getSession lock.
            mNetworkManager.getEventsManagerHandler().getSessionInfo(publisherInfo, new HttpManager.NetworkResponse() {
                @Override
                public void onResponse(HttpResponse response) {
                    Logger.d(TAG, "getSessionFromServer | got session!");

                    // The session is parsed from the raw response message and kept only if it is
                    // valid.
                    SessionInfo sessionInfo = new SessionInfo(response.mMessage);
                    if (sessionInfo.isValid()) {
                        Logger.d(TAG, "getSessionFromServer | New server session valid.");
                        mDownloadedSessionInfo = sessionInfo;
                        for (GetSessionListener listener : mGetSessionListenersList) {
                            listener.onSessionRetrieved(mDownloadedSessionInfo);
                        }

                        // After notifying all, clear list for future calls.
                        mGetSessionListenersList.clear();
                    } else {
                        // On an invalid session or an error, queued listeners stay in the list and
                        // are only called after a later successful download.
                        Logger.e(TAG, "getSessionFromServer | Session invalid, not sending events.");
                    }
                    // Cleared on every outcome so the next getSession can start a new request.
                    mIsDownloadingSession = false;
                }

                @Override
                public void onError(HttpError error) {
                    Logger.e(TAG, "getSessionFromServer | Error retrieving sessionInfo, cannot currently " +
                            "send events. Error: " + error.toString());
                    mIsDownloadingSession = false;
                }
            });
        }
    }
}
