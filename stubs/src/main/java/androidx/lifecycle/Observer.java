// Stand-in for androidx.lifecycle.Observer (lifecycle-livedata, not served here).
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
