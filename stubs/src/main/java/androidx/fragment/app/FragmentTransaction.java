// Stand-in for androidx.fragment.app.FragmentTransaction (not served here): only what the app
// calls. The operations are recorded and run in order by the FragmentManager when committed:
// commit() and commitAllowingStateLoss() run them on the main looper's next turn (or earlier, when
// the activity moves on), as the library does.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    static final int OP_ADD = 1, OP_REPLACE = 2, OP_REMOVE = 3, OP_HIDE = 4, OP_SHOW = 5;

    static final class Op {
        final int mCmd;
        final int mContainerId;
        final Fragment mFragment;
        final String mTag;

        Op(int cmd, int containerId, Fragment fragment, String tag) {
            mCmd = cmd;
            mContainerId = containerId;
            mFragment = fragment;
            mTag = tag;
        }
    }

    private final FragmentManager mManager;
    final List<Op> mOps = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        mOps.add(new Op(OP_ADD, containerViewId, fragment, tag));
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        mOps.add(new Op(OP_REPLACE, containerViewId, fragment, null));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        mOps.add(new Op(OP_REMOVE, 0, fragment, null));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        mOps.add(new Op(OP_HIDE, 0, fragment, null));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        mOps.add(new Op(OP_SHOW, 0, fragment, null));
        return this;
    }

    public int commit() {
        // A second commit of the same transaction enqueues it again here; the library throws
        // IllegalStateException.
        mManager.enqueue(this);
        return -1;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }

    /** Runs the operations at once (used by the pager adapters, as the library's do). */
    void commitNowAllowingStateLoss() {
        mManager.execPendingActions();
        mManager.execute(this);
    }
}
