// Stand-in for androidx.fragment.app.Fragment (not served here): only what the app calls. Its
// FragmentManager runs the lifecycle callbacks with the host's and places the view from
// onCreateView into the container; results of startActivityForResult come back to
// onActivityResult through the FragmentActivity.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class Fragment implements LifecycleOwner, View.OnCreateContextMenuListener {
    FragmentActivity mHost;
    FragmentManager mFragmentManager;
    FragmentManager mChild;
    LifecycleRegistry mLifecycle = new LifecycleRegistry(this);
    ViewLifecycleOwner mViewLifecycleOwner;
    LayoutInflater mLayoutInflater;
    ViewGroup mContainer;
    View mView;
    Bundle mArguments;
    String mTag;
    int mContainerId;
    int mFragmentId;
    int mState = FragmentManager.INITIALIZING;
    boolean mHidden;
    boolean mUserVisibleHint = true;

    /** The LifecycleOwner of the fragment's view: from after its creation to before its destruction. */
    static final class ViewLifecycleOwner implements LifecycleOwner {
        final LifecycleRegistry mRegistry = new LifecycleRegistry(this);

        void handle(Lifecycle.Event event) {
            mRegistry.handleLifecycleEvent(event);
        }

        @Override
        public Lifecycle getLifecycle() {
            return mRegistry;
        }
    }

    public Fragment() {
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    public LifecycleOwner getViewLifecycleOwner() {
        if (mViewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
        }
        return mViewLifecycleOwner;
    }

    /** Fragment events reach the fragment's lifecycle and its view's, the view's inside. */
    void handleEvent(Lifecycle.Event event) {
        boolean down = event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_STOP;
        if (down && mViewLifecycleOwner != null) mViewLifecycleOwner.handle(event);
        mLifecycle.handleLifecycleEvent(event);
        if (!down && mViewLifecycleOwner != null) mViewLifecycleOwner.handle(event);
    }

    LayoutInflater performGetLayoutInflater() {
        return mHost.getLayoutInflater();
    }

    /** Puts the created view into its container (a DialogFragment puts it in its dialog). */
    void placeView() {
        if (mContainer != null) mContainer.addView(mView);
    }

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public final FragmentActivity requireActivity() {
        if (mHost == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return context;
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final Bundle requireArguments() {
        if (mArguments == null) throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        return mArguments;
    }

    public View getView() {
        return mView;
    }

    public final View requireView() {
        if (mView == null) throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView()");
        return mView;
    }

    public final FragmentManager requireFragmentManager() {
        if (mFragmentManager == null) throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        return mFragmentManager;
    }

    public final FragmentManager getChildFragmentManager() {
        // Unlike the library, which throws when the fragment is not yet attached, this creates the
        // child manager at any time and brings it straight to the fragment's current state.
        if (mChild == null) {
            mChild = new FragmentManager(null, this);
            mChild.dispatchState(mState);
        }
        return mChild;
    }

    public final Fragment getParentFragment() {
        return mFragmentManager != null ? mFragmentManager.mParent : null;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final CharSequence getText(int resId) {
        return getResources().getText(resId);
    }

    public final LayoutInflater getLayoutInflater() {
        return mLayoutInflater != null ? mLayoutInflater : performGetLayoutInflater();
    }

    public final int getId() {
        return mFragmentId;
    }

    public final String getTag() {
        return mTag;
    }

    public final boolean isAdded() {
        return mHost != null && mFragmentManager != null;
    }

    public final boolean isVisible() {
        return isAdded() && !mHidden && mView != null && mView.getWindowToken() != null
                && mView.getVisibility() == View.VISIBLE;
    }

    public final boolean isResumed() {
        return mState >= FragmentManager.RESUMED;
    }

    /**
     * Does nothing in this stub; in the library it makes the fragment's options menu part of the
     * host's menu.
     */
    public void setHasOptionsMenu(boolean hasMenu) {
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        mUserVisibleHint = isVisibleToUser;
    }

    public void startActivity(Intent intent) {
        startActivity(intent, null);
    }

    public void startActivity(Intent intent, Bundle options) {
        requireActivity().startActivity(intent, options);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        requireActivity().startActivityFromFragment(this, intent, requestCode);
    }

    public boolean shouldShowRequestPermissionRationale(String permission) {
        return mHost != null && mHost.shouldShowRequestPermissionRationale(permission);
    }

    public void registerForContextMenu(View view) {
        view.setOnCreateContextMenuListener(this);
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    /**
     * The stub's FragmentManager never calls this, unlike the library, which calls it when the
     * host saves its state.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        requireActivity().onCreateContextMenu(menu, v, menuInfo);
    }

    public boolean onContextItemSelected(MenuItem item) {
        return false;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }
}
