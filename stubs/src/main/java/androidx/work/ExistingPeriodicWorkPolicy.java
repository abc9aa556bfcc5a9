// Stand-in for androidx.work.ExistingPeriodicWorkPolicy (work-runtime, not served here).
package androidx.work;

public enum ExistingPeriodicWorkPolicy {
    /**
     * Only REPLACE here; the library also has KEEP.
     */
    REPLACE
}
