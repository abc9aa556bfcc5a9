/*
 * Remote SDK feature giving a widget height and width, read as strings under key "7". Each string
 * is turned into an int by MonitorUtils.stringToSize. The values are fixed once parsed, since
 * there are no setters.
 */
package com.cyratra.androidinternal.monitor;

import com.cyratra.androidinternal.utils.MonitorUtils;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class TBWidgetLayoutParamsChange extends TBSdkFeature {
	public static final int KEY = TBSdkFeatureType.WIDGET_LAYOUT_PARAMS;
	private static final String HEIGHT = "height";
	private static final String WIDTH = "width";
	private int height;
	private int width;

	public TBWidgetLayoutParamsChange() {
		super(TBSdkFeatureType.WIDGET_LAYOUT_PARAMS);
	}

	@Override
	protected void initFromJSON(JSONObject jsonObject) {
		// A missing field passes an empty string to stringToSize, so its handling of "" sets the
		// result.
		height = MonitorUtils.stringToSize(jsonObject.optString(HEIGHT));
		width = MonitorUtils.stringToSize(jsonObject.optString(WIDTH));
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}
}
