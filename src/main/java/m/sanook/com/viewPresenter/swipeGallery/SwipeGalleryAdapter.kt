/*
 * Pager adapter that builds one SwipeGalleryFragment per gallery image, handing each the image's
 * src and the shared click listener.
 */
package m.sanook.com.viewPresenter.swipeGallery

import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import m.sanook.com.model.ContentDataModel

class SwipeGalleryAdapter(fm: FragmentManager?, private val contentDataModel: ContentDataModel?) : FragmentStatePagerAdapter(fm!!) {

    var listener: View.OnClickListener? = null

    override fun getItem(position: Int): Fragment {
        // The listener is copied when the page is created, so changing it later does not reach
        // pages that already exist.
        val fragment = SwipeGalleryFragment.newInstance(contentDataModel!!.gallery.images[position].src)
        fragment.listener = listener
        return fragment
    }

    override fun getCount(): Int {
        // A null content, gallery or image list yields zero pages.
        return contentDataModel?.gallery?.images?.size ?: 0
    }
}
