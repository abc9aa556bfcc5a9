/*
 * Builds the part shared by every event body. This covers the advertising-based device id, the
 * subclass's event type, the current time, app version and id, a fixed SDK version string, app
 * name, device model and OS. Subclasses call getJsonBody, add their own fields and supply
 * getEventType and getTag. The Context is kept so that package and app-name lookups happen when
 * the body is serialized, not at construction.
 */
package com.cyratra.androidinternal.global_components.network.requests.kusto;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.cyratra.androidinternal.Taboola;
import com.cyratra.androidinternal.global_components.advertisingid.AdvertisingIdInfo;
import com.cyratra.androidinternal.utils.JSONUtils;
import com.cyratra.androidinternal.utils.SdkDetailsHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class KustoRequest {

  private static final String EVENT_TYPE = "event_type";
  private static final String DEVICE_ID = "device_id";
  private static final String TIME = "time";
  private static final String ANDROID = "Android";
  /**
   * Gives local time with milliseconds and a numeric zone offset such as +0200; formatting with
   * Locale.US keeps the digits ASCII whatever the device locale.
   */
  private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
  private static final String APP_NAME = "app";
  private static final String SDK_VERSION = "sdk_version";
  private static final String APP_VERSION = "app_version";
  private static final String APP_ID = "appid";
  private static final String DEVICE_MODEL = "model";
  private static final String OS = "os_name";
  private static final String OS_VERSION = "os_version";

  private final Context mContext;

  public KustoRequest(Context context) {
    mContext = context;
  }

  /**
   * Checked exceptions are declared rather than caught, so each subclass chooses how to recover;
   * both subclasses shown catch them and return an empty object.
   */
  public JSONObject getJsonBody() throws JSONException, PackageManager.NameNotFoundException {
    JSONObject baseJsonObject = new JSONObject();
    AdvertisingIdInfo advertisingIdInfo = Taboola.getTaboolaImpl().getAdvertisingIdInfo();
    // When no advertising info is available, a null id is passed through getJsonNullIfNeeded.
    baseJsonObject.put(DEVICE_ID,  JSONUtils.getJsonNullIfNeeded(advertisingIdInfo != null ? advertisingIdInfo.getAdvertisingId() : null));
    baseJsonObject.put(EVENT_TYPE, getEventType());
    // A new SimpleDateFormat is created for each call, so no instance of that non-thread-safe
    // class is shared between callers.
    baseJsonObject.put(TIME, new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date(System.currentTimeMillis())));

    PackageInfo packageInfo = SdkDetailsHelper.getPackageInfo(mContext);
    baseJsonObject.put(APP_VERSION, JSONUtils.getJsonNullIfNeeded(packageInfo.versionName));
    baseJsonObject.put(APP_ID, JSONUtils.getJsonNullIfNeeded(packageInfo.packageName));
    baseJsonObject.put(SDK_VERSION, "2.10.0");
    // htmlEncode escapes characters such as <, >, & and quotes in the app name and device model
    // before they are stored.
    baseJsonObject.put(APP_NAME, TextUtils.htmlEncode(SdkDetailsHelper.getApplicationName(mContext)));
    baseJsonObject.put(DEVICE_MODEL, TextUtils.htmlEncode(SdkDetailsHelper.getDeviceName()));
    baseJsonObject.put(OS, ANDROID);
    baseJsonObject.put(OS_VERSION, Build.VERSION.RELEASE);
    return baseJsonObject;
  }

  abstract String getEventType();
  abstract String getTag();
}
