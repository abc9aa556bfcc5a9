/*
 * Sends arbitrary string key-value pairs as a DebugEventReport event, merged on top of the base
 * fields built by KustoRequest.
 */
package com.cyratra.androidinternal.global_components.network.requests.kusto;

import android.content.Context;

import com.cyratra.androidinternal.utils.JSONUtils;
import com.cyratra.androidinternal.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class KustoDebugReport extends KustoRequest {
  private static final String TAG = "GlobalDebugEventReport";
  private static final String DEBUG_EVENT_REPORT = "DebugEventReport";

  private final HashMap<String, String> mDebugData;

  public KustoDebugReport(Context context, HashMap<String, String> debugData) {
    super(context);
    mDebugData = debugData;
  }

  @Override
  public JSONObject getJsonBody() {
    try {
      JSONObject jsonObject = super.getJsonBody();
      // Entries with a null or empty key are skipped. Because put replaces an existing key, a
      // debug key such as "time" or "os_name" overrides that base field. Entries are added in the
      // HashMap's iteration order, which is unspecified.
      if (mDebugData != null && !mDebugData.isEmpty()) {
        for (Map.Entry<String, String> entry : mDebugData.entrySet()) {
          String debugKey = entry.getKey();
          String debugValue = entry.getValue();
          if (debugKey != null && !debugKey.isEmpty()) {
            jsonObject.put(debugKey, JSONUtils.getJsonNullIfNeeded(debugValue));
          }
        }
      }
      return jsonObject;
    } catch (Exception e) {
      Logger.e(TAG, "KustoDebugReport | getJsonBody | Failed to extract Json from object.");
    }
    return new JSONObject();
  }

  @Override
  String getEventType() {
    return DEBUG_EVENT_REPORT;
  }

  @Override
  String getTag() {
    return TAG;
  }
}
