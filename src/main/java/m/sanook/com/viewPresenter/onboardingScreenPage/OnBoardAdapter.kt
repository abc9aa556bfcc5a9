/*
 * Supplies ViewPager pages from a list of holders. It inflates one onboarding item per position
 * and shows that holder's bitmap in the item's image view. Each page view is also its own key
 * object, which is why isViewFromObject compares identity.
 */
package m.sanook.com.viewPresenter.onboardingScreenPage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.viewpager.widget.PagerAdapter

import java.util.ArrayList

import m.sanook.com.R

class OnBoardAdapter(
    private val mContext: Context,
    private var onBoardViewHolders: ArrayList<OnBoardViewHolder>
) : PagerAdapter() {

    override fun getCount(): Int {
        return onBoardViewHolders.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(mContext).inflate(R.layout.onboarding_screen_item, container, false)

        // A holder with a null bitmap leaves the image view empty, and the onboarding screen uses
        // this for its last page.
        val holder = onBoardViewHolders.get(position);
        val pagerImageView: ImageView = view.findViewById(R.id.iv_onboard);
        pagerImageView.setImageBitmap(holder.bitmapImage)

        container.addView(view);
        return view;
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as LinearLayout)
    }

}
