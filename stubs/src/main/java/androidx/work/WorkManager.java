// Stand-in for androidx.work.WorkManager (work-runtime, not served here): only what the app calls.
// Enqueued work really runs: after its initial delay the worker class is made by reflection with
// (Context, WorkerParameters) and its startWork is called on the main thread; retry runs it again
// after a back-off, periodic work again after its interval (waits are timed off the main thread, so
// the main looper never holds a task that re-posts itself). Unique work is replaced (the only
// policy the app uses). Nothing is kept across process restarts.
package androidx.work;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class WorkManager {
    private static final String TAG = "WorkManager";
    /**
     * Retries always wait this fixed 30 seconds, whereas the library's default back-off starts at
     * 30 seconds and grows exponentially with each retry.
     */
    private static final long BACKOFF_MS = 30_000;
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "WorkManager-timer");
        thread.setDaemon(true);
        return thread;
    });
    private static WorkManager sInstance;
    private final Context mContext;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Map<String, Work> mUnique = new HashMap<>();
    private final List<Work> mAll = new ArrayList<>();

    private WorkManager(Context context) {
        mContext = context;
    }

    public static synchronized WorkManager getInstance(Context context) {
        if (sInstance == null) sInstance = new WorkManager(context.getApplicationContext());
        return sInstance;
    }

    /**
     * The policy is ignored and existing work is always replaced; the library also honours KEEP
     * and APPEND.
     */
    public void enqueueUniqueWork(String uniqueWorkName, ExistingWorkPolicy policy, OneTimeWorkRequest request) {
        enqueueUnique(uniqueWorkName, request);
    }

    public void enqueueUniquePeriodicWork(String uniqueWorkName, ExistingPeriodicWorkPolicy policy,
                                          PeriodicWorkRequest request) {
        enqueueUnique(uniqueWorkName, request);
    }

    private synchronized void enqueueUnique(String name, WorkRequest request) {
        cancelUniqueWork(name);
        Work work = new Work(request);
        mUnique.put(name, work);
        mAll.add(work);
        if (request.mInitialDelayMs > 0) {
            work.runAfter(request.mInitialDelayMs);
        } else {
            mMain.post(work);
        }
    }

    public synchronized void cancelUniqueWork(String uniqueWorkName) {
        Work work = mUnique.remove(uniqueWorkName);
        if (work != null) {
            // Only the state is changed: a worker already started keeps running, whereas the
            // library asks it to stop.
            work.mState = WorkInfo.State.CANCELLED;
        }
    }

    public ListenableFuture<List<WorkInfo>> getWorkInfosByTag(String tag) {
        List<WorkInfo> infos = new ArrayList<>();
        synchronized (this) {
            for (Work work : mAll) {
                if (work.mRequest.mTags.contains(tag)) infos.add(new WorkInfo(work.mState));
            }
        }
        return CallbackToFutureAdapter.getFuture(completer -> completer.set(infos));
    }

    private final class Work implements Runnable {
        final WorkRequest mRequest;
        volatile WorkInfo.State mState = WorkInfo.State.ENQUEUED;

        Work(WorkRequest request) {
            mRequest = request;
        }

        void runAfter(long delayMs) {
            TIMER.schedule(() -> mMain.post(this), delayMs, TimeUnit.MILLISECONDS);
        }

        @Override
        public void run() {
            // Constraints on the request are never checked here; the library holds the work until
            // they are met.
            if (mState == WorkInfo.State.CANCELLED) return;
            mState = WorkInfo.State.RUNNING;
            ListenableFuture<ListenableWorker.Result> future;
            try {
                ListenableWorker worker = mRequest.mWorkerClass
                        .getConstructor(Context.class, WorkerParameters.class)
                        .newInstance(mContext, new WorkerParameters());
                future = worker.startWork();
            } catch (Exception e) {
                Log.e(TAG, "Could not run " + mRequest.mWorkerClass.getName(), e);
                finish(ListenableWorker.Result.failure());
                return;
            }
            future.addListener(() -> {
                ListenableWorker.Result result;
                try {
                    result = future.get();
                } catch (Exception e) {
                    Log.e(TAG, mRequest.mWorkerClass.getName() + " failed", e);
                    result = ListenableWorker.Result.failure();
                }
                finish(result);
            }, mMain::post);
        }

        private void finish(ListenableWorker.Result result) {
            if (mState == WorkInfo.State.CANCELLED) return;
            if (result.mKind == ListenableWorker.Result.RETRY) {
                mState = WorkInfo.State.ENQUEUED;
                runAfter(BACKOFF_MS);
            } else if (mRequest.mIntervalMs > 0) {
                mState = WorkInfo.State.ENQUEUED;
                runAfter(mRequest.mIntervalMs);
            } else {
                mState = result.mKind == ListenableWorker.Result.SUCCESS
                        ? WorkInfo.State.SUCCEEDED : WorkInfo.State.FAILED;
            }
        }
    }
}
