/*
 * Checks that PrivacyActivity's personalized-ads switch starts at the stored value, and that after
 * a flip and leaving through leftImageView the stored value is inverted and the changed-setting
 * flag is set.
 */
package m.sanook.com.setting;

import android.view.View;
import android.widget.CompoundButton;

import org.junit.Test;

import m.sanook.com.AppTestBase;
import m.sanook.com.R;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.viewPresenter.privacyPage.PrivacyActivity;

import static org.junit.Assert.*;

public class PrivacyTest extends AppTestBase {

    @Test
    public void personalizedAdsSwitchIsStoredOnLeaving() {
        boolean before = UserLocal.getInstance().getPersonalizedAds();
        PrivacyActivity activity = launch(PrivacyActivity.class, intent(PrivacyActivity.class));
        View root = activity.findViewById(android.R.id.content);
        assertTrue(waitFor(() -> texts(root).contains(activity.getString(R.string.personalized_ads))));
        CompoundButton toggle = root.findViewById(R.id.switchCompat);
        assertEquals(before, toggle.isChecked());
        // The stored value is read only after leaving, and compared with the negation of the value
        // read before launch.
        toggle.performClick();
        activity.findViewById(R.id.leftImageView).performClick();
        assertEquals(!before, UserLocal.getInstance().getPersonalizedAds());
        assertTrue(UserLocal.getInstance().isChangePrivacySetting());
    }
}
