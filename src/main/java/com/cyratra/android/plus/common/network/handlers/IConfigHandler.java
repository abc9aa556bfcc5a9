/*
 * Contract for the config fetcher: install an HttpManager before fetching, results arrive through
 * callbacks, and monitor mode is switched on after a monitor has been given through
 * setMonitorManager. getBlison exposes the parser configured for these responses.
 */
package com.cyratra.android.plus.common.network.handlers;

import com.cyratra.android.monitor.MonitorHelper;
import com.cyratra.android.plus.common.global_components.blison.Blison;
import com.cyratra.android.plus.common.network.Callback;
import com.cyratra.android.plus.core.LanguagesConfig;
import com.cyratra.android.plus.core.SdkPlusConfig;
import com.cyratra.androidinternal.api.HttpManager;

import java.util.Map;

public interface IConfigHandler {

    void setHttpManager(HttpManager httpManager);

    void getConfig(String publisherName, String publisherKey, Map<String, String> apiParams, Callback<SdkPlusConfig> callback);

    void getLanguagesConfig(String publisherName, Map<String, String> apiParams, Callback<LanguagesConfig> callback);

    Blison getBlison();

    void enableMonitorMode();

    void setMonitorManager(MonitorHelper monitor);

}
