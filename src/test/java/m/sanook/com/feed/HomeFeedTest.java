/*
 * Checks the home tab's category pages and the recommend page. home stores two flags, launches
 * MainActivity, finds HomePageFragment among the children of the container fragment and selects
 * every stored category. Then it waits for the expected tab titles. tab moves the ViewPager to a
 * title and returns the child fragment whose category argument has that display name. The tests
 * read the ContentDataAdapter's data list and scroll the RecyclerView until isHideLoadMore reports
 * the end of the feed.
 */
package m.sanook.com.feed;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import m.sanook.com.AppTestBase;
import m.sanook.com.R;
import m.sanook.com.activity.MainActivity;
import m.sanook.com.model.BaseContentDataModel;
import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.ContentDataDfpNativePosition3AdsModel;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.model.InterestModel;
import m.sanook.com.model.TrendingModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.viewPresenter.bottomTabPage.homePage.HomePageFragment;
import m.sanook.com.viewPresenter.widget.contentDataWidget.BaseContentDataFragment;
import m.sanook.com.viewPresenter.widget.contentDataWidget.ContentDataAdapter;
import m.sanook.com.viewPresenter.widget.recommendWidget.RecommendFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J4: the home tab's category tabs and a tab's own feed with its ad slots, paged to its end; J5: the recommend tab's top-10, trending and interest cards and its feed with its second page. */
public class HomeFeedTest extends AppTestBase {

    private static HomePageFragment home() {
        // Both flags are stored before MainActivity launches, so its start already reads them as
        // set.
        UserLocal.getInstance().setKeyShowOnBoardingScreen(true);
        UserLocal.getInstance().setShowNotificationSetting(true);
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class));
        Fragment shell = main.getSupportFragmentManager().findFragmentById(R.id.container);
        // The home page is a child of the container fragment and is added later, so it is polled
        // for.
        assertTrue(waitFor(() -> page(shell, HomePageFragment.class) != null));
        HomePageFragment home = page(shell, HomePageFragment.class);
        // the user chose the categories the server marks default
        assertTrue(waitFor(() -> !UserLocal.getInstance().getAllCategory().isEmpty()));
        // Every stored category becomes selected, so the tab strip should list all of them.
        UserLocal.getInstance().setSelectedCategory(UserLocal.getInstance().getAllCategory());
        assertTrue(waitFor(() -> texts(home.getView()).containsAll(List.of("แนะนำ", "ข่าว", "บันเทิง", "ดูดวง", "ราคาทอง"))));
        return home;
    }

    /**
     * Only the direct children of the parent's child fragment manager are searched, and the first
     * instance of the type is returned.
     */
    private static <T> T page(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** Selects the tab with the title and returns its page. */
    private static Fragment tab(HomePageFragment home, String title) {
        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        // Every page whose title matches is selected in turn, so with duplicate titles the last
        // one stays current.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) if (title.contentEquals(pager.getAdapter().getPageTitle(i))) pager.setCurrentItem(i);
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // Fragments without arguments, or without a category argument, are skipped.
            CategoryModel category = f.getArguments() == null ? null : f.getArguments().getParcelable(BaseContentDataFragment.KEY_CATEGORY);
            if (category != null && category.catNameDisplay.equals(title)) return f;
        }
        // An AssertionError names the title when no page fragment carries that category.
        throw new AssertionError(title);
    }

    private static List<String> feedTexts(Fragment page) {
        // Only the texts under the page's RecyclerView are read, so tab titles and other page
        // texts are left out.
        return texts(page.getView().findViewById(R.id.recyclerView));
    }

    @Test
    public void categoryTabShowsItsFeedWithAdSlots() {
        HomePageFragment home = home();
        Fragment entertain = tab(home, "บันเทิง");
        assertTrue(waitFor(() -> feedTexts(entertain).contains("ละครใหม่ช่องดังเปิดกล้องแล้ว นักแสดงนำคับคั่ง")));
        RecyclerView list = entertain.getView().findViewById(R.id.recyclerView);
        ContentDataAdapter adapter = (ContentDataAdapter) list.getAdapter();
        List<BaseContentDataModel> items = adapter.getAllData();
        // Index 2, the third item, must be the native ad slot.
        assertTrue(items.get(2) instanceof ContentDataDfpNativePosition3AdsModel);
        for (BaseContentDataModel item : items) {
            // Every article in the feed must carry catId "13"; ad and other models are skipped.
            if (item instanceof ContentDataModel) assertEquals("13", ((ContentDataModel) item).catId);
        }
        assertTrue(waitFor(() -> {
            // Each poll scrolls 500 px and checks whether the adapter has hidden its load-more
            // row, so paging goes on until the feed reports its end or waitFor's 10 seconds run
            // out.
            list.scrollBy(0, 500);
            return adapter.isHideLoadMore;
        }));
        // the news tab leaves out what the top slider shows and still has its own items
        Fragment news = tab(home, "ข่าว");
        assertTrue(waitFor(() -> feedTexts(news).contains("สภาฯ เปิดอภิปรายงบประมาณปี 2568")));
    }

    @Test
    public void recommendTabShowsCardsAndLoadsMore() {
        // The stored interest list is set to "news" before launch; the interest card text checked
        // below is expected to come from it.
        UserLocal.getInstance().setInterestBox(List.of("news"));
        HomePageFragment home = home();
        RecommendFragment recommend = (RecommendFragment) tab(home, "แนะนำ");
        assertTrue(waitFor(() -> feedTexts(recommend).containsAll(List.of("ข่าวร้อนประจำวัน", "10", "ไหว้พระ 9 วัด ขอพรเสริมดวง"))));
        RecyclerView list = recommend.getView().findViewById(R.id.recyclerView);
        ContentDataAdapter adapter = (ContentDataAdapter) list.getAdapter();
        // the trending and interest cards come after the first page; scrolling then pages to the feed's end
        assertTrue(waitFor(() -> adapter.getAllData().stream().filter(i -> i instanceof TrendingModel || i instanceof InterestModel).count() == 2));
        // Texts are gathered on every scroll, because views scrolled out of sight are recycled and
        // drop out of later reads.
        Set<String> seen = new HashSet<>();
        assertTrue(waitFor(() -> {
            seen.addAll(feedTexts(recommend));
            list.scrollBy(0, 200);
            return adapter.isHideLoadMore;
        }));
        // One more read catches what the last scroll brought into view.
        seen.addAll(feedTexts(recommend));
        assertTrue(seen.containsAll(List.of("ฟุตบอล", "เพราะคุณสนใจหมวดข่าว", "ละครใหม่ช่องดังเปิดกล้องแล้ว นักแสดงนำคับคั่ง", "ตลาดน้ำชวนเที่ยวช่วงวันหยุดยาว")));
        List<String> titles = titles(adapter);
        // the second page is appended after the first page's 12 items, none repeated
        assertTrue(titles.indexOf("ตลาดน้ำชวนเที่ยวช่วงวันหยุดยาว") >= 12);
        // The list and its set have the same size only when no title repeats.
        assertEquals(titles.size(), new HashSet<>(titles).size());
    }

    private static List<String> titles(ContentDataAdapter adapter) {
        List<String> out = new java.util.ArrayList<>();
        // Only ContentDataModel items are listed, in adapter order, so ad and card models do not
        // count toward the indexes.
        for (BaseContentDataModel item : adapter.getAllData()) if (item instanceof ContentDataModel) out.add(((ContentDataModel) item).title);
        return out;
    }
}
