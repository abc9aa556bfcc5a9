/*
 * Bundles four executors for SDK+ work. The main-thread executor posts to the main Looper. The
 * worker and network executors are separate pools, so network tasks never share threads with
 * worker tasks. The disk I/O executor has a single thread and runs its tasks one at a time in
 * submission order.
 */
package com.cyratra.android.plus.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SdkPlusExecutors {

    private final Executor mainThreadExecutor;
    private final Executor workerThreadExecutor;
    private final Executor networkExecutor;
    private final Executor diskIOExecutor;

    SdkPlusExecutors() {
        mainThreadExecutor = new MainThreadExecutor();
        workerThreadExecutor = getWorkerExecutor();
        networkExecutor = getWorkerExecutor();
        // One thread, so disk tasks never run at the same time and complete in the order they were
        // submitted.
        diskIOExecutor = Executors.newSingleThreadExecutor();
    }

    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    public Executor getWorkerThreadExecutor() {
        return workerThreadExecutor;
    }

    public Executor getNetworkExecutor() {
        return networkExecutor;
    }

    public Executor getDiskIOExecutor() {
        return diskIOExecutor;
    }

    private static Executor getWorkerExecutor() {
        // On API 24 (N) and above, this is a work-stealing pool whose parallelism equals the
        // number of available processors. Below that, it is a cached pool that reuses idle threads
        // and creates new ones without a limit.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Executors.newWorkStealingPool() : Executors.newCachedThreadPool();
    }

    private static class MainThreadExecutor implements Executor {
        private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Posting means the command always runs later on the main thread, never inline, even
            // when execute is called from the main thread.
            mainThreadHandler.post(command);
        }
    }
}
