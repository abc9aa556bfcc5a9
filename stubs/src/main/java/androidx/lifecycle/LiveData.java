// Stand-in for androidx.lifecycle.LiveData (lifecycle-livedata, not served here): only what the
// app calls. Values are delivered on the main thread, to observeForever observers and to observers
// whose owner is at least STARTED (again when it comes back to STARTED); observers of a DESTROYED
// owner are removed.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike the library, nothing here checks for the main thread. Adding an observer again under
 * another owner is silently ignored, where the library throws.
 */
public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();
    private final Map<Observer<? super T>, ObserverWrapper> mObservers = new LinkedHashMap<>();
    private Object mData = NOT_SET;
    private int mVersion = -1;

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
        if (mObservers.containsKey(observer)) return;
        ObserverWrapper wrapper = new ObserverWrapper(observer, owner);
        mObservers.put(observer, wrapper);
        owner.getLifecycle().addObserver(wrapper);
    }

    public void observeForever(Observer<? super T> observer) {
        if (mObservers.containsKey(observer)) return;
        ObserverWrapper wrapper = new ObserverWrapper(observer, null);
        mObservers.put(observer, wrapper);
        wrapper.considerNotify();
    }

    public void removeObserver(Observer<? super T> observer) {
        ObserverWrapper wrapper = mObservers.remove(observer);
        if (wrapper != null && wrapper.mOwner != null) wrapper.mOwner.getLifecycle().removeObserver(wrapper);
    }

    protected void postValue(T value) {
        // Each posted value is delivered in turn here; the library delivers only the last value
        // posted before the main thread gets to it.
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }

    protected void setValue(T value) {
        mVersion++;
        mData = value;
        for (ObserverWrapper wrapper : new ArrayList<>(mObservers.values())) {
            if (mObservers.get(wrapper.mObserver) == wrapper) wrapper.considerNotify();
        }
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        return mData == NOT_SET ? null : (T) mData;
    }

    private class ObserverWrapper implements LifecycleEventObserver {
        final Observer<? super T> mObserver;
        final LifecycleOwner mOwner;
        int mLastVersion = -1;

        ObserverWrapper(Observer<? super T> observer, LifecycleOwner owner) {
            mObserver = observer;
            mOwner = owner;
        }

        @SuppressWarnings("unchecked")
        void considerNotify() {
            if (mOwner != null && !mOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) return;
            if (mLastVersion >= mVersion) return;
            mLastVersion = mVersion;
            mObserver.onChanged((T) mData);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (mOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(mObserver);
            } else {
                considerNotify();
            }
        }
    }
}
