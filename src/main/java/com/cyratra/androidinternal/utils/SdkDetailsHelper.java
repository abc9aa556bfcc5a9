package com.cyratra.androidinternal.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.cyratra.androidinternal.TaboolaWebView;
import com.cyratra.androidinternal.monitor.TBSimCodeChange;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device, app and SDK details that the SDK sends with its requests.
 */
public class SdkDetailsHelper {

    private static final String TAG = "SdkDetailsHelper";
    private static final String SDK_VERSION = "2.10.0";

    /** A SIM code from the feature set, saved with the next context that comes by. */
    private static String sPendingSimCode;

    /**
     * The nearest scrolling parent of the view, or null when it is not inside one.
     */
    public static View getParentScrollView(View view) {
        ViewParent parent = view.getParent();
        // Stops at the view root, whose parent is not a View; the view itself is never checked.
        while (parent instanceof View) {
            String className = parent.getClass().getName();
            // Matches by class-name suffix, so both the support and the AndroidX versions count
            // without depending on either.
            if (parent instanceof ScrollView || parent instanceof AbsListView
                    || className.endsWith("NestedScrollView") || className.endsWith("RecyclerView")) {
                return (View) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    /**
     * A web view inside a scrolling parent gives up focus, so focusing it does not scroll the
     * parent to it.
     */
    public static boolean shouldRemoveFocus(TaboolaWebView taboolaWebView) {
        return getParentScrollView(taboolaWebView) != null;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getAppVersion(Context context) {
        try {
            String versionName = getPackageInfo(context).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "getAppVersion | " + e.getMessage());
            return "";
        }
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The check ignores case: manufacturer "Acme" with model "ACME X1" gives "ACME X1", and
        // model "X1" gives "Acme X1".
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        }
        return manufacturer + " " + model;
    }

    public static String getCarrier(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A device with no telephony service gives ""; the operator name may also be "" when there
        // is no network.
        return telephonyManager == null ? "" : telephonyManager.getNetworkOperatorName();
    }

    public static String getApplicationName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Callers catch NameNotFoundException, which this method declares.
     */
    public static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    /**
     * The label of the app that opens web links, or "" when there is none or the user has not
     * chosen one.
     */
    public static String getDefaultBrowser(Context context) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
        // A result from the "android" package is the system chooser, which means no default
        // browser is set.
        if (resolveInfo == null || resolveInfo.activityInfo == null || "android".equals(resolveInfo.activityInfo.packageName)) {
            return "";
        }
        return resolveInfo.loadLabel(context.getPackageManager()).toString();
    }

    public static String createSdkJsonString(Context context, String mediatedVia, String sdkType, boolean disableLocationCollection) {
        return createSdkDetailsJSON(context, mediatedVia, sdkType, disableLocationCollection).toString();
    }

    /**
     * No location is collected by this SDK, so disableLocationCollection changes nothing here.
     */
    public static JSONObject createSdkDetailsJSON(Context context, String mediatedVia, String sdkType, boolean disableLocationCollection) {
        JSONObject sdkDetails = new JSONObject();
        try {
            // A null sdkType leaves the key out, because JSONObject.put removes the key when the
            // value is null.
            sdkDetails.put("sdkType", sdkType);
            sdkDetails.put("sdkVersion", SDK_VERSION);
            if (!TextUtils.isEmpty(mediatedVia)) {
                sdkDetails.put("mediatedVia", mediatedVia);
            }
            sdkDetails.put("os", "Android");
            sdkDetails.put("osVersion", Build.VERSION.RELEASE);
            sdkDetails.put("deviceModel", getDeviceName());
            // Without a context, only the SDK, OS and device fields are sent.
            if (context != null) {
                sdkDetails.put("appName", getApplicationName(context));
                sdkDetails.put("appVersion", getAppVersion(context));
                sdkDetails.put("carrier", getCarrier(context));
                if (sPendingSimCode != null) {
                    // The code is saved and then cleared, so it is stored only once and is read
                    // back below in this same call.
                    SharedPrefUtil.saveSimCodeToSharedPreferences(context, sPendingSimCode);
                    sPendingSimCode = null;
                }
                sdkDetails.put("simCode", SharedPrefUtil.getCachedSimCode(context));
                sdkDetails.put("screenState", DeviceUtils.getScreenState(context));
                sdkDetails.put("isHostAppDebug", BuildUtils.isHostAppInDebugMode(context));
            }
        } catch (JSONException e) {
            // The fields put before the failure are still returned.
            Logger.e(TAG, "createSdkDetailsJSON | " + e.getMessage());
        }
        return sdkDetails;
    }

    /**
     * Takes the SIM code the feature set carries; a missing feature or an empty code changes
     * nothing. No context comes with it, so it is saved when the details are next built.
     */
    public static void verifyIfNeededToChangeSimCode(TBSimCodeChange simCodeChange) {
        if (simCodeChange == null || TextUtils.isEmpty(simCodeChange.getSimCode())) {
            return;
        }
        // Only the latest code is kept; a second code before the next build replaces the first.
        sPendingSimCode = simCodeChange.getSimCode();
    }
}
