package m.sanook.com.launch;

import m.sanook.com.AppTestBase;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import m.sanook.com.R;
import m.sanook.com.viewPresenter.onboardingScreenPage.OnBoardingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J24: onboarding pages with one dot each; paging past the last image, or skip, closes it with RESULT_OK. */
public class OnBoardingTest extends AppTestBase {

    @Test
    public void pagesCloseAtTheEndOrOnSkip() {
        OnBoardingActivity onBoarding = launch(OnBoardingActivity.class, intent(OnBoardingActivity.class));
        ViewPager pager = onBoarding.findViewById(R.id.pagerIntroduction);
        assertEquals(3, ((ViewGroup) onBoarding.findViewById(R.id.viewPagerCountDots)).getChildCount());
        pager.setCurrentItem(2);
        assertFalse(onBoarding.isFinishing());
        pager.setCurrentItem(3);
        assertTrue(onBoarding.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(onBoarding).getResultCode());

        OnBoardingActivity skipped = launch(OnBoardingActivity.class, intent(OnBoardingActivity.class));
        assertTrue(texts(skipped.getWindow().getDecorView()).contains("ข้าม"));
        skipped.findViewById(R.id.skipTxt).performClick();
        assertTrue(skipped.isFinishing());
    }
}
