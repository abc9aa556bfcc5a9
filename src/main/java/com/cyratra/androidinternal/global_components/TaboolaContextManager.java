package com.cyratra.androidinternal.global_components;

import android.content.Context;

import com.cyratra.androidinternal.utils.Logger;

/**
 * A singleton that provide the AP's context to the SDK.
 */
public class TaboolaContextManager {
    
    private static final String TAG = TaboolaContextManager.class.getSimpleName();
    private static TaboolaContextManager instance;
    
    private Context applicationContext;

    
    private TaboolaContextManager(){}
    
    /**
     * The instance is created lazily on first call. The check is not synchronized.
     */
    public static TaboolaContextManager getInstance() {
        if (instance == null) {
            instance = new TaboolaContextManager();
        }

        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * This must be called before getPackageName can return a real name. Until then, callers get an
     * empty string.
     */
    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * This method return the package name of the application (e.g. "com.cyratra.android"),
     * or an empty string when no application context was set.
     */
    public String getPackageName() {
        // This returns "" instead of null so that callers can concatenate or compare without a
        // null check.
        if (applicationContext == null) {
            Logger.d(TAG, "getPackageName | applicationContext is null, can't supply packageName.");
            return "";
        }
        
        return applicationContext.getPackageName();
    }
}
