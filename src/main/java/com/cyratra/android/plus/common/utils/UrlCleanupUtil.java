package com.cyratra.android.plus.common.utils;

import android.text.TextUtils;

import com.cyratra.androidinternal.utils.Logger;

import java.net.URLDecoder;

/**
 * Utility class for cleaning up and decoding URLs received from push notifications.
 * 
 * Extracts and decodes the destination URL from tracking URLs containing an "aclk?" marker.
 */
public class UrlCleanupUtil {
    private static final String TAG = "UrlCleanupUtil";
    private static final String ACLK_MARKER = "aclk?";

    /**
     * Cleans and decodes a URL received from push notification.
     * 
     * If the URL contains "aclk?", extracts everything after it and URL-decodes the result.
     * For "aclk?u=", strips the "u=" prefix before decoding.
     * Simple helper - assumes well-formed input.
     *
     * @param originalUrl The original URL containing "aclk?" marker
     * @return The decoded destination URL, or the original URL if processing fails
     */
    public static String cleanAndDecodeUrl(String originalUrl) {
        // Null and empty input both return "", never null.
        if (TextUtils.isEmpty(originalUrl)) {
            return "";
        }

        try {
            // Find the "aclk?" marker
            int aclkIndex = originalUrl.indexOf(ACLK_MARKER);
            // Without the marker the input is returned unchanged, with no decoding.
            if (aclkIndex != -1) {
                // Extract everything after "aclk?"
                String afterAclk = originalUrl.substring(aclkIndex + ACLK_MARKER.length());
                
                // Strip "u=" prefix if present
                if (afterAclk.startsWith("u=")) {
                    // Only a "u=" right after the marker is removed, so for "aclk?u=a%2Fb" the
                    // result is "a/b". Later parameters joined by "&" stay in the decoded result.
                    afterAclk = afterAclk.substring(2);
                }
                
                // URL-decode the extracted portion
                return URLDecoder.decode(afterAclk, "UTF-8");
            }
        } catch (Exception e) {
            // A decode error, such as a malformed "%" escape, lands here and the original URL is
            // returned.
            Logger.e(TAG, "Error decoding URL: " + e.getMessage());
        }
        
        // If anything fails, return the original URL
        return originalUrl;
    }
}
