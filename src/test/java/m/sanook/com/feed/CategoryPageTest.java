/*
 * Checks CategoryContentActivity opened with one stored category. category runs the splash through
 * loadConfig so the category list is stored, then picks the model by catUrlTitle. The online test
 * polls the decor view's visible texts and image drawables. The offline test removes the active
 * network before launch, waits for a visible FailureView, restores the saved network info and
 * clicks that view to retry.
 */
package m.sanook.com.feed;

import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.util.ArrayList;
import java.util.List;

import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.view.FailureView;
import m.sanook.com.viewPresenter.categoryContentPage.CategoryContentActivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6: a category's own page, as the edit-tabs screen and the deep links open it; offline it shows the error page and retries on tap. */
public class CategoryPageTest extends FeedTestSupport {

    private static CategoryModel category(String catUrlTitle) {
        loadConfig();
        // Only categories the splash stored can be found; a missing slug throws an AssertionError
        // that names it.
        for (CategoryModel c : CategoryModel.createCategory(UserLocal.getInstance().getAllCategory())) if (c.catUrlTitle.equals(catUrlTitle)) return c;
        throw new AssertionError(catUrlTitle);
    }

    @Test
    public void showsTheCategoryFeedWithImages() {
        CategoryContentActivity page = launch(CategoryContentActivity.class,
                intent(CategoryContentActivity.class).putExtra(CategoryContentActivity.KEY_CATEGORY_MODEL, category("sport")));
        View root = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> texts(root).contains("ทีมชาติไทยเปิดรายชื่อ 23 แข้งลุยคัดบอลโลก")));
        assertTrue(texts(root).contains("กีฬา"));
        // A headline the test does not expect in this feed must not appear, so the page shows only
        // this category's items.
        assertFalse(texts(root).contains("ครม.ไฟเขียวมาตรการลดค่าไฟฟ้า 3 เดือน ช่วยค่าครองชีพ"));
        // A BitmapDrawable on any ImageView shows that at least one image was loaded and set.
        assertTrue(waitFor(() -> images(root).stream().anyMatch(i -> i.getDrawable() instanceof BitmapDrawable)));
    }

    @Test
    public void offlineShowsTheErrorPageThenRetries() {
        CategoryModel sport = category("sport");
        ShadowConnectivityManager network = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
        // The current network info is kept before it is cleared, so it can be restored for the
        // retry.
        NetworkInfo online = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        // A null active network is the offline case that the page is expected to answer with its
        // failure view.
        network.setActiveNetworkInfo(null);
        CategoryContentActivity page = launch(CategoryContentActivity.class,
                intent(CategoryContentActivity.class).putExtra(CategoryContentActivity.KEY_CATEGORY_MODEL, sport));
        View root = page.getWindow().getDecorView();
        // failure returns only a visible FailureView, so a non-null result means the error page is
        // showing.
        assertTrue(waitFor(() -> failure(root) != null));
        // The network is restored before the click, so the retry finds it online.
        network.setActiveNetworkInfo(online);
        failure(root).performClick();
        // Success needs the failure view to be hidden again and the feed headline to be shown.
        assertTrue(waitFor(() -> failure(root) == null && texts(root).contains("ทีมชาติไทยเปิดรายชื่อ 23 แข้งลุยคัดบอลโลก")));
    }

    private static FailureView failure(View v) {
        // The search is depth-first and returns the first FailureView that is itself visible; the
        // visibility of its parents is not checked.
        if (v instanceof FailureView && v.getVisibility() == View.VISIBLE) return (FailureView) v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            FailureView f = failure(((android.view.ViewGroup) v).getChildAt(i));
            if (f != null) return f;
        }
        return null;
    }

    private static List<ImageView> images(View v) {
        List<ImageView> out = new ArrayList<>();
        // Every ImageView is collected, visible or not.
        if (v instanceof ImageView) out.add((ImageView) v);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(images(((android.view.ViewGroup) v).getChildAt(i)));
        return out;
    }
}
