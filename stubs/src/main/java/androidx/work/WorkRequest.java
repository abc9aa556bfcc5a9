// Stand-in for androidx.work.WorkRequest (work-runtime, not served here): what WorkManager needs to
// run a request: the worker class, its tags, its initial delay and the repeat interval of
// periodic work.
package androidx.work;

import java.util.HashSet;
import java.util.Set;

public abstract class WorkRequest {
    final Class<? extends ListenableWorker> mWorkerClass;
    final Set<String> mTags = new HashSet<>();
    final long mIntervalMs;
    long mInitialDelayMs;
    Data mInputData;
    Constraints mConstraints;

    WorkRequest(Class<? extends ListenableWorker> workerClass, long intervalMs) {
        mWorkerClass = workerClass;
        mIntervalMs = intervalMs;
    }
}
