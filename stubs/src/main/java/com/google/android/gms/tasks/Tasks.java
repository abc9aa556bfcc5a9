// Stand-in for com.google.android.gms.tasks.Tasks (Play services tasks, not served here): completed tasks only.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Only forResult is offered here; the library's Tasks also has forException, forCanceled, call and
 * await.
 */
public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(final TResult result) {
        return new Task<TResult>() {
            @Override
            public boolean isSuccessful() {
                return true;
            }

            @Override
            public TResult getResult() {
                return result;
            }

            @Override
            public Exception getException() {
                return null;
            }

            @Override
            public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
                return this;
            }
        };
    }
}
