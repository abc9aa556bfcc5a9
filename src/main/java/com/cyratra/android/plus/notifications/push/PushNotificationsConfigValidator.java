/*
 * Checks a raw push notifications config JSON at three nesting levels and maps valid JSON onto a
 * config bean. The checked levels are the top object, its pushNotificationsLayout object and that
 * object's layoutSpecificProperties. Each level is passed to BaseConfigValidator.isObjectValid
 * with the matching getRequiredFields list. The checks stop at the first level that fails.
 */
package com.cyratra.android.plus.notifications.push;

import android.util.Log;

import com.cyratra.android.plus.common.BaseConfig;
import com.cyratra.android.plus.common.BaseConfigValidator;

import org.json.JSONObject;

class PushNotificationsConfigValidator extends BaseConfigValidator {

    private static final String TAG = "PushNotificationsConfigValidator";

    @Override
    public <T extends BaseConfig> T parseConfig(JSONObject configResponse, Class<T> configBeanType) {
        // The JSONObject is turned into a string and parsed by blison into the requested type. The
        // cast returns it as T and throws ClassCastException if the result is not of that type.
        return configBeanType.cast(blison.fromJson(configResponse.toString(), configBeanType));
    }

    @Override
    public boolean isConfigValid(JSONObject configResponse) {

        JSONObject pushNotificationsConfig;
        JSONObject pushNotificationsLayoutSpecProps = null;
        JSONObject pushNotificationsLayout = null;

        try {
            // The has and isNull checks skip a key that is missing or JSON null, which leaves the
            // nested variable null. If the value is present but not an object, getJSONObject
            // throws JSONException, which the catch turns into a false result.
            if (configResponse.has(PushNotificationsConfig.PUSH_NOTIFICATIONS_LAYOUT) && !configResponse.isNull(PushNotificationsConfig.PUSH_NOTIFICATIONS_LAYOUT)) {
                pushNotificationsLayout = configResponse.getJSONObject(PushNotificationsConfig.PUSH_NOTIFICATIONS_LAYOUT);
                if (pushNotificationsLayout.has(PushNotificationsConfig.PushNotificationsLayout.LAYOUT_SPECIFIC_PROPERTIES) && !pushNotificationsLayout.isNull(PushNotificationsConfig.PushNotificationsLayout.LAYOUT_SPECIFIC_PROPERTIES)) {
                    pushNotificationsLayoutSpecProps = pushNotificationsLayout.getJSONObject(PushNotificationsConfig.PushNotificationsLayout.LAYOUT_SPECIFIC_PROPERTIES);
                }
            }

            pushNotificationsConfig = configResponse;

        } catch (Exception e) {
            Log.e(TAG, "isConfigValid: error parsing JSON structure", e);
            return false;
        }

        // The levels are checked top-down: top, then layout, then specific properties. A level
        // whose key was missing or null is passed to isObjectValid as null.
        if (!isObjectValid(pushNotificationsConfig, PushNotificationsConfig.getRequiredFields())) {
            Log.e(TAG, "isConfigValid: push notifications config is invalid");
            return false;

        }
        if (!isObjectValid(pushNotificationsLayout, PushNotificationsConfig.PushNotificationsLayout.getRequiredFields())) {
            Log.e(TAG, "isConfigValid: push notifications layout config is invalid");
            return false;

        }
        if (!isObjectValid(pushNotificationsLayoutSpecProps, PushNotificationsConfig.LayoutSpecificConfigs.getRequiredFields())) {
            Log.e(TAG, "isConfigValid: push notifications layout specific config is invalid");
            return false;

        }
        return true;
    }
}
