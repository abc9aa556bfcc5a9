// Stand-in for kunong.android.library.concurrent.EventLocker (a personal library, not served): only what the app calls.
package kunong.android.library.concurrent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Holds runs while any key is locked and runs them, in order, once the last key is unlocked. */
public class EventLocker {

    private final Set<String> mLocks = new HashSet<>();
    private final List<Runnable> mHeld = new ArrayList<>();

    /** The given keys start locked. */
    public EventLocker(String... lockedKeys) {
        mLocks.addAll(Arrays.asList(lockedKeys));
    }

    public void lock(String key) {
        mLocks.add(key);
    }

    public void unlock(String key) {
        mLocks.remove(key);
        while (mLocks.isEmpty() && !mHeld.isEmpty()) {
            mHeld.remove(0).run();
        }
    }

    public void run(Runnable runnable) {
        if (mLocks.isEmpty()) {
            runnable.run();
        } else {
            mHeld.add(runnable);
        }
    }
}
