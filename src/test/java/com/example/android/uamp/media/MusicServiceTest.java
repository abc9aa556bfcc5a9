/*
 * Plays queued podcast tracks through MusicService under Robolectric and checks what reaches a
 * MusicServiceConnection. bindService measures each served WAV with javax.sound and registers that
 * length with ShadowMediaPlayer, then registers the service's browser binder so the connection can
 * bind to it. play queues track metadata on the connection singleton and starts the first track
 * once a subscription delivers children, so bindService must run first. Robolectric only records
 * the service starts that notification actions and media buttons cause, so handStartToService
 * passes the recorded intent to onStartCommand. Every check polls the playback state and metadata
 * through waitFor, which keeps the main looper running.
 */
package com.example.android.uamp.media;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import androidx.media.MediaBrowserServiceCompat;

import com.example.android.uamp.common.MusicServiceConnection;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

import m.sanook.com.AppTestBase;

import static android.support.v4.media.MediaMetadataCompat.METADATA_KEY_MEDIA_ID;
import static android.support.v4.media.session.PlaybackStateCompat.STATE_PAUSED;
import static android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J33: queued podcast tracks, served as WAVs by the API server stand-in, play in MusicService. */
public class MusicServiceTest extends AppTestBase {

    @Test
    public void queuedTrackPlaysInTheForegroundAndItsStateReachesTheConnection() throws Exception {
        // The binder must be registered before play creates the connection, or the connection has
        // nothing to bind to.
        MusicService service = bindService("1");
        MusicServiceConnection connection = play("1");

        // State changes reach the connection only while the main looper runs, so each expectation
        // is polled rather than read once.
        assertTrue(waitFor(() -> state(connection) == STATE_PLAYING));
        assertEquals("podcast-1", connection.getNowPlaying().getValue().getString(METADATA_KEY_MEDIA_ID));
        // The foreground notification is posted after playback starts, so it is awaited
        // separately.
        assertTrue(waitFor(() -> shadowOf(service).getLastForegroundNotification() != null));
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(NotificationBuilderKt.NOW_PLAYING_CHANNEL, notification.getChannelId());
        // The expected title is the one play put in METADATA_KEY_TITLE for track "1".
        assertEquals("ตอนที่ 1", notification.extras.getString(Notification.EXTRA_TITLE));
        // The one-second track ends and, without auto play, playback stops there.
        assertTrue(waitFor(() -> state(connection) == PlaybackStateCompat.STATE_STOPPED));
    }

    @Test
    public void notificationButtonsHeadsetButtonAndUnpluggedHeadphonesControlPlayback() throws Exception {
        // The application is needed to send the media-button and noisy broadcasts below.
        Application app = RuntimeEnvironment.getApplication();
        // Two tracks are queued so that the third tapped action has a next item to move to.
        MusicService service = bindService("1", "2");
        MusicServiceConnection connection = play("1", "2");
        assertTrue(waitFor(() -> state(connection) == STATE_PLAYING));

        // tapNotification waits until an action with this title is posted, sends its PendingIntent
        // and delivers the resulting start; the test expects a pause here.
        tapNotification(service, "หยุดชั่วคราว");
        assertTrue(waitFor(() -> state(connection) == STATE_PAUSED));
        tapNotification(service, "เล่น");
        assertTrue(waitFor(() -> state(connection) == STATE_PLAYING));
        tapNotification(service, "ถัดไป");
        // Both the media id and the state are checked, because the metadata can change before the
        // new track is playing.
        assertTrue(waitFor(() -> "podcast-2".equals(connection.getNowPlaying().getValue().getString(METADATA_KEY_MEDIA_ID))
                && state(connection) == STATE_PLAYING));

        // A headset's play/pause key: the system broadcasts MEDIA_BUTTON to the app's receiver.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)));
        // The broadcast only leads to a recorded service start, so it is delivered by hand before
        // waiting for the pause that follows from the key.
        handStartToService(service);
        assertTrue(waitFor(() -> state(connection) == STATE_PAUSED));
        tapNotification(service, "เล่น");
        assertTrue(waitFor(() -> state(connection) == STATE_PLAYING));

        // Headphones unplugged.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        // No started service is delivered here, so the pause must come from the broadcast alone.
        assertTrue(waitFor(() -> state(connection) == STATE_PAUSED));
    }

    @Test
    public void pauseWhilePreparingHoldsUntilPlay() throws Exception {
        // bindService registers each track with no preparation delay.
        bindService("1", "2");
        for (String id : new String[] {"1", "2"}) {
            // Each source is registered again as 1000 ms long with a 1000 ms preparation delay, so
            // the first track stays in preparation long enough to be paused.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url(id)), new ShadowMediaPlayer.MediaInfo(1000, 1000));
        }
        MusicServiceConnection connection = play("1", "2");
        // BUFFERING is the state the test expects while the track is preparing.
        assertTrue(waitFor(() -> state(connection) == PlaybackStateCompat.STATE_BUFFERING));
        connection.getTransportControls().pause();
        assertTrue(waitFor(() -> state(connection) == STATE_PAUSED));
        // The track finishes preparing and stays paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The looper has already run, so the state is read once instead of polled.
        assertEquals(STATE_PAUSED, state(connection));
        connection.getTransportControls().play();
        assertTrue(waitFor(() -> state(connection) == STATE_PLAYING));

        // Paused and played again while still preparing, the next track plays once prepared.
        connection.getTransportControls().playFromMediaId("podcast-2", null);
        assertTrue(waitFor(() -> "podcast-2".equals(connection.getNowPlaying().getValue().getString(METADATA_KEY_MEDIA_ID))));
        connection.getTransportControls().pause();
        // Pause and play are sent together before preparation ends; the track is then expected to
        // start once it is prepared.
        connection.getTransportControls().play();
        assertTrue(waitFor(() -> state(connection) == STATE_PLAYING));
    }

    /** Binds MusicService as a device would; Robolectric's MediaPlayer plays each served WAV for its length. */
    public static MusicService bindService(String... trackIds) throws Exception {
        // Each id is turned into the same URL that play stores as METADATA_KEY_MEDIA_URI, so the
        // player's data source matches a registered entry.
        Application app = RuntimeEnvironment.getApplication();
        for (String id : trackIds) {
            String url = url(id);
            AudioFileFormat wav = AudioSystem.getAudioFileFormat(new URL(url));
            // The length in ms is frames × 1000 ÷ frame rate: 8000 frames at 8000 frames per
            // second give 1000 ms. The float result is truncated by the cast.
            int lengthMs = (int) (wav.getFrameLength() * 1000 / wav.getFormat().getFrameRate());
            // The preparation delay of 0 lets a registered track prepare as soon as it is set.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(lengthMs, 0));
        }
        // setupService creates the service and runs its onCreate.
        MusicService service = Robolectric.setupService(MusicService.class);
        // The binder that onBind returns for the browser-service action is handed to any
        // bindService call for MusicService's component.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        return service;
    }

    private static String url(String trackId) {
        // The same string serves as the queued media URI and as the ShadowMediaPlayer key, so both
        // must be built here.
        return "http://127.0.0.1:8089/media/podcast-" + trackId + ".wav";
    }

    /** As the podcast screens do: queue the tracks, subscribe, play the first on the children. */
    private static MusicServiceConnection play(String... trackIds) {
        Application app = RuntimeEnvironment.getApplication();
        // AppTestBase clears this singleton before each test, so every test gets a new connection
        // for the current application.
        MusicServiceConnection connection = MusicServiceConnection.Companion.getInstance(app, new ComponentName(app, MusicService.class));
        ArrayList<MediaMetadataCompat> queue = new ArrayList<>();
        for (String id : trackIds) {
            // Each item gets the id "podcast-N", the served URI, a title and a TYPE extra of
            // "podcast".
            queue.add(new MediaMetadataCompat.Builder()
                    .putString(METADATA_KEY_MEDIA_ID, "podcast-" + id)
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, url(id))
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, "ตอนที่ " + id)
                    .putString("android.media.metadata.TYPE", "podcast")
                    .build());
        }
        // The queue is handed to the connection before subscribing, so it is already set when the
        // children arrive.
        connection.setMusic(queue);
        // Playback is started from onChildrenLoaded, so it only begins after the browser
        // connection has delivered children for the first track.
        connection.subscribe("podcast-" + trackIds[0], new MediaBrowserCompat.SubscriptionCallback() {
            @Override
            public void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
                // The callback unsubscribes itself first, so playFromMediaId is sent once even if
                // children are delivered again.
                connection.unsubscribe(parentId, this);
                connection.getTransportControls().playFromMediaId("podcast-" + trackIds[0], null);
            }
        });
        return connection;
    }

    private static int state(MusicServiceConnection connection) {
        // This reads the latest PlaybackStateCompat that the connection holds; waitFor calls it on
        // every poll.
        return connection.getPlaybackState().getValue().getState();
    }

    /** Taps the posted notification's action: its broadcast reaches MediaButtonReceiver, which starts the service. */
    private static void tapNotification(MusicService service, String title) throws Exception {
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // A one-element array lets the lambda store the match while the captured reference stays
        // effectively final.
        Notification.Action[] action = new Notification.Action[1];
        assertTrue(title, waitFor(() -> {
            // The null checks cover a notification that has not been posted yet or has no actions;
            // polling continues until the title appears.
            Notification n = shadowOf(manager).getNotification(NotificationBuilderKt.NOW_PLAYING_NOTIFICATION);
            for (int i = 0; n != null && n.actions != null && i < n.actions.length; i++) {
                // Every action is compared by title, and the last match is kept.
                if (title.contentEquals(n.actions[i].title)) action[0] = n.actions[i];
            }
            return action[0] != null;
        }));
        // Sending the PendingIntent only records a broadcast; the hand-off below turns it into a
        // service start.
        action[0].actionIntent.send();
        handStartToService(service);
    }

    /** Robolectric records a service start without running it: hand the intent on as the system would. */
    private static void handStartToService(MusicService service) {
        // Idling delivers pending broadcasts, so the receiver's start is recorded before the queue
        // is drained.
        shadowOf(Looper.getMainLooper()).idle();
        Intent start, button = null;
        // The queue of recorded starts is emptied, and only the last ACTION_MEDIA_BUTTON intent is
        // kept; other starts are dropped.
        while ((start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (Intent.ACTION_MEDIA_BUTTON.equals(start.getAction())) button = start;
        }
        // A missing button intent fails the test here, as does one that targets another component.
        assertEquals(new ComponentName(service, MusicService.class), button.getComponent());
        // The intent is delivered with flags 0 and start id 1.
        service.onStartCommand(button, 0, 1);
    }
}
