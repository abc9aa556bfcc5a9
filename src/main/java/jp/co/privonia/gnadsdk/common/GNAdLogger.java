package jp.co.privonia.gnadsdk.common;

import android.util.Log;

/**
 * Log utility: writes messages of at least the given android.util.Log priority;
 * Integer.MAX_VALUE writes nothing.
 */
public class GNAdLogger {

	/** Tag prefixed to every message's own tag */
	private final String tag;
	/** Lowest priority that is written */
	private final int priority;

	public GNAdLogger(String tag, int priority) {
		this.tag = tag;
		this.priority = priority;
	}

	public void i(String subTag, String message) {
		// Lower numbers are more verbose: Log.DEBUG writes info and warnings, Log.ERROR writes
		// neither.
		if (priority <= Log.INFO) {
			// Every message goes under the logger's tag as "subTag : message".
			Log.i(tag, subTag + " : " + message);
		}
	}

	public void w(String subTag, String message) {
		if (priority <= Log.WARN) {
			Log.w(tag, subTag + " : " + message);
		}
	}

	public void w(String subTag, String message, Throwable throwable) {
		if (priority <= Log.WARN) {
			Log.w(tag, subTag + " : " + message, throwable);
		}
	}
}
