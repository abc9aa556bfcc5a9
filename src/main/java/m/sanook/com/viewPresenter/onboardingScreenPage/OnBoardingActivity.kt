/*
 * Shows an onboarding pager of bitmaps with a row of dot indicators, and returns RESULT_OK when
 * the user skips or swipes to the final blank page. onCreate must call loadData before building
 * the adapter. It must call setUiPageViewController after the adapter is set, because the dot
 * count comes from the adapter's page count. The page listener then keeps one dot selected and
 * finishes on the last page.
 */
package m.sanook.com.viewPresenter.onboardingScreenPage

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import java.util.ArrayList

import m.sanook.com.R
import m.sanook.com.activity.BaseActivity
import m.sanook.com.utility.Utils

class OnBoardingActivity : BaseActivity() {

    /**
     * Filled once by loadData, and the adapter is given this same list.
     */
    private var onBoardViewHolders: ArrayList<OnBoardViewHolder> = ArrayList()

    private var mAdapter: OnBoardAdapter? = null
    private var mOnboardPager: ViewPager? = null
    /**
     * One dot per page except the trailing blank page; set up by setUiPageViewController.
     */
    private var dots: Array<ImageView?>? = null
    private var dotsCount = 0
    private var mSkipText: TextView? = null
    private var mPagerIndicator: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.onboarding_screen_layout)

        mOnboardPager = findViewById(R.id.pagerIntroduction)
        mPagerIndicator = findViewById(R.id.viewPagerCountDots)
        mSkipText = findViewById(R.id.skipTxt)
        loadData()
        mAdapter = OnBoardAdapter(this, onBoardViewHolders)
        mOnboardPager!!.adapter = mAdapter
        mOnboardPager!!.currentItem = 0
        mOnboardPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {

                try {
                    // check if its last page
                    if (position == dotsCount) {
                        // last page
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {

                        // Resets all dots and then marks the selected one, so only the current
                        // page's dot stays highlighted.
                        for (i in 0 until dotsCount) {
                            dots!![i]!!.setImageDrawable(
                                ContextCompat.getDrawable(
                                    this@OnBoardingActivity,
                                    R.drawable.non_selected_item_dot
                                )
                            )
                        }

                        dots!![position]!!.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@OnBoardingActivity,
                                R.drawable.selected_item_dot
                            )
                        )
                    }


                } catch (e: java.lang.Exception) {
                    // Any exception while updating the dots is handled the same way as reaching
                    // the last page.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        mSkipText!!.setOnClickListener(buttonClickListener)

        setUiPageViewController()

    }

    fun loadData() {

        val imgStringArray: MutableList<Bitmap?> = ArrayList()
        val imgInt: Int = R.drawable.onboard_page02
        val imgInt2: Int = R.drawable.onboard_page03
        val imgInt3: Int = R.drawable.onboard_page04
        val imgInt4: Int = R.drawable.onboard_page05
        // Each drawable is decoded through Utils.getResizeBitmapByID with the same argument 500.
        val bitmap1 = Utils.getResizeBitmapByID(imgInt, 500)
        val bitmap2 = Utils.getResizeBitmapByID(imgInt2, 500)
        val bitmap3 = Utils.getResizeBitmapByID(imgInt3, 500)
        Utils.getResizeBitmapByID(imgInt4, 500)
        // Pages are added in the order page04, page03, page02, so the first page shown is page04.
        imgStringArray.add(bitmap3)
        imgStringArray.add(bitmap2)
        imgStringArray.add(bitmap1)
        // the trailing empty page closes the onboarding once it is reached
        imgStringArray.add(null)

        // Every entry, including the null one, becomes a holder, so the adapter ends up with four
        // pages.
        for (bitmap in imgStringArray) {
            val holder: OnBoardViewHolder = OnBoardViewHolder()
            holder.setBitmapImage(bitmap)
            onBoardViewHolders.add(holder)
        }

    }

    private val buttonClickListener = View.OnClickListener {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun setUiPageViewController() {

        // Leaves out the trailing blank page: four pages give three dots, indexed 0 to 2.
        dotsCount = mAdapter!!.count - 1
        dots = arrayOfNulls(dotsCount)

        for (i in 0 until dotsCount) {

            dots!![i] = ImageView(this)
            dots!![i]!!.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.non_selected_item_dot
                )
            )

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // Six pixels on each side separate neighbouring dots.
            params.setMargins(6, 0, 6, 0)

            mPagerIndicator!!.addView(dots!![i], params)
        }
        // Page 0 is shown first, so its dot starts selected; this needs at least two pages so that
        // dotsCount is positive.
        dots!![0]!!.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.selected_item_dot
            )
        )
    }
}
