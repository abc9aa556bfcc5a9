package com.cyratra.android.plus.common;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.cyratra.androidinternal.utils.Logger;
import com.cyratra.androidinternal.utils.SdkDetailsHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Map;

/**
 * Device details for the SDK+ events.
 */
public class TBDeviceInfoUtil {
    private static final String TAG = "TBDeviceInfoUtil";

    public static String getAppVersion(Context context) {
        return SdkDetailsHelper.getAppVersion(context);
    }

    public static String getCarrier(Context context) {
        return SdkDetailsHelper.getCarrier(context);
    }

    public static String getDeviceName() {
        return SdkDetailsHelper.getDeviceName();
    }

    /**
     * The first IPv4 address of the device that is not loopback, or null when there is none.
     */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "getLocalIpAddress | " + e.getMessage());
        }
        return null;
    }

    /**
     * The stored SIM country, else the SIM's own (then stored); "" when none is known, never null.
     */
    public static String getSimCountry(SharedLocalStorage sharedLocalStorage, Context context) {
        String simCountry = sharedLocalStorage == null ? null : sharedLocalStorage.getSimCountry();
        if (!TextUtils.isEmpty(simCountry)) {
            return simCountry;
        }
        TelephonyManager telephonyManager = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        simCountry = telephonyManager == null ? null : telephonyManager.getSimCountryIso();
        if (TextUtils.isEmpty(simCountry)) {
            return "";
        }
        if (sharedLocalStorage != null) {
            sharedLocalStorage.setSimCountry(simCountry);
        }
        return simCountry;
    }

    public static boolean isDeviceLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }

    public static void setLocationData(Context context, JSONObject params) {
        Location location = getLastLocation(context);
        if (location == null) {
            return;
        }
        try {
            params.put("lat", location.getLatitude());
            params.put("lng", location.getLongitude());
        } catch (JSONException e) {
            Logger.e(TAG, "setLocationData | " + e.getMessage());
        }
    }

    public static void setLocationData(Context context, Map<String, String> params) {
        Location location = getLastLocation(context);
        if (location != null) {
            params.put("lat", String.valueOf(location.getLatitude()));
            params.put("lng", String.valueOf(location.getLongitude()));
        }
    }

    /**
     * The last known location, only when the app holds a location permission; otherwise null.
     */
    private static Location getLastLocation(Context context) {
        if (context == null
                || (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return null;
        }
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return locationManager == null ? null : locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }
}
