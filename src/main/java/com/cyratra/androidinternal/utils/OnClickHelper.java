package com.cyratra.androidinternal.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsIntent;

import java.util.List;

/**
 * A helper class for handling onClick callbacks and enabling deep links.
 */
public class OnClickHelper {

    private static final String TAG = OnClickHelper.class.getSimpleName();

    public static boolean areChromeCustomTabsSupported(Context context, String packageName) {

        if (context == null) {
            Logger.e(TAG, "areChromeCustomTabsSupported: unable to verify if CCTab supported - context is null.");
            return false;
        }

        // Looks for a Custom Tabs service in the given browser package, using Chrome when none is
        // given.
        Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");
        serviceIntent.setPackage(TextUtils.isEmpty(packageName) ? "com.android.chrome" : packageName);

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfos = pm.queryIntentServices(serviceIntent, 0);

        try {
            // The androidx browser library must be on the host app's classpath as well; without
            // it, Custom Tabs are reported as unsupported even when a browser supports them.
            Class.forName("androidx.browser.customtabs.CustomTabsService");
        } catch (ClassNotFoundException e) {
            Logger.d(TAG, "areChromeCustomTabsSupported :: ChromeCustomTabs not included in hosting app");
            return false;
        }

        return resolveInfos != null && !resolveInfos.isEmpty();
    }

    public static boolean areChromeCustomTabsSupported(Context context) {
        return areChromeCustomTabsSupported(context, null);
    }

    /**
     * Tries opening a given url in Chrome Custom Tabs if possible, if not opens it in a native browser.
     *
     * @param context Application context, from which to open the clicked url.
     * @param url The given url.
     */
    public static void openUrlInTabsOrBrowser(Context context, String url) {

        if (context == null) {
            Logger.e(TAG, "openUrlInTabsOrBrowser() failed to run - context is null");
            return;
        }

        try{
            // Support is checked against Chrome only, not against the user's default browser.
            if (areChromeCustomTabsSupported(context)) {
                Logger.d(TAG, "openChromeTab :: opening ad in a ChromeTab");
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();

                // Flags must be set before launch, because launchUrl starts the activity with this
                // intent.
                handleNonActivityContext(context, customTabsIntent.intent);

                customTabsIntent.launchUrl(context, Uri.parse(url));
            } else {
                Logger.d(TAG, "openNativeBrowser :: opening add");
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                handleNonActivityContext(context, browserIntent);

                context.startActivity(browserIntent);
            }
        }catch (Exception e){
            Logger.e(TAG, "openUrlInTabsOrBrowser :: failed to open url " + e.toString());
        }
    }

    /**
     * Tries opening a given url in a given package name using a Chrome Custom Tabs.
     *
     * @param context Application context, from which to open the clicked url.
     * @param url The given url.
     * @param packageName Package name to be opened with the given url
     */
    public static void openUrlInApp(Context context, String url, String packageName) {

        // Nothing is opened when Custom Tabs are unsupported; unlike openUrlInTabsOrBrowser, there
        // is no browser fallback and no null context check here.
        try{
            if (areChromeCustomTabsSupported(context)) {
                Uri uriUrl = Uri.parse(url);
                
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                Intent openNativeApp = customTabsIntent.intent;
                // Pinning the package makes the tab intent target that app, and resolveActivity
                // below confirms that the app can handle the URL.
                openNativeApp.setPackage(packageName);
                openNativeApp.setData(uriUrl);

                handleNonActivityContext(context, openNativeApp);

                if(context.getPackageManager().resolveActivity(openNativeApp, 0) == null) {
                    // This uses android.util.Log directly, so it ignores the log level and is not
                    // forwarded to the monitor.
                    Log.e(TAG, "openUrlInApp() :: Unable to open click. package name: " + packageName + " not found.");
                }
                else {
                    customTabsIntent.launchUrl(context, uriUrl);
                }
            }
        }catch (Exception e){
            Logger.e(TAG, "openUrlInApp :: failed to open url " + e.toString(), e);
        }
    }

    /*
        Specify the FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK flags when the context is not an activity context.
    */
    private static void handleNonActivityContext(Context context, Intent intent) {
        if(!(context instanceof Activity)){
            // Starting an activity from a non-Activity context needs NEW_TASK. CLEAR_TASK also
            // clears any existing task of the target.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
    }
}
