/*
 * List item with no fields that reports row type 4 and itself as its data.
 */
package m.sanook.com.model

class ContentDataDfpNativePosition3AdsModel : BaseContentDataModel<ContentDataDfpNativePosition3AdsModel> {

    override val data: ContentDataDfpNativePosition3AdsModel
        get() = this

    override val type: Int
        get() = 4
}
