/*
 * Bundles two lists of content items, a category and an interest string into one content list
 * item. The item reports type 13 and returns itself as its data.
 */
package m.sanook.com.model

import java.util.ArrayList

class InterestModel : BaseContentDataModel<InterestModel> {

    var setFirstContent = true

    @JvmField
    var mInterestModels: List<ContentDataModel> = ArrayList()
    @JvmField
    var mInterestViewModels: List<ContentDataModel> = ArrayList()
    @JvmField
    var mCategoryModel: CategoryModel? = null
    @JvmField
    var interest: String? = null

    override val data: InterestModel
        get() = this

    override val type: Int
        get() = 13
}
