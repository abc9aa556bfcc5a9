// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter (not served here): only what the
// app calls. The future is a CompletableFuture that is also a ListenableFuture; the Completer
// completes it.
package androidx.concurrent.futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public final class CallbackToFutureAdapter {
    private CallbackToFutureAdapter() {
    }

    public interface Resolver<T> {
        Object attachCompleter(Completer<T> completer) throws Exception;
    }

    public static <T> ListenableFuture<T> getFuture(Resolver<T> callback) {
        Completer<T> completer = new Completer<>();
        try {
            // The returned tag is ignored. If the Completer is dropped without being completed, no
            // failure is set, unlike the library.
            callback.attachCompleter(completer);
        } catch (Exception e) {
            completer.setException(e);
        }
        return completer.mFuture;
    }

    public static final class Completer<T> {
        final ListenableCompletableFuture<T> mFuture = new ListenableCompletableFuture<>();

        Completer() {
        }

        public boolean set(T value) {
            return mFuture.complete(value);
        }

        public boolean setException(Throwable t) {
            return mFuture.completeExceptionally(t);
        }
    }

    static final class ListenableCompletableFuture<T> extends CompletableFuture<T> implements ListenableFuture<T> {
        @Override
        public void addListener(Runnable listener, Executor executor) {
            whenComplete((value, error) -> executor.execute(listener));
        }
    }
}
