/*
 * Covers the referral share campaign. The first test waits for the share layout to appear and
 * clicks share. It checks that a chooser wraps a send intent whose text is an invite link carrying
 * this device's AppsFlyer id and campaign parameters. It also checks that the server maps that id
 * to the device uuid. The second test shows the campaign reward dialog and clicks it twice,
 * expecting only one started activity.
 */
package m.sanook.com.more;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.appsflyer.AppsFlyerLib;

import org.junit.Test;

import java.util.Map;

import m.sanook.com.AppTestBase;
import m.sanook.com.R;
import m.sanook.com.model.CampaignDataModel;
import m.sanook.com.utility.DeviceUtils;
import m.sanook.com.viewPresenter.referrerShareCampaign.campaignReward.CampaignRewardDialogFragment;
import m.sanook.com.viewPresenter.referrerShareCampaign.referrerSharePage.ReferrerShareActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J30: with prizes left the share page shows; sharing sends the invite link and registers the sharer's AppsFlyer id; the campaign popup claims once. */
public class ReferralTest extends AppTestBase {

    @Test
    public void sharePageSendsTheLinkAndRegistersTheSharer() throws Exception {
        ReferrerShareActivity activity = launch(ReferrerShareActivity.class, intent(ReferrerShareActivity.class));
        View layout = activity.findViewById(R.id.referrerShareLayout);
        // The layout starts hidden and becomes visible only once the page's load allows sharing.
        assertTrue(waitFor(() -> layout.getVisibility() == View.VISIBLE));
        activity.findViewById(R.id.shareTextView).performClick();

        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        // The started intent is a chooser; the send intent sits in its EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // the text is the sharer's invite link for the campaign
        Uri link = Uri.parse(share.getStringExtra(Intent.EXTRA_TEXT));
        String afid = AppsFlyerLib.getInstance().getAppsFlyerUID(activity);
        assertEquals(afid, link.getQueryParameter("af_referrer_uid"));
        assertEquals("referrer_share", link.getQueryParameter("c"));
        assertEquals("all", link.getQueryParameter("af_channel"));

        Map<String, String> kv = ServerState.kv();
        // The server keys the sharer by "share/" plus the AppsFlyer id and stores the device uuid
        // as the value.
        assertTrue(waitFor(() -> DeviceUtils.INSTANCE.getUuid().equals(kv.get("share/" + afid))));
    }

    @Test
    public void campaignPopupTappedTwiceOpensOneScreen() throws Exception {
        ReferrerShareActivity activity = launch(ReferrerShareActivity.class, intent(ReferrerShareActivity.class));
        CampaignDataModel campaign = new CampaignDataModel();
        campaign.setTitle("แคมเปญ");
        CampaignRewardDialogFragment.Companion.newInstance(campaign).show(activity.getSupportFragmentManager(), "campaign");
        assertTrue(waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("campaign") != null));
        // Both clicks land on the dialog's root view before either one is answered.
        View popup = activity.getSupportFragmentManager().findFragmentByTag("campaign").requireView();
        popup.performClick();
        popup.performClick();
        // both answers arrive before the main looper runs again
        Thread.sleep(1500);
        // The first poll takes the one started screen; the next returns null, so the second click
        // started nothing.
        assertTrue(waitFor(() -> shadowOf(activity).getNextStartedActivity() != null));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
