/*
 * Checks the raw core JSON before parsing. First the required core keys are checked, then the
 * required keys of the nested kill switch object. Only after that does parseConfig turn the JSON
 * into a CoreConfig through blison. isConfigValid logs the first failure it finds and returns
 * false.
 */
package com.cyratra.android.plus.core;

import android.util.Log;

import com.cyratra.android.plus.common.BaseConfig;
import com.cyratra.android.plus.common.BaseConfigValidator;
import com.cyratra.android.plus.core.kill_switch.KillSwitchConfig;

import org.json.JSONObject;

class CoreConfigValidator extends BaseConfigValidator {
    private static final String TAG = CoreConfigValidator.class.getSimpleName();

    @Override
    public boolean isConfigValid(JSONObject coreConfigJsonObject) {
        // Stays null when the kill switch key is missing or holds JSON null.
        JSONObject killSwitchJson = null;
        try {
            // A null argument throws inside this try and is caught, so it yields false. A kill
            // switch value that is not a JSON object makes getJSONObject throw, which also yields
            // false.
            if (coreConfigJsonObject.has(CoreConfig.KILL_SWITCH) && !coreConfigJsonObject.isNull(CoreConfig.KILL_SWITCH)) {
                killSwitchJson = coreConfigJsonObject.getJSONObject(CoreConfig.KILL_SWITCH);
            }
        }catch (Exception ex) {
            Log.e(TAG, "isConfigValid: error parsing kill switch: " + ex.getMessage(), ex);
            return false;
        }
        // KILL_SWITCH is in CoreConfig's required fields, so this step also checks that the nested
        // key is present.
        if(!isObjectValid(coreConfigJsonObject, CoreConfig.getRequiredFields())) {
            Log.e(TAG, "isConfigValid: core config is invalid");
            return false;
        }
        if(!isObjectValid(killSwitchJson, KillSwitchConfig.getRequiredFields())) {
            Log.e(TAG, "isConfigValid: kill switch config is invalid");
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends BaseConfig> T parseConfig(JSONObject coreConfigJsonObject, Class<T> classType) {
        // Always deserializes as CoreConfig, whatever classType is. Class.cast then throws
        // ClassCastException unless classType is CoreConfig or one of its supertypes.
        return classType.cast(blison.fromJson(coreConfigJsonObject.toString(), CoreConfig.class));
    }
}
