/*
 * Launches OnBoardingActivity and checks that there are three dot indicators. Paging to index 2
 * must leave the screen open, while index 3 must finish it with RESULT_OK. A fresh instance must
 * finish when its skip text is clicked. The second test hosts RateAppDialogFragment in an
 * onboarding activity. Like plus five stars must start a view intent for the store page, and
 * dislike must start an intent that carries a mail intent. Each path must dismiss the dialog.
 */
package m.sanook.com.launch;

import m.sanook.com.AppTestBase;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import m.sanook.com.R;
import m.sanook.com.viewPresenter.onboardingScreenPage.OnBoardingActivity;
import m.sanook.com.viewPresenter.rateAppController.RateAppDialogFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J24: onboarding pages with one dot each; paging past the last image, or skip, closes it with RESULT_OK; the rate-app dialog. */
public class OnBoardingTest extends AppTestBase {

    @Test
    public void pagesCloseAtTheEndOrOnSkip() {
        OnBoardingActivity onBoarding = launch(OnBoardingActivity.class, intent(OnBoardingActivity.class));
        ViewPager pager = onBoarding.findViewById(R.id.pagerIntroduction);
        assertEquals(3, ((ViewGroup) onBoarding.findViewById(R.id.viewPagerCountDots)).getChildCount());
        // Index 2 is the last of the three pages, so the activity must still be open here.
        pager.setCurrentItem(2);
        assertFalse(onBoarding.isFinishing());
        // Index 3 lies one past the last page, and this move is what closes the screen.
        pager.setCurrentItem(3);
        assertTrue(onBoarding.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(onBoarding).getResultCode());

        OnBoardingActivity skipped = launch(OnBoardingActivity.class, intent(OnBoardingActivity.class));
        assertTrue(texts(skipped.getWindow().getDecorView()).contains("ข้าม"));
        skipped.findViewById(R.id.skipTxt).performClick();
        assertTrue(skipped.isFinishing());
    }

    @Test
    public void rateDialogOpensStoreOrFeedbackMail() {
        OnBoardingActivity host = launch(OnBoardingActivity.class, intent(OnBoardingActivity.class));
        RateAppDialogFragment rate = new RateAppDialogFragment();
        rate.show(host.getSupportFragmentManager(), "rate");
        assertTrue(waitFor(() -> rate.getView() != null && texts(rate.getView()).contains("คุณชอบแอปนี้ไหม")));
        rate.getView().findViewById(R.id.likeButton).performClick();
        // Like, then five stars, is the path expected to lead to the store link.
        rate.getView().findViewById(R.id.starFiveImageView).performClick();
        // No store app here, so the store page opens in a browser.
        assertEquals("https://play.google.com/store/apps/details?id=m.sanook.com", shadowOf(host).getNextStartedActivity().getDataString());
        assertTrue(waitFor(() -> !rate.isAdded()));

        RateAppDialogFragment feedback = new RateAppDialogFragment();
        feedback.show(host.getSupportFragmentManager(), "rate");
        assertTrue(waitFor(() -> feedback.getView() != null));
        feedback.getView().findViewById(R.id.dislikeButton).performClick();
        // The started intent is not the mail itself: the mail intent is read from its EXTRA_INTENT
        // extra, and the recipient from the data's scheme-specific part.
        Intent mail = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@app.example", mail.getData().getSchemeSpecificPart());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("แนะนำ ติชม - Portal!"));
        assertTrue(waitFor(() -> !feedback.isAdded()));
    }
}
