/*
 * Feature with KEY 8 that carries the monitor's overrides: publisher name, config id, config and
 * language URLs and a raw override config response. initFromJSON reads the same JSON keys that the
 * SerializedName annotations name. MonitorHelper applies these values only while the monitor is
 * enabled.
 */
package com.cyratra.android.monitor;

import com.cyratra.android.plus.common.global_components.blison.SerializedName;

import org.json.JSONObject;

class TBPlusFeaturesParams extends TBAbsSdkFeature {

    public static final int KEY = 8;

    @SerializedName("pub_id")
    private String publisherName;
    @SerializedName("config_id")
    private String configId;
    @SerializedName("config_url")
    private String configUrl;
    @SerializedName("lang_url")
    private String langUrl;
    @SerializedName("override_config")
    private String overrideConfig;

    public TBPlusFeaturesParams() {
        super(KEY);
    }

    @Override
    public void initFromJSON(JSONObject json) {
        // Missing keys become "", which MonitorHelper treats as no override for the publisher name
        // and config id. An empty override config is returned as is.
        publisherName = json.optString("pub_id");
        configId = json.optString("config_id");
        configUrl = json.optString("config_url");
        langUrl = json.optString("lang_url");
        overrideConfig = json.optString("override_config");
    }

    String getConfigUrl() {
        return configUrl;
    }

    String getLangUrl() {
        return langUrl;
    }

    String getPublisherName() {
        return publisherName;
    }

    String getConfigId() {
        return configId;
    }

    String getOverrideConfig() {
        return overrideConfig;
    }
}
