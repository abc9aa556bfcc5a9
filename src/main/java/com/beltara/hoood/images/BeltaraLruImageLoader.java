/*
 * Fetches image bytes over HTTP, reads only the dimensions first to pick a power-of-two sample
 * size, then decodes the reduced bitmap and caches it under the URL plus requested size. Both
 * public methods go through getBitmap, one with explicit sizes, the other deriving them from the
 * icon size or screen width. Failures are logged and give null.
 */
package com.beltara.hoood.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.beltara.hoood.util.BeltaraLogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads images synchronously (call it off the main thread) and keeps them in a memory cache
 * of an eighth of the app's heap.
 */
public class BeltaraLruImageLoader {

    private static final String TAG = BeltaraLruImageLoader.class.getSimpleName();
    private static final int TIMEOUT_MS = 15000;
    /** The longest side an icon (kind 0) is decoded to. */
    private static final int ICON_SIZE = 256;

    private final LruCache<String, Bitmap> mCache;
    private final int mScreenWidth;

    public BeltaraLruImageLoader(Context context) {
        // The budget is in bytes because sizeOf returns each bitmap's allocation size; one eighth
        // of the max heap, capped to int range.
        int cacheSize = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
        mCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getAllocationByteCount();
            }
        };
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The ad image sampled down to about width x height (0 keeps the full size); null on failure.
     */
    public Bitmap getAdBitmapFromUrl(String url, int width, int height) {
        return getBitmap(url, width, height);
    }

    /**
     * kind 0 is the notification icon, 1 the big picture; null on failure.
     */
    public Bitmap getBitmapFromUrl(Context context, String url, int kind) {
        // Icons ask for 256 x 256; big pictures ask for the screen width with height 0, so only
        // width limits sampling.
        int size = kind == 0 ? ICON_SIZE : mScreenWidth;
        return getBitmap(url, size, kind == 0 ? size : 0);
    }

    private Bitmap getBitmap(String url, int width, int height) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        // Size is part of the key, so one URL at two sizes is cached twice.
        String key = url + "#" + width + "x" + height;
        Bitmap cached = mCache.get(key);
        if (cached != null) {
            return cached;
        }
        try {
            byte[] bytes = download(url);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            int sampleSize = 1;
            // Doubles while halving again still meets the request: 2000 px wide with width 500
            // gives 2, then 4 (500), then stops since 250 is too small. Non-image bytes report
            // outWidth -1, keep 1, and the second decode gives null, which is not cached.
            while ((width > 0 && options.outWidth / (sampleSize * 2) >= width)
                    && (height <= 0 || options.outHeight / (sampleSize * 2) >= height)) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            if (bitmap != null) {
                mCache.put(key, bitmap);
            }
            return bitmap;
        } catch (Exception e) {
            BeltaraLogUtils.e(TAG, "getBitmap() failed for " + url, e);
            return null;
        }
    }

    private static byte[] download(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            InputStream inputStream = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            inputStream.close();
            return out.toByteArray();
        } finally {
            // Disconnects even when reading throws.
            connection.disconnect();
        }
    }
}
