// Stand-in for com.bumptech.glide.Glide (an AAR, not served): only what the app calls.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads images into views: fetched and decoded on background threads, shown on the main thread. */
public class Glide {

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final ExecutorService POOL = Executors.newFixedThreadPool(4);
    /** Decoded images by model and size, so a view bound again is filled at once. */
    static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private static final Glide INSTANCE = new Glide();

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static Glide get(Context context) {
        return INSTANCE;
    }

    public void clearMemory() {
        // No main-thread check here; the library throws when this is called from another thread.
        MEMORY.evictAll();
    }

    /** No disk cache is kept here, so there is nothing to clear. */
    public void clearDiskCache() {
    }
}
