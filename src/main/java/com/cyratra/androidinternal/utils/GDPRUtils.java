/*
 * Reads the GDPR consent state that a consent management platform stores under the IAB consent
 * keys, using two parallel key sets. The first set stores applicability as the string "0" or "1"
 * and CMP presence as a boolean. The TCF v2 set stores applicability as an int and presence as a
 * CMP SDK ID. Each getter is one SharedPrefUtil lookup with a fallback, and the is… methods
 * compare that result to the enabled value, so a missing key reads as not subject to GDPR.
 */
package com.cyratra.androidinternal.utils;

import android.content.Context;

public class GDPRUtils {

    /**
     * These two public fetch keys name consent fields for other callers; nothing in this class
     * reads them.
     */
    public static final String SDK_API_FETCH_KEY_CONSENT_STRING_V1 = "consent.daisybit";
    public static final String SDK_API_FETCH_KEY_CONSENT_STRING_V2 = "consent.tcstring";

    private static final String CMP_PRESENT = "IABConsent_CMPPresent";
    private static final String CONSENT_STRING = "IABConsent_ConsentString";
    private static final String SUBJECT_TO_GDPR = "IABConsent_SubjectToGDPR";

    private static final String SUBJECT_TO_GDPR_VALUE_DEFAULT = "0";
    private static final String SUBJECT_TO_GDPR_VALUE_ENABLED = "1";

    private static final String SUBJECT_TO_GDPR_V2 = "IABTCF_gdprApplies";
    private static final String CONSENT_STRING_V2 = "IABTCF_TCString";
    private static final String CMP_PRESENT_V2 = "IABTCF_CmpSdkID";

    private static final int SUBJECT_TO_GDPR_VALUE_DEFAULT_V2 = 0;
    private static final int SUBJECT_TO_GDPR_VALUE_ENABLED_V2 = 1;
    /**
     * A value of -1 marks a missing CMP SDK ID; any stored ID other than -1, including 0, makes
     * getCmpPresentValueV2 return true.
     */
    private static final int CMP_V2_NA = -1;

    private static final String EMPTY_DEFAULT_STRING = "";

    public static String getConsentString(Context context) {
        return SharedPrefUtil.getStringFromDefaultSharedPref(context, CONSENT_STRING, EMPTY_DEFAULT_STRING);
    }

    public static String getSubjectToGdpr(Context context) {
        return SharedPrefUtil.getStringFromDefaultSharedPref(context, SUBJECT_TO_GDPR, SUBJECT_TO_GDPR_VALUE_DEFAULT);
    }

    public static boolean getCmpPresentValue(Context context) {
        return SharedPrefUtil.getBooleanFromDefaultSharedPref(context, CMP_PRESENT, false);
    }

    public static boolean isSubjectToGdpr(Context context) {
        // This is an exact string match, so only "1" counts as subject to GDPR; "true" or " 1"
        // returns false.
        return getSubjectToGdpr(context).equals(SUBJECT_TO_GDPR_VALUE_ENABLED);
    }

    public static String getConsentStringV2(Context context) {
        return SharedPrefUtil.getStringFromDefaultSharedPref(context, CONSENT_STRING_V2, EMPTY_DEFAULT_STRING);
    }

    public static int getSubjectToGdprV2(Context context) {
        return SharedPrefUtil.getIntFromDefaultSharedPref(context, SUBJECT_TO_GDPR_V2, SUBJECT_TO_GDPR_VALUE_DEFAULT_V2);
    }

    public static boolean getCmpPresentValueV2(Context context) {
        return SharedPrefUtil.getIntFromDefaultSharedPref(context, CMP_PRESENT_V2, CMP_V2_NA) != CMP_V2_NA;
    }

    public static boolean isSubjectToGdprV2(Context context) {
        return getSubjectToGdprV2(context) == SUBJECT_TO_GDPR_VALUE_ENABLED_V2;
    }

}
