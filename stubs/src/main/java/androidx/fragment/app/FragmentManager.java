// Stand-in for androidx.fragment.app.FragmentManager (not served here): only what the app calls.
// It keeps the added fragments of an activity (or of a parent fragment's children) and moves each
// through its lifecycle with its host: attach and create, view created and placed in its container
// (found by id in the activity, or in the parent fragment's view), start, resume, and back down.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    static final int INITIALIZING = 0, CREATED = 1, ACTIVITY_CREATED = 2, STARTED = 3, RESUMED = 4;

    /**
     * Only the resume callback exists here; the library's callbacks also report every other
     * lifecycle step.
     */
    public abstract static class FragmentLifecycleCallbacks {
        public void onFragmentResumed(FragmentManager fm, Fragment f) {
        }
    }

    private final FragmentActivity mActivity;
    final Fragment mParent;
    private final ArrayList<Fragment> mAdded = new ArrayList<>();
    private final ArrayList<FragmentTransaction> mPending = new ArrayList<>();
    private final List<FragmentLifecycleCallbacks> mCallbacks = new ArrayList<>();
    private final List<Boolean> mCallbacksRecursive = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    int mState = INITIALIZING;
    private boolean mExecuting;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        mActivity = activity;
        mParent = parent;
    }

    FragmentActivity host() {
        return mParent != null ? mParent.mHost : mActivity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (mAdded.get(i).mFragmentId == id) return mAdded.get(i);
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) return null;
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (tag.equals(mAdded.get(i).mTag)) return mAdded.get(i);
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(mAdded);
    }

    public void registerFragmentLifecycleCallbacks(FragmentLifecycleCallbacks cb, boolean recursive) {
        mCallbacks.add(cb);
        mCallbacksRecursive.add(recursive);
    }

    void enqueue(FragmentTransaction transaction) {
        mPending.add(transaction);
        if (mPending.size() == 1) mHandler.post(this::execPendingActions);
    }

    void execPendingActions() {
        if (mExecuting) return;
        mExecuting = true;
        try {
            while (!mPending.isEmpty()) execute(mPending.remove(0));
        } finally {
            mExecuting = false;
        }
    }

    void execute(FragmentTransaction transaction) {
        for (FragmentTransaction.Op op : transaction.mOps) {
            Fragment f = op.mFragment;
            switch (op.mCmd) {
                case FragmentTransaction.OP_REPLACE:
                    for (Fragment old : new ArrayList<>(mAdded)) {
                        if (old != f && old.mContainerId == op.mContainerId) removeFragment(old);
                    }
                    // fall through: the new one is added
                case FragmentTransaction.OP_ADD:
                    if (mAdded.contains(f)) break;
                    f.mContainerId = op.mContainerId;
                    f.mFragmentId = op.mContainerId;
                    if (op.mTag != null) f.mTag = op.mTag;
                    f.mFragmentManager = this;
                    mAdded.add(f);
                    moveToState(f, mState);
                    break;
                case FragmentTransaction.OP_REMOVE:
                    removeFragment(f);
                    break;
                case FragmentTransaction.OP_HIDE:
                case FragmentTransaction.OP_SHOW:
                    f.mHidden = op.mCmd == FragmentTransaction.OP_HIDE;
                    // Unlike the library, hiding or showing calls no onHiddenChanged on the
                    // fragment.
                    if (f.mView != null) f.mView.setVisibility(f.mHidden ? View.GONE : View.VISIBLE);
                    break;
            }
        }
    }

    private void removeFragment(Fragment f) {
        if (!mAdded.remove(f)) return;
        moveToState(f, INITIALIZING);
        f.mFragmentManager = null;
    }

    /** The host (activity, or parent fragment) has reached state; the fragments follow it. */
    void dispatchState(int state) {
        mState = state;
        for (Fragment f : new ArrayList<>(mAdded)) moveToState(f, state);
        if (state > INITIALIZING) execPendingActions();
    }

    private ViewGroup findContainer(Fragment f) {
        if (f.mContainerId == 0) return null;
        View root = mParent != null ? mParent.mView : null;
        View container = mParent != null ? (root != null ? root.findViewById(f.mContainerId) : null)
                : mActivity.findViewById(f.mContainerId);
        if (!(container instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId)
                    + " for fragment " + f);
        }
        return (ViewGroup) container;
    }

    void moveToState(Fragment f, int target) {
        while (f.mState < target) {
            switch (f.mState) {
                case INITIALIZING:
                    f.mHost = host();
                    f.onAttach(f.mHost);
                    // Saved state is never passed here or to onCreateView, onViewCreated and
                    // onActivityCreated, unlike the library, which hands a recreated fragment its
                    // saved Bundle.
                    f.onCreate(null);
                    f.mState = CREATED;
                    f.mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
                    break;
                case CREATED:
                    ViewGroup container = findContainer(f);
                    LayoutInflater inflater = f.performGetLayoutInflater();
                    f.mLayoutInflater = inflater;
                    f.mContainer = container;
                    f.mView = f.onCreateView(inflater, container, null);
                    if (f.mView != null) {
                        f.mViewLifecycleOwner = new Fragment.ViewLifecycleOwner();
                        f.placeView();
                        if (f.mHidden) f.mView.setVisibility(View.GONE);
                        f.onViewCreated(f.mView, null);
                    }
                    f.onActivityCreated(null);
                    f.mState = ACTIVITY_CREATED;
                    if (f.mViewLifecycleOwner != null) f.mViewLifecycleOwner.handle(Lifecycle.Event.ON_CREATE);
                    break;
                case ACTIVITY_CREATED:
                    f.onStart();
                    f.mState = STARTED;
                    f.handleEvent(Lifecycle.Event.ON_START);
                    break;
                case STARTED:
                    f.mState = RESUMED;
                    f.onResume();
                    f.handleEvent(Lifecycle.Event.ON_RESUME);
                    dispatchResumed(this, f, false);
                    break;
            }
            if (f.mChild != null) f.mChild.dispatchState(f.mState);
        }
        while (f.mState > target) {
            if (f.mChild != null) f.mChild.dispatchState(f.mState - 1);
            switch (f.mState) {
                case RESUMED:
                    f.handleEvent(Lifecycle.Event.ON_PAUSE);
                    f.mState = STARTED;
                    f.onPause();
                    break;
                case STARTED:
                    f.handleEvent(Lifecycle.Event.ON_STOP);
                    f.mState = ACTIVITY_CREATED;
                    f.onStop();
                    break;
                case ACTIVITY_CREATED:
                    if (f.mViewLifecycleOwner != null) f.mViewLifecycleOwner.handle(Lifecycle.Event.ON_DESTROY);
                    f.mState = CREATED;
                    f.onDestroyView();
                    if (f.mView != null && f.mView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) f.mView.getParent()).removeView(f.mView);
                    }
                    f.mView = null;
                    f.mViewLifecycleOwner = null;
                    f.mContainer = null;
                    f.mLayoutInflater = null;
                    break;
                case CREATED:
                    f.mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                    f.mState = INITIALIZING;
                    f.onDestroy();
                    f.onDetach();
                    f.mHost = null;
                    f.mChild = null;
                    f.mLifecycle = new androidx.lifecycle.LifecycleRegistry(f);
                    break;
            }
        }
    }

    private void dispatchResumed(FragmentManager fm, Fragment f, boolean onlyRecursive) {
        if (mParent != null && mParent.mFragmentManager != null) {
            mParent.mFragmentManager.dispatchResumed(fm, f, true);
        }
        for (int i = 0; i < mCallbacks.size(); i++) {
            if (!onlyRecursive || mCallbacksRecursive.get(i)) mCallbacks.get(i).onFragmentResumed(fm, f);
        }
    }

    boolean dispatchContextItemSelected(MenuItem item) {
        for (Fragment f : new ArrayList<>(mAdded)) {
            if (f.mHidden) continue;
            if (f.onContextItemSelected(item)) return true;
            if (f.mChild != null && f.mChild.dispatchContextItemSelected(item)) return true;
        }
        return false;
    }
}
