// Stand-in for androidx.activity.ComponentActivity (not served here): only what the app calls.
// Its Lifecycle follows the activity (ON_CREATE/START/RESUME after the activity's own callback,
// ON_PAUSE/STOP/DESTROY before it); registerForActivityResult launches through
// startActivityForResult, or requestPermissions for a permission request, and hands the answer to
// the callback.
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.List;

public class ComponentActivity extends Activity implements LifecycleOwner {
    /**
     * Request codes are 0xF000 plus the registration index, so the first launcher gets 0xF000 and
     * the second 0xF001. The library picks random request codes instead.
     */
    private static final int RESULT_CODE_BASE = 0xF000;
    private final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);
    private final List<Registered<?, ?>> mRegistered = new ArrayList<>();

    /**
     * Activity.registerActivityLifecycleCallbacks and the pre and post callbacks need API 29. The
     * library feeds its Lifecycle by other means on older releases.
     */
    public ComponentActivity() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
                mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            }

            @Override
            public void onActivityPostStarted(Activity activity) {
                mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
            }

            @Override
            public void onActivityPostResumed(Activity activity) {
                mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            }

            @Override
            public void onActivityPrePaused(Activity activity) {
                mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            }

            @Override
            public void onActivityPreStopped(Activity activity) {
                mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            }

            @Override
            public void onActivityPreDestroyed(Activity activity) {
                mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    public <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract,
                                                                      ActivityResultCallback<O> callback) {
        // There is no lifecycle check here. The library throws if a launcher is registered once
        // the activity is STARTED.
        Registered<I, O> registered = new Registered<>(RESULT_CODE_BASE + mRegistered.size(), contract, callback);
        mRegistered.add(registered);
        return registered;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Registered<?, ?> registered = registeredFor(requestCode);
        // The callback runs at once. The library holds a result until the activity is STARTED.
        if (registered != null) registered.deliver(resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Registered<?, ?> registered = registeredFor(requestCode);
        if (registered != null) {
            registered.deliver(RESULT_OK, new Intent()
                    .putExtra(ActivityResultContracts.EXTRA_PERMISSIONS, permissions)
                    .putExtra(ActivityResultContracts.EXTRA_PERMISSION_GRANT_RESULTS, grantResults));
        }
    }

    private Registered<?, ?> registeredFor(int requestCode) {
        int index = requestCode - RESULT_CODE_BASE;
        return index >= 0 && index < mRegistered.size() ? mRegistered.get(index) : null;
    }

    private final class Registered<I, O> extends ActivityResultLauncher<I> {
        final int mRequestCode;
        final ActivityResultContract<I, O> mContract;
        final ActivityResultCallback<O> mCallback;

        Registered(int requestCode, ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
            mRequestCode = requestCode;
            mContract = contract;
            mCallback = callback;
        }

        @Override
        public void launch(I input) {
            Intent intent = mContract.createIntent(ComponentActivity.this, input);
            if (ActivityResultContracts.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                requestPermissions(intent.getStringArrayExtra(ActivityResultContracts.EXTRA_PERMISSIONS), mRequestCode);
            } else {
                startActivityForResult(intent, mRequestCode);
            }
        }

        void deliver(int resultCode, Intent data) {
            mCallback.onActivityResult(mContract.parseResult(resultCode, data));
        }
    }
}
