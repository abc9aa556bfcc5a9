// Stand-in for android.support.v4.media.MediaBrowserCompat (androidx.media, an AAR): only what the app
// calls. It binds to the MediaBrowserServiceCompat of its component (a service of this process, as the
// app's is) and works through the service's LocalBinder; callbacks run on the main looper.
package android.support.v4.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import androidx.media.MediaBrowserServiceCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds only to a media browser service whose binder is a LocalBinder of this process. It asks
 * that service for a root, waits for its session, then calls onConnected and loads every stored
 * subscription. androidx would also reach a service in another process.
 */
public final class MediaBrowserCompat {

    private static final String TAG = "MediaBrowserCompat";

    private final Context context;
    private final ComponentName serviceComponent;
    private final ConnectionCallback callback;
    private final Bundle rootHints;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, List<SubscriptionCallback>> subscriptions = new LinkedHashMap<>();
    private MediaBrowserServiceCompat.LocalBinder service;
    private MediaSessionCompat.Token sessionToken;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (!(binder instanceof MediaBrowserServiceCompat.LocalBinder)) {
                Log.w(TAG, "No media browser service of this process at " + name);
                return;
            }
            MediaBrowserServiceCompat.LocalBinder local = (MediaBrowserServiceCompat.LocalBinder) binder;
            // A refused root, like a binder that is not a LocalBinder, only logs here and the
            // ConnectionCallback hears nothing, where androidx calls onConnectionFailed.
            if (local.getRootId(context.getPackageName(), Process.myUid(), rootHints) == null) {
                Log.w(TAG, "The media browser service refused the connection: " + name);
                return;
            }
            service = local;
            local.whenSessionReady(() -> {
                if (service != local) return;
                sessionToken = local.getSessionToken();
                callback.onConnected();
                for (Map.Entry<String, List<SubscriptionCallback>> e : new ArrayList<>(subscriptions.entrySet())) {
                    load(e.getKey(), new ArrayList<>(e.getValue()));
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only clears the connection here; androidx also calls onConnectionSuspended.
            service = null;
            sessionToken = null;
        }
    };

    public MediaBrowserCompat(Context context, ComponentName serviceComponent, ConnectionCallback callback, Bundle rootHints) {
        this.context = context;
        this.serviceComponent = serviceComponent;
        this.callback = callback;
        this.rootHints = rootHints;
    }

    public void connect() {
        Intent intent = new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(serviceComponent);
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            Log.w(TAG, "Cannot bind to " + serviceComponent);
        }
    }

    /** Null until connected. */
    public MediaSessionCompat.Token getSessionToken() {
        // Returns null before connecting, where androidx throws IllegalStateException.
        return sessionToken;
    }

    /** The children are loaded now if connected, else once connected. */
    public void subscribe(String parentId, SubscriptionCallback callback) {
        List<SubscriptionCallback> callbacks = subscriptions.get(parentId);
        if (callbacks == null) subscriptions.put(parentId, callbacks = new ArrayList<>());
        callbacks.add(callback);
        if (sessionToken != null) {
            List<SubscriptionCallback> target = new ArrayList<>();
            target.add(callback);
            load(parentId, target);
        }
    }

    public void unsubscribe(String parentId, SubscriptionCallback callback) {
        List<SubscriptionCallback> callbacks = subscriptions.get(parentId);
        if (callbacks == null) return;
        callbacks.remove(callback);
        if (callbacks.isEmpty()) subscriptions.remove(parentId);
    }

    /** Each target still subscribed to parentId hears the children, on the main looper. */
    private void load(String parentId, List<SubscriptionCallback> targets) {
        service.loadChildren(parentId, items -> handler.post(() -> {
            for (SubscriptionCallback target : targets) {
                List<SubscriptionCallback> current = subscriptions.get(parentId);
                if (current != null && current.contains(target)) target.onChildrenLoaded(parentId, items);
            }
        }));
    }

    public static class MediaItem {

        public static final int FLAG_PLAYABLE = 2;

        private final MediaDescriptionCompat description;
        private final int flags;

        public MediaItem(MediaDescriptionCompat description, int flags) {
            this.description = description;
            this.flags = flags;
        }
    }

    public static class ConnectionCallback {

        public ConnectionCallback() {
        }

        public void onConnected() {
        }
    }

    public abstract static class SubscriptionCallback {

        public SubscriptionCallback() {
        }

        public void onChildrenLoaded(String parentId, List<MediaItem> children) {
        }
    }
}
