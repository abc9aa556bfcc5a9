/*
 * Helpers for native notifications: resolving the app's display label, loading a remote image
 * through the shared Blicasso instance, and stamping an icon onto a notification image.
 * buildNativeNotificationBitmap renders the icon drawable to its own bitmap.
 * createBitmapFromMultiple then draws the notification image and the icon onto a new bitmap of the
 * image's size. If any step fails, the original image is returned unchanged.
 */
package com.cyratra.android.plus.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.cyratra.android.plus.common.global_components.blicasso.Blicasso;
import com.cyratra.android.plus.common.global_components.blicasso.callbacks.BlicassoCallback;

public class SharedNotificationUtil {

    public static final int DEFAULT_SPONSORED_MARGIN = 30;
    public static final int DEFAULT_SPONSORED_MARGIN_SMALL = 10;
    public static final String NATIVE_ITEM_NOTIFICATIONS_LAYOUT = "nativeItemNotificationsLayout";
    public static final String SPANISH_LANGUAGE = "es";

    private static final String TAG = "SharedNotificationUtil";

    public static String getCurrentApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // A label resource of 0 means the label is declared as plain text, so nonLocalizedLabel is
        // used; otherwise the resource is resolved for the current locale.
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    public static Bitmap buildNativeNotificationBitmap(Bitmap notificationBitmap, Drawable iconDrawable) {
        Bitmap resultBitmap = null;
        try {
            if (iconDrawable != null) {
                // Sized from the drawable's intrinsic size. A drawable without one reports -1,
                // createBitmap then throws, and the catch below returns the original image.
                Bitmap iconBitmap = Bitmap.createBitmap(iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                if (iconBitmap != null) {
                    Canvas canvasIcon = new Canvas(iconBitmap);
                    // The bounds start at 10,10, so the drawable is drawn shrunk into the
                    // lower-right part of its bitmap, leaving a transparent 10-pixel strip along
                    // the top and left.
                    iconDrawable.setBounds(SharedNotificationUtil.DEFAULT_SPONSORED_MARGIN_SMALL, SharedNotificationUtil.DEFAULT_SPONSORED_MARGIN_SMALL, canvasIcon.getWidth(), canvasIcon.getHeight());
                    iconDrawable.draw(canvasIcon);
                    resultBitmap = createBitmapFromMultiple(notificationBitmap, iconBitmap);
                    if (resultBitmap != null) notificationBitmap = resultBitmap;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return notificationBitmap;
    }

    private static Bitmap createBitmapFromMultiple(Bitmap notificationBitmap, Bitmap smallBitmap) {
        try {
            Bitmap resultBitmap = Bitmap.createBitmap(notificationBitmap.getWidth(), notificationBitmap.getHeight(), notificationBitmap.getConfig());
            float sponsoredTopMargin = SharedNotificationUtil.DEFAULT_SPONSORED_MARGIN;
            float sponsoredLeftMargin = sponsoredTopMargin;
            // both margins shrink only when the icon's half height is below the default margin
            if (smallBitmap.getHeight() / 2 < SharedNotificationUtil.DEFAULT_SPONSORED_MARGIN) {
                // Integer division applies. A 40x50 icon has half height 25, so top is 15 and left
                // is 10. An 80x80 icon keeps 30 and 30. An icon under 20 pixels high gets a
                // negative top.
                sponsoredTopMargin = (smallBitmap.getHeight() / 2) - SharedNotificationUtil.DEFAULT_SPONSORED_MARGIN_SMALL;
                sponsoredLeftMargin = (smallBitmap.getWidth() / 2) - SharedNotificationUtil.DEFAULT_SPONSORED_MARGIN_SMALL;
            }
            Canvas canvasBackground = new Canvas(resultBitmap);
            canvasBackground.drawBitmap(notificationBitmap, 0, 0, null);
            canvasBackground.drawBitmap(smallBitmap, sponsoredLeftMargin, sponsoredTopMargin, null);
            return resultBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void loadNativeNotificationBitmap(String url, BlicassoCallback taboolaPlusBlicassoCallback) {
        Blicasso.getInstance().loadBitmap(url, 0, 0, taboolaPlusBlicassoCallback);
    }
}
