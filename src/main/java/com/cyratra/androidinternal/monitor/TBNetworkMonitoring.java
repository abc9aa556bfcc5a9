/*
 * Remote SDK feature holding a single flag, read from "shouldMonitor" in the JSON object under key
 * "4". The setter lets other code replace the parsed value afterwards.
 */
package com.cyratra.androidinternal.monitor;

import org.json.JSONObject;

public class TBNetworkMonitoring extends TBSdkFeature {
	public static final int KEY = TBSdkFeatureType.NETWORK_MONITORING;
	private static final String SHOULD_MONITOR = "shouldMonitor";
	private boolean shouldMonitor;

	public TBNetworkMonitoring() {
		super(TBSdkFeatureType.NETWORK_MONITORING);
	}

	@Override
	protected void initFromJSON(JSONObject jsonObject) {
		// optBoolean gives false when the field is missing, so absence means no monitoring.
		shouldMonitor = jsonObject.optBoolean(SHOULD_MONITOR);
	}

	public boolean isShouldMonitor() {
		return shouldMonitor;
	}

	public void setShouldMonitor(boolean shouldMonitor) {
		this.shouldMonitor = shouldMonitor;
	}
}
