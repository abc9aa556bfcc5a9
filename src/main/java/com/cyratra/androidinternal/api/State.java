/*
 * Reports whether the device has an active network that is connected, using the connectivity
 * service that is fetched once from the application context.
 */
package com.cyratra.androidinternal.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection.
 */
public class State {

    private final ConnectivityManager mConnectivityManager;

    public State(Context context) {
        mConnectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isConnected() {
        // A missing service and a missing active network both give false.
        NetworkInfo networkInfo = mConnectivityManager == null ? null : mConnectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
