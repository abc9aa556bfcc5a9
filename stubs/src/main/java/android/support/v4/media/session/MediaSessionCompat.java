// Stand-in for android.support.v4.media.session.MediaSessionCompat (androidx.media, an AAR): only what
// the app calls. The framework's android.media.session.MediaSession carries the session to the platform
// (its token for the media notification, media buttons, lock screen); controllers made from this
// session's token in this process talk to it directly: their transport controls reach this session's
// Callback, and its state and metadata reach their Callbacks, each on the looper that registered it.
package android.support.v4.media.session;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Wraps a framework MediaSession for the platform and also keeps the latest playback state,
 * metadata and Callback in this object. Controllers built from its Token in this process call it
 * directly, each callback posted on the looper of the thread that registered it. In androidx,
 * controllers go through the framework session instead.
 */
public class MediaSessionCompat {

    private final MediaSession session;
    private final Token token;
    private final Map<MediaControllerCompat.Callback, Handler> controllerCallbacks = new LinkedHashMap<>();
    private Callback callback;
    private Handler callbackHandler;
    private PlaybackStateCompat playbackState;
    private MediaMetadataCompat metadata;

    public MediaSessionCompat(Context context, String tag) {
        session = new MediaSession(context, tag);
        token = new Token(session.getSessionToken(), this);
    }

    /** The callback runs on the looper of the thread that sets it. */
    public void setCallback(Callback callback) {
        this.callback = callback;
        callbackHandler = handlerOfThisThread();
        if (callback != null) callback.session = this;
        session.setCallback(callback == null ? null : callback.framework, callbackHandler);
    }

    public void setPlaybackState(PlaybackStateCompat state) {
        playbackState = state;
        session.setPlaybackState(state == null ? null : (PlaybackState) state.getPlaybackState());
        toControllers(c -> c.onPlaybackStateChanged(state));
    }

    public void setMetadata(MediaMetadataCompat metadata) {
        this.metadata = metadata;
        session.setMetadata(metadata == null ? null : (MediaMetadata) metadata.getMediaMetadata());
        toControllers(c -> c.onMetadataChanged(metadata));
    }

    public void setActive(boolean active) {
        session.setActive(active);
    }

    public boolean isActive() {
        return session.isActive();
    }

    public Token getSessionToken() {
        return token;
    }

    public void release() {
        session.release();
        toControllers(MediaControllerCompat.Callback::onSessionDestroyed);
        controllerCallbacks.clear();
        callback = null;
    }

    PlaybackStateCompat getPlaybackState() {
        return playbackState;
    }

    MediaMetadataCompat getMetadata() {
        return metadata;
    }

    void addControllerCallback(MediaControllerCompat.Callback callback) {
        controllerCallbacks.put(callback, handlerOfThisThread());
    }

    /** Hands a controller's command to the session's callback, on the callback's looper. */
    void toCallback(Consumer<Callback> command) {
        Callback target = callback;
        if (target != null) callbackHandler.post(() -> command.accept(target));
    }

    private void toControllers(Consumer<MediaControllerCompat.Callback> event) {
        for (Map.Entry<MediaControllerCompat.Callback, Handler> entry : new ArrayList<>(controllerCallbacks.entrySet())) {
            entry.getValue().post(() -> event.accept(entry.getKey()));
        }
    }

    private static Handler handlerOfThisThread() {
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /** Identifies a session; getToken() is the framework's MediaSession.Token. */
    public static final class Token {

        private final MediaSession.Token framework;
        final MediaSessionCompat session;

        Token(MediaSession.Token framework, MediaSessionCompat session) {
            this.framework = framework;
            this.session = session;
        }

        public Object getToken() {
            return framework;
        }
    }

    /** What the session does on each command; the framework's commands (media buttons) come here too. */
    public abstract static class Callback {

        MediaSessionCompat session;

        /**
         * Forwards only these framework commands; others, such as onPlayFromSearch or onSetRating,
         * keep the framework's empty defaults, where androidx hands them on to the compat
         * Callback.
         */
        final MediaSession.Callback framework = new MediaSession.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
                return Callback.this.onMediaButtonEvent(mediaButtonIntent);
            }

            @Override
            public void onPlay() {
                Callback.this.onPlay();
            }

            @Override
            public void onPlayFromMediaId(String mediaId, Bundle extras) {
                Callback.this.onPlayFromMediaId(mediaId, extras);
            }

            @Override
            public void onPause() {
                Callback.this.onPause();
            }

            @Override
            public void onStop() {
                Callback.this.onStop();
            }

            @Override
            public void onSeekTo(long pos) {
                Callback.this.onSeekTo(pos);
            }

            @Override
            public void onFastForward() {
                Callback.this.onFastForward();
            }

            @Override
            public void onRewind() {
                Callback.this.onRewind();
            }

            @Override
            public void onSkipToNext() {
                Callback.this.onSkipToNext();
            }

            @Override
            public void onSkipToPrevious() {
                Callback.this.onSkipToPrevious();
            }
        };

        public Callback() {
        }

        /** Turns a media key press (ACTION_DOWN) into the matching command. */
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            KeyEvent event = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) return false;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    onPlay();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    onPause();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                // The hook key toggles play and pause on every press here; androidx waits for a
                // possible second press and turns a double tap into onSkipToNext.
                case KeyEvent.KEYCODE_HEADSETHOOK:
                    PlaybackStateCompat state = session == null ? null : session.getPlaybackState();
                    if (state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING) {
                        onPause();
                    } else {
                        onPlay();
                    }
                    return true;
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    onStop();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    onSkipToNext();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    onSkipToPrevious();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    onFastForward();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    onRewind();
                    return true;
                default:
                    return false;
            }
        }

        public void onPlay() {
        }

        public void onPlayFromMediaId(String mediaId, Bundle extras) {
        }

        public void onPause() {
        }

        public void onStop() {
        }

        public void onSeekTo(long pos) {
        }

        public void onFastForward() {
        }

        public void onRewind() {
        }

        public void onSkipToNext() {
        }

        public void onSkipToPrevious() {
        }
    }
}
