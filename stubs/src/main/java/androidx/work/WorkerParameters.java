// Stand-in for androidx.work.WorkerParameters (work-runtime, not served here): handed to each
// worker's constructor.
package androidx.work;

public final class WorkerParameters {
    /**
     * Carries nothing here; the library's holds the id, tags and input data.
     */
    WorkerParameters() {
    }
}
