/*
 * Builds the query parameters sent with config requests: device and app details, plus an optional
 * forced override map. forceMobileConfigUrlParams compares the SHA-256 of a password with a fixed
 * digest. On a match it parses an "a=b&c=d" string into the static map. getConfigQueryParameters
 * then merges that map over the device values on every later call. The static map is shared by all
 * callers for the life of the process.
 */
package com.cyratra.android.monitor;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.cyratra.android.plus.common.SharedLocalStorage;
import com.cyratra.android.plus.common.TBDeviceInfoUtil;
import com.cyratra.androidinternal.monitor.TBUrlParamsChange;
import com.cyratra.androidinternal.utils.Logger;
import com.cyratra.androidinternal.utils.SecurityUtils;

import java.util.HashMap;
import java.util.Map;

public class ConfigHelper {

    private final static String TAG = "ConfigHelper";
    private static final String PASSWORD = "376a188105caaa4c302aab507a5f21478ceb1b1758bad13551975121084e6742";
    private static Map<String, String> externalQueryParameters = null;

    public static boolean forceMobileConfigUrlParams(TBUrlParamsChange paramsChange, String password) {
        boolean result = false;
        // The digest is lowercased and also compared ignoring case, so the match does not depend
        // on the hex case SecurityUtils returns.
        String sha256 = SecurityUtils.getSHA256(password).toLowerCase();

        if (sha256.equalsIgnoreCase(PASSWORD)) {
            Map<String, String> params = new HashMap<>();
            String[] keyValPairs = paramsChange.getParams().split("&");
            String[] keyVal;
            for (String kvp : keyValPairs) {
                // Example: "a=1&b&c=x=y" gives a→"1", b→"" and c→"x", because only the second
                // piece of each split is kept. A duplicate key keeps its last value.
                keyVal = kvp.split("=");
                params.put(keyVal[0], keyVal.length > 1 ? keyVal[1] : "");
            }
            // The new map replaces any earlier forced map wholesale rather than merging with it.
            externalQueryParameters = params;
            result = true;
        } else {
            Logger.e(TAG, "forceMobileConfigUrlParams wrong password");
        }

        return result;
    }

    public static Map<String, String> getConfigQueryParameters(SharedLocalStorage storage, Context context) {
        return getConfigQueryParameters(storage, context, null);
    }

    public static Map<String, String> getConfigQueryParameters(SharedLocalStorage storage, Context context, String
            deviceId) {
        Map<String, String> queryParams = getDeviceQueryParameters(storage, context, deviceId);
        // External values are put last, so a forced key such as appVersion overwrites the device
        // value.
        queryParams.putAll(getExternalQueryParameters());
        return queryParams;
    }

    private static Map<String, String> getExternalQueryParameters() {
        // When nothing was forced, a fresh empty map is returned and putAll adds nothing.
        return externalQueryParameters == null ? (new HashMap<String, String>()) : externalQueryParameters;
    }

    private static Map<String, String> getDeviceQueryParameters(SharedLocalStorage storage, Context context, String
            deviceId) {
        Map<String, String> queryParams = new HashMap<>();
        // deviceId is added only when it is non-null and non-empty. The two-argument overload
        // passes null, so the key is absent there.
        if (!TextUtils.isEmpty(deviceId)) {
            queryParams.put("deviceId", deviceId);
        }
        queryParams.put("simCountry", TBDeviceInfoUtil.getSimCountry(storage, context));
        queryParams.put("sdkPlusVersion", "0.2.0");
        queryParams.put("appVersion", TBDeviceInfoUtil.getAppVersion(context));
        queryParams.put("appId", context.getPackageName());
        // The language comes from the system resources' locale, not from the app context's
        // configuration.
        queryParams.put("phoneLocale", Resources.getSystem().getConfiguration().locale.getLanguage());
        queryParams.put("androidVersion", String.valueOf(Build.VERSION.SDK_INT));
        return queryParams;
    }
}
