// Stand-in for androidx.fragment.app.FragmentStatePagerAdapter (not served here): only what the app
// calls. Each page is a fragment from getItem, added by the FragmentManager into the pager (the
// container with the ViewPager's id) and removed when the pager lets the page go; the page shown
// gets setUserVisibleHint(true), the others false.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Unlike the library, this stub saves no fragment state. A page that is destroyed and later
 * rebuilt comes fresh from getItem, where the library would restore its Fragment.SavedState.
 */
public abstract class FragmentStatePagerAdapter extends PagerAdapter {
    private final FragmentManager mFragmentManager;
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private FragmentTransaction mCurTransaction;
    private Fragment mCurrentPrimaryItem;

    public FragmentStatePagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (position < mFragments.size() && mFragments.get(position) != null) return mFragments.get(position);
        if (mCurTransaction == null) mCurTransaction = mFragmentManager.beginTransaction();
        Fragment fragment = getItem(position);
        while (mFragments.size() <= position) mFragments.add(null);
        fragment.setUserVisibleHint(false);
        mFragments.set(position, fragment);
        mCurTransaction.add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (mCurTransaction == null) mCurTransaction = mFragmentManager.beginTransaction();
        if (position < mFragments.size()) mFragments.set(position, null);
        mCurTransaction.remove(fragment);
        if (fragment == mCurrentPrimaryItem) mCurrentPrimaryItem = null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment == mCurrentPrimaryItem) return;
        if (mCurrentPrimaryItem != null) mCurrentPrimaryItem.setUserVisibleHint(false);
        // The library also calls setMenuVisibility on both fragments here; this stub sets only the
        // hint.
        if (fragment != null) fragment.setUserVisibleHint(true);
        mCurrentPrimaryItem = fragment;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            FragmentTransaction transaction = mCurTransaction;
            mCurTransaction = null;
            transaction.commitNowAllowingStateLoss();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
