/*
 * Holds one uncaught exception's details and turns them into a flat JSON object. The object also
 * carries the SDK version and timestamp kept by KibanaRequest. The constructor hands the version
 * and timestamp to the base class, and getJsonBody reads them back from the inherited protected
 * fields.
 */
package com.cyratra.androidinternal.global_components.network.requests.kibana;

import com.cyratra.androidinternal.utils.JSONUtils;
import com.cyratra.androidinternal.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalExceptionKibanaReport extends KibanaRequest {
  private final static String TAG = GlobalExceptionKibanaReport.class.getSimpleName();
  private static final String KIBANA_KEY_PACKAGE_NAME = "packageName";
  private static final String KIBANA_KEY_EXCEPTION    = "exception";
  private static final String KIBANA_KEY_DEVICE_ID    = "deviceId";
  private static final String KIBANA_KEY_STACK_TRACE    = "stackTrace";

  private final String packageName;
  private final String exception;
  private final String deviceId;
  private final String stackTrace;


  public GlobalExceptionKibanaReport(String packageName, String exception, String sdkVer, String timestamp, String deviceId,
      String stackTrace) {
    super(sdkVer, timestamp);
    this.packageName = packageName;
    this.exception = exception;
    this.deviceId = deviceId;
    this.stackTrace = stackTrace;
  }

  /**
   * Exception, device id and stack trace go through getJsonNullIfNeeded. packageName, sdkVer and
   * timestamp go in raw, and org.json's put removes a key whose value is null, so a null there
   * leaves that key out. If a JSONException occurs, the error is logged and the object is returned
   * with only the keys added before the failure.
   */
  public JSONObject getJsonBody() {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put(KIBANA_KEY_PACKAGE_NAME, packageName);
      jsonObject.put(KIBANA_KEY_EXCEPTION, JSONUtils.getJsonNullIfNeeded(exception));
      jsonObject.put(KIBANA_KEY_SDK_VERSION, sdkVer);
      jsonObject.put(KIBANA_KEY_TIMESTAMP, timestamp);
      jsonObject.put(KIBANA_KEY_DEVICE_ID, JSONUtils.getJsonNullIfNeeded(deviceId));
      jsonObject.put(KIBANA_KEY_STACK_TRACE, JSONUtils.getJsonNullIfNeeded(stackTrace));
    } catch (JSONException e) {
      Logger.e(TAG, "GlobalExceptionReport | getJsonBody | Failed to extract Json from object.");
    }
    return jsonObject;
  }
}
