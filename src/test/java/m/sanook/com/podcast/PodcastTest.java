/*
 * Drives the podcast screens under Robolectric with the AppTestBase helpers: each step waits for
 * server data to show as text, clicks a view, takes the next started intent from the shadow
 * activity and launches that activity by hand. The first test follows the program list to the
 * program detail, then the track page, then the full-screen cover. The second binds the music
 * service with three track ids before any screen starts, plays a track from the detail page, and
 * checks that MainActivity's bottom bar and expanded panel both show and change the service's
 * playback state.
 */
package m.sanook.com.podcast;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.android.uamp.common.MusicServiceConnection;
import com.example.android.uamp.media.MusicService;
import com.example.android.uamp.media.MusicServiceTest;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;

import m.sanook.com.AppTestBase;
import m.sanook.com.R;
import m.sanook.com.activity.MainActivity;
import m.sanook.com.viewPresenter.podcastTrackFullPage.PodcastTrackFullPageActivity;
import m.sanook.com.viewPresenter.podcastTrackFullScreenImage.TrackFullScreenImageActivity;
import m.sanook.com.viewPresenter.podcastsProgramDetailPage.PodcastsProgramDetailActivity;
import m.sanook.com.viewPresenter.podcastsProgramListPage.PodcastsProgramListActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J19: program list -> program detail -> track page -> cover image, on the GraphQL data of the server stand-in. */
public class PodcastTest extends AppTestBase {

    @Test
    public void programListToTrackPageAndCover() {
        PodcastsProgramListActivity list = launch(PodcastsProgramListActivity.class, intent(PodcastsProgramListActivity.class));
        View root = list.findViewById(android.R.id.content);
        // The assertion message is the list of all texts under the root, so a failure shows what
        // did load instead of the expected title.
        assertTrue(texts(root).toString(), waitFor(() -> findText(root, "เล่าข่าวเช้านี้") != null));
        findText(root, "เล่าข่าวเช้านี้").performClick();
        // Robolectric records the start instead of running it; the intent is taken from the shadow
        // and must carry the clicked program's id.
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals("101", detailIntent.getStringExtra("program_id"));

        PodcastsProgramDetailActivity detail = launch(PodcastsProgramDetailActivity.class, detailIntent);
        View droot = detail.findViewById(android.R.id.content);
        assertTrue(texts(droot).toString(), waitFor(() -> findText(droot, "สรุปข่าวเช้า 15 พ.ค.") != null));
        ((View) findText(droot, "สรุปข่าวเช้า 15 พ.ค.").getParent()).performClick(); // the row's text column
        // Clicking the row's text column starts the track page, not playback; the second test
        // clicks the row's image instead.
        Intent trackIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(PodcastTrackFullPageActivity.class.getName(), trackIntent.getComponent().getClassName());

        PodcastTrackFullPageActivity track = launch(PodcastTrackFullPageActivity.class, trackIntent);
        View troot = track.findViewById(android.R.id.content);
        // Both the track title and its program title must show, so the page has both the track
        // data and the program data.
        assertTrue(texts(troot).toString(), waitFor(() -> texts(troot).contains("สรุปข่าวเช้า 15 พ.ค.") && texts(troot).contains("เล่าข่าวเช้านี้")));
        troot.findViewById(m.sanook.com.R.id.contentThumbnail).performClick();
        Intent image = shadowOf(track).getNextStartedActivity();
        assertEquals(TrackFullScreenImageActivity.class.getName(), image.getComponent().getClassName());
        TrackFullScreenImageActivity cover = launch(TrackFullScreenImageActivity.class, image);
        assertFalse(cover.isFinishing());
        // The cover is the track's own image from the server, not the error picture.
        ImageView coverView = cover.findViewById(R.id.fullScreenImageView);
        // Waiting for the progress bar to hide lets the image load finish before the drawable is
        // checked.
        assertTrue(waitFor(() -> !cover.findViewById(R.id.progressBar).isShown()));
        assertTrue(coverView.getDrawable() instanceof BitmapDrawable);
        // A drawable built from a resource keeps that resource id in its shadow; a loaded image
        // must not carry the error picture's id.
        assertNotEquals(R.drawable.ic_error_pic, shadowOf(coverView.getDrawable()).getCreatedFromResId());
    }

    /** J2: a track played from the program page shows in MainActivity's mini-player and expanded panel, whose buttons control the service. */
    @Test
    public void playedTrackShowsInTheMainPanelWhoseButtonsControlTheService() throws Exception {
        // The service binding is set up before MainActivity launches, so the play tap below runs
        // through a bound service.
        MusicServiceTest.bindService("1101", "1102", "1103");
        // MainActivity is launched first and stays alive under the detail page, because the
        // mini-player and panel checked later belong to it.
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class));
        // The detail page opens directly with program id 101, the same id the first test reads
        // from the list click.
        PodcastsProgramDetailActivity detail = launch(PodcastsProgramDetailActivity.class,
                intent(PodcastsProgramDetailActivity.class).putExtra("program_id", "101"));
        View droot = detail.findViewById(android.R.id.content);
        assertTrue(texts(droot).toString(), waitFor(() -> findText(droot, "สรุปข่าวเช้า 15 พ.ค.") != null));
        ((View) findText(droot, "สรุปข่าวเช้า 15 พ.ค.").getParent().getParent()).findViewById(R.id.podcastsProgramTrackItemImage).performClick();

        // The connection's playback state is read by state() to check the service side alongside
        // the views.
        MusicServiceConnection connection = MusicServiceConnection.Companion.getInstance(main, new ComponentName(main, MusicService.class));
        View bar = main.findViewById(R.id.podcastBottomBarView);
        // All three must hold at once: the service playing, the bar showing the track title, and
        // its pause button visible.
        assertTrue(waitFor(() -> state(connection) == PlaybackStateCompat.STATE_PLAYING
                && texts(bar).contains("สรุปข่าวเช้า 15 พ.ค.") && bar.findViewById(R.id.pauseImageView).isShown()));
        // Pausing from the bar must move the service to paused and swap the bar's pause button for
        // the play button.
        bar.findViewById(R.id.pauseImageView).performClick();
        assertTrue(waitFor(() -> state(connection) == PlaybackStateCompat.STATE_PAUSED && bar.findViewById(R.id.playImageView).isShown()));

        // Tapping the bar expands the panel: the extension page shows the track's program and plays it on.
        bar.performClick();
        SlidingUpPanelLayout panel = main.findViewById(R.id.sliding_layout);
        // Checked without waiting, so the panel must be expanded by the time the click returns.
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panel.getPanelState());
        View page = main.findViewById(R.id.podcastContainer);
        assertTrue(texts(page).toString(), waitFor(() -> texts(page).contains("เล่าข่าวเช้านี้")));
        // The same playImageView in playerView is clicked twice, first resuming and then pausing,
        // so one view toggles with the service state.
        page.findViewById(R.id.playerView).findViewById(R.id.playImageView).performClick();
        assertTrue(waitFor(() -> state(connection) == PlaybackStateCompat.STATE_PLAYING));
        page.findViewById(R.id.playerView).findViewById(R.id.playImageView).performClick();
        assertTrue(waitFor(() -> state(connection) == PlaybackStateCompat.STATE_PAUSED));
    }

    private static int state(MusicServiceConnection connection) {
        // Returns the latest value held by the connection's playback-state holder, one of
        // PlaybackStateCompat's STATE_ constants.
        return connection.getPlaybackState().getValue().getState();
    }

    /**
     * Depth-first search, in child order, for the first TextView whose text equals the string
     * exactly; contentEquals compares any CharSequence, styled text included. Returns null when
     * nothing matches or when v itself is null.
     */
    static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
