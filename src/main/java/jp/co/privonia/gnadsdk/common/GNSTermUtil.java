/*
 * Static helpers that read app and device facts from an Android Context: the lowercased package
 * name, a URL-encoded app name, the SIM operator code and the full display size in pixels. getApnm
 * builds on getPkgnm, and the other methods stand alone.
 */
package jp.co.privonia.gnadsdk.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;

@SuppressWarnings("unused")
public class GNSTermUtil {

    private static GNSLocation location = null;

    public static String getPkgnm(Context context) {
        String packagename = context.getPackageName();
        return packagename.toLowerCase();
    }

    public static String getApnm(Context context) {
        String packagename = getPkgnm(context);
        PackageManager pm = context.getPackageManager();
        ApplicationInfo ai;
        try {
            // The lookup uses the lowercased name, so a package whose name has capitals will not
            // be found here and falls to the fallback below.
            ai = pm.getApplicationInfo(packagename, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            ai = null;
        }

        String applicationName;
        if (ai != null) {
            applicationName = (String) pm.getApplicationLabel(ai);
        } else if (packagename != null && packagename.length() > 0) {
            // Takes the text after the last dot, so "com.example.app" gives "app". With no dot,
            // lastIndexOf returns -1 and the whole name is kept.
            applicationName = packagename.substring(packagename.lastIndexOf('.') + 1);
        } else {
            applicationName = "";
        }

        String retval = "";

        try {
            // Form-style encoding turns spaces into "+" and non-ASCII characters into UTF-8
            // percent escapes.
            retval = URLEncoder.encode(applicationName, "utf-8");
        } catch (UnsupportedEncodingException ignored) { }

        if (retval != null && retval.length() > 0) {
            return retval;
        } else {
            retval = "";
        }
        return retval;
    }

    public static String getCarrier(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getSimOperator();
    }

    public static Point getDisplaySize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point fullScreenSize = new Point();
        try {
            // Looked up by reflection so it fails softly where the method is missing
            Method getRealSize = Display.class.getMethod("getRealSize", Point.class);
            // Fills the Point in place. If the lookup or call fails, the Point stays at (0, 0).
            getRealSize.invoke(display, fullScreenSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fullScreenSize;
    }


}
