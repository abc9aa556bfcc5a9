/*
 * Holds a KibanaHandler and a KustoHandler that it creates itself, plus a config handler passed in
 * by the caller. The constructor connects all three to the same HttpManager and, when one is
 * given, the same MonitorHelper, then the getters expose them.
 */
package com.cyratra.android.plus.common.network;

import com.cyratra.android.monitor.MonitorHelper;
import com.cyratra.android.plus.common.network.handlers.IConfigHandler;
import com.cyratra.android.plus.common.network.handlers.KibanaHandler;
import com.cyratra.android.plus.common.network.handlers.KustoHandler;
import com.cyratra.androidinternal.api.HttpManager;

/**
 * The class holds all our api handlers for cross chain plus components
 */
public class SdkPlusNetworkManager {

    private final KibanaHandler kibanaHandler;
    private final KustoHandler kustoHandler;
    /**
     * Passed in rather than created here, so the caller's object is the one that gets connected.
     */
    private final IConfigHandler configHandler;

    public SdkPlusNetworkManager(final HttpManager httpManager,
                                 final MonitorHelper monitorHelper,
                                 final IConfigHandler configHandler) {
        kibanaHandler = new KibanaHandler();
        kustoHandler = new KustoHandler();
        this.configHandler = configHandler;
        // configHandler must be non-null; a null value throws here, before the other handlers are
        // connected.
        this.configHandler.setHttpManager(httpManager);
        kibanaHandler.setHttpManager(httpManager);
        this.kustoHandler.setHttpManager(httpManager);
        // With a null monitorHelper no handler gets a setMonitorManager call at all.
        if (monitorHelper != null) {
            this.kibanaHandler.setMonitorManager(monitorHelper);
            this.kustoHandler.setMonitorManager(monitorHelper);
            this.configHandler.setMonitorManager(monitorHelper);
        }
    }

    public KibanaHandler getKibanaHandler() {
        return kibanaHandler;
    }

    public KustoHandler getKustoHandler() {
        return this.kustoHandler;
    }

    public IConfigHandler getConfigHandler() {
        return configHandler;
    }
}
