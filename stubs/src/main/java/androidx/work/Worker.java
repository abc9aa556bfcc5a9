// Stand-in for androidx.work.Worker (work-runtime, not served here): doWork runs on a background
// thread.
package androidx.work;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class Worker extends ListenableWorker {
    /**
     * An unbounded cached pool; the library's default executor is a fixed pool of a few threads.
     */
    private static final Executor BACKGROUND = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "WorkManager-worker");
        thread.setDaemon(true);
        return thread;
    });

    public Worker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public abstract Result doWork();

    @Override
    public final ListenableFuture<Result> startWork() {
        return CallbackToFutureAdapter.getFuture(completer -> {
            BACKGROUND.execute(() -> {
                try {
                    completer.set(doWork());
                } catch (Throwable t) {
                    completer.setException(t);
                }
            });
            return "Worker.doWork";
        });
    }
}
