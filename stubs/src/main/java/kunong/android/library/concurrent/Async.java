// Stand-in for kunong.android.library.concurrent.Async (a personal library, not served): only what the app calls.
package kunong.android.library.concurrent;

import android.os.Handler;
import android.os.Looper;

public class Async {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs the task on the main thread after the delay in milliseconds. */
    public static void main(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }
}
