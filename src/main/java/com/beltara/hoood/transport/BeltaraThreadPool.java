/*
 * Runs background work on one shared fixed pool sized to the number of available processors.
 * add(Runnable) submits a task without tracking it, and add(Callable) returns a Future for a task
 * that yields a Bitmap.
 */
package com.beltara.hoood.transport;

import android.graphics.Bitmap;

import com.beltara.hoood.util.BeltaraLogUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BeltaraThreadPool {

    private final ExecutorService mPoolExecutor;
    private static BeltaraThreadPool mPool;

    private static final String TAG = BeltaraThreadPool.class.getSimpleName();

    /**
     * Lazy singleton without synchronization, the same as BeltaraCreateRequest.
     */
    public static BeltaraThreadPool getInstance() {
        if (mPool == null) {
            mPool = new BeltaraThreadPool();
        }
        return mPool;
    }

    public BeltaraThreadPool() {
        BeltaraLogUtils.i(TAG, "pool size: " + Runtime.getRuntime().availableProcessors());
        mPoolExecutor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
    }

    /**
     * A task is handed over only once the static instance exists, and an executor error is printed
     * rather than thrown to the caller.
     */
    public synchronized void add(Runnable runnable) {
        try {
            if (mPool != null) {
                mPoolExecutor.execute(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the static instance is missing or submit fails, so callers must check
     * before calling get on the Future.
     */
    public synchronized Future<Bitmap> add(Callable<Bitmap> callable) {
        try {
            if (mPool != null) {
                return mPoolExecutor.submit(callable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
