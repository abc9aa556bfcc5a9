package com.cyratra.android.plus.common.global_components.blicasso.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import com.cyratra.android.plus.common.global_components.blicasso.BlicassoUtils;
import com.cyratra.androidinternal.global_components.TaboolaContextManager;
import com.cyratra.androidinternal.utils.Logger;

/**
 * A class for caching images to be used inside {@link com.cyratra.android.plus.common.global_components.blicasso.Blicasso}.
 * Use {@link Blicacho#saveBitmapInCache(String, Bitmap)}, {@link Blicacho#loadBitmapFromCache(String)}.
 * The in-memory {@link LruCache} is sized to 1/8th of the app's memory class, bounded between 4MB and 32MB.
 * <p>
 * Every Bitmap put into cache should have Bitmap mem size less than max cache size; If Bitmap is bigger than max cache size (in bytes) Bitmap will not be put into cache.
 */
public class Blicacho {
    private static final String TAG = "Blicasso$Blicacho";

    private LruCache<String, Bitmap> mLruMemoryCache;

    public Blicacho() {
        int cacheSize = getOptimalCacheSize();
        mLruMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String stringURL, Bitmap bitmap) {
                if (bitmap == null) {
                    // Reporting a null value as larger than the whole cache makes LruCache evict
                    // it at once.
                    return mLruMemoryCache.maxSize() + 1; // too big to insert anyway..
                } else {
                    return BlicassoUtils.byteSizeOf(bitmap);
                }
            }
        };
        Logger.d(TAG, "Blicacho() | Cache built with size: " + mLruMemoryCache.maxSize());
    }

    /**
     * Calculate optimal cache size based on device memory class.
     * Uses a percentage of the app's memory class, with reasonable min/max bounds.
     *
     * @return cache size in bytes (between 4MB and 32MB)
     */
    private int getOptimalCacheSize() {
        try {
            Context context = TaboolaContextManager.getInstance().getApplicationContext();
            if (context == null) {
                // 8MB is used when there is no context, matching the fallback at the end.
                return 8 * 1024 * 1024;
            }
            ActivityManager activityManager = (ActivityManager)
                    context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                // getMemoryClass returns the max memory in MB your app can use
                int memoryClassMB = activityManager.getMemoryClass();
                // Use 1/8 of the memory class, but with reasonable bounds
                int calculatedSize = (memoryClassMB * 1024 * 1024) / 8;
                // Minimum 4MB, maximum 32MB
                int minSize = 4 * 1024 * 1024;
                int maxSize = 32 * 1024 * 1024;
                return Math.max(minSize, Math.min(calculatedSize, maxSize));
            }
        } catch (Exception e) {
            Logger.e(TAG, "Error calculating cache size: " + e.getMessage());
        }
        // Fallback to default (8MB)
        return 8 * 1024 * 1024;
    }

    /***
     * Attempts to save the provided image into the cache.
     * @param key key to save the image under. Can't be null.
     * @param bitmap bitmap to save.
     */
    public void saveBitmapInCache(String key, final Bitmap bitmap) {
        if (TextUtils.isEmpty(key)) {
            Logger.e(TAG, "saveBitmapInCache() | Cache cannot save null key.");
            return;
        }
        if (bitmap == null) {
            Logger.e(TAG, "saveBitmapInCache() | Cache cannot save null Bitmap.");
            return;
        }
        int bitmapByteSize = BlicassoUtils.byteSizeOf(bitmap);
        if (bitmapByteSize > mLruMemoryCache.maxSize()) {
            // Any older bitmap under this key is dropped as well, so a lookup never returns a
            // previous image for the key.
            mLruMemoryCache.remove(key);
            Logger.d(TAG, "saveBitmapInCache() | Bitmap mem size larger than cache, not saving."
                    + " (Shortened: " + BlicassoUtils.getShortenedUrl(key) + ")");
            return;
        }
        // Putting under an existing key replaces the old bitmap, and entries may be evicted in
        // least-recently-used order to make room.
        mLruMemoryCache.put(key, bitmap);
        Logger.d(TAG, "saveBitmapInCache() | Saved bitmap in cache (Shortened: "
                + BlicassoUtils.getShortenedUrl(key) + ")");
    }

    /***
     * Return a cached Bitmap if it exists in memory.
     *
     * @param key cached item key.
     * @return Bitmap image loaded from memory. If not found will be null.
     */
    public Bitmap loadBitmapFromCache(final String key) {
        if (TextUtils.isEmpty(key)) {
            Logger.e(TAG, "saveBitmapInCache() | Cache cannot load null key.");
            return null;
        }
        Bitmap bitmap = mLruMemoryCache.get(key);
        if (bitmap != null) {
            Logger.d(TAG, "loadBitmapFromCache() | Returning bitmap from cache (Shortened: "
                    + BlicassoUtils.getShortenedUrl(key) + ")");
            return bitmap;
        } else {
            Logger.d(TAG, "loadBitmapFromCache() | No Bitmap in cache (Shortened: "
                    + BlicassoUtils.getShortenedUrl(key) + ")");
            return null;
        }
    }

    /**
     * Completely remove every item currently in cache.
     */
    public void clearCache() {
        mLruMemoryCache.evictAll();
        Logger.d(TAG, "clearCache() | Cleared cache.");
    }

    /**
     * Convenience method, whether a certain image is cached.
     *
     * @param url http resource URL
     * @return true if there is an image URL currently cached
     */
    public boolean isImageCached(final String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.e(TAG, "isImageCached() | Cache cannot load null key.");
            return false;
        }
        // This uses get, so checking also marks the entry as recently used and affects eviction
        // order.
        return loadBitmapFromCache(url) != null;
    }

}
