// Stand-in for androidx.media.session.MediaButtonReceiver (androidx.media, an AAR): only what the app
// calls. Registered in the manifest for android.intent.action.MEDIA_BUTTON, it starts the app's media
// service with the button intent.
package androidx.media.session;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.KeyEvent;

import androidx.media.MediaBrowserServiceCompat;

import java.util.List;

/**
 * Routes a MEDIA_BUTTON broadcast to the app's own service. When no service handles MEDIA_BUTTON
 * but a media browser service exists, the library connects a MediaBrowserCompat and passes the key
 * to the session's controller; this stub just starts that service with the button intent.
 */
public class MediaButtonReceiver extends BroadcastReceiver {

    private static final String TAG = "MediaButtonReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            Log.d(TAG, "Ignore unsupported intent: " + intent);
            return;
        }
        ComponentName service = serviceFor(context, Intent.ACTION_MEDIA_BUTTON);
        if (service == null) service = serviceFor(context, MediaBrowserServiceCompat.SERVICE_INTERFACE);
        if (service == null) {
            throw new IllegalStateException("Could not find any Service that handles "
                    + Intent.ACTION_MEDIA_BUTTON + " or implements a media browser service.");
        }
        intent.setComponent(service);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /** A broadcast to this receiver with the media key of the action; null if there is no such key or receiver. */
    public static PendingIntent buildMediaButtonPendingIntent(Context context, long action) {
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(
                new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(context.getPackageName()), 0);
        if (receivers.size() != 1) {
            Log.e(TAG, "A unique media button receiver could not be found in the given context, so couldn't build a pending intent.");
            return null;
        }
        int keyCode = toKeyCode(action);
        if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            Log.w(TAG, "Cannot build a media button pending intent with the given action: " + action);
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .setComponent(new ComponentName(context, receivers.get(0).activityInfo.name))
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        return PendingIntent.getBroadcast(context, keyCode, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    private static ComponentName serviceFor(Context context, String action) {
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent(action).setPackage(context.getPackageName()), 0);
        if (services.size() > 1) {
            throw new IllegalStateException("Expected 1 service that handles " + action + ", found " + services.size());
        }
        return services.isEmpty() ? null : new ComponentName(context, services.get(0).serviceInfo.name);
    }

    private static int toKeyCode(long action) {
        if (action == PlaybackStateCompat.ACTION_PLAY) return KeyEvent.KEYCODE_MEDIA_PLAY;
        if (action == PlaybackStateCompat.ACTION_PAUSE) return KeyEvent.KEYCODE_MEDIA_PAUSE;
        if (action == PlaybackStateCompat.ACTION_SKIP_TO_NEXT) return KeyEvent.KEYCODE_MEDIA_NEXT;
        if (action == PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) return KeyEvent.KEYCODE_MEDIA_PREVIOUS;
        if (action == PlaybackStateCompat.ACTION_STOP) return KeyEvent.KEYCODE_MEDIA_STOP;
        if (action == PlaybackStateCompat.ACTION_FAST_FORWARD) return KeyEvent.KEYCODE_MEDIA_FAST_FORWARD;
        if (action == PlaybackStateCompat.ACTION_REWIND) return KeyEvent.KEYCODE_MEDIA_REWIND;
        if (action == PlaybackStateCompat.ACTION_PLAY_PAUSE) return KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;
        return KeyEvent.KEYCODE_UNKNOWN;
    }
}
