/*
 * List item with no fields that reports row type 8 and itself as its data.
 */
package m.sanook.com.model

class ContentDataDfpNativePosition7AdsModel : BaseContentDataModel<ContentDataDfpNativePosition7AdsModel> {

    override val data: ContentDataDfpNativePosition7AdsModel
        get() = this

    override val type: Int
        get() = 8
}
