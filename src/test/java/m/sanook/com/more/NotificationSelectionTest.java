package m.sanook.com.more;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import m.sanook.com.AppTestBase;
import m.sanook.com.R;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.utility.DeviceUtils;
import m.sanook.com.viewPresenter.notificationSelectPage.NotificationSelectionActivity;

import static org.junit.Assert.*;

public class NotificationSelectionTest extends AppTestBase {

    @Test
    public void topicsLoadAndTheChoiceReachesTheServer() throws Exception {
        NotificationSelectionActivity activity = launch(NotificationSelectionActivity.class, intent(NotificationSelectionActivity.class));
        View root = activity.findViewById(android.R.id.content);
        assertTrue(waitFor(() -> texts(root).contains("ข่าวบันเทิง")));
        assertTrue(texts(root).containsAll(Arrays.asList("ผลสลากกินแบ่งรัฐบาล", "ดวงรายวันตามวันเกิด")));
        assertFalse(texts(root).contains("ข่าวด่วน")); // a header topic is not a row

        // Turn entertainment news on, then leave through the back button of the bar.
        ViewGroup row = (ViewGroup) findText(root, "ข่าวบันเทิง").getParent();
        ((CompoundButton) row.findViewById(R.id.switchCompat)).performClick();
        activity.findViewById(R.id.leftImageView).performClick();

        Map<String, String> kv = ServerState.kv();
        String key = "meta/" + DeviceUtils.INSTANCE.getUuid();
        assertTrue(waitFor(() -> kv.containsKey(key)));
        List<String> meta = Arrays.asList(kv.get(key).split(","));
        assertTrue(meta.containsAll(Arrays.asList("5", "7")));
        assertFalse(meta.contains("9"));
        assertTrue(waitFor(() -> kv.get(key).equals(UserLocal.getInstance().getNotificationMeta())));
        assertTrue(activity.isFinishing());
    }

    static View findText(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
