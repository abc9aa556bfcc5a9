package m.sanook.com.viewPresenter.searchPage.viewHolder

import android.os.Build
import android.text.Html

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import m.sanook.com.R
import m.sanook.com.databinding.SearchItemBinding
import m.sanook.com.manager.ImageLoaderManager
import m.sanook.com.model.ContentDataModel
import m.sanook.com.utility.DateTimeUtils
import m.sanook.com.utility.OptionalUtils
import m.sanook.com.viewPresenter.searchPage.SearchContentAdapterListener

/**
 * ## View holder class for the [SearchContentViewHolder].
 *
 * @param binding SearchItemBinding.
 **/

class SearchContentViewHolder(private val binding: SearchItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Like the no-image holder, plus a thumbnail whose size is read from the image view during
     * bind; before that view's first layout both width and height are 0.
     */
    fun onBindView(position: Int, contentDataModelList: ArrayList<ContentDataModel>, listener: SearchContentAdapterListener) {
        /* To handle click search item. */
        itemView.setOnClickListener {
            OptionalUtils.ifPresent(listener) { listener.onContainClick(position, contentDataModelList) }
        }

        // Throws if position is outside contentDataModelList.
        val model = contentDataModelList[position]

        // fromHtml with flags exists from API 24; older releases use the deprecated overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            /* Set [title] to the [binding.titleTextView] */
            binding.titleTextView.text = Html.fromHtml(model.title, Html.FROM_HTML_MODE_LEGACY)
        } else {

            /* Set [title] to the [binding.titleTextView] */
            @Suppress("DEPRECATION")
            binding.titleTextView.text = Html.fromHtml(model.title)
        }

        /* Set the formatted [createDate] to the [binding.timeTextView] */
        binding.timeTextView.text = DateTimeUtils.getFormatNormal(model.createDate, "yyyy-MM-dd'T'HH:mm:ss", false)

        /* Load the [thumbnail] into [binding.contentImageView]. */
        ImageLoaderManager.getInstance().loadSmallImage(model.thumbnail, binding.contentImageView, binding.contentImageView.width, binding.contentImageView.height, R.drawable.ic_thumbnail_list_home)
    }
}
