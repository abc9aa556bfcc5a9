package m.sanook.com.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import m.sanook.com.manager.ContextManager;

/**
 * Network check on the app context held by ContextManager.
 */
public class InternetConnection {

    /**
     * True when the active network is connected.
     */
    public static boolean isConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) ContextManager.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        if (connectivityManager == null) return false;
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Connected means a link is up, not that the internet is reachable.
        return networkInfo != null && networkInfo.isConnected();
    }
}
