/*
 * Base for config validators: the string overloads parse raw JSON and pass the object to the
 * abstract check and parse methods that subclasses implement. Any failure while parsing or inside
 * the subclass call turns into false or null instead of an exception.
 */
package com.cyratra.android.plus.common;

import com.cyratra.android.plus.common.global_components.blison.Blison;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class BaseConfigValidator {

    protected final Blison blison;

    public BaseConfigValidator() {
        blison = new Blison();
    }

    public boolean isConfigValid(String jsonAsString) {
        try {
            JSONObject configJsonObject = new JSONObject(jsonAsString);
            return isConfigValid(configJsonObject);
        } catch (Exception e) {
            return false;
        }
    }

    public <T extends BaseConfig> T parseConfig(String rawConfig, Class<T> typeParameterClass) {
        try {
            return parseConfig(new JSONObject(rawConfig), typeParameterClass);
        } catch (Exception e) {
            return null;
        }
    }

    public abstract boolean isConfigValid(JSONObject configJsonObject);

    public abstract <T extends BaseConfig> T parseConfig(JSONObject configJsonObject, Class<T> typeParameterClass);


    /**
     * Checks only that each key is present, not its value. A null object gives false, and an empty
     * key list gives true.
     */
    protected static boolean isObjectValid(final JSONObject jsonObject, ArrayList<String> keysToCheck) {
        if (jsonObject == null) {
            return false;
        }

        for (String key : keysToCheck) {
            if (!jsonObject.has(key)) {
                return false;
            }
        }

        return true;
    }

}
