/*
 * Callback through which a session lookup delivers its resolved SessionInfo to the caller.
 */
package com.cyratra.androidinternal.global_components.eventsmanager.session;

import com.cyratra.androidinternal.global_components.eventsmanager.SessionInfo;

public interface GetSessionListener {
    void onSessionRetrieved(SessionInfo sessionInfo);
}
