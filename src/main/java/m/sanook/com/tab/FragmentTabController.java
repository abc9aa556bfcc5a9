/*
 * Shows one fragment per enum tab inside a single container view, switching tabs by hiding the
 * others in one transaction. Fragments come from the map first, then from the FragmentManager by
 * the adapter's tag, and are created through the Adapter only when neither has one. Each switch
 * also marks the adapter's tab views as selected, notifies the listener and calls TabChild hooks
 * on the fragments involved. restoreInstanceState and setDefaultTab belong before setAdapter,
 * because setAdapter selects the restored or default tab at once.
 */
package m.sanook.com.tab;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

public class FragmentTabController<E extends Enum<E>, T extends Fragment> {
    private final static String ARG_TAB = "FTC::tab";
    private final static String ARG_ENABLED = "FTC::enabled";
    private final Class<E> mClass;
    private final FragmentManager mFragmentManager;
    private final int mContainerViewId;
    private boolean mEnabled = true;
    private E mDefaultTab;
    private E mCurrentTab;
    private Map<E, T> mFragments = new HashMap<>();
    private T mCurrentFragment;
    private OnTabSelectedListener<E, T> mOnTabSelectedListener;
    private Adapter<E, T> mAdapter;

    public FragmentTabController(FragmentManager fragmentManager, int containerViewId, Class<E> clz) {
        mFragmentManager = fragmentManager;
        mContainerViewId = containerViewId;
        mClass = clz;
    }

    public FragmentTabController<E, T> setDefaultTab(E defaultTab) {
        mDefaultTab = defaultTab;
        return this;
    }

    public FragmentTabController<E, T> setAdapter(Adapter<E, T> adapter) {
        mAdapter = adapter;
        // Reselects even when the tab is unchanged, so the stored tab gets its fragment as soon as
        // an adapter is present.
        selectTab_internal(mCurrentTab == null ? mDefaultTab : mCurrentTab);
        return this;
    }

    public Adapter<E, T> getAdapter() {
        return mAdapter;
    }

    public void setup() {
        selectTab(mCurrentTab == null ? mDefaultTab : mCurrentTab);
    }

    public T selectTab(E currentTab) {
        // For the same tab, returns its fragment with no transaction or callbacks. A null tab when
        // none is current returns null.
        if (mCurrentTab == currentTab) return currentTab != null ? mFragments.get(currentTab) : null;
        return selectTab_internal(currentTab);
    }

    private T selectTab_internal(E tab) {
        E prevTab = mCurrentTab;
        mCurrentTab = tab;
        // When disabled or without an adapter, the requested tab is still remembered but null is
        // shown, so re-enabling later brings that tab back.
        E currentTab = mEnabled && mAdapter != null ? tab : null;
        T fragment = null;
        if (currentTab != null) {
            fragment = getFragment(currentTab);
            if (fragment == null) {
                fragment = createFragment(currentTab);
                mFragments.put(currentTab, fragment);
            }
        }

        // Failures in the transaction are printed and swallowed, so the tab views and the listener
        // still update.
        try {
            showFragment(currentTab, fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
        selectTabView(currentTab);

        if (mOnTabSelectedListener != null) {
            mOnTabSelectedListener.onTabSelected(prevTab, currentTab);
        }

        // Set last because showFragment uses the previous value to decide which fragment gets
        // onTabDeselected.
        mCurrentFragment = fragment;
        return fragment;
    }

    public FragmentTabController<E, T> setEnabled(boolean enabled) {
        if (mEnabled == enabled) return this;
        mEnabled = enabled;
        // Goes through selectTab_internal to bypass the same-tab shortcut in selectTab.
        selectTab_internal(mCurrentTab == null ? mDefaultTab : mCurrentTab);
        return this;
    }

    @SuppressWarnings("unchecked")
    private void showFragment(E tab, T fragment) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (fragment != null && !fragment.isAdded()) {
            transaction.add(mContainerViewId, fragment, mAdapter.getTag(tab));
        }
        // Hides are skipped while disabled, so turning the controller off leaves fragment
        // visibility as it was.
        for (Enum t : mClass.getEnumConstants()) {
            T f = getFragment(mClass.cast(t));
            if (f == null) continue;
            if (!t.equals(tab)) {
                if (mEnabled) {
                    try {
                        transaction.hide(f);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Only the previously current fragment is told it lost selection, and only if it
                // is visible.
                if (f == mCurrentFragment && f.isVisible() && f instanceof TabChild) {
                    ((TabChild) f).onTabDeselected();
                }
            } else {
                try {
                    transaction.show(f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (f instanceof TabChild) {
                    ((TabChild) f).onTabSelected();
                }
            }
        }
        // Allows the commit after state has been saved. Such a transaction may be lost if the
        // activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    private void selectTabView(E selectedTab) {
        if (mAdapter == null) return;
        if (mEnabled) {
            for (Enum t : mClass.getEnumConstants()) {
                View v = mAdapter.getTapView(mClass.cast(t));
                if (v == null) continue;
                v.setSelected(t.equals(selectedTab));
            }
        }
    }

    public E getCurrentTab() {
        return mCurrentTab == null ? mDefaultTab : mCurrentTab;
    }

    public boolean isTabSelected(E tab) {
        // False whenever the controller is disabled, even if mCurrentTab matches.
        return mEnabled && mCurrentTab == tab;
    }

    /**
     * The cast to F is unchecked, so asking for the wrong subtype throws ClassCastException at the
     * caller.
     */
    public <F extends T> F current() {
        if (mCurrentTab == null) return null;
        return get(mCurrentTab);
    }

    @SuppressWarnings("unchecked")
    public <F extends T> F get(E tab) {
        return (F) getFragment(tab);
    }

    public T getFragment(E tab) {
        if (tab == null) return null;
        T fragment = mFragments.get(tab);
        if (fragment == null && mAdapter != null) {
            fragment = (T) mFragmentManager.findFragmentByTag(mAdapter.getTag(tab));
            // A null result is stored too, so later calls repeat the FragmentManager lookup.
            mFragments.put(tab, fragment);
        }
        return fragment;
    }

    private T createFragment(E tab) {
        return mAdapter.getFragment(tab);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener<E, T> onTabSelectedListener) {
        mOnTabSelectedListener = onTabSelectedListener;
    }

    public void saveInstanceState(Bundle outState) {
        if (mCurrentTab != null) {
            outState.putSerializable(ARG_TAB, mCurrentTab);
        }
        outState.putBoolean(ARG_ENABLED, mEnabled);
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        // Null if no tab was saved, in which case the default tab applies.
        mCurrentTab = (E) savedInstanceState.getSerializable(ARG_TAB);
        mEnabled = savedInstanceState.getBoolean(ARG_ENABLED, true);
    }

    public interface OnTabSelectedListener<E extends Enum<E>, T extends Fragment> {
        void onTabSelected(E prevTab, E selectedTab);
    }

    public abstract static class Adapter<E extends Enum<E>, T extends Fragment> {
        public Adapter() {
        }

        public String getTag(E tab) {
            // The default tag is the constant's name, e.g. a HOME tab uses "HOME".
            return tab.name();
        }

        public abstract View getTapView(E tab);

        protected abstract T getFragment(E tab);
    }
}
