package com.cyratra.androidinternal.utils;

import android.text.TextUtils;

public class UrlUtils {
    private static final String TAG = UrlUtils.class.getSimpleName();
    private static final String IMAGE_FETCH_PATH = "/image/fetch/";


    /**
     * Returns src unchanged when it is empty, lacks the fetch path, has no segment with both width
     * and height, or any step throws.
     */
    public static String replaceImageSizeInUrl(String src, int height, int width) {
        if (TextUtils.isEmpty(src)) {
            Logger.e(TAG, "replaceImageSizeInUrl(): URL is empty or null.");
            return src;
        }
        if (!src.contains(IMAGE_FETCH_PATH)) {
            Logger.e(TAG, "replaceImageSizeInUrl(): Not a Taboola fetch URL. Returning original URL: " + src);
            return src;
        }

        final String[] stringsList = src.split("/");

        try {
            // The last segment is skipped, so an "ar" entry there stays.
            for (int i = 0; i < stringsList.length - 1; i++) {
                // Removing at least every existing aspect ratio "ar" definition
                stringsList[i] = stringsList[i].replaceAll("%2Car_[^%/]+", "");
            }

            // Looking for the correct parameters block which includes the height and width definitions.
            // While it is located one before the last element in array, we try to look for it starting from
            // that position backwards to be safe in case it happens to be in a different position.
            int definitionIndex = -1;
            // Scans back from the second-to-last segment and takes the first one with both keys,
            // so the last segment is never rewritten.
            for (int i = (stringsList.length - 2); i >= 0; i--) {
                if (stringsList[i].contains("%2Cw_") && stringsList[i].contains("%2Ch_")) {
                    definitionIndex = i;
                    break;
                }
            }

            if (definitionIndex == -1) {
                Logger.e(TAG, "replaceImageSizeInUrl(): No transform block with both width and height found. Returning original URL: " + src);
                return src;
            }

            // Replacing new width and height values
            String newUrlParams = stringsList[definitionIndex];
            // The search above already requires both keys, so the append branches are not reached
            // from it.
            if (newUrlParams.contains("%2Cw_")) {
                // Only numeric values are replaced; "w_auto" would stay as it is.
                newUrlParams = newUrlParams.replaceAll("%2Cw_\\d+", "%2Cw_" + String.valueOf(width));
            } else {
                newUrlParams += "%2Cw_" + String.valueOf(width);
            }

            if (newUrlParams.contains("%2Ch_")) {
                newUrlParams = newUrlParams.replaceAll("%2Ch_\\d+", "%2Ch_" + String.valueOf(height));
            }else {
                newUrlParams += "%2Ch_" + String.valueOf(height);
            }

            stringsList[definitionIndex] = newUrlParams;

            // Joining url parts with "/" delimeter
            src = TextUtils.join("/", stringsList);
        } catch (Exception exc) {
            Logger.e(TAG, "replaceImageSizeInUrl(): Unable to format final URL. Returning original URL: " + src, exc);
        }

        return src;
    }

}
