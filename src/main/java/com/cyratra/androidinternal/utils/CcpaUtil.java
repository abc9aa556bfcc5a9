package com.cyratra.androidinternal.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * Helpers for the US privacy opt-out value and its stored string.
 */
public class CcpaUtil {
    private static final String TAG = "CcpaUtil";
    private static final String CCPA_OPTOUT_DEFAULT_VALUE = "none";
    private static final String CCPA_EMPTY_STRING = "";
    private static final String CCPA_INVALID_VALUE_ERROR_MESSAGE = "The value [%s] for %s is invalid. Using [%s] instead.";
    private static final String CCPA_PRIVACY_STRING = "IABUSPrivacy_String";

    /**
     * Validates and returns a valid CCPA value.
     *
     * @param value The CCPA value to validate.
     * @return The validated CCPA value, or the default value if invalid.
     * Only values of "true", "false", and "none" are considered valid.
     */
    @NonNull
    public static String validateAndReturnCcpaValue(String value) {
        // Null or empty input falls back to "none" and is logged as invalid.
        if (TextUtils.isEmpty(value)) {
            Logger.e(TAG, String.format(CCPA_INVALID_VALUE_ERROR_MESSAGE,
                CCPA_EMPTY_STRING,
                "cdns",
                CCPA_OPTOUT_DEFAULT_VALUE));
            return CCPA_OPTOUT_DEFAULT_VALUE;
        }

        // Matching ignores case, and the lowercase form is what gets returned, e.g. "TRUE" becomes
        // "true".
        final String lowerCaseValue = value.toLowerCase();
        switch (lowerCaseValue) {
            case "true":
            case "false":
            case CCPA_OPTOUT_DEFAULT_VALUE:
                return lowerCaseValue;
            // Any value outside true/false/none becomes "none".
            default:
                Logger.e(TAG, String.format(CCPA_INVALID_VALUE_ERROR_MESSAGE,
                    lowerCaseValue,
                    "cdns",
                    CCPA_OPTOUT_DEFAULT_VALUE));
                return CCPA_OPTOUT_DEFAULT_VALUE;
        }
    }

    /**
     * Gets the app's privacy string from the default shared preferences.
     *
     * @param context The context of the application.
     * @return The app's privacy string, or an empty string if not found.
     */
    @NonNull
    public static String getAppPrivacyString(Context context) {
        // Reads the standard IAB key from the default preferences and returns "" if it is unset.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getString(CCPA_PRIVACY_STRING, "");
    }
}
