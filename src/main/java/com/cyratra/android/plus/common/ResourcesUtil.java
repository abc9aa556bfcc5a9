package com.cyratra.android.plus.common;

import android.content.Context;
import android.content.res.Resources;

public class ResourcesUtil {

    /**
     * False for 0 and for an id that no resource of the app has.
     */
    public static boolean isResourceValid(Context context, int resId) {
        if (context == null || resId == 0) {
            return false;
        }
        try {
            context.getResources().getResourceName(resId);
            return true;
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }
}
