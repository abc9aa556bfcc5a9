/*
 * Remote SDK feature holding a suspend flag read from "shouldSuspend" under key "2". When the
 * authentication check fails, the parser builds one directly with the flag set to true and returns
 * it as the only entry.
 */
package com.cyratra.androidinternal.monitor;

import org.json.JSONObject;

public class TBSuspendMonitor extends TBSdkFeature {
	public static final int KEY = TBSdkFeatureType.MONITOR_SUSPEND;
	public static final String SHOULD_SUSPEND = "shouldSuspend";
	private boolean shouldSuspend;

	public TBSuspendMonitor() {
		super(TBSdkFeatureType.MONITOR_SUSPEND);
	}

	@Override
	protected void initFromJSON(JSONObject jsonObject) {
		shouldSuspend = jsonObject.optBoolean(SHOULD_SUSPEND);
	}

	public boolean isShouldSuspend() {
		return shouldSuspend;
	}

	/**
	 * The parser uses this setter to force suspension without any JSON.
	 */
	public void setShouldSuspend(boolean shouldSuspend) {
		this.shouldSuspend = shouldSuspend;
	}
}
