/*
 * Binds the header row that offers three notification frequency cards: rapid, normal and nothing.
 * Each bind first resets every card to white with a 3-pixel margin, then paints only the card
 * matching the model's type red. A type outside the three constants leaves all cards white. The
 * fields are public vars looked up once, when the holder is created.
 */
package m.sanook.com.viewPresenter.notificationSelectPage.viewHolder

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import m.sanook.com.R
import m.sanook.com.model.NotificationHeaderModel

class HeaderNotificationSelectionViewHolder(itemView: View, mHeaderModel: NotificationHeaderModel) :
    RecyclerView.ViewHolder(itemView) {
    var mRapidTypeCardView: CardView = itemView.findViewById(R.id.rapidTypeCardView)
    var mNormalTypeCardView: CardView = itemView.findViewById(R.id.normalTypeCardView)
    var mNothingTypeCardView: CardView = itemView.findViewById(R.id.nothingTypeCardView)
    var mMarginRapidTypeCardView: CardView = itemView.findViewById(R.id.marginRapidTypeCardView)
    var mMarginNormalTypeCardView: CardView = itemView.findViewById(R.id.marginNormalTypeCardView)
    var mMarginNothingTypeCardView: CardView = itemView.findViewById(R.id.marginNothingTypeCardView)

    /**
     * Clearing first matters because holders are recycled: without it, a card highlighted in an
     * earlier bind would stay red next to the new one.
     */
    fun onBindView(notificationHeaderModel: NotificationHeaderModel) {
        clearAllType()

        val type = notificationHeaderModel.notificationType
        if (type == NotificationHeaderModel.FREQUENT_TYPE) {
            selectRapidType()
        } else if (type == NotificationHeaderModel.NORMAL_TYPE) {
            selectNormalType()
        } else if (type == NotificationHeaderModel.NOTHING_TYPE) {
            selectNothingType()
        }
    }

    private fun clearAllType(){
        mRapidTypeCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white))
        mNormalTypeCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white))
        mNothingTypeCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white))
        // setMargins takes pixels, so 3 here means three raw pixels at any screen density; one
        // params object is assigned to all three margin cards.
        val layoutParam = getLayoutParam(3)
        mMarginRapidTypeCardView.layoutParams = layoutParam
        mMarginNormalTypeCardView.layoutParams = layoutParam
        mMarginNothingTypeCardView.layoutParams = layoutParam
    }

    /**
     * Only the chosen card changes colour; its margin stays the 3 pixels set by clearAllType.
     */
    private fun selectRapidType() {
        mRapidTypeCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.red))
        mMarginRapidTypeCardView.layoutParams = getLayoutParam(3)
    }

    private fun selectNormalType() {
        mNormalTypeCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.red))
        mMarginNormalTypeCardView.layoutParams = getLayoutParam(3)
    }

    private fun selectNothingType() {
        mNothingTypeCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.red))
        mMarginNothingTypeCardView.layoutParams = getLayoutParam(3)
    }

    /**
     * Builds new params that fill the parent in both directions and put the same margin on all
     * four sides; for example, 3 gives 3 pixels left, top, right and bottom.
     */
    private fun getLayoutParam(margin: Int): FrameLayout.LayoutParams{
        val layoutParam = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParam.setMargins(margin, margin, margin, margin)
        return layoutParam
    }
}
