/*
 * Wraps content models as a list entry of type 7 whose data is itself.
 */
package m.sanook.com.model

class RecommendModel(var contentDataModels: ArrayList<ContentDataModel>) : BaseContentDataModel<BaseContentDataModel<*>> {
    override val type: Int
        get() = 7
    override val data: BaseContentDataModel<*>
        get() = this
}
