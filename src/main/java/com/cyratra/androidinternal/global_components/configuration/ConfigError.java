/*
 * Holds a configuration failure message, printed with a fixed prefix and as empty text when null.
 */
package com.cyratra.androidinternal.global_components.configuration;

public class ConfigError {

    private String mError;

    public ConfigError(String error) {
        mError = error;
    }

    @Override
    public String toString() {
        return "Config error: " + (mError == null ? "" : mError);
    }

}
