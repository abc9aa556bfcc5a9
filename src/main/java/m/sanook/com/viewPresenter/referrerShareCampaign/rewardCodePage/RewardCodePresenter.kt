/*
 * A presenter with no behaviour of its own: it registers itself with the view and exposes the view
 * and context it holds.
 */
package m.sanook.com.viewPresenter.referrerShareCampaign.rewardCodePage

import android.content.Context

class RewardCodePresenter (private val mView: RewardCodeContract.View, private val context :Context) : RewardCodeContract.Presenter
{
    init {
        // Registers during construction, so the view has its presenter before onActivityCreated
        // calls start().
        mView.setPresenter(this)
    }

    fun getContext(): Context {
        return context
    }

    fun getMView(): RewardCodeContract.View {
        return mView
    }





    override fun start() {

    }



}
