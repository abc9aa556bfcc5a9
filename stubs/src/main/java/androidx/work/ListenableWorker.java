// Stand-in for androidx.work.ListenableWorker (work-runtime, not served here): only what the app
// calls. WorkManager calls startWork on the main thread and reads the Result from its future.
package androidx.work;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class ListenableWorker {
    private final Context mAppContext;

    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
        // The parameters are dropped here; the library keeps them for getInputData and getId.
        mAppContext = appContext;
    }

    public final Context getApplicationContext() {
        return mAppContext;
    }

    public abstract ListenableFuture<Result> startWork();

    public static final class Result {
        static final int SUCCESS = 0, RETRY = 1, FAILURE = 2;
        final int mKind;

        private Result(int kind) {
            mKind = kind;
        }

        public static Result success() {
            return new Result(SUCCESS);
        }

        public static Result retry() {
            return new Result(RETRY);
        }

        public static Result failure() {
            return new Result(FAILURE);
        }
    }
}
