// Stand-in for androidx.lifecycle.LifecycleRegistry (lifecycle-runtime, not served here): the
// Lifecycle that activities and fragments below report their events to. Each observer is moved
// through every event between its own state and the owner's, in order.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike the library, this stub holds its owner strongly rather than through a weak reference. It
 * also accepts events from any thread, where the library by default throws when called off the
 * main thread.
 */
public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner mOwner;
    private final Map<LifecycleObserver, ObserverWithState> mObservers = new LinkedHashMap<>();
    private State mState = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        mOwner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        ObserverWithState o = new ObserverWithState(observer);
        if (mObservers.containsKey(observer)) return;
        mObservers.put(observer, o);
        o.sync();
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        mObservers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return mState;
    }

    public void handleLifecycleEvent(Event event) {
        mState = event.getTargetState();
        for (ObserverWithState o : new ArrayList<>(mObservers.values())) {
            if (mObservers.get(o.mKey) == o) o.sync();
        }
    }

    private class ObserverWithState {
        final LifecycleObserver mKey;
        final LifecycleEventObserver mObserver;
        State mObserverState;

        ObserverWithState(LifecycleObserver observer) {
            mKey = observer;
            mObserver = Lifecycling.lifecycleEventObserver(observer);
            mObserverState = mState == State.DESTROYED ? State.DESTROYED : State.INITIALIZED;
        }

        void sync() {
            while (mObserverState != mState && mObservers.get(mKey) == this) {
                boolean up = mObserverState.compareTo(mState) < 0;
                Event event = up ? Event.upFrom(mObserverState) : Event.downFrom(mObserverState);
                if (event == null) {
                    mObserverState = mState;
                    return;
                }
                mObserverState = event.getTargetState();
                mObserver.onStateChanged(mOwner, event);
            }
        }
    }
}
