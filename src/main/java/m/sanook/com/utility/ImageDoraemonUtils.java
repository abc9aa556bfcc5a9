/*
 * Rewrites image URLs so that they request a server-side resized copy, but only if the URL matches
 * one of the accepted host or path patterns. rip trims the URL, leaves it unchanged when it holds
 * the app's marker string from resources or fails checkValidUrl, and otherwise appends a query
 * suffix built from the mode and size.
 */
package m.sanook.com.utility;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import m.sanook.com.R;
import m.sanook.com.manager.ContextManager;

public class ImageDoraemonUtils {

    /**
     * Only MODE_CROP and MODE_CUT change rip's output; any other value, these constants included,
     * gives a width-only resize.
     */
    public static int MODE_CROP = 1;
    public static int MODE_CUT = 2;
    public static int MODE_SMART_CROP = 3;
    public static int MODE_RESIZE = 4;
    public static int MODE_SCALE = 5;
    public static int MODE_CONVERT = 6;

    /**
     * Patterns are compiled on every call, and matches() needs the whole string to fit. The third
     * pattern, any http or https URL on a host ending in sanook.com followed by a slash, admits
     * most URLs the first one would.
     */
    public static boolean checkValidUrl(String url) {
        Pattern url_pattern = Pattern.compile("(http|https)://(fp[0-9]{0,1}|pe[0-9]{0,1}|dev.p[0-9]{0,1}|p[0-9]{0,1}|dev.e[0-9]{0,1}|e[0-9]{0,1}|dev.c[0-9]{0,1}|c[0-9]{0,1}|dev.g[0-9]{0,1}|g[0-9]{0,1}).(s1sf|fsanook|isanook).com/([a-z]{2}|[0-9]+)/([0-9]+)/");
        Matcher m = url_pattern.matcher(url);

        Pattern img_pattern = Pattern.compile("^/(p_s1sf_[a-z]{2}_[0-9]+|FPShareImg|c_s1sf_[a-z]{2}_[0-9]+|e_s1sf_[a-z]{2}_[0-9]+)/");
        Matcher img_matcher = img_pattern.matcher(url);

        Pattern doraemon_pattern = Pattern.compile("^http(s)?://([a-z0-9.]+).sanook.com/(.*)");
        Matcher doraemon_matcher = doraemon_pattern.matcher(url);

        if (m.matches()) {
            return true;
        } else if (img_matcher.matches()) {
            return true;
        } else if (doraemon_matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    public static String rip(String url, int mode, int width, int height, String platform, String config) {
        if (StringUtils.isEmpty(url)) {
            return url;
        }

        String resultUrl = url.trim();
        if (resultUrl.contains(ContextManager.getInstance().getContext().getResources().getString(R.string.txt_access_mobileapp))) {
            return resultUrl;
        }

        if (checkValidUrl(resultUrl)) {
            String resizeType = "resize";
            String scale = "w" + width;

            if (mode == MODE_CROP) {
                resizeType = "crop";
                scale = "w" + width + "h" + height;

            } else if (mode == MODE_CUT) {
                resizeType = "cut";
                scale = "w" + width + "h" + height;
            }

            return resultUrl + "?ip/" + resizeType + "/" + scale + "/q80/" + "webp";
        } else {
            return resultUrl;
        }
    }
}
