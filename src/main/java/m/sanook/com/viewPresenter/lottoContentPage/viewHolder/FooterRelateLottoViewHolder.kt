/*
 * Binds one related-content item into the footer list: its thumbnail, its HTML title, a formatted
 * creation time and a click that reports the item's position to the listener.
 */
package m.sanook.com.viewPresenter.lottoContentPage.viewHolder

import android.os.Build
import android.text.Html
import androidx.recyclerview.widget.RecyclerView
import m.sanook.com.R
import m.sanook.com.databinding.LayoutContentRelatedBinding
import m.sanook.com.manager.ImageLoaderManager
import m.sanook.com.model.ContentDataModel
import m.sanook.com.utility.DateTimeUtils
import m.sanook.com.utility.OptionalUtils
import m.sanook.com.viewPresenter.lottoContentPage.LottoContentListener

class FooterRelateLottoViewHolder(val binding: LayoutContentRelatedBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(relateContent: ContentDataModel, listener: LottoContentListener?, positionRelate: Int, mRelateData: ArrayList<ContentDataModel>?) {
        // Uses the gallery thumbnail when it is non-empty and otherwise falls back to the plain
        // thumbnail.
        val s = if (relateContent.galleryThumbnail.isNullOrEmpty()) relateContent.thumbnail else relateContent.galleryThumbnail
        ImageLoaderManager.getInstance().loadSmallImage(s,
                binding.includeRelateItem.imgListThumbnail,
                binding.includeRelateItem.imgListThumbnail.widthDisplayMetric,
                binding.includeRelateItem.imgListThumbnail.heightDisplayMetric,
                R.color.backgroundGrey)
        // From API 24 on, the two-argument fromHtml with legacy mode is used; older versions only
        // have the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.includeRelateItem.tvListTitle.setText(Html.fromHtml(relateContent.title, Html.FROM_HTML_MODE_LEGACY))
        } else {
            binding.includeRelateItem.tvListTitle.setText(Html.fromHtml(relateContent.title))
        }
        // createDate is read with the pattern yyyy-MM-dd'T'HH:mm:ss before it is formatted for
        // display.
        binding.includeRelateItem.tvListTime.setText(DateTimeUtils.getFormatNormal(relateContent.createDate, "yyyy-MM-dd'T'HH:mm:ss", false))


        // The click passes the whole related list plus this item's index; when the listener is
        // null, the click does nothing.
        binding.root.setOnClickListener {
            OptionalUtils.ifPresent(listener) {
                it?.onRelateLottoClick(mRelateData, positionRelate)
            }
        }
    }

}
