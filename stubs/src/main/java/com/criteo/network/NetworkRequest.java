// Stand-in for com.criteo.network.NetworkRequest (the old Criteo display SDK, not served here): the bidder is not rebuilt, so a bid
// request ends in the caller's failure callback with the bidder's no-bid status (204), posted on the main thread.
package com.criteo.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.criteo.Criteo;

import org.json.JSONObject;

public final class NetworkRequest {
    private static final int NO_BID = 204;

    private NetworkRequest() {
    }

    public interface OnNetworkRequestListener {
        void onNetworkRequestCompleted(JSONObject response, String zoneId);

        void onNetworkRequestFailed(int errorCode, String message, String zoneId, String responseData);
    }

    public interface onBlockZoneIdListener {
        void onBlockZoneID(String gaid);
    }

    public interface onDisplayJavascriptListnerBanner {
        void onDisplayJsSuccess(Object html);

        void onDisplayJsFailed();
    }

    public static void sendPostRequestNative(Context context, String url, JSONObject params,
                                             OnNetworkRequestListener listener, onBlockZoneIdListener blockListener,
                                             String zoneId, String gaid, Criteo.ADType adType) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNetworkRequestFailed(NO_BID, "No bid", zoneId, ""));
    }

    /** Only reached after a bid, which never comes here; reports failure. */
    public static void sendGetRequestForDisplayBanner(String url, onDisplayJavascriptListnerBanner listener) {
        new Handler(Looper.getMainLooper()).post(listener::onDisplayJsFailed);
    }
}
