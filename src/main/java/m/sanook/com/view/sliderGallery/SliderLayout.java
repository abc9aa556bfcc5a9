/*
 * Auto-turning slider whose list of slider views a PagerAdapter turns into pages of an internal
 * ViewPager. A Runnable posted to a main-looper handler moves one page forward every mDuration ms
 * while the layout is attached: attaching starts the cycle, detaching cancels it, and recoverCycle
 * restarts it. Each change to the list or to the selected page rebuilds the optional indicator
 * with one dot per slide.
 */
package m.sanook.com.view.sliderGallery;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.Animations.BaseAnimationInterface;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Slider of BaseSliderView pages. Pages turn by themselves every duration ms while the slider is
 * on screen; the indicator shows one dot per page with the current one opaque.
 */
public class SliderLayout extends RelativeLayout {

    /**
     * Page transitions; Default is the pager's plain slide.
     */
    public enum Transformer {
        Default
    }

    private final ViewPager mViewPager;
    /**
     * Changed through addSlider and removeAllSliders, each followed by notifyDataSetChanged and an
     * indicator rebuild.
     */
    private final List<BaseSliderView> mSliders = new ArrayList<>();
    /**
     * Bound to the main looper, so the cycle runs on the UI thread where the ViewPager may be
     * touched.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Transformer mTransformer = Transformer.Default;
    private BaseAnimationInterface mCustomAnimation;
    private PagerIndicator mIndicator;
    /**
     * Delay between automatic turns in ms; setDuration changes it, and the new value applies from
     * the next post.
     */
    private long mDuration = 4000;

    private final PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mSliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The pager asks the slider for its view whenever it needs the page; that view is also
            // returned as the key that isViewFromObject compares by identity.
            View view = mSliders.get(position).getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild its pages on notifyDataSetChanged, so
            // adding or removing slides leaves no stale views.
            return POSITION_NONE;
        }
    };

    private final Runnable mCycle = new Runnable() {
        @Override
        public void run() {
            // With zero or one slide there is nothing to turn to, yet the loop keeps posting, so
            // slides added later start moving.
            if (mSliders.size() > 1) {
                // Wraps from the last page to the first: with 3 slides, page 2 goes to (2 + 1) % 3
                // = 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mSliders.size(), true);
            }
            // Reposts only while attached, so a run landing after detach ends the loop.
            if (isAttachedToWindow()) {
                mHandler.postDelayed(this, mDuration);
            }
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.setAdapter(mAdapter);
        // A page selected by swipe or by the cycle moves the opaque dot.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setPresetTransformer(Transformer transformer) {
        mTransformer = transformer;
    }

    public void setCustomAnimation(BaseAnimationInterface animation) {
        mCustomAnimation = animation;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void addSlider(BaseSliderView slider) {
        mSliders.add(slider);
        mAdapter.notifyDataSetChanged();
        updateIndicator();
    }

    public void removeAllSliders() {
        mSliders.clear();
        mAdapter.notifyDataSetChanged();
        updateIndicator();
    }

    public void setCustomIndicator(PagerIndicator indicator) {
        mIndicator = indicator;
        updateIndicator();
    }

    /**
     * Restarts the automatic page turning from now.
     */
    public void recoverCycle() {
        // Removing first leaves a single pending run, so repeated calls never stack cycles and the
        // next turn is a full duration away.
        mHandler.removeCallbacks(mCycle);
        mHandler.postDelayed(mCycle, mDuration);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach starts a fresh cycle.
        recoverCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending turn so no run fires while the view is detached.
        mHandler.removeCallbacks(mCycle);
        super.onDetachedFromWindow();
    }

    private void updateIndicator() {
        // Until setCustomIndicator is called nothing is drawn.
        if (mIndicator == null) return;
        mIndicator.removeAllViews();
        // 8 dp in pixels; at density 2.0 each dot is 16 px with an 8 px margin on each side.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mSliders.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(0xFF9E9E9E);
            dot.setBackground(drawable);
            // The current page's dot is fully opaque, the others at 0.4 alpha.
            dot.setAlpha(i == mViewPager.getCurrentItem() ? 1f : 0.4f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            mIndicator.addView(dot, params);
        }
    }
}
