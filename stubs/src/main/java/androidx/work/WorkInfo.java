// Stand-in for androidx.work.WorkInfo (work-runtime, not served here): only what the app calls.
package androidx.work;

public final class WorkInfo {
    public enum State {
        ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED
    }

    private final State mState;

    WorkInfo(State state) {
        mState = state;
    }

    public State getState() {
        return mState;
    }
}
