/*
 * Base for the network handlers: holds a log tag and an optional monitor, and reports request URLs
 * to that monitor in decoded form.
 */
package com.cyratra.android.plus.common.network.handlers;

import com.cyratra.android.monitor.MonitorHelper;
import com.cyratra.androidinternal.utils.Logger;

import java.net.URLDecoder;
import java.util.Date;

abstract class BaseHandler {

    MonitorHelper monitorHelper;
    private final String mTag;

    BaseHandler(String tag) {
        this.mTag = tag;
    }

    public void setMonitorManager(MonitorHelper monitorHelper) {
        this.monitorHelper = monitorHelper;
    }

    /**
     * Does nothing while no monitor is set; any failure while decoding or sending is logged under
     * the tag and swallowed, so the caller's request still goes ahead.
     */
    void sendUrlToMonitor(String mURL) {
        if (monitorHelper != null) {
            try {
                mURL = URLDecoder.decode(mURL, "UTF-8");
                monitorHelper.sendNetworkCall(new Date().getTime(), mURL);
            } catch (Exception e) {
                Logger.e(mTag, e.getMessage());
            }
        }
    }
}
