/*
 * Checks that raw SDK+ config JSON carries the keys SdkPlusConfig lists as required, and turns
 * that JSON into an SdkPlusConfig through the inherited blison instance.
 */
package com.cyratra.android.plus.core;

import android.util.Log;

import com.cyratra.android.plus.common.BaseConfig;
import com.cyratra.android.plus.common.BaseConfigValidator;

import org.json.JSONObject;

class SdkPlusConfigValidator extends BaseConfigValidator
{
    private static final String TAG = SdkPlusConfigValidator.class.getSimpleName();

    SdkPlusConfigValidator() {
    }

    @Override
    public boolean isConfigValid(JSONObject configJSON)
    {
        // Checks only the top-level required keys (just "core"). The contents of the core section
        // are validated later by CoreConfigValidator in SdkPlusCore.onGetNewConfig.
        boolean isSdkPlusConfigValid = isObjectValid(configJSON, SdkPlusConfig.getRequiredFields());
        if (!isSdkPlusConfigValid)
        {
            Log.e(TAG, "isConfigValid: Sdk Plus config is invalid, core config is missing");
            return false;
        }
        return true;
    }

    @Override
    public <T extends BaseConfig> T parseConfig(JSONObject configJSON, Class<T> configType)
    {
        // Always deserializes as SdkPlusConfig whatever configType is. The cast throws
        // ClassCastException unless configType is SdkPlusConfig or one of its supertypes.
        return configType.cast(blison.fromJson(configJSON.toString(), SdkPlusConfig.class));
    }
}
