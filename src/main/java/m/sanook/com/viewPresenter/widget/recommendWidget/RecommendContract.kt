/*
 * Contract between the recommend feed screen and its presenter. The view adds gallery, lotto,
 * referrer and interest rows on top of the generic content view. The presenter adds separate load
 * and cancel calls for the gallery and the interest recommendations.
 */
package m.sanook.com.viewPresenter.widget.recommendWidget

import m.sanook.com.BasePresenter
import m.sanook.com.model.InterestModel
import m.sanook.com.model.RecommendModel

interface RecommendContract {
    interface View : m.sanook.com.viewPresenter.widget.contentDataWidget.ContentDataContract.View {
        fun showGallery(recommendModel: RecommendModel?, showBanner: Boolean)
        /**
         * Lets the presenter hand itself to the view, which then calls the extra recommend loads
         * and cancels.
         */
        fun setPresenterRecommend(presenter: Presenter?)
        fun showPreCheckLottoBanner(dateLotto : String?)
        fun showReferrer()
        fun showInterestRecommend(interestModel: InterestModel?)
        fun showLoadInterest()
        fun hideLoadInterest()
    }

    interface Presenter : BasePresenter {
        fun loadGallerySlideData()
        fun loadInterestRecommend()
        fun cancelLoadGallerySlideData()
        fun cancelInterestRecommend()
    }
}
