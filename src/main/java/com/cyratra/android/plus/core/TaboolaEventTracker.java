/*
 * Sends analytics events to a fixed beacon host as HTTP POST requests whose data travels only in
 * the URL query string. trackEvent first resolves an API key, either the cached one or one read
 * from the SDK core's push-notification config. With a key it schedules the event and then flushes
 * any events queued earlier; without one it holds the event in a bounded in-memory queue. All
 * network work runs on one single-thread executor, so requests go out one at a time in submission
 * order. The queue is guarded by locking on the list itself, and a volatile flag marks a flush in
 * progress.
 */
package com.cyratra.android.plus.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.android.plus.notifications.push.PushNotificationsConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class TaboolaEventTracker {
    private static final String TAG = "TaboolaEventTracker";
    
    private static final String BASE_URL = "https://beacon.cyratra.com";
    private static final String PLATFORM = "android";
    /**
     * Caps the waiting queue: when it is full the oldest event is removed, so at most 50 events
     * wait for a key.
     */
    private static final int MAX_QUEUED_EVENTS = 50;
    
    private final Context context;
    private final String publisherId;
    private final String version;
    private final String source;
    private final Executor networkExecutor;
    private final ICoreProvider coreProvider;
    /**
     * Events waiting for an API key; every read and write happens inside synchronized
     * (eventQueue).
     */
    private final List<QueuedEvent> eventQueue = new ArrayList<>();
    /**
     * Cached key, assigned only by a config lookup; null or empty counts as absent, so the lookup
     * runs again.
     */
    private String beltaraApiKey;
    /**
     * True from when a flush is scheduled until its runnable finishes; volatile so the unlocked
     * check in processQueuedEvents sees the reset made on the executor thread.
     */
    private volatile boolean isProcessingQueue = false;
    
    private static class QueuedEvent {
        final String category;
        final Map<String, String> additionalParams;
        
        QueuedEvent(String category, Map<String, String> additionalParams) {
            this.category = category;
            this.additionalParams = additionalParams;
        }
    }
    
    public TaboolaEventTracker(Context context, String publisherId, String source, ICoreProvider coreProvider) {
        this.context = context;
        this.publisherId = publisherId;
        this.source = source;
        // The v parameter comes from the version name of the context's package, or "unknown" if
        // the package info lookup fails.
        this.version = getSDKVersion(context);
        // One worker thread, so sends never overlap and run in the order they were submitted.
        this.networkExecutor = Executors.newSingleThreadExecutor();
        this.coreProvider = coreProvider;
    }
    
    private String getSDKVersion(Context context) {
        try {
            return context.getPackageManager()
                .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Failed to get package version", e);
            return "unknown";
        }
    }
    
    private String getBeltaraApiKey() {
        // Without a cached key the config is consulted on every call, so events tracked before the
        // core is ready are queued, and a later call picks up the key once it exists.
        if (TextUtils.isEmpty(beltaraApiKey)) {
            return getBeltaraApiKeyFromConfig();
        }
        return beltaraApiKey;
    }
    
    /**
     * Extracts the Beltara API key from the SDK Plus config.
     * @return The Beltara API key, or null if not available
     */
    private String getBeltaraApiKeyFromConfig() {
        try {
            SdkPlusCore sdkPlusCore = coreProvider.getSdkPlusCore();
            // A missing or uninitialised core yields null, which makes trackEvent queue the event
            // instead of sending it.
            if (sdkPlusCore == null || !sdkPlusCore.isCoreInitialized()) {
                return null;
            }
            
            // Get the SDK Plus config
            SdkPlusConfig sdkPlusConfig = sdkPlusCore.getSdkPlusConfig();
            if (sdkPlusConfig == null) {
                return null;
            }
            
            // Get the push notifications config
            JSONObject pushConfigJson = sdkPlusConfig.getPushNotificationsConfig();
            if (pushConfigJson == null) {
                return null;
            }
            
            // Parse the push config to get apiKey
            PushNotificationsConfig pushConfig = sdkPlusCore.getBlison()
                    .fromJson(pushConfigJson.toString(), PushNotificationsConfig.class);
            
            if (pushConfig == null) {
                return null;
            }
            
            // Cache the API key taken from the push config
            this.beltaraApiKey = pushConfig.getApiKey(context);
            return this.beltaraApiKey;
        } catch (Exception e) {
            Log.e(TAG, "Failed to extract Beltara API key from config", e);
            return null;
        }
    }
    
    /**
     * Example: three calls without a key queue three events; a fourth call with a key submits its
     * own event first and the three as one batch after it, so the newest event is sent before the
     * older ones.
     */
    public void trackEvent(String category, Map<String, String> additionalParams) {
        String apiKey = getBeltaraApiKey();
        if (apiKey != null) {
            // API key is available, send immediately
            sendEventNow(category, additionalParams, apiKey);
            // Also process any queued events
            processQueuedEvents(apiKey);
        } else {
            // API key not yet available, queue the event
            queueEvent(category, additionalParams);
        }
    }
    
    private void queueEvent(String category, Map<String, String> additionalParams) {
        synchronized (eventQueue) {
            // Check if we've exceeded the maximum queue size
            if (eventQueue.size() >= MAX_QUEUED_EVENTS) {
                Log.w(TAG, "Event queue is full, dropping oldest event");
                eventQueue.remove(0);
            }
            
            eventQueue.add(new QueuedEvent(category, additionalParams));
            Log.d(TAG, "Event queued. Queue size: " + eventQueue.size());
        }
    }
    
    private void processQueuedEvents(String apiKey) {
        // Checked without the lock; when a flush is running, new queued events wait for a later
        // trackEvent call that has a key.
        if (isProcessingQueue) {
            return; // Already processing
        }
        
        synchronized (eventQueue) {
            if (eventQueue.isEmpty()) {
                return; // Nothing to process
            }
            
            // The flag is set only when there is something to flush, so an empty queue never
            // blocks a later flush.
            isProcessingQueue = true;
            
            // Copy queue to process outside of synchronized block
            final List<QueuedEvent> eventsToProcess = new ArrayList<>(eventQueue);
            eventQueue.clear();
            
            // Process queued events in background
            networkExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "Processing " + eventsToProcess.size() + " queued events");
                    
                    for (QueuedEvent event : eventsToProcess) {
                        sendEventInternal(event.category, event.additionalParams, apiKey);
                    }
                    
                    // Reset only after the whole batch has been attempted, which lets a later call
                    // schedule the next flush.
                    isProcessingQueue = false;
                }
            });
        }
    }
    
    private void sendEventNow(String category, Map<String, String> additionalParams, String apiKey) {
        networkExecutor.execute(new Runnable() {
            @Override
            public void run() {
                sendEventInternal(category, additionalParams, apiKey);
            }
        });
    }
    
    private void sendEventInternal(String category, Map<String, String> additionalParams, String apiKey) {
        HttpURLConnection connection = null;
        try {
            // Build query parameters map
            Map<String, String> queryParams = new LinkedHashMap<>();
            queryParams.put("cat", category);
            queryParams.put("platform_type", PLATFORM);
            queryParams.put("v", version);
            queryParams.put("src", source);
            
            // Add additional parameters if provided
            if (additionalParams != null) {
                queryParams.putAll(additionalParams);
            }
            
            // Add Beltara API key if available
            if (apiKey != null) {
                queryParams.put("oak", apiKey);
            }
            
            // Build URL with query parameters
            StringBuilder queryString = new StringBuilder();
            boolean first = true;
            // Each key and value is form-encoded, e.g. cat=click and src "a b" give
            // "cat=click&platform_type=android&v=...&src=a+b".
            for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                if (!first) {
                    queryString.append('&');
                }
                queryString.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                          .append('=')
                          .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                first = false;
            }
            
            String urlString = BASE_URL + "?" + queryString.toString();
            
            // Only the base URL is logged, so the query string with its parameters and key is kept
            // out of the log.
            Log.d(TAG, "Sending request to URL: " + BASE_URL);
            
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            // All data is in the query string; output is enabled but no body is ever written.
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            
            // Send the request (no body needed since we're using query params)
            connection.connect();
            
            // Reading the response code completes the request and waits for the reply, within the
            // 15-second connect and read limits.
            int responseCode = connection.getResponseCode();
            Log.d(TAG, "Response code: " + responseCode);
            
            // A 2xx body is read and logged; otherwise the error stream is read, which can be null
            // when the server sends no body.
            if (responseCode >= 200 && responseCode < 300) {
                // Success
                InputStream inputStream = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder response = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                Log.d(TAG, "Success response: " + response.toString());
            } else {
                // Log error response
                InputStream errorStream = connection.getErrorStream();
                if (errorStream != null) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));
                    StringBuilder error = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        error.append(line);
                    }
                    Log.e(TAG, "Error response: " + error.toString());
                }
            }
            
        } catch (IOException e) {
            // IO failures, timeouts included, are only logged; the event is not retried or put
            // back on the queue.
            Log.e(TAG, "Failed to track event", e);
        } finally {
            // Runs on success and failure alike, releasing the connection once any response has
            // been read.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
