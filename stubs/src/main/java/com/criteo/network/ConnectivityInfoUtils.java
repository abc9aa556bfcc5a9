// Stand-in for com.criteo.network.ConnectivityInfoUtils (the old Criteo display SDK, not served here): asks the ConnectivityManager.
package com.criteo.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectivityInfoUtils {
    private ConnectivityInfoUtils() {
    }

    public interface OnConnectivityInfoUtilsListener {
        void onConnectivityInfoUtilsNetworkConnected();

        void onConnectivityInfoUtilsNetworkDisconnected(int errorCode, String message);
    }

    public static void isConnected(Context context, OnConnectivityInfoUtilsListener listener) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            listener.onConnectivityInfoUtilsNetworkConnected();
        } else {
            listener.onConnectivityInfoUtilsNetworkDisconnected(0, "No network connection");
        }
    }
}
