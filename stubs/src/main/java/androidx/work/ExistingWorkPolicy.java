// Stand-in for androidx.work.ExistingWorkPolicy (work-runtime, not served here).
package androidx.work;

public enum ExistingWorkPolicy {
    /**
     * Only REPLACE here; the library also has KEEP and APPEND.
     */
    REPLACE
}
