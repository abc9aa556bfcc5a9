/*
 * Reads and writes long and int values in one private SharedPreferences file for the reward video
 * code. Each call fetches the file by its fixed name from the given Context. A missing key yields
 * the caller's default value.
 */
package jp.co.privonia.gnadsdk.rewardvideo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences helper of the reward video SDK.
 */
class GNSPrefUtil {

	private static final String PREF_NAME = "gnadsdk_reward_video";

	/**
	 * Holds only static helpers, so it is never instantiated.
	 */
	private GNSPrefUtil() {}

	private static SharedPreferences getPref(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	static long getPrefLongValue(Context context, String key, long defaultValue) {
		return getPref(context).getLong(key, defaultValue);
	}

	static void setPrefLongValue(Context context, String key, long value) {
		// apply() writes to disk in the background, and later reads through getPref already see
		// the new value.
		getPref(context).edit().putLong(key, value).apply();
	}

	static int getPrefIntValue(Context context, String key, int defaultValue) {
		return getPref(context).getInt(key, defaultValue);
	}

	static void setPrefIntValue(Context context, String key, int value) {
		getPref(context).edit().putInt(key, value).apply();
	}
}
