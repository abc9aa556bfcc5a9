// Stand-in for androidx.work.NetworkType (work-runtime, not served here).
package androidx.work;

public enum NetworkType {
    /**
     * Only CONNECTED here; the library also has others, such as UNMETERED.
     */
    CONNECTED
}
