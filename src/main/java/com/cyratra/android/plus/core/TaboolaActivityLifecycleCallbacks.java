package com.cyratra.android.plus.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Application.ActivityLifecycleCallbacks implementation to monitor activity lifecycle
 * and handle intents for notification click tracking.
 */
class TaboolaActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    
    private static final String TAG = "TaboolaLifecycle";
    /**
     * Only the most recent intent ID is kept, so an intent is skipped only when it matches the one
     * handled just before it; A, B, A handles all three.
     */
    private String lastHandledIntentId = null;
    
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Every created activity is checked, not just notification targets, so any launch intent
        // can reach the handler.
        Log.d(TAG, "onActivityCreated: " + activity.getClass().getSimpleName());
        
        // Handle intent when activity is first created
        handleIntentIfNew(activity, activity.getIntent());
    }
    
    @Override
    public void onActivityStarted(Activity activity) {
        // Not used
    }
    
    @Override
    public void onActivityResumed(Activity activity) {
        // Not used
    }
    
    @Override
    public void onActivityPaused(Activity activity) {
        // Not used
    }
    
    @Override
    public void onActivityStopped(Activity activity) {
        // Not used
    }
    
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Not used
    }
    
    @Override
    public void onActivityDestroyed(Activity activity) {
        // Not used
    }
    
    /**
     * Handle intent if it's different from the last handled one
     * This prevents duplicate event tracking
     * 
     * @param activity The activity that received the intent
     * @param intent The intent to process
     */
    private void handleIntentIfNew(Activity activity, Intent intent) {
        // An activity with no intent produces no ID and leaves the last handled ID unchanged.
        if (intent == null) {
            return;
        }
        
        // Generate an ID for this intent
        String intentId = generateIntentId(intent);
        
        // Check if we've already handled this intent
        if (!intentId.equals(lastHandledIntentId)) {
            Log.d(TAG, "Handling new notification intent");
            // The ID is recorded after handling, even if the handler threw, because that exception
            // is caught below.
            handleActivityIntent(activity, intent);
            lastHandledIntentId = intentId;
        } else {
            Log.d(TAG, "Skipping already handled intent");
        }
    }
    
    /**
     * Generate an ID for an intent to detect duplicate handling
     * 
     * @param intent The intent to generate ID for
     * @return String ID built from the action and notification extras
     */
    private String generateIntentId(Intent intent) {
        StringBuilder id = new StringBuilder();
        // A null action becomes the text "null", so a null action and a literal "null" action
        // produce the same ID.
        id.append(intent.getAction() != null ? intent.getAction() : "null");
        
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Each extra is appended only if present, so an intent with action "X", type "T" and
            // timestamp 5 gives "X:T:5", and one with only a timestamp gives "X:5".
            if (extras.containsKey("notification_type")) {
                id.append(":").append(extras.getString("notification_type"));
            }
            if (extras.containsKey("notification_timestamp")) {
                // A timestamp stored under a type other than long reads as 0.
                id.append(":").append(extras.getLong("notification_timestamp"));
            }
        }
        
        return id.toString();
    }
    
    /**
     * Handle intent from the activity
     * 
     * @param activity The activity that received the intent
     * @param intent The intent to handle
     */
    private void handleActivityIntent(Activity activity, Intent intent) {
        Log.d(TAG, "Handling activity intent: " + intent);
        
        // Always true here, since the only caller returns early on a null intent.
        if (intent != null) {
            try {
                NotificationClickIntentHandler.handleNotificationIntent(activity, intent);
            } catch (Exception e) {
                Log.e(TAG, "Error handling notification intent", e);
            }
        }
    }
}
