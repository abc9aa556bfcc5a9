package m.sanook.com.podcast;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import m.sanook.com.AppTestBase;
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
        assertTrue(texts(root).toString(), waitFor(() -> findText(root, "เล่าข่าวเช้านี้") != null));
        findText(root, "เล่าข่าวเช้านี้").performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals("101", detailIntent.getStringExtra("program_id"));

        PodcastsProgramDetailActivity detail = launch(PodcastsProgramDetailActivity.class, detailIntent);
        View droot = detail.findViewById(android.R.id.content);
        assertTrue(texts(droot).toString(), waitFor(() -> findText(droot, "สรุปข่าวเช้า 15 พ.ค.") != null));
        ((View) findText(droot, "สรุปข่าวเช้า 15 พ.ค.").getParent()).performClick(); // the row's text column
        Intent trackIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(PodcastTrackFullPageActivity.class.getName(), trackIntent.getComponent().getClassName());

        PodcastTrackFullPageActivity track = launch(PodcastTrackFullPageActivity.class, trackIntent);
        View troot = track.findViewById(android.R.id.content);
        assertTrue(texts(troot).toString(), waitFor(() -> texts(troot).contains("สรุปข่าวเช้า 15 พ.ค.") && texts(troot).contains("เล่าข่าวเช้านี้")));
        troot.findViewById(m.sanook.com.R.id.contentThumbnail).performClick();
        Intent image = shadowOf(track).getNextStartedActivity();
        assertEquals(TrackFullScreenImageActivity.class.getName(), image.getComponent().getClassName());
        TrackFullScreenImageActivity cover = launch(TrackFullScreenImageActivity.class, image);
        assertFalse(cover.isFinishing());
    }

    static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
