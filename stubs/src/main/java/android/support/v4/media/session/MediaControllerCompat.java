// Stand-in for android.support.v4.media.session.MediaControllerCompat (androidx.media, an AAR): only what
// the app calls. It talks to the MediaSessionCompat of its token in this process (see there).
package android.support.v4.media.session;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.view.KeyEvent;

public final class MediaControllerCompat {

    private final MediaSessionCompat session;
    private final TransportControls transportControls;

    public MediaControllerCompat(Context context, MediaSessionCompat.Token sessionToken) {
        session = sessionToken.session;
        transportControls = new TransportControls(session);
    }

    /** The session's latest metadata, or null. */
    public MediaMetadataCompat getMetadata() {
        return session.getMetadata();
    }

    /** The session's latest playback state, or null. */
    public PlaybackStateCompat getPlaybackState() {
        return session.getPlaybackState();
    }

    public TransportControls getTransportControls() {
        return transportControls;
    }

    /** The callback runs on the looper of the thread that registers it. */
    public void registerCallback(Callback callback) {
        // The real class rejects a null callback and ignores a second registration of the same
        // one.
        session.addControllerCallback(callback);
    }

    public boolean dispatchMediaButtonEvent(KeyEvent keyEvent) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, keyEvent);
        session.toCallback(c -> c.onMediaButtonEvent(intent));
        // Always true here, even with no session callback. The real class throws on a null event.
        return true;
    }

    /** Commands for the session; each reaches its Callback on the callback's looper. */
    public static final class TransportControls {

        private final MediaSessionCompat session;

        TransportControls(MediaSessionCompat session) {
            this.session = session;
        }

        public void play() {
            session.toCallback(MediaSessionCompat.Callback::onPlay);
        }

        public void playFromMediaId(String mediaId, Bundle extras) {
            session.toCallback(c -> c.onPlayFromMediaId(mediaId, extras));
        }

        public void pause() {
            session.toCallback(MediaSessionCompat.Callback::onPause);
        }

        public void stop() {
            session.toCallback(MediaSessionCompat.Callback::onStop);
        }

        public void seekTo(long pos) {
            session.toCallback(c -> c.onSeekTo(pos));
        }

        public void fastForward() {
            session.toCallback(MediaSessionCompat.Callback::onFastForward);
        }

        public void rewind() {
            session.toCallback(MediaSessionCompat.Callback::onRewind);
        }
    }

    public abstract static class Callback {

        public Callback() {
        }

        public void onPlaybackStateChanged(PlaybackStateCompat state) {
        }

        public void onMetadataChanged(MediaMetadataCompat metadata) {
        }

        public void onSessionDestroyed() {
        }
    }
}
