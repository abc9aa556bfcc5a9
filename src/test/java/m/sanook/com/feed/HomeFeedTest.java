package m.sanook.com.feed;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import java.util.List;

import m.sanook.com.AppTestBase;
import m.sanook.com.R;
import m.sanook.com.activity.MainActivity;
import m.sanook.com.model.BaseContentDataModel;
import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.ContentDataDfpNativePosition3AdsModel;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.viewPresenter.bottomTabPage.homePage.HomePageFragment;
import m.sanook.com.viewPresenter.widget.contentDataWidget.BaseContentDataFragment;
import m.sanook.com.viewPresenter.widget.contentDataWidget.ContentDataAdapter;
import m.sanook.com.viewPresenter.widget.recommendWidget.RecommendFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J4: the home tab's category tabs and a tab's own feed with its ad slots, paged to its end; J5: the recommend tab's top-10 card and feed. */
public class HomeFeedTest extends AppTestBase {

    private static HomePageFragment home() {
        UserLocal.getInstance().setKeyShowOnBoardingScreen(true);
        UserLocal.getInstance().setShowNotificationSetting(true);
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class));
        Fragment shell = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(waitFor(() -> page(shell, HomePageFragment.class) != null));
        HomePageFragment home = page(shell, HomePageFragment.class);
        assertTrue(waitFor(() -> texts(home.getView()).containsAll(List.of("แนะนำ", "ข่าว", "บันเทิง", "ดูดวง", "ราคาทอง"))));
        return home;
    }

    private static <T> T page(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static List<String> feedTexts(Fragment page) {
        return texts(page.getView().findViewById(R.id.recyclerView));
    }

    @Test
    public void categoryTabShowsItsFeedWithAdSlots() {
        HomePageFragment home = home();
        ((ViewPager) home.getView().findViewById(R.id.viewPager)).setCurrentItem(2);
        Fragment feed = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            CategoryModel category = f.getArguments() == null ? null : f.getArguments().getParcelable(BaseContentDataFragment.KEY_CATEGORY);
            if (category != null && category.catUrlTitle.equals("entertain")) feed = f;
        }
        Fragment entertain = feed;
        assertTrue(waitFor(() -> feedTexts(entertain).contains("ละครใหม่ช่องดังเปิดกล้องแล้ว นักแสดงนำคับคั่ง")));
        RecyclerView list = entertain.getView().findViewById(R.id.recyclerView);
        ContentDataAdapter adapter = (ContentDataAdapter) list.getAdapter();
        List<BaseContentDataModel> items = adapter.getAllData();
        assertTrue(items.get(2) instanceof ContentDataDfpNativePosition3AdsModel);
        for (BaseContentDataModel item : items) {
            if (item instanceof ContentDataModel) assertEquals("13", ((ContentDataModel) item).catId);
        }
        assertTrue(waitFor(() -> {
            list.scrollBy(0, 500);
            return adapter.isHideLoadMore;
        }));
    }

    @Test
    public void recommendTabShowsCardsAndLoadsMore() {
        HomePageFragment home = home();
        RecommendFragment recommend = page(home, RecommendFragment.class);
        assertTrue(waitFor(() -> feedTexts(recommend).containsAll(List.of("ข่าวร้อนประจำวัน", "10", "ไหว้พระ 9 วัด ขอพรเสริมดวง"))));
        RecyclerView list = recommend.getView().findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> {
            list.scrollBy(0, 500);
            return ((ContentDataAdapter) list.getAdapter()).isHideLoadMore;
        }));
    }
}
