/*
 * Base for report requests that stores the SDK version and timestamp and gives subclasses the JSON
 * key names for them.
 */
package com.cyratra.androidinternal.global_components.network.requests.kibana;

public abstract class KibanaRequest {
  public static final String KIBANA_KEY_SDK_VERSION = "sdk_version";
  public static final String KIBANA_KEY_TIMESTAMP = "timestamp";

  protected String sdkVer;
  protected String timestamp;

  protected KibanaRequest(String sdkVer, String timestamp) {
    this.sdkVer = sdkVer;
    this.timestamp = timestamp;
  }
}
