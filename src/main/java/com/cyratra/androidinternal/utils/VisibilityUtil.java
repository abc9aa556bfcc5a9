/*
 * Measures on-screen geometry of views and the display and reports it in density-independent
 * units. getViewJsonRect and getScreenJsonRect scale raw pixel values with convertToCssPixel and
 * pass the result to createRectJSON, which shapes it into a JSON object.
 */
package com.cyratra.androidinternal.utils;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class VisibilityUtil {
    private static final String TAG = VisibilityUtil.class.getSimpleName();

    /**
     * Returns the visible area as a truncated percentage of the view's full area, or -1 when the
     * view is not shown or has no visible rectangle. A 200×100 view with a 200×50 visible rect
     * gives 50.
     */
    public static int getVisiblePercent(View view){
        if (view.isShown()){
            Rect r = new Rect();
            if(view.getGlobalVisibleRect(r)) {
                int screenAreaSize = view.getWidth() * view.getHeight();
                int visibleAreaSize = (r.width()) * (r.height());
                int res = (int)(visibleAreaSize * 100.0 / screenAreaSize);
                Logger.d(TAG, "getVisiblePercent :: " + res);
                return res;
            }
        }
        return -1;
    }

    /**
     * Right and bottom are the screen position plus the view size, each converted to CSS pixels on
     * its own.
     */
    public static JSONObject getViewJsonRect(View view){
        Rect rect = new Rect();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        rect.right = VisibilityUtil.convertToCssPixel(view.getWidth() + location[0]);
        rect.left = VisibilityUtil.convertToCssPixel(location[0]);
        rect.top = VisibilityUtil.convertToCssPixel(location[1]);
        rect.bottom = VisibilityUtil.convertToCssPixel(view.getHeight() + location[1]);

        return createRectJSON(rect);
    }

    /**
     * The rectangle starts at 0,0, so its width and height equal the converted screen size.
     */
    public static JSONObject getScreenJsonRect() {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int height =  VisibilityUtil.convertToCssPixel(displayMetrics.heightPixels);
        int width = VisibilityUtil.convertToCssPixel(displayMetrics.widthPixels);

        Rect rect = new Rect();
        rect.bottom = height;
        rect.right = width;

        return createRectJSON(rect);
    }

    /**
     * Writes x and y as copies of left and top; returns an empty object if any put fails.
     */
    private static JSONObject createRectJSON(Rect rect) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("bottom", rect.bottom);
            jsonObject.put("height", rect.height());
            jsonObject.put("left", rect.left);
            jsonObject.put("right", rect.right);
            jsonObject.put("top", rect.top);
            jsonObject.put("width", rect.width());
            jsonObject.put("x", rect.left);
            jsonObject.put("y", rect.top);
            return jsonObject;
        } catch (JSONException e) {
            Logger.e(TAG, "createRectJSON :: " + e.toString());
        }
        return new JSONObject();
    }


    /**
     * Scales by 160 over the device density with integer division: 1080 px at 320 dpi gives 540,
     * and remainders are dropped.
     */
    public static int convertToCssPixel(int value){
        return value * 160 / Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    public static int convertCssPixelToPixel(int value){
        return value * Resources.getSystem().getDisplayMetrics().densityDpi / 160;
    }
}
