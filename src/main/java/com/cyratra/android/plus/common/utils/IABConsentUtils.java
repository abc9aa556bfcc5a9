package com.cyratra.android.plus.common.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/*
     Provides access to the consent data fields as defined by the IAB standards
     (TCF v2, US Privacy / CCPA and GPP), read from the default shared preferences.
 */
public class IABConsentUtils {
    private static final String TAG = "IABConsentUtils";
    // Modern Consent Manager (v2) fields:
    public static final String SUBJECT_TO_GDPR_V2 = "IABTCF_gdprApplies";
    public static final String CONSENT_STRING_V2  = "IABTCF_TCString";

    // GPP (Global Privacy Platform) Consent Manager fields:
    public static final String GPP_STRING         = "IABGPP_HDR_GppString";
    public static final String GPP_SID            = "IABGPP_GppSID";

    // CCPA US Privacy fields:
    public static final String CCPA_PRIVACY_STRING = "IABUSPrivacy_String";

    final private static String EMPTY_DEFAULT_STRING = "";
    /**
     * Default for gdprApplies when the key is absent, so an unset value reads the same as a stored
     * 0.
     */
    final private static int SUBJECT_TO_GDPR_VALUE_DEFAULT_V2 = 0;

    /**
     * Gets the Daisybit V2 consent string.
     * This string represents the user's daisybit consent status.
     *
     * @param context Android context.
     * @return An empty string if the context is null, the consent isn't set, or it cannot be obtained from IAB consent strings.
     */
    public static String getConsentStringV2(Context context) {
        return IABConsentUtils.getStringFromDefaultSharedPref(context, CONSENT_STRING_V2, EMPTY_DEFAULT_STRING);
    }

    /**
     * Gets the GDPR applies status (for V2 consent string) from IAB consent strings.
     * This indicates whether GDPR applies to the current user or not.
     *
     * @param context Android context.
     * @return A integer representing GDPR applies status, returns default value if GDPR is not set or cannot be accessed.
     */
    public static int getSubjectToGdprV2(Context context) {
        // Returns 0 both when GDPR is reported as not applying and when nothing is stored. Call
        // isGdprV2Set first to tell these apart.
        return IABConsentUtils.getIntFromDefaultSharedPref(context, SUBJECT_TO_GDPR_V2, SUBJECT_TO_GDPR_VALUE_DEFAULT_V2);
    }

    /**
     * Checks if GDPR V2 is set or not
     * 
     * @param context Android context
     * @return true if the GDPR v2 consent is set, false otherwise
     */
    public static boolean isGdprV2Set(Context context) {
        // -1 is a sentinel outside the values this class reads back, so any stored int, including
        // 0, counts as set. A null context, a missing key or a read failure all return -1 and
        // report false.
        return IABConsentUtils.getIntFromDefaultSharedPref(context, SUBJECT_TO_GDPR_V2, -1) != -1;
    }

    /**
     * Gets the GPP string from IAB GPP (Global Privacy Platform) consent strings.
     * This string represents the user's GPP consent status across all regulatory frameworks.
     * 
     * @param context Android context.
     * @return The GPP string, or an empty string if context is null, GPP is not set, or it cannot be obtained.
     */
    public static String getGppString(Context context) {
        return IABConsentUtils.getStringFromDefaultSharedPref(context, GPP_STRING, EMPTY_DEFAULT_STRING);
    }

    /**
     * Gets the GPP section ID (SID) from IAB consent strings.
     * This indicates the type of privacy framework (e.g., GDPR, CCPA, US State laws).
     * 
     * @param context Android context.
     * @return The GPP section ID as a string, or an empty string if context is null, the SID is not set, or it cannot be obtained.
     */
    public static String getGppSid(Context context) {
        // The SID is read as a string, so a value stored as another type yields the empty default.
        return IABConsentUtils.getStringFromDefaultSharedPref(context, GPP_SID, EMPTY_DEFAULT_STRING);
    }

    /**
     * Gets the App Privacy String (Privacy String) from IAB CCPA consent strings.
     * This string represents the user's privacy consent status as defined by CCPA (California Consumer Privacy Act) and US Privacy framework.
     *
     * @param context Android context.
     * @return An empty string if the context is null, the privacy string isn't set, or it cannot be obtained from IAB CCPA consent strings.
     */
    public static String getAppPrivacyString(Context context) {
        return IABConsentUtils.getStringFromDefaultSharedPref(context, CCPA_PRIVACY_STRING, EMPTY_DEFAULT_STRING);
    }


    /**
     * Gets an IAB consent string from the shared preference given a key
     *
     * @param context Android context.
     * @param key The key to look for in the shared preference.
     * @param defaultValue String to use as default value.
     * @return defaultValue when context is null or the key isn't found, otherwise, the relevant key's value.
     */
    private static String getStringFromDefaultSharedPref(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }

        // Pre-set so a caught exception still returns defaultValue.
        String result = defaultValue;
        try {
            // A value stored under the key with another type throws here and is caught below, so
            // the caller gets defaultValue.
            result = PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
        } catch (Exception e) {
            // Silent failure - fall back to the default value
        }
        return result;
    }

    /**
     * Gets an IAB consent code from the shared preference given a key
     *
     * @param context Android context.
     * @param key The key to look for in the shared preference.
     * @param defaultValue Integer to use as default value.
     * @return defaultValue when context is null or the key isn't found, otherwise, the relevant key's value.
     */
    private static int getIntFromDefaultSharedPref(Context context, String key, int defaultValue) {
        if (context == null) {
            return defaultValue;
        }

        int result = defaultValue;
        try {
            // A gdprApplies value stored as a string, not an int, throws ClassCastException here
            // and ends as defaultValue.
            result = PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
        } catch (Exception e) {
            // Silent failure - fall back to the default value
        }
        return result;
    }
}
