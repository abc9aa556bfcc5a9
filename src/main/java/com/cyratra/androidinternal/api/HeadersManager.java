/*
 * Keeps one header value per group name: trackHeader reads the named header from a response and
 * stores it under the group, and addTrackedHeader later copies it onto a request under the same
 * header name. Both methods lock the instance, because requests run on pool threads.
 */
package com.cyratra.androidinternal.api;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps a tracked response header per group and sends it again with the group's later requests.
 */
public class HeadersManager {

    private final Map<String, String> mTrackedHeaders = new HashMap<>();

    public synchronized void addTrackedHeader(HttpURLConnection connection, String group, String headerKey) {
        String value = group == null ? null : mTrackedHeaders.get(group);
        if (value != null && headerKey != null) {
            connection.setRequestProperty(headerKey, value);
        }
    }

    public synchronized void trackHeader(HttpURLConnection connection, String group, String headerKey) {
        String value = headerKey == null ? null : connection.getHeaderField(headerKey);
        if (group != null && value != null) {
            // A later response that carries the header overwrites the stored value; a response
            // without it leaves the old value in place.
            mTrackedHeaders.put(group, value);
        }
    }
}
