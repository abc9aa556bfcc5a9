package com.cyratra.androidinternal.listeners;

/**
 * Fires after a server response arrives, whatever that response contained.
 */
public interface TaboolaUpdateContentListener {
    // Called when a response was received from the Taboola server.
    void onUpdateContentCompleted();
}
