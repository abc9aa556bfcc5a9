/*
 * Validates push payload models before they are used and builds a debug dump of a notification
 * object. Breaking content is checked in a fixed order: title, url, id, brand. The first failing
 * field sends one invalid-item analytics event and returns false, while an empty description only
 * logs. Every field is compared after stripping double quotes and backslashes, so text made only
 * of those characters counts as empty.
 */
package com.cyratra.android.plus.notifications.push;

import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.beltara.hoood.push.notifications.BeltaraNotificationObject;
import com.cyratra.android.plus.notifications.push.models.BreakingNotificationContent;
import com.cyratra.android.plus.notifications.push.models.WakeUpContent;

import org.json.JSONObject;

class PushValidationUtil {
	private static final String TAG = PushValidationUtil.class.getSimpleName();

	/**
	 * These names are used both as JSON keys in getPushObjString and as the prefix of "<name> is
	 * empty" placeholders sent to analytics.
	 */
	private static final String ID = "id";
	private static final String TITLE = "title";
	private static final String URL = "url";
	private static final String BRAND = "brand";
	private static final String IMAGE = "image";

	@SuppressWarnings("ConstantConditions")
	static boolean isBreakingPushValid(BreakingNotificationContent breakingNotificationContent, TBPushNotificationsAnalyticsManager analyticsManager) {
		// Computed before any check so every invalid-item event carries the id, or "id is empty"
		// when there is none.
		String itemId = replaceEmptyItem(breakingNotificationContent.getIdAsString(), ID);

		// For example, a title of two quote characters becomes "" after unescape and is rejected.
		if (TextUtils.isEmpty(unescape(breakingNotificationContent.getTitle()))) {
			Log.d(TAG, "isBreakingPushValid: item title is invalid");
			analyticsManager.sendInvalidPushItemEvent("Invalid item title", replaceEmptyItem(breakingNotificationContent.getTitle(), TITLE), itemId);
			return false;
		}
		if (TextUtils.isEmpty(unescape(breakingNotificationContent.getDescription()))) {
			// Do not mark item as invalid since that description is not a mandatory field
			Log.d(TAG, "isBreakingPushValid: item description is invalid");
		}
		// The URL must be non-empty and fully match Patterns.WEB_URL after quotes and backslashes
		// are removed.
		if (!isClickUrlValid(breakingNotificationContent.getUrl())) {
			Log.d(TAG, "isBreakingPushValid: item url is invalid");
			analyticsManager.sendInvalidPushItemEvent("Invalid item url", replaceEmptyItem(breakingNotificationContent.getUrl(), URL), itemId);
			return false;
		}
		if (TextUtils.isEmpty(unescape(breakingNotificationContent.getIdAsString()))) {
			Log.d(TAG, "isBreakingPushValid: item id is invalid");
			analyticsManager.sendInvalidPushItemEvent("Invalid item id", replaceEmptyItem(breakingNotificationContent.getIdAsString(), ID), itemId);
			return false;
		}
		if (TextUtils.isEmpty(unescape(breakingNotificationContent.getBrand()))) {
			Log.d(TAG, "isBreakingPushValid: item brand invalid");
			analyticsManager.sendInvalidPushItemEvent("Invalid item brand", replaceEmptyItem(breakingNotificationContent.getBrand(), BRAND), itemId);
			return false;
		}

		return true;
	}

	/**
	 * Only the message id is checked; despite its name, the parameter holds WakeUpContent.
	 */
	static boolean isWakePushValid(WakeUpContent breakingNotificationContent, TBPushNotificationsAnalyticsManager analyticsManager) {
		String itemId = replaceEmptyItem(breakingNotificationContent.getMessageId(), ID);

		if (TextUtils.isEmpty(unescape(breakingNotificationContent.getMessageId()))) {
			Log.d(TAG, "isWakePushValid: item id invalid");
			analyticsManager.sendInvalidPushItemEvent("Invalid item id", replaceEmptyItem(breakingNotificationContent.getMessageId(), ID), itemId);
			return false;
		}

		return true;
	}

	/**
	 * Null and empty actions are invalid; any non-empty text, even whitespace, passes.
	 */
	static boolean isPushActionValid(String action) {
		if (!TextUtils.isEmpty(action)) {
			return true;
		}
		Log.i(TAG, "isNotificationObjectValid: invalid action");
		return false;
	}

	static String getPushObjString(BeltaraNotificationObject data) {
		try {
			JSONObject pushObj = new JSONObject();
			pushObj.put(TITLE, data.getTitle());
			pushObj.put(IMAGE, data.getImage());
			pushObj.put("description", data.getDescription());
			pushObj.put(URL, data.getUrl());
			try {
				String customDataStr = data.getCustomData(); // Use local variable
				if (!TextUtils.isEmpty(customDataStr)) { // Check local variable
					// The custom data is parsed so it nests as a JSON object; an empty string,
					// invalid JSON or a non-object value is stored as "".
					JSONObject customDataJson = new JSONObject(customDataStr); // Parse local variable
					pushObj.put("customData", customDataJson); // Put in pushObj
				} else {
					// Handle cases where customData might be null or empty
					pushObj.put("customData", "");
				}
			} catch (Exception e) {
				// Handle error case where customData might not be a valid JSON
				pushObj.put("customData", "");
			}


			// Pretty-printed with an indent of 2 and prefixed with a newline so it reads well in
			// logs.
			return "\nPushObj = " + pushObj.toString(2);
		} catch (Exception e) {
			Log.e(TAG, "getPushObjString: error " + e.getMessage(), e);
			// Any other failure yields an empty string instead of throwing.
			return "";
		}
	}

	private static boolean isClickUrlValid(String url) {
		return isUrlValid(unescape(url));
	}

	private static boolean isUrlValid(String url) {
		return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches();
	}

	@SuppressWarnings("SameParameterValue")
	private static String unescape(String str) {
		if (str == null) {
			return null;
		}
		// Removes every double quote and backslash anywhere in the string, not only at the ends;
		// for example a\"b becomes ab.
		return str.replace("\"", "").replace("\\", "");
	}

	private static String replaceEmptyItem(String item, @SuppressWarnings("SameParameterValue") String emptyItem) {
		// For example, a null or empty item with "title" gives "title is empty"; non-empty items
		// are returned unchanged.
		return TextUtils.isEmpty(item) ? emptyItem + " is empty" : item;
	}
}
