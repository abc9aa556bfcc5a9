/*
 * Listens for networks with internet capability and, when one becomes available after the app's
 * first launch, asks BeltaraRequest to send the user's extra tracking data. start registers this
 * object with the ConnectivityManager and stop unregisters it, so the calls must be paired. The
 * system rejects unregistering a callback that is not registered.
 */
package com.beltara.hoood.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import androidx.annotation.NonNull;

import com.beltara.hoood.BeltaraPrefManager;
import com.beltara.hoood.BeltaraRequest;

public class BeltaraNetworkMonitor extends ConnectivityManager.NetworkCallback {

    private static final String TAG = BeltaraNetworkMonitor.class.getSimpleName();
    private final ConnectivityManager connectivityManager;

    public BeltaraNetworkMonitor(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public void start() {
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        connectivityManager.registerNetworkCallback(request, this);
    }

    public void stop() {
        connectivityManager.unregisterNetworkCallback(this);
    }

    @Override
    public void onAvailable(@NonNull Network network) {
        super.onAvailable(network);
        BeltaraLogUtils.d(TAG, "onAvailable");

        // onAvailable can fire once for each matching network, so the send may run several times
        // in a row.
        if (!BeltaraPrefManager.isAppFirstLaunch()) { // Nothing to sync on the first launch
            BeltaraRequest.getInstance().sendUserExtraTrackData();
        }
    }


}
