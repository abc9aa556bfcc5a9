// Stand-in for androidx.work.PeriodicWorkRequest (work-runtime, not served here): only what the
// app calls.
package androidx.work;

import java.util.concurrent.TimeUnit;

public final class PeriodicWorkRequest extends WorkRequest {
    PeriodicWorkRequest(Class<? extends ListenableWorker> workerClass, long intervalMs) {
        super(workerClass, intervalMs);
    }

    public static final class Builder {
        private final PeriodicWorkRequest mRequest;

        public Builder(Class<? extends ListenableWorker> workerClass, long repeatInterval, TimeUnit repeatIntervalTimeUnit) {
            // The library raises intervals below fifteen minutes to fifteen minutes; this stub
            // keeps any interval as given.
            mRequest = new PeriodicWorkRequest(workerClass, repeatIntervalTimeUnit.toMillis(repeatInterval));
        }

        public Builder addTag(String tag) {
            mRequest.mTags.add(tag);
            return this;
        }

        public Builder setInputData(Data inputData) {
            mRequest.mInputData = inputData;
            return this;
        }

        public PeriodicWorkRequest build() {
            return mRequest;
        }
    }
}
