// Stand-in for com.appsflyer.share.LinkGenerator (AppsFlyer SDK 5.x, not served here): builds a plain invite link from its
// parameters, here, instead of asking AppsFlyer's OneLink service; the link is delivered on the main thread.
package com.appsflyer.share;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.CreateOneLinkHttpTask;

public final class LinkGenerator {
    private final String referrerUid;
    private final String packageName;
    private String channel;
    private String campaign;

    LinkGenerator(Context context) {
        referrerUid = AppsFlyerLib.getInstance().getAppsFlyerUID(context);
        packageName = context.getPackageName();
    }

    public LinkGenerator setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public LinkGenerator setCampaign(String campaign) {
        this.campaign = campaign;
        return this;
    }

    public void generateLink(Context context, CreateOneLinkHttpTask.ResponseListener listener) {
        Uri.Builder b = Uri.parse("https://app.onelink.me/").buildUpon()
                .appendQueryParameter("pid", "af_app_invites")
                .appendQueryParameter("af_siteid", packageName)
                .appendQueryParameter("af_referrer_uid", referrerUid);
        if (channel != null) {
            b.appendQueryParameter("af_channel", channel);
        }
        if (campaign != null) {
            b.appendQueryParameter("c", campaign);
        }
        String link = b.build().toString();
        // Never calls onResponseError; the SDK reports failed link requests there.
        new Handler(Looper.getMainLooper()).post(() -> listener.onResponse(link));
    }
}
