package m.sanook.com.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.util.Log;

import androidx.annotation.DrawableRes;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import m.sanook.com.manager.ContextManager;

public class Utils {

    private static final String TAG = "Utils";

    /**
     * Current time in epoch seconds.
     */
    public static long getTimestamp() {
        // Integer division drops the milliseconds, so 1999 ms gives 1 and 2000 ms gives 2.
        return System.currentTimeMillis() / 1000;
    }

    public static String getTimestampString() {
        return String.valueOf(getTimestamp());
    }

    public static void LOG(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * Uses the context held by ContextManager. Like any Toast, call it from the main thread.
     */
    public static void Toast(String msg) {
        android.widget.Toast.makeText(ContextManager.getInstance().getContext(), msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    /**
     * Downloads and decodes the image synchronously, so it must not run on the main thread. Any
     * failure, a null url included, gives null.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(src).openConnection();
            connection.setDoInput(true);
            connection.connect();
            // Try-with-resources closes the stream before the finally block disconnects.
            // decodeStream gives null when the data is not an image.
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The centre square of the bitmap, scaled to targetWidth on each side.
     */
    public static Bitmap getBitmapSquareResize(Bitmap src, int targetWidth) {
        return ThumbnailUtils.extractThumbnail(src, targetWidth, targetWidth);
    }

    /**
     * Decodes the drawable resource scaled to targetWidth, keeping its aspect ratio.
     */
    public static Bitmap getResizeBitmapByID(@DrawableRes int resId, int targetWidth) {
        Context context = ContextManager.getInstance().getContext();
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // A bitmap already at targetWidth is returned as decoded, without a second bitmap being
        // made.
        if (bitmap == null || bitmap.getWidth() == targetWidth) return bitmap;
        // For example, 400x300 scaled to 200 gives 150. The floor of 1 keeps a very wide image
        // from getting height 0, which createScaledBitmap rejects.
        int targetHeight = Math.max(1, Math.round(bitmap.getHeight() * (float) targetWidth / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
    }
}
