// Stand-in for com.appsflyer.share.ShareInviteHelper (AppsFlyer SDK 5.x, not served here): only what the app calls.
package com.appsflyer.share;

import android.content.Context;

public final class ShareInviteHelper {
    private ShareInviteHelper() {
    }

    public static LinkGenerator generateInviteUrl(Context context) {
        return new LinkGenerator(context);
    }
}
