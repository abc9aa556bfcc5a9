// Stand-in for androidx.media.MediaBrowserServiceCompat (androidx.media, an AAR): only what the app calls.
// Browsers of this process bind to it with the action SERVICE_INTERFACE and get a LocalBinder, through
// which MediaBrowserCompat asks for the root, the session token and the children.
package androidx.media;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public abstract class MediaBrowserServiceCompat extends Service {

    public static final String SERVICE_INTERFACE = "android.media.browse.MediaBrowserService";

    private final LocalBinder binder = new LocalBinder();
    private final List<Runnable> waitingForSession = new ArrayList<>();
    private MediaSessionCompat.Token sessionToken;

    @Override
    public IBinder onBind(Intent intent) {
        return SERVICE_INTERFACE.equals(intent.getAction()) ? binder : null;
    }

    /** Null refuses the client. */
    public abstract BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints);

    public abstract void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result);

    /** Browsers are told they are connected once the session token is set. */
    public void setSessionToken(MediaSessionCompat.Token token) {
        // A null token is accepted here, though the library throws IllegalArgumentException for
        // it.
        if (sessionToken != null) throw new IllegalStateException("The session token has already been set");
        sessionToken = token;
        List<Runnable> waiting = new ArrayList<>(waitingForSession);
        waitingForSession.clear();
        for (Runnable r : waiting) r.run();
    }

    public MediaSessionCompat.Token getSessionToken() {
        return sessionToken;
    }

    public static final class BrowserRoot {

        private final String rootId;

        public BrowserRoot(String rootId, Bundle extras) {
            this.rootId = rootId;
        }
    }

    public static class Result<T> {

        private final Consumer<T> receiver;

        Result(Consumer<T> receiver) {
            this.receiver = receiver;
        }

        public void sendResult(T result) {
            // Every call is passed on here; the library throws IllegalStateException on a second
            // sendResult.
            receiver.accept(result);
        }
    }

    /** Stand-in detail: the binder a browser of this process gets from onBind. */
    public final class LocalBinder extends Binder {

        /** The root id, or null if the client is refused. */
        public String getRootId(String clientPackageName, int clientUid, Bundle rootHints) {
            BrowserRoot root = onGetRoot(clientPackageName, clientUid, rootHints);
            return root == null ? null : root.rootId;
        }

        /** Runs now if the session token is set, else when it is. */
        public void whenSessionReady(Runnable runnable) {
            if (sessionToken != null) runnable.run();
            else waitingForSession.add(runnable);
        }

        public MediaSessionCompat.Token getSessionToken() {
            return sessionToken;
        }

        public void loadChildren(String parentId, Consumer<List<MediaBrowserCompat.MediaItem>> receiver) {
            onLoadChildren(parentId, new Result<>(receiver));
        }
    }
}
