/*
 * Shows a list of PrivacyModel rows, each inflated from privacy_item into a PrivacyViewHolder.
 * Toggling a row's switch writes the new state into that row's model, then passes the model to the
 * optional listener.
 */
package m.sanook.com.viewPresenter.privacyPage

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import m.sanook.com.R
import m.sanook.com.model.PrivacyModel
import m.sanook.com.viewPresenter.privacyPage.viewHolder.PrivacyViewHolder

class PrivacyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: PrivacyAdapterListener? = null
    var mPrivacyModels: ArrayList<PrivacyModel>
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return onCreatePrivacyViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The unchecked cast holds because onCreateViewHolder returns a PrivacyViewHolder for
        // every view type.
        onBindDefaultType(holder as PrivacyViewHolder, mPrivacyModels[position])
    }

    override fun getItemCount(): Int {
        return mPrivacyModels.size
    }

    private fun onCreatePrivacyViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.privacy_item, parent, false)
        return PrivacyViewHolder(view)
    }

    private fun onBindDefaultType(privacyViewHolder: PrivacyViewHolder, model: PrivacyModel) {
        privacyViewHolder.onBindView(model)
        // Setting the listener replaces the one from an earlier bind, so a recycled holder updates
        // only the model it is now bound to.
        privacyViewHolder.mSwitchCompat.setOnCheckedChangeListener { compoundButton, isChecked ->
            model.isPersonalizedAdOn = isChecked
            listener?.onSwitchChange(model)
        }
    }

    init {
        mPrivacyModels = ArrayList()
    }
}
