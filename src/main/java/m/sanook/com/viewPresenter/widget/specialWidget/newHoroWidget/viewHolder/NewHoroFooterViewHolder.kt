/*
 * Holds the footer row's view for a `RecyclerView`, adding no fields or binding.
 */
package m.sanook.com.viewPresenter.widget.specialWidget.newHoroWidget.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class NewHoroFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
