/*
 * Holds one privacy row's label and switch, looked up once when the holder is built, and
 * onBindView copies a PrivacyModel's name and personalized-ad flag into them each time the row is
 * bound.
 */
package m.sanook.com.viewPresenter.privacyPage.viewHolder

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import m.sanook.com.R
import m.sanook.com.model.PrivacyModel

class PrivacyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val mTextView: TextView = itemView.findViewById(R.id.privacyNameTextView)
    val mSwitchCompat: SwitchCompat = itemView.findViewById(R.id.switchCompat)

    fun onBindView(model: PrivacyModel) {
        mTextView.text = model.privacyName
        mSwitchCompat.isChecked = model.isPersonalizedAdOn
    }

}
