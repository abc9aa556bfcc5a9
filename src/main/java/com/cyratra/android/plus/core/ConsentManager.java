package com.cyratra.android.plus.core;

import android.content.Context;
import android.text.TextUtils;

import com.cyratra.android.plus.common.utils.IABConsentUtils;
import com.cyratra.androidinternal.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Manages user consent data from various CMPs (Consent Management Platforms).
 *
 * Extracts user consent preferences from shared preferences including:
 * - GDPR consent (IABTCF)
 * - CCPA consent (US Privacy String)
 * - GPP (Global Privacy Platform)
 *
 * The consent data is read at call time and keyed for Beltara.
 */
public class ConsentManager {

    private static final String TAG = "ConsentManager";

    // Consent field keys for Beltara
    public static final String BELTARA_KEY_GDPR_APPLIES = "gdprApplies";
    public static final String BELTARA_KEY_DAISY_BIT = "daisyBit";
    public static final String BELTARA_KEY_CCPA_PRIVACY_STRING = "ccpa_privacy_string";
    public static final String BELTARA_KEY_GPP_STRING = "gpp_string";
    public static final String BELTARA_KEY_GPP_SID = "gpp_sid";

    /**
     * Gets user consent data from various CMPs stored in shared preferences.
     *
     * Checks for:
     * - GDPR consent (IABTCF)
     * - CCPA consent (US Privacy String)
     * - GPP (Global Privacy Platform)
     *
     *
     * @param context Android context for accessing shared preferences
     * @return Map containing available consent data  keys (can be empty if no CMP consent data is found)
     */
    public static Map<String, Object> getConsentData(Context context) {
        // A new map on each call, so callers may change it. Any stage that throws leaves the keys
        // that were already added.
        Map<String, Object> consentData = new HashMap<>();

        try {
            // GDPR consent (IABTCF)
            if (IABConsentUtils.isGdprV2Set(context)) {
                int gdprApplies = IABConsentUtils.getSubjectToGdprV2(context);
                consentData.put(BELTARA_KEY_GDPR_APPLIES, gdprApplies);
                Logger.d(TAG, "Found GDPR applies: " + gdprApplies);
            }

            // Each string key is added only when its value is non-empty. An empty stored value is
            // treated as absent.
            String daisyBit = IABConsentUtils.getConsentStringV2(context);
            if (!TextUtils.isEmpty(daisyBit)) {
                consentData.put(BELTARA_KEY_DAISY_BIT, daisyBit);
                Logger.d(TAG, "Found daisyBit consent string");
            }

            // GPP consent (Global Privacy Platform)
            String gppString = IABConsentUtils.getGppString(context);
            if (!TextUtils.isEmpty(gppString)) {
                consentData.put(BELTARA_KEY_GPP_STRING, gppString);
                Logger.d(TAG, "Found GPP string");
            }

            String gppSid = IABConsentUtils.getGppSid(context);
            if (!TextUtils.isEmpty(gppSid)) {
                consentData.put(BELTARA_KEY_GPP_SID, gppSid);
                // The SID is logged in full, while the consent strings are only reported as found.
                Logger.d(TAG, "Found GPP SID: " + gppSid);
            }

            // CCPA consent (US Privacy String)
            String ccpaPrivacyString = IABConsentUtils.getAppPrivacyString(context);
            if (!TextUtils.isEmpty(ccpaPrivacyString)) {
                consentData.put(BELTARA_KEY_CCPA_PRIVACY_STRING, ccpaPrivacyString);
                Logger.d(TAG, "Found CCPA privacy string");
            }

        } catch (Exception e) {
            Logger.e(TAG, "Error reading consent data: " + e.getMessage(), e);
        }

        return consentData;
    }

}
