/*
 * Holds the lotto page footer view and binds no data.
 */
package m.sanook.com.viewPresenter.lottoContentPage.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FooterLottoViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)
