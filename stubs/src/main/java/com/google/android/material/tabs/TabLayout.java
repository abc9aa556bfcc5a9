// Stand-in for com.google.android.material.tabs.TabLayout (not served here): only what the app calls.
// A scrollable strip of tabs (its first child is the strip). Set up with a ViewPager, it makes one tab
// per page titled by the adapter, rebuilds them when the adapter changes, selects the pager's page when
// a tab is tapped and the tab when the pager's page changes.
package com.google.android.material.tabs;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    private final LinearLayout mStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private Tab mSelected;
    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    /**
     * This observer is registered on the adapter held at setup. The library also follows the
     * ViewPager's adapter being replaced; here a later setAdapter on the pager is not picked up.
     */
    private final DataSetObserver mAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }
    };
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        // This is ignored here. The library moves its tab indicator and scroll position along with
        // a page drag, while this stub changes tabs only once a page is selected.
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (position < mTabs.size() && mTabs.get(position) != mSelected) selectTab(mTabs.get(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mStrip = new LinearLayout(context);
        mStrip.setOrientation(LinearLayout.HORIZONTAL);
        super.addView(mStrip, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(mPageListener);
        if (mPagerAdapter != null) mPagerAdapter.unregisterDataSetObserver(mAdapterObserver);
        mViewPager = viewPager;
        mPagerAdapter = viewPager != null ? viewPager.getAdapter() : null;
        if (viewPager != null) viewPager.addOnPageChangeListener(mPageListener);
        if (mPagerAdapter != null) mPagerAdapter.registerDataSetObserver(mAdapterObserver);
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        mStrip.removeAllViews();
        mTabs.clear();
        mSelected = null;
        if (mPagerAdapter == null) return;
        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            Tab tab = new Tab(i);
            tab.mView.mText.setText(mPagerAdapter.getPageTitle(i));
            mTabs.add(tab);
            mStrip.addView(tab.mView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        int current = mViewPager.getCurrentItem();
        if (current < mTabs.size()) selectTab(mTabs.get(current));
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    public int getTabCount() {
        return mTabs.size();
    }

    private void selectTab(Tab tab) {
        Tab previous = mSelected;
        if (previous == tab) {
            for (OnTabSelectedListener l : new ArrayList<>(mListeners)) l.onTabReselected(tab);
            return;
        }
        mSelected = tab;
        if (previous != null) {
            previous.mView.setSelected(false);
            for (OnTabSelectedListener l : new ArrayList<>(mListeners)) l.onTabUnselected(previous);
        }
        tab.mView.setSelected(true);
        // The library animates this scroll and slides a selection indicator under the tab. This
        // stub draws no indicator and jumps to centre the tab, and only once the strip has a
        // width.
        if (getWidth() > 0) {
            scrollTo(Math.max(0, tab.mView.getLeft() + tab.mView.getWidth() / 2 - getWidth() / 2), 0);
        }
        if (mViewPager != null && mViewPager.getCurrentItem() != tab.mPosition) mViewPager.setCurrentItem(tab.mPosition);
        for (OnTabSelectedListener l : new ArrayList<>(mListeners)) l.onTabSelected(tab);
    }

    public class Tab {
        final int mPosition;
        final TabView mView;
        private View mCustomView;

        Tab(int position) {
            mPosition = position;
            mView = new TabView(getContext(), this);
        }

        public View getCustomView() {
            return mCustomView;
        }

        /** Shows the view in place of the title. */
        public Tab setCustomView(View view) {
            if (mCustomView != null) mView.removeView(mCustomView);
            mCustomView = view;
            mView.mText.setVisibility(view == null ? VISIBLE : GONE);
            if (view != null) {
                if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
                mView.addView(view);
            }
            return this;
        }
    }

    /** The view of one tab: its title, or its custom view; a tap selects the tab. */
    class TabView extends LinearLayout {
        final Tab mTab;
        final TextView mText;

        TabView(Context context, Tab tab) {
            super(context);
            mTab = tab;
            setGravity(Gravity.CENTER);
            setClickable(true);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            setPadding(pad, 0, pad, 0);
            mText = new TextView(context);
            mText.setGravity(Gravity.CENTER);
            mText.setMaxLines(2);
            addView(mText);
        }

        @Override
        public boolean performClick() {
            boolean handled = super.performClick();
            selectTab(mTab);
            return handled;
        }
    }
}
