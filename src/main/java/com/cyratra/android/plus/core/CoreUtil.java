/*
 * Picks locale-specific values by trying keys in a fixed order, from most to least specific:
 * language_country, then language*, then *country, then default. getLocalizedPublisherName looks
 * these keys up in a map, taking the language from the device locale and the country from the SIM.
 * getLocalizationStrings scans a list for the same keys and falls back to an empty
 * LocalizationStrings.
 */
package com.cyratra.android.plus.core;

import android.content.Context;
import android.text.TextUtils;

import com.cyratra.android.plus.common.LocalizationStrings;
import com.cyratra.android.plus.common.SharedLocalStorage;
import com.cyratra.android.plus.common.TBDeviceInfoUtil;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

class CoreUtil {
    private static final String LOCALE_KEY_DEFAULT = "default";

    static String getLocalizedPublisherName(SharedLocalStorage sharedLocalStorage, Context context, LanguagesConfig languageConfig) {
        String result;
        Map<String, String> localizedPublisherMap = languageConfig.getLanguages().getLocalizedPublisherMap();
        // Language and SIM country are uppercased, and map lookups are case-sensitive, so the map
        // keys must be uppercase to match. For device "en" and SIM "gb", the keys tried are
        // "EN_GB", "EN*", "*GB" and "default".
        String deviceLocalLanguage = Locale.getDefault().getLanguage().toUpperCase();
        String simCountry = TBDeviceInfoUtil.getSimCountry(sharedLocalStorage, context).toUpperCase();


        // search exact local
        if (!TextUtils.isEmpty(simCountry) && !TextUtils.isEmpty(result = localizedPublisherMap.get(deviceLocalLanguage + "_" + simCountry))) {
            return result;
        }

        // search for same language
        if (!TextUtils.isEmpty(result = localizedPublisherMap.get(deviceLocalLanguage + "*"))) {
            return result;
        }

        // search for any country of same language
        if (!TextUtils.isEmpty(simCountry) && !TextUtils.isEmpty(result = localizedPublisherMap.get("*" + simCountry))) {
            return result;
        }

        // default
        return localizedPublisherMap.get(LOCALE_KEY_DEFAULT);
    }

    /**
     * Unlike the map lookup, empty parts are not skipped. With country "" and lang "en", the keys
     * tried are "en_", "en*", "*" and "default".
     */
    public static LocalizationStrings getLocalizationStrings(ArrayList<LocalizationStrings> localizationStringsList, String lang, String country) {
        LocalizationStrings result;
        // search exact local
        if ((result = getStringsByLocale(localizationStringsList, lang + "_" + country)) != null) {
            return result;
        }

        // search for same language
        if ((result = getStringsByLocale(localizationStringsList, lang + "*")) != null) {
            return result;
        }

        // search for any country of same language
        if ((result = getStringsByLocale(localizationStringsList, "*" + country)) != null) {
            return result;
        }

        // default
        if ((result = getStringsByLocale(localizationStringsList, LOCALE_KEY_DEFAULT)) != null) {
            return result;
        }

        // Never returns null; when nothing matches, the caller gets an empty LocalizationStrings
        // instead.
        return new LocalizationStrings();
    }

    private static LocalizationStrings getStringsByLocale(ArrayList<LocalizationStrings> localizationStringsList, String locale) {
        for (LocalizationStrings strings : localizationStringsList) {
            // The match ignores case, and on duplicate locales the first entry in list order wins.
            if (strings.getIsoLanguage().equalsIgnoreCase(locale)) {
                return strings;
            }
        }
        return null;
    }
}
