package com.cyratra.android.plus.common.global_components.blicasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.Pair;
import android.widget.ImageView;

import com.cyratra.androidinternal.Taboola;
import com.cyratra.androidinternal.global_components.TaboolaContextManager;
import com.cyratra.androidinternal.global_components.network.requests.kusto.KustoDebugReport;
import com.cyratra.androidinternal.utils.Logger;

import java.util.HashMap;

public class BlicassoUtils {
    private static final String TAG = "BlicassoUtils";

    public static int byteSizeOf(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The view's laid-out size; (0, 0) for a null or not yet measured view.
     */
    public static Pair<Integer, Integer> getImageViewDimensions(ImageView imageView) {
        if (imageView == null) {
            return new Pair<>(0, 0);
        }
        return new Pair<>(imageView.getWidth(), imageView.getHeight());
    }

    /**
     * For logs: a long URL keeps only its start and end.
     */
    public static String getShortenedUrl(String url) {
        if (url == null || url.length() <= 60) {
            return url;
        }
        return url.substring(0, 30) + "..." + url.substring(url.length() - 27);
    }

    public static boolean isRunningUIThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void reportTooLargeBitmapToKusto(String url, int byteSize) {
        Context context = TaboolaContextManager.getInstance().getApplicationContext();
        if (context == null) {
            return;
        }
        try {
            HashMap<String, String> debugData = new HashMap<>();
            debugData.put("blicassoTooLargeBitmapUrl", url);
            debugData.put("blicassoTooLargeBitmapByteSize", String.valueOf(byteSize));
            Taboola.getTaboolaImpl().getNetworkManager().getKustoHandler()
                    .sendEventToKusto(new KustoDebugReport(context, debugData), null);
        } catch (Exception e) {
            Logger.e(TAG, "reportTooLargeBitmapToKusto | " + e.getMessage());
        }
    }
}
