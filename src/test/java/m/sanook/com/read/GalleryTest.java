/*
 * Walks the gallery screens for entry 1003. GridGalleryActivity is launched with the card
 * serialized as a one-item list, and its second cell's click yields the intent that opens
 * SwipeGalleryActivity. FullScreenImageActivity is opened from its own createIntent with one image
 * URL, and each check waits for server-loaded content.
 */
package m.sanook.com.read;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.Collections;

import m.sanook.com.AppTestBase;
import m.sanook.com.R;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.viewPresenter.fullScreenImage.FullScreenImageActivity;
import m.sanook.com.viewPresenter.gridGallery.GridGalleryActivity;
import m.sanook.com.viewPresenter.swipeGallery.SwipeGalleryActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J12: a gallery card opens the grid of its images, an image opens the swipe gallery, a content image opens full screen. */
public class GalleryTest extends AppTestBase {

    @Test
    public void gridShowsImagesAndOpensSwipeAndFullScreen() {
        ContentDataModel card = ReadPageTest.item("1003", "ประมวลภาพบรรยากาศสงกรานต์ถนนข้าวสาร");
        GridGalleryActivity grid = launch(GridGalleryActivity.class, intent(GridGalleryActivity.class).putExtra("position", 0)
                .putExtra("contentDataModel", ContentDataModel.ListToString(Collections.singletonList(card))).putExtra("fromParent", "news"));
        RecyclerView list = grid.findViewById(R.id.gridGalleryRecyclerView);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6));

        // This wait is not asserted; child 1 must be laid out for the next line to find it.
        waitFor(() -> list.getChildCount() > 1);
        // Child 1 is the second laid-out cell, and its image view opens the swipe gallery.
        list.getChildAt(1).findViewById(R.id.gridImageView).performClick();
        Intent swipe = shadowOf(grid).getNextStartedActivity();
        assertEquals(SwipeGalleryActivity.class.getName(), swipe.getComponent().getClassName());
        SwipeGalleryActivity gallery = launch(SwipeGalleryActivity.class, swipe);
        // The swipe gallery shows a position counter ending in /5, matched as a substring of all
        // window text.
        assertTrue(waitFor(() -> texts(gallery.getWindow().getDecorView()).toString().contains("/5")));

        String url = "http://127.0.0.1:8089/img/1003-2.png";
        // The grid activity serves as the context for building the full-screen intent; the URL
        // names one of entry 1003's images.
        FullScreenImageActivity full = launch(FullScreenImageActivity.class, FullScreenImageActivity.Companion.createIntent(grid, url, card, null));
        assertTrue(waitFor(() -> findImage(full.getWindow().getDecorView()) != null));
    }

    /**
     * Depth-first search for the first ImageView that has a drawable and is VISIBLE itself; the
     * visibility of its parents is not checked, and an ImageView with no drawable is passed over.
     */
    private static ImageView findImage(android.view.View v) {
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null && v.getVisibility() == android.view.View.VISIBLE) return (ImageView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ImageView f = findImage(((android.view.ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        return null;
    }
}
