// Stand-in for androidx.browser.customtabs.CustomTabsClient (not served here): only what the app
// calls. Binding goes to the browser's custom tabs service through the framework; the client does
// not speak the service's protocol, so warmup reports false.
package androidx.browser.customtabs;

import android.content.Context;
import android.content.Intent;

public class CustomTabsClient {
    CustomTabsClient() {
    }

    public static boolean bindCustomTabsService(Context context, String packageName,
                                                CustomTabsServiceConnection connection) {
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        if (packageName != null) intent.setPackage(packageName);
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public boolean warmup(long flags) {
        return false;
    }

    public CustomTabsSession newSession(CustomTabsCallback callback) {
        // Always a session here; the real client may return null.
        return new CustomTabsSession();
    }
}
