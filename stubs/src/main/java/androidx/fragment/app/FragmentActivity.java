// Stand-in for androidx.fragment.app.FragmentActivity (not served here): only what the app calls.
// Its FragmentManager's fragments follow the activity: created in onCreate, views made and started
// in onStart, resumed after onResume, paused, stopped and destroyed with it. A result asked for by
// a fragment's startActivityForResult goes back to that fragment's onActivityResult.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.Window;

import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
    private final FragmentManager mFragments = new FragmentManager(this, null);
    private final SparseArray<Fragment> mResultFragments = new SparseArray<>();

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        // Unlike the library, request codes are not tagged per fragment, so an activity's own
        // result that carries a code a fragment is waiting on goes to that fragment too.
        if (requestCode >= 0) mResultFragments.put(requestCode, fragment);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments.dispatchState(FragmentManager.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragments.dispatchState(FragmentManager.ACTIVITY_CREATED);
        mFragments.dispatchState(FragmentManager.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.dispatchState(FragmentManager.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.dispatchState(FragmentManager.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.dispatchState(FragmentManager.ACTIVITY_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.dispatchState(FragmentManager.INITIALIZING);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = mResultFragments.get(requestCode);
        if (fragment != null) {
            mResultFragments.remove(requestCode);
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (super.onMenuItemSelected(featureId, item)) return true;
        // Only context-menu items reach fragments here; the library also hands options-menu items
        // to their onOptionsItemSelected.
        return featureId == Window.FEATURE_CONTEXT_MENU && mFragments.dispatchContextItemSelected(item);
    }
}
