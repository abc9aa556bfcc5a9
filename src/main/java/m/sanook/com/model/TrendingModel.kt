/*
 * Content entry of type 12 that holds trending search groups, with itself as data.
 */
package m.sanook.com.model

class TrendingModel : BaseContentDataModel<TrendingModel> {

    @JvmField
    var mTrendingSearch: ArrayList<TrendingSearchModel> = ArrayList()

    override val type: Int
        get() = 12
    override val data: TrendingModel
        get() = this
}
