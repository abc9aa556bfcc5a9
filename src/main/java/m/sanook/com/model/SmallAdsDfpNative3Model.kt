/*
 * Marks an ad slot as content type 10, with itself as data.
 */
package m.sanook.com.model

class SmallAdsDfpNative3Model : BaseContentDataModel<SmallAdsDfpNative3Model> {
    override val type: Int
        get() = 10
    override val data: SmallAdsDfpNative3Model
        get() = this
}
