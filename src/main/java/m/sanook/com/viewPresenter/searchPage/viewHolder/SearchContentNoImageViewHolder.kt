package m.sanook.com.viewPresenter.searchPage.viewHolder

import android.os.Build
import android.text.Html

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import m.sanook.com.databinding.SearchNoImageItemBinding
import m.sanook.com.model.ContentDataModel
import m.sanook.com.utility.DateTimeUtils
import m.sanook.com.utility.OptionalUtils
import m.sanook.com.viewPresenter.searchPage.SearchContentAdapterListener

/**
 * ## View holder class for the [SearchContentNoImageViewHolder].
 *
 * @param binding [SearchNoImageItemBinding].
 **/

class SearchContentNoImageViewHolder(private val binding: SearchNoImageItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Replaces the click listener on every bind, so a recycled view reports only its latest
     * position and list.
     */
    fun onBindView(position: Int, contentDataModelList: ArrayList<ContentDataModel>, listener: SearchContentAdapterListener) {
        /* To handle click search item. */
        itemView.setOnClickListener {
            OptionalUtils.ifPresent(listener) { listener.onContainClick(position, contentDataModelList) }
        }

        // Throws if position is outside contentDataModelList, so the list must be the one the
        // adapter counts.
        val model = contentDataModelList[position]

        // fromHtml with flags exists from API 24; legacy mode keeps the parsing of the older
        // overload used below it.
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
    }

}
