/*
 * Click callbacks a card widget raises for campaign, interest and trending-search items. Most
 * carry the item's position; the campaign and recommend-trending callbacks carry none.
 */
package m.sanook.com.viewPresenter.widget.contentDataWidget

import m.sanook.com.model.InterestModel
import m.sanook.com.model.TrendingSearchModel

interface CardDataListener {
    fun onCampaignClick()
    fun onInterestClick(interestModel: InterestModel, position: Int)
    fun onRemoveInterestClick(interestModel: InterestModel, position: Int)
    fun onTrendingClick(trendingSearchModel: TrendingSearchModel, position: Int)
    fun onRemoveTrendingClick(position: Int)
    fun onRecommendTrendingClick(trendingSearchModel: TrendingSearchModel)
}
