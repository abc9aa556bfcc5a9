// Stand-in for androidx.work.OneTimeWorkRequest (work-runtime, not served here): only what the app
// calls.
package androidx.work;

import java.util.concurrent.TimeUnit;

public final class OneTimeWorkRequest extends WorkRequest {
    OneTimeWorkRequest(Class<? extends ListenableWorker> workerClass) {
        super(workerClass, 0);
    }

    public static final class Builder {
        private final OneTimeWorkRequest mRequest;

        public Builder(Class<? extends ListenableWorker> workerClass) {
            mRequest = new OneTimeWorkRequest(workerClass);
        }

        public Builder setConstraints(Constraints constraints) {
            mRequest.mConstraints = constraints;
            return this;
        }

        public Builder setInitialDelay(long duration, TimeUnit timeUnit) {
            mRequest.mInitialDelayMs = timeUnit.toMillis(duration);
            return this;
        }

        public OneTimeWorkRequest build() {
            // Each call returns the same request, which later setter calls still change; the
            // library builds a fresh one.
            return mRequest;
        }
    }
}
