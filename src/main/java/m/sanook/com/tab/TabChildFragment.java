/*
 * Base for tab fragments that turns FragmentTabController selection and the fragment lifecycle
 * into tab hooks. onTabResume and onTabPause run only while the fragment is resumed and its tab is
 * selected. onTabCreate runs once, before the first onTabResume. The controller is reached through
 * the parent fragment, or through the host activity if there is no parent, and that owner must
 * implement TabControllable.
 */
package m.sanook.com.tab;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;

import m.sanook.com.fragment.baseFragment.BaseFragment;

public abstract class TabChildFragment<E extends Enum<E>, T extends Fragment> extends BaseFragment implements TabChild {
    private boolean mIsTabCreated;
    private TabControllable<E, T> mTabControllable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() != null) {
            mTabControllable = (TabControllable<E, T>) getParentFragment();
        } else {
            mTabControllable = (TabControllable<E, T>) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers returning to the foreground, when the controller issues no new selection.
        if (isTabSelected()) {
            onTabSelected();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isTabSelected()) {
            onTabPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void callOnTabCreate() {
        // The flag keeps onTabCreate to a single call per instance.
        if (!mIsTabCreated) {
            mIsTabCreated = true;
            onTabCreate();
        }
    }

    protected void onTabCreate() {
    }

    @CallSuper
    @Override
    public final void onTabSelected() {
        if (isResumed()) {
            callOnTabCreate();
            onTabResume();
        }
    }

    @CallSuper
    @Override
    public final void onTabDeselected() {
        if (isResumed()) {
            onTabPause();
        }
    }

    protected void onTabResume() {
    }

    protected void onTabPause() {
    }

    public boolean isTabSelected() {
        return mTabControllable.getFragmentTabController().isTabSelected(getTab());
    }

    protected abstract E getTab();

    protected TabControllable<E, T> getTabControllable() {
        return mTabControllable;
    }
}
